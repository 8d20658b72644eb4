/*
 * Shows the device's local folders as a selectable list, so the user picks which albums
 * auto-import copies, either photo or video folders depending on the photo navigation argument.
 * onCreateView inflates the binding, and onViewCreated sets up the toolbar and tells the view
 * model which media type to list. The controller made in createController takes its list and
 * refresh views from that binding, so it must not run before onCreateView. Tapping a folder
 * toggles its selection, and the save menu item writes the chosen folder ids to the photo or video
 * preference and returns to the previous screen.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.settings.autoimport.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.realm.RealmResults;

import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import ru.zalrora.lib.base.contentfragment.layoutmanager.WrapLinearLayoutManager;
import ru.zalrora.lib.base.ui.content.ContentStateHelper;
import ru.zalrora.lib.base.ui.content.ContentViewHelper;
import ru.zalrora.mmbbase.common.realm.model.picker.LocalFolder;
import ru.zalrora.mmbbase.common.realm.model.picker.PickerMediaType;
import ru.zalrora.mmbbase.main.picker.controller.LocalFoldersContentController;
import ru.zalrora.mmbbase.ui.picker.adapter.LocalFolderAdapter;
import ru.zalrora.mmbbase.ui.picker.fragment.LocalFoldersFragment;
import ru.zalrora.mmbbase.ui.picker.viewmodel.LocalFoldersViewModel;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.binding.ToolbarRefreshListBinding;
import ru.zalrora.mtsamarket2memory.android.prefs.AppPrefs;
import ru.zalrora.mtsamarket2memory.android.section.main.settings.autoimport.adapter.AutoImportPickAdapter;

/**
 * Экран выбора альбомов. Используется при настройке автозагрузки
 */
