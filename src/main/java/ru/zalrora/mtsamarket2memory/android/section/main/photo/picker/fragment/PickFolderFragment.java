/*
 * Lists local media folders and opens the file picker for the folder the user taps. The navigation
 * arguments are parsed lazily through NavArgsLazy and ArgumentsProvider. withVideo decides whether
 * videos are listed alongside images, and popBackDestination and parentId are passed on unchanged
 * to PickFileFragment. onCreateView inflates and stores the binding; the controller's refresh and
 * list hooks read it through the static getBinding and throw if it is not yet set. The Intrinsics
 * calls are Kotlin-style null checks, each throwing when a required parameter or property is null.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.photo.picker.fragment;

import ru.zalrora.mtsamarket2memory.android.R;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.realm.RealmResults;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import ru.zalrora.lib.base.lifecycle2.LifecycleListener;
import ru.zalrora.lib.base.adapter.listener.ClickListener;
import ru.zalrora.lib.base.ui.content.ContentStateHelper;
import ru.zalrora.lib.base.ui.content.ContentViewHelper;
import ru.zalrora.mmbbase.common.realm.model.picker.LocalFolder;
import ru.zalrora.mmbbase.common.realm.model.picker.PickerMediaType;
import ru.zalrora.mmbbase.ui.picker.adapter.LocalFolderAdapter;
import ru.zalrora.mmbbase.ui.picker.fragment.LocalFoldersFragment;
import ru.zalrora.mmbbase.ui.picker.viewmodel.LocalFoldersViewModel;
import ru.zalrora.mmbbase.main.picker.controller.LocalFoldersContentController;
import ru.zalrora.mtsamarket2memory.android.binding.RefreshListToolbarBinding;

public final class PickFolderFragment extends LocalFoldersFragment {

    /**
     * Parsed from the fragment's arguments on the first getValue, through
     * PickFolderFragmentArgs.fromBundle. ArgumentsProvider throws if there are no arguments, and
     * fromBundle throws if popBackDestination or parentId is missing.
     */
    private final NavArgsLazy navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(PickFolderFragmentArgs.class), new ArgumentsProvider(this));
    /**
     * Set in onCreateView and null until then.
     */
    private RefreshListToolbarBinding binding;

    @Override
    protected LocalFoldersContentController createController(Context context) {
        // Throws when context is null, before any controller is built.
        Intrinsics.checkNotNullParameter(context, "context");
        // Read once here and captured by the anonymous controller.
        final AppCompatActivity activity = getAppCompatActivity();
        final LifecycleListener.LifecycleDispatcher dispatcher = getDelegate();
        return new LocalFoldersContentController(activity, this, dispatcher) {

            @Override
            public SwipeRefreshLayout createRefreshLayout(View rootView) {
                Intrinsics.checkNotNullParameter(rootView, "rootView");
                RefreshListToolbarBinding binding = PickFolderFragment.getBinding(PickFolderFragment.this);
                // throwUninitializedPropertyAccessException always throws, so the null assignment
                // after it is never reached; this hook therefore fails if called before
                // onCreateView.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }
                final SwipeRefreshLayout swipeRefreshLayout = binding.refreshLayout;
                Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "binding.srl");
                return swipeRefreshLayout;
            }

            @Override
            public RecyclerView createRecyclerView(View rootView) {
                Intrinsics.checkNotNullParameter(rootView, "rootView");
                RefreshListToolbarBinding binding = PickFolderFragment.getBinding(PickFolderFragment.this);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }
                final RecyclerView recyclerView = binding.list;
                Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rv");
                return recyclerView;
            }

            @Override
            public ContentStateHelper createPlaceholderHelper(View rootView, RealmResults<LocalFolder> items) {
                Intrinsics.checkNotNullParameter(rootView, "rootView");
                // The empty state is shown in R.id.empty_view; getItems() is used, not the items
                // parameter.
                final View findViewById = rootView.findViewById(R.id.empty_view);
                return new ContentViewHelper(getContext(), getItems(), getAdapter(), findViewById);
            }

            @Override
            public LocalFolderAdapter createAdapter(RealmResults<LocalFolder> localfolderRealmResults) {
                return new LocalFolderAdapter(getContext(), R.layout.fragment_main_picker_gallery_folder_row_item_layout, null, true, true);
            }

            @Override
            public LocalFoldersViewModel createViewModel() {
                // Scoped to this fragment, not to the activity.
                return new ViewModelProvider(PickFolderFragment.this)
                        .get(LocalFoldersViewModel.class);
            }

            @Override
            public void onViewCreated(View rootView) {
                Intrinsics.checkNotNullParameter(rootView, "rootView");
                super.onViewCreated(rootView);
                // Cast to LocalFolderAdapter because addOnItemClickListener is called on that
                // type; the listener is added after the base onViewCreated.
                final LocalFolderAdapter adapter = (LocalFolderAdapter) getAdapter();
                final PickFolderFragment fragment = PickFolderFragment.this;
                adapter.addOnItemClickListener((ClickListener<LocalFolder>) (view, model, pos) -> onFolderClick(fragment, view, model, pos));
            }

            // Opens the file list of the clicked folder
            private void onFolderClick(PickFolderFragment fragment, View view, LocalFolder folder, int position) {
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                // Clicks with a null folder do nothing. A null path is sent as an empty string,
                // because PickFileFragmentArgs.fromBundle rejects a null parentFolder.
                if (folder != null) {
                    NavController controller = Navigation.findNavController(fragment.requireView());
                    String path = folder.getPath();
                    // popBackDestination and parentId are forwarded as received, so the file
                    // picker can later pop back to the same destination this picker was given.
                    controller.navigate(PickFolderFragmentDirections.actionToPickFileFragment(path == null ? "" : path,
                            PickFolderFragment.getArgs(fragment).getPopBackDestination(),
                            PickFolderFragment.getArgs(fragment).getParentId()));
                }
            }

        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        RefreshListToolbarBinding binding = RefreshListToolbarBinding.inflate(inflater, container, false);
        // Throws if inflate returned null; otherwise the binding checks below always pass.
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        this.binding = binding;
        ViewDataBinding root = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // With the view lifecycle as owner, binding observers stop when the view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        ViewDataBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            root = current;
        }
        return root.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        RefreshListToolbarBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // The toolbar comes from the binding stored in onCreateView.
        setupToolbar(binding.toolbar, false);

        // withVideo true gives images and videos, and false gives images only. When the argument
        // is absent, fromBundle stores false, so only images are listed.
        getViewModel().setLocalFileTypes(getNavArgs().isWithVideo() ?
                new PickerMediaType[]{
                        PickerMediaType.image
                        , PickerMediaType.video} :
                new PickerMediaType[]{PickerMediaType.image});
    }

    /**
     * These static accessors let the anonymous controller reach the args and the binding; getArgs
     * triggers the lazy parse on first use.
     */
    public static final PickFolderFragmentArgs getArgs(PickFolderFragment fragment) {
        return fragment.getNavArgs();
    }

    public static final RefreshListToolbarBinding getBinding(PickFolderFragment fragment) {
        return fragment.binding;
    }

    private final PickFolderFragmentArgs getNavArgs() {
        // NavArgsLazy is used raw here, so its value is cast back to PickFolderFragmentArgs.
        return (PickFolderFragmentArgs) navArgs.getValue();
    }
}
