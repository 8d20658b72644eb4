/*
 * Lists audio files from AudioRemoteViewModel, with behaviour delegated to an anonymous list
 * controller. The constructor sets up three lazy holders: the list view model scoped to this
 * fragment, a NavControllerViewModel scoped to the hosting activity, and a NavigationHelper built
 * from the activity on first use. onCreateView must run before the controller asks for its views,
 * because both view getters read the stored binding. The controller's onViewCreated must run
 * before any remove action, because it installs the FileActionDialogs presenter. The save menu
 * item navigates to the base_permission destination through the helper.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.remote;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.realm.RealmResults;

import java.util.logging.Logger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.zalrora.lib.base.contentlist.viewmodel.SingleLiveEvent;
import ru.zalrora.lib.base.extensions.LoggerProvider;
import ru.zalrora.lib.base.ui.content.ContentStateHelper;
import ru.zalrora.lib.base.ui.content.ContentViewHelper;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.files.actions.FileActionDialogs;
import ru.zalrora.mmbbase.files.viewmodel.FileActionsViewModel;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.binding.RecyclerRefreshBinding;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.navigation.NavControllerViewModel;
import ru.zalrora.mtsamarket2memory.android.section.main.deprecated.NavigationHelper;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.base.controller.AudioContentListController;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.base.controller.BaseAudioContentListController;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.remote.viewmodel.AudioRemoteViewModel;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.MenuBottomSheet;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.viewmodel.MenuItemViewModel;
import ru.zalrora.mtsamarket2memory.android.prefs.FolderViewHolder;
import ru.zalrora.mtsamarket2memory.android.feature.main.files.audio.list.base.AudioListFragment;
import ru.zalrora.mtsamarket2memory.android.feature.main.files.audio.list.base.adapter.AudioListAdapter;

/**
 * Remote audio list. Unlike the offline screen, it keeps its binding, supplies a pull-to-refresh
 * layout and plays files with play.
 */