public final class AutoImportPickAlbumFragment extends LocalFoldersFragment {
    /**
     * Set in onCreateView; the controller's createRecyclerView and createRefreshLayout read it
     * through getBinding.
     */
    private ToolbarRefreshListBinding binding;
    /**
     * The arguments are parsed only on the first getValue, through ArgumentsBundleProvider, which
     * throws if the fragment has no arguments; NavArgsLazy then builds the args object with its
     * fromBundle, which throws if photo is missing.
     */
    private final NavArgsLazy navArgs = new NavArgsLazy<>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AutoImportPickAlbumFragmentArgs.class), new ArgumentsBundleProvider(this));

    /**
     * Static accessor that lets the anonymous controller read the photo flag of the enclosing
     * fragment.
     */
    public static final AutoImportPickAlbumFragmentArgs navArgsOf(AutoImportPickAlbumFragment fragment) {
        return fragment.getNavArgs();
    }

    public static final ToolbarRefreshListBinding getBinding(AutoImportPickAlbumFragment fragment) {
        return fragment.binding;
    }

    private final AutoImportPickAlbumFragmentArgs getNavArgs() {
        return (AutoImportPickAlbumFragmentArgs) navArgs.getValue();
    }

    /**
     * При нажатии на кнопку сохранения - отправить список в настройки
     * @return Обработано
     */
    private static final boolean onMenuItemClicked(AutoImportPickAlbumFragment fragment, MenuItem it) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Any other item id matches neither case and is still reported as handled by the return
        // below.
        switch (it.getItemId()) {
            case R.id.save -> {
                Set<String> selectedItems = ((LocalFolderAdapter) fragment.getAdapter()).getSelectedIds();
                Intrinsics.checkNotNullExpressionValue(selectedItems, "recyclerViewItemAdapter.selectedItems");
                // For example, with 5 folders listed and 5 selected the saved list is empty, while
                // with 3 of 5 selected those 3 ids are saved.
                List<String> selected = CollectionsKt.toList(selectedItems);
                // Если выбраны все элементы - очистить выбор
                // В настройках будет пустой список - это все папки
                if (selected.size() == fragment.getAdapter().getItemCount()) {
                    selected = CollectionsKt.emptyList();
                }
                // The flag chooses which preference receives the list, so photo and video folder
                // choices are stored separately.
                if (fragment.getNavArgs().isPhoto()) {
                    AppPrefs.setAutoCopyPhotoFolders(selected);
                } else {
                    AppPrefs.setAutoCopyVideoFolders(selected);
                }
                // The screen is left only after the preference has been written.
                FragmentKt.findNavController(fragment).popBackStack();
            }
            // Selects every folder without saving; the user still has to press save.
            case R.id.select_all -> fragment.getAdapter().selectAll(true);
        }
        return true;
    }

    @Override
    protected LocalFoldersContentController createController(Context context) {
        // Anonymous controller that connects the shared folder list logic to this screen's
        // binding, adapter and view model.
        return new LocalFoldersContentController(getAppCompatActivity(), this, getDelegate()) {
            // Нажатие на папку переключает её выбор
            private void onFolderClicked(View view, LocalFolder folder, int position) {
                if (folder != null) {
                    // Uses the adapter position given by the click, so the selection follows the
                    // row that was tapped.
                    getAdapter().toggleSelection(position);
                }
            }

            @Override
            public RecyclerView createRecyclerView(View rootView) {
                Intrinsics.checkNotNullParameter(rootView, "rootView");
                // Ignores rootView and returns the list from the binding, which exists only after
                // onCreateView.
                return AutoImportPickAlbumFragment.getBinding(AutoImportPickAlbumFragment.this).rv;
            }

            @Override
            public LocalFolderAdapter createAdapter(RealmResults<LocalFolder> results) {
                // The adapter gets this screen's item layout and the photo flag taken from the
                // navigation arguments.
                return new AutoImportPickAdapter(getContext(), R.layout.item_autoimport_folder, null, true,  true, navArgsOf(AutoImportPickAlbumFragment.this).isPhoto());
            }

            @Override
            public void onViewCreated(View rootView) {
                Intrinsics.checkNotNullParameter(rootView, "rootView");
                super.onViewCreated(rootView);
                // Selection mode is turned on after the base setup, so taps reach onFolderClicked
                // and toggle folders.
                getAdapter().setSelectionMode(true);
                // Разделитель - стандартный
                getRecyclerView().addItemDecoration(new DividerItemDecoration(context, 1));
                ((LocalFolderAdapter) getAdapter()).addOnItemClickListener(this::onFolderClicked);
            }

            @Override
            public RecyclerView.LayoutManager createLayoutManager() {
                return new WrapLinearLayoutManager(context);
            }

            @Override
            public LocalFoldersViewModel createViewModel() {
                // Scoped to this fragment, so the same view model instance comes back across
                // configuration changes; onViewCreated later sets its media type.
                return new ViewModelProvider(AutoImportPickAlbumFragment.this).get(LocalFoldersViewModel.class);
            }

            @Override
            public SwipeRefreshLayout createRefreshLayout(View rootView) {
                Intrinsics.checkNotNullParameter(rootView, "rootView");
                return AutoImportPickAlbumFragment.getBinding(AutoImportPickAlbumFragment.this).srl;
            }

            @Override
            public ContentStateHelper createPlaceholderHelper(View rootView, RealmResults<LocalFolder> results) {
                Intrinsics.checkNotNullParameter(rootView, "rootView");
                // Hands the layout_empty view from the root, together with the items and the
                // adapter, to the placeholder helper.
                return new ContentViewHelper(getContext(), this.getItems(), getAdapter(), rootView.findViewById(R.id.layout_empty));
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates without attaching to container, because the fragment manager attaches the
        // returned root itself.
        ToolbarRefreshListBinding inflate = ToolbarRefreshListBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        // Ties the binding to the view lifecycle rather than the fragment's, so its observers stop
        // when the view is destroyed.
        inflate.setLifecycleOwner(getViewLifecycleOwner());
        ToolbarRefreshListBinding toolbarRefreshListBinding = binding;
        if (toolbarRefreshListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            toolbarRefreshListBinding = null;
        }
        View root = toolbarRefreshListBinding.getRoot();
        return root;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The base setup runs first, before the toolbar and the media type are set.
        super.onViewCreated(view, savedInstanceState);
        ToolbarRefreshListBinding toolbarRefreshListBinding = binding;
        if (toolbarRefreshListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            toolbarRefreshListBinding = null;
        }
        // Sends toolbar menu clicks to onMenuItemClicked, which handles save and select all.
        setupToolbar(toolbarRefreshListBinding.toolbar, false).setOnMenuItemClickListener(item -> onMenuItemClicked(this, item));

        // Makes the view model list image folders when photo is true and video folders otherwise.
        getViewModel().setLocalFileTypes(getNavArgs().isPhoto() ? PickerMediaType.image : PickerMediaType.video);
    }
}