public final class AudioRemoteFragment
        extends AudioListFragment<AudioRemoteViewModel> {

    /**
     * Resolved on the first getValue() call; later reads return the same cached view model.
     */
    private final Lazy remoteViewModelHolder;
    private final Lazy activityViewModelHolder;
    /**
     * Set in onCreateView. The controller's view getters throw if they run before that.
     */
    private        RecyclerRefreshBinding binding;
    /**
     * Installed by the controller's onViewCreated through setPresenterOf and null until then. Each
     * remove path checks it with Intrinsics.checkNotNull, which throws on null.
     */
    private        FileActionDialogs      presenter;
    /**
     * Builds a NavigationHelper from getAppCompatActivity() on first use and keeps that instance
     * for the life of this fragment object.
     */
    private final Lazy dialogHelperHolder;

    private final Logger logger = LoggerProvider.INSTANCE.getLogger(this);

    public AudioRemoteFragment() {
        super();

        // Supplies this fragment as the owner whose ViewModelStore holds the list view model.
        Function0 ownerProducer = new Function0() {
            public final Fragment invoke() {
                return AudioRemoteFragment.this;
            }
        };
        // The store comes from ownerProducer. The null factory producer makes createViewModelLazy
        // use the fragment's default factory, so the view model lives as long as this fragment's
        // store.
        this.remoteViewModelHolder = FragmentViewModelLazyKt.createViewModelLazy((Fragment)this, Reflection.getOrCreateKotlinClass(AudioRemoteViewModel.class), (Function0)(new Function0() {
            public final ViewModelStore invoke() {
                ViewModelStore store = ((ViewModelStoreOwner)ownerProducer.invoke()).getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
                return store;
            }
        }), (Function0)null);
        // Store and factory both come from requireActivity(), so fragments asking the activity's
        // store share one NavControllerViewModel. Resolving it before the fragment is attached
        // makes requireActivity() throw IllegalStateException.
        this.activityViewModelHolder = FragmentViewModelLazyKt.createViewModelLazy((Fragment)this, Reflection.getOrCreateKotlinClass(NavControllerViewModel.class), (Function0)(new Function0() {
            public final ViewModelStore invoke() {
                ComponentActivity activity = AudioRemoteFragment.this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                ViewModelStore store = activity.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            }
        }), (Function0)(new Function0() {
            public final ViewModelProvider.Factory invoke() {
                ComponentActivity activity = AudioRemoteFragment.this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                return activity.getDefaultViewModelProviderFactory();
            }
        }));
        dialogHelperHolder = LazyKt.lazy((Function0) (new Function0() {
            public final NavigationHelper invoke() {
                AppCompatActivity appCompatActivity = AudioRemoteFragment.this.getAppCompatActivity();
                // Throws if getAppCompatActivity() returns null at the moment of first use.
                Intrinsics.checkNotNullExpressionValue(appCompatActivity, "appCompatActivity");
                return new NavigationHelper(appCompatActivity);
            }
        }));
    }

    private final AudioRemoteViewModel getRemoteViewModel() {
        return (AudioRemoteViewModel)this.remoteViewModelHolder.getValue();
    }

    private final NavControllerViewModel getActivityViewModel() {
        return (NavControllerViewModel)this.activityViewModelHolder.getValue();
    }

    private final NavigationHelper getDialogHelper() {
        return (NavigationHelper)this.dialogHelperHolder.getValue();
    }

    /**
     * The anonymous controller reads the fragment's binding and presenter, which are set at
     * different points: the binding in onCreateView and the presenter in the controller's
     * onViewCreated.
     */
    @NotNull
    protected BaseAudioContentListController<AudioRemoteViewModel> createController(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        return new AudioContentListController<AudioRemoteViewModel>(this.getAppCompatActivity(), this, this.getListSettings()) {

            @NotNull
            public SwipeRefreshLayout createRefreshLayout(@NotNull View rootView) {
                Intrinsics.checkNotNullParameter(rootView, "rootView");
                // Reads the fragment's binding, so this must be called after onCreateView.
                // Otherwise throwUninitializedPropertyAccessException raises an
                // UninitializedPropertyAccessException.
                RecyclerRefreshBinding currentBinding = binding;
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }

                SwipeRefreshLayout refreshLayout = currentBinding.swipeRefresh;
                Intrinsics.checkNotNullExpressionValue(refreshLayout, "binding.srl");
                return refreshLayout;
            }

            @NotNull
            public RecyclerView createRecyclerView(@NotNull View rootView) {
                Intrinsics.checkNotNullParameter(rootView, "rootView");
                // Same precondition as the refresh layout: the binding must already be set.
                RecyclerRefreshBinding currentBinding = binding;
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }

                RecyclerView recyclerView = currentBinding.recyclerView;
                Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rv");
                return recyclerView;
            }

            @Nullable
            public ContentStateHelper createPlaceholderHelper(@NotNull View rootView, @Nullable RealmResults<UserFile> items) {
                Intrinsics.checkNotNullParameter(rootView, "rootView");
                return new ContentViewHelper(this.getContext(), this.getItems(), this.getAdapter(), rootView.findViewById(R.id.placeholderCl));
            }

            @NotNull
            public AudioRemoteViewModel createViewModel() {
                // Goes through the fragment's lazy holder, so the controller and the fragment
                // share one AudioRemoteViewModel instance.
                return AudioRemoteFragment.viewModelOf(AudioRemoteFragment.this);
            }

            public void onSelect(@Nullable Integer id) {
                // A null id and ids outside the three cases do nothing. Both remove cases act on
                // the adapter's current selection.
                if (id != null) {
                    switch(id) {
                        case R.id.removeFiles: {
                            FileActionDialogs actions = AudioRemoteFragment.presenterOf(AudioRemoteFragment.this);
                            Intrinsics.checkNotNull(actions);
                            actions.removeFilesWithConfirm(((AudioListAdapter)getAdapter()).getSelectedIds(), this);
                            break;
                        }
                        case R.id.removeFolders: {
                            FileActionDialogs actions = AudioRemoteFragment.presenterOf(AudioRemoteFragment.this);
                            Intrinsics.checkNotNull(actions);
                            actions.removeFolderIds(((AudioListAdapter)getAdapter()).getSelectedIds(), this);
                            break;
                        }
                        case R.id.openMenu:
                            // Opens the remote audio menu in the fragment's child fragment
                            // manager.
                            MenuBottomSheet.show(this.getFragment().getChildFragmentManager(), R.menu.menu_top_line_remote_audio, true);
                    }
                }

            }

            public void onViewCreated(@NotNull View rootView) {
                Intrinsics.checkNotNullParameter(rootView, "rootView");
                super.onViewCreated(rootView);
                this.setChangeListener(new FolderViewHolder(rootView, R.id.photoTopLineTv));
                AppCompatActivity activity = this.getActivity();
                FileActionsViewModel viewModel = this.getViewModel();
                // The presenter is installed only here, after the base setup. Every remove branch
                // in onSelect and onMenuItemSelected depends on it.
                AudioRemoteFragment.setPresenterOf(AudioRemoteFragment.this, new FileActionDialogs(activity, viewModel));
                ((AudioListAdapter)getAdapter()).addOnItemClickListener((view, file, pos) -> onFileClick(view, file, pos));
                Fragment fragment = this.getFragment();
                Intrinsics.checkNotNullExpressionValue(fragment, "fragment");
                // The menu's selected item comes from a MenuItemViewModel in getFragment()'s
                // store. The subscription is bound to getLifecycleOwner().
                SingleLiveEvent selectedItem = new ViewModelProvider(fragment).get(MenuItemViewModel.class).getSelectedItem();
                LifecycleOwner owner = this.getLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(owner, "lifecycleOwner");
                selectedItem.observe(owner, (Observer<Integer>) integer -> onMenuItemSelected(integer));
            }

            private void onFileClick(View view, UserFile file, int pos) {
                // While action mode is active, a tap never starts playback.
                if (!this.isActionModeActive()) {
                    this.getPlayer().play(file);
                }

            }

            private void onMenuItemSelected(Integer integer) {
                // Every choice is ignored while shouldLoad() is false. Each branch tests for null
                // before unboxing, so a null id falls through all branches with no effect.
                if (this.shouldLoad()) {
                    if (integer != null && integer == R.id.select) {
                        this.startActionMode();
                    } else if (integer != null && integer == R.id.remove) {
                        FileActionDialogs actions = AudioRemoteFragment.presenterOf(AudioRemoteFragment.this);
                        Intrinsics.checkNotNull(actions);
                        actions.removeFileIds(((AudioListAdapter)this.getAdapter()).getSelectedIds(), this);
                    } else if (integer != null && integer == R.id.removeSelected) {
                        FileActionDialogs actions = AudioRemoteFragment.presenterOf(AudioRemoteFragment.this);
                        Intrinsics.checkNotNull(actions);
                        // removeSelected calls removeFileIdSet on the same selection that remove
                        // passes to removeFileIds.
                        actions.removeFileIdSet(((AudioListAdapter)this.getAdapter()).getSelectedIds(), this);
                    } else if (integer != null && integer == R.id.save) {
                        // Wraps navigation to R.id.base_permission as a Function0 so that
                        // NavigationHelper can run it as a callback. invoke returns Unit as
                        // Function0 expects.
                        class NavigateAction extends Lambda implements Function0 {
                            NavigateAction() {
                                super(0);
                            }

                            @Override
                            public Object invoke() {
                                navigate();
                                return Unit.INSTANCE;
                            }

                            public final void navigate() {
                                // Uses the NavController held by the activity's
                                // NavControllerViewModel, not the one found from this fragment.
                                AudioRemoteFragment.activityViewModelOf(AudioRemoteFragment.this).getNavController().navigate(R.id.base_permission);
                            }
                        }

                        NavigationHelper helper = AudioRemoteFragment.dialogHelperOf(AudioRemoteFragment.this);
                        // The helper receives this fragment's own NavController alongside the
                        // action, while the action itself targets the activity-level controller.
                        NavController navController = FragmentKt.findNavController((Fragment)AudioRemoteFragment.this);
                        Function0 action = new NavigateAction();

                        // Selection ends before the add screen publishes its own bar, which
                        // the end of selection would clear.
                        this.finishActionMode();
                        // mask 2 leaves the flag argument at its default value
                        NavigationHelper.navigateIfNeededDefault(helper, navController, false, action, 2, null);
                    }
                }

            }
        };
    }

    @NotNull
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to the container, because the fragment system adds the
        // returned root itself.
        RecyclerRefreshBinding inflated = RecyclerRefreshBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, container, false)");
        // Storing the binding here is what the controller's refresh and recycler getters rely on.
        this.binding = inflated;
        RecyclerRefreshBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // With the view's lifecycle owner, the binding's observations stop when the view is
        // destroyed, even if the fragment instance survives.
        currentBinding.setLifecycleOwner((LifecycleOwner)this.getViewLifecycleOwner());
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        View root = currentBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    /**
     * These static accessors let the anonymous controller and its local class reach the fragment's
     * private state. bindingOf returns null before onCreateView, and presenterOf returns null
     * until onViewCreated has installed a presenter.
     */
    public static final AudioRemoteViewModel viewModelOf(AudioRemoteFragment fragment) {
        return fragment.getRemoteViewModel();
    }

    public static final RecyclerRefreshBinding bindingOf(AudioRemoteFragment fragment) {
        return fragment.binding;
    }

    public static final NavControllerViewModel activityViewModelOf(AudioRemoteFragment fragment) {
        return fragment.getActivityViewModel();
    }

    public static final NavigationHelper dialogHelperOf(AudioRemoteFragment fragment) {
        return fragment.getDialogHelper();
    }

    public static final FileActionDialogs presenterOf(AudioRemoteFragment fragment) {
        return fragment.presenter;
    }

    public static final void setPresenterOf(AudioRemoteFragment fragment, FileActionDialogs presenter) {
        fragment.presenter = presenter;
    }
}
