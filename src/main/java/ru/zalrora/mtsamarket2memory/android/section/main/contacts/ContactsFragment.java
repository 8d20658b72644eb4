/*
 * Lists the contacts of a chosen backup and drives backup, sync, restore and delete actions from
 * menus. createController returns a list controller whose onViewCreated wires up the
 * activity-scoped BackupViewModel. Loaded backups pick a default parent, the selected backup sets
 * the device label, and picks from menu bottom sheets arrive through a fragment-scoped
 * MenuItemViewModel event. onCreate must run before any menu action, because it creates the
 * permission controller those actions use. bindView must run before a backup is shown, because it
 * stores the device label. Private state reaches the anonymous controller and the static handlers
 * through the static accessors.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.contacts;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.realm.RealmResults;

import java.util.logging.Logger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.zalrora.contactsbase.common.realm.model.backup.Backup;
import ru.zalrora.contactsbase.common.realm.model.contact.Contact;
import ru.zalrora.contactsbase.main.fragment.controller.BaseContactsContentListController;
import ru.zalrora.contactsbase.main.fragment.controller.ContactsPermissionController;
import ru.zalrora.contactsbase.backup.BackupViewModel;
import ru.zalrora.contactsbase.contacts.list.ContactsListBase;
import ru.zalrora.contactsbase.contacts.adapter.ContactsAdapter;
import ru.zalrora.lib.base.decor.HeaderProvider;
import ru.zalrora.lib.base.decor.StickyHeaderDecoration;
import ru.zalrora.lib.base.adapter.listener.ClickListener;
import ru.zalrora.lib.base.contentlist.viewmodel.SingleLiveEvent;
import ru.zalrora.lib.base.lifecycle2.LifecycleListener.LifecycleDispatcher;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.ui.VisibilityUtils;
import ru.zalrora.lib.base.ui.content.ContentStateHelper;
import ru.zalrora.lib.base.ui.content.ContentViewHelper;
import ru.zalrora.lib.base.ui.dialog.DialogHelper;
import ru.zalrora.lib.base.ui.dialog.SimpleDialogHelper;
import ru.zalrora.lib.base.ui.permission.BasePermissionHelper;
import ru.zalrora.lib.base.ui.permission.PermissionHelper;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.prefs.FolderViewHolder;
import ru.zalrora.mtsamarket2memory.android.section.main.contacts.backup.BackupMenuDialogFragment;
import ru.zalrora.mtsamarket2memory.android.section.main.contacts.controller.ConfirmDialogController;
import ru.zalrora.mtsamarket2memory.android.section.main.contacts.controller.ContactsContentListController;
import ru.zalrora.mtsamarket2memory.android.section.main.deprecated.NavigationHelper;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.MenuBottomSheet;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.viewmodel.MenuItemViewModel;

public final class ContactsFragment extends ContactsListBase<BackupViewModel> {

    private final Logger logger;

    /**
     * Built on the first getHelper call rather than in the constructor, because the helper needs
     * the fragment's activity.
     */
    private final Lazy  helperLazy;

    /**
     * Created in onCreate. Menu actions and onRefreshClick read it, and their not-null checks
     * throw if one of them runs before onCreate.
     */
    private ConfirmDialogController permissionController;

    /**
     * Created in onCreate and also added to the activity's lifecycle dispatcher, which hands it the
     * permission results. onRefreshClick uses this same instance.
     */
    private PermissionHelper permissionHelper;

    /**
     * Set in bindView. The backup observer writes the device name here through getDeviceViewOf.
     */
    private TextView deviceView;

    public ContactsFragment() {
        logger = LoggerManager.getLogger(ContactsFragment.class);

        // A named Function0, so the lazy value can reach the enclosing fragment. invoke throws if
        // the activity is null, so getHelper must not be called before the fragment has an
        // activity.
        final class HelperFactory extends Lambda<NavigationHelper> implements Function0<NavigationHelper> {
            HelperFactory() {
                super(0);
            }

            @Override
            public final NavigationHelper invoke() {
                AppCompatActivity appCompatActivity = ContactsFragment.this.getAppCompatActivity();
                Intrinsics.checkNotNullExpressionValue(appCompatActivity, "appCompatActivity");
                return new NavigationHelper(appCompatActivity);
            }

        }
        helperLazy = LazyKt.lazy(new HelperFactory());
    }

    /**
     * These static accessors give the anonymous controller and the static handlers access to
     * private fields through a fragment instance.
     */
    public static final ConfirmDialogController getControllerOf(ContactsFragment $this) {
        return $this.permissionController;
    }

    public static final NavigationHelper getHelperOf(ContactsFragment $this) {
        return $this.getHelper();
    }

    public static final TextView getDeviceViewOf(ContactsFragment $this) {
        return $this.deviceView;
    }

    @Override
    protected BaseContactsContentListController<BackupViewModel> createController(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AppCompatActivity activity = getAppCompatActivity();
        LifecycleDispatcher dispatcher = getDelegate();
        return new ContactsContentListController<BackupViewModel>(activity, this, dispatcher) {

            @Override
            public void onViewCreated(View rootView) {
                Intrinsics.checkNotNullParameter(rootView, "rootView");
                super.onViewCreated(rootView);
                setChangeListener(new FolderViewHolder(rootView, R.id.wait_view));
                BackupViewModel viewModel = getViewModel();
                Intrinsics.checkNotNull(viewModel);
                // The downloading and loading flags both feed the same loading observer, so a
                // change in either one reaches it.
                observeLoading(viewModel.getDownloading());
                viewModel = getViewModel();
                Intrinsics.checkNotNull(viewModel);
                observeLoading(viewModel.getLoading());
                setMenuResId(R.menu.list_action_mode);
                viewModel = getViewModel();
                Intrinsics.checkNotNull(viewModel);
                // Backups are observed with the controller's lifecycle owner, and each new result
                // goes to onBackupsLoaded.
                viewModel.observeBackups(getLifecycleOwner(), backups -> onBackupsLoaded(backups));
                viewModel = getViewModel();
                Intrinsics.checkNotNull(viewModel);
                LiveData selectedBackup = viewModel.getBackupsData();
                // Every emitted backup, including null, updates the device label through
                // showBackupDevice.
                selectedBackup.observe(getLifecycleOwner(), (Observer<Backup>) backup -> showBackupDevice(backup));
                RecyclerView recyclerView = getRecyclerView();
                // The adapter is cast to HeaderProvider here and to ContactsAdapter below, so it
                // must be both, or these casts throw.
                recyclerView.addItemDecoration(new StickyHeaderDecoration((HeaderProvider) getAdapter()));
                getRecyclerView().addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
                ((ContactsAdapter) getAdapter()).registerSelectionCallback((view, contact, position) -> onItemClick(view, contact, position));
                ContactsAdapter contactsAdapter = (ContactsAdapter) getAdapter();
                // The click listener goes to onItemSelect, while the selection callback above goes
                // to onItemClick.
                contactsAdapter.addOnItemClickListener((ClickListener<Contact>) (view, contact, position) -> onItemSelect(view, contact, position));
                Fragment fragment = getFragment();
                Intrinsics.checkNotNullExpressionValue(fragment, "fragment");
                // Scoped to this fragment, not the activity. Each menu pick posted to this event
                // is passed to onMenuAction while the lifecycle owner is active.
                SingleLiveEvent selectedItem = new ViewModelProvider(fragment).get(MenuItemViewModel.class).getSelectedItem();
                LifecycleOwner lifecycleOwner = getLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "lifecycleOwner");
                selectedItem.observe(lifecycleOwner, (Observer<Integer>) menuItem -> onMenuAction(menuItem));
            }

            // selects the first loaded backup when none is chosen yet
            private void onBackupsLoaded(RealmResults<Backup> backups) {
                if (backups != null && !backups.isEmpty()) {
                    BackupViewModel backupViewModel = getViewModel();
                    Intrinsics.checkNotNull(backupViewModel);
                    // Only a null parent is replaced; a parent already chosen, even 0, is kept.
                    // For example, with no parent and the first result having id 7, the parent
                    // becomes 7.
                    if (backupViewModel.getParent() == null) {
                        Backup firstBackup = backups.get(0);
                        Intrinsics.checkNotNull(firstBackup);
                        backupViewModel.setParent(firstBackup.getId());
                    }
                }
            }

            // Text is set only for a non-null backup. For null, the view is hidden and keeps its
            // old text. The device view from bindView must exist, or this throws.
            private void showBackupDevice(Backup backup) {
                if (backup != null) {
                    TextView deviceText = ContactsFragment.getDeviceViewOf(ContactsFragment.this);
                    Intrinsics.checkNotNull(deviceText);
                    deviceText.setText(backup.getDevice());
                }

                TextView deviceText = ContactsFragment.getDeviceViewOf(ContactsFragment.this);
                Intrinsics.checkNotNull(deviceText);
                deviceText.setVisibility(VisibilityUtils.visibilityWhenTrue(backup != null));
            }

            private void onItemClick(View view, Contact contact, int position) {
                BackupViewModel backupViewModel = getViewModel();
                Intrinsics.checkNotNull(backupViewModel);
                Long parent = backupViewModel.getParent();
                // The null check comes first because the comparison unboxes the Long. A long press
                // starts the selection only in a chosen backup (0 is the one left after deleting).
                if (parent != null && parent != 0L) {
                    selectItem(position);
                }
            }

            private void onItemSelect(View view, Contact contact, int position) {
                // In action mode a click toggles that row. Otherwise it opens details for the
                // contact's id, and a null contact does nothing.
                if (isActionModeActive()) {
                    getAdapter().toggleSelection(position);
                } else if (contact != null) {
                    // Uses the NavController found from this fragment's view and the generated
                    // action carrying the contact's id.
                    Navigation.findNavController(ContactsFragment.this.requireView())
                            .navigate(ContactsFragmentDirections.actionToContactDetails(contact.getId()));
                }
            }

            private void onMenuAction(Integer menuItem) {
                // Picks that arrive while the fragment is not added are dropped.
                if (getFragment().isAdded()) {
                    if (menuItem != null && menuItem == R.id.menu_select_mode) {
                        getAdapter().clearSelection();
                    } else if (menuItem != null && menuItem == R.id.menu_contacts_backup_info) {
                        // The sheet is shown from inside the helper's callback, using this
                        // fragment's child manager and the backup menu title.
                        NavigationHelper.navigateIfNeededDefault(
                                ContactsFragment.getHelperOf(ContactsFragment.this),
                                FragmentKt.findNavController(ContactsFragment.this),
                                false,
                                (Function0<Unit>) () -> {
                                    MenuBottomSheet.showWithText(ContactsFragment.this.getChildFragmentManager(),
                                            R.menu.contacts_backup_sheet, true, null, ContactsFragment.this.getString(R.string.backup_menu_title));
                                    return Unit.INSTANCE;
                                },
                                2,
                                null);
                    } else if (menuItem != null && menuItem == R.id.menu_contacts_sync) {
                        // Sync and forced sync make the same access request with the paging
                        // helper. They differ only in the second argument: false here and true in
                        // the next branch.
                        ContactsPermissionController controller = ContactsFragment.getControllerOf(ContactsFragment.this);
                        Intrinsics.checkNotNull(controller);
                        controller.requestAccess(getPagingHelper(), false);
                    } else if (menuItem != null && menuItem == R.id.menu_contacts_sync_force) {
                        ContactsPermissionController controller = ContactsFragment.getControllerOf(ContactsFragment.this);
                        Intrinsics.checkNotNull(controller);
                        controller.requestAccess(getPagingHelper(), true);
                    } else if (menuItem != null && menuItem == R.id.menu_contacts_reload) {
                        BackupViewModel backupViewModel = getViewModel();
                        Intrinsics.checkNotNull(backupViewModel);
                        // Refetches backups. onBackupsLoaded then sets a parent only if none is
                        // chosen yet.
                        backupViewModel.loadBackups();
                    } else if (menuItem != null && menuItem == R.id.menu_contacts_restore) {
                        NavigationHelper.navigateIfNeededDefault(
                                ContactsFragment.getHelperOf(ContactsFragment.this),
                                FragmentKt.findNavController(ContactsFragment.this),
                                false,
                                (Function0<Unit>) () -> {
                                    // Restore requests read access with the controller's paging
                                    // helper, the same one onCreate passed to the activity's
                                    // handleInput.
                                    ContactsPermissionController controller = ContactsFragment.getControllerOf(ContactsFragment.this);
                                    Intrinsics.checkNotNull(controller);
                                    controller.requestRead(getPagingHelper());
                                    return Unit.INSTANCE;
                                },
                                2,
                                null);
                    } else if (menuItem != null && menuItem == R.id.menu_contacts_delete_backup) {
                        // restoreBackup deletes the chosen backup (deleteBackup of the parent).
                        BackupViewModel backupViewModel = getViewModel();
                        Intrinsics.checkNotNull(backupViewModel);
                        backupViewModel.restoreBackup();
                    }
                }
            }

            @Override
            public int getMenuRes(int i) {
                // The same menu is returned for every argument.
                return R.menu.contacts_actions;
            }

            @Override
            public void notifyLoading(Boolean refreshing) {
                super.notifyLoading(refreshing);
            }

            @Override
            public SwipeRefreshLayout createRefreshLayout(View rootView) {
                Intrinsics.checkNotNullParameter(rootView, "rootView");
                // The layout must contain R.id.srl and R.id.rv. If either is missing, the not-null
                // checks throw and name the call.
                View view = rootView.findViewById(R.id.srl);
                Intrinsics.checkNotNullExpressionValue(view, "rootView.findViewById(R.id.srl)");
                return (SwipeRefreshLayout) view;
            }

            // This controller has no floating button, and createViewState below likewise gives the
            // base controller null.
            @Override
            public FloatingActionButton createFab(View rootView) {
                Intrinsics.checkNotNullParameter(rootView, "rootView");
                return null;
            }

            @Override
            public BasePermissionHelper createViewState(View rootView) {
                Intrinsics.checkNotNullParameter(rootView, "rootView");
                return null;
            }

            @Override
            public void onSelect(Integer menuItemId) {
                // Delete acts only while action mode is active. It passes the adapter's selected
                // ids and this controller to the permission controller.
                if (menuItemId != null && isActionModeActive() && menuItemId == R.id.menu_contacts_delete) {
                    ContactsPermissionController controller = ContactsFragment.getControllerOf(ContactsFragment.this);
                    Intrinsics.checkNotNull(controller);
                    controller.deleteContacts(((ContactsAdapter) getAdapter()).getSelectedIds(), this);
                }
            }

            @Override
            public DialogHelper createLoadGuard() {
                return new SimpleDialogHelper(getContext());
            }

            @Override
            public RecyclerView createRecyclerView(View rootView) {
                Intrinsics.checkNotNullParameter(rootView, "rootView");
                View view = rootView.findViewById(R.id.rv);
                Intrinsics.checkNotNullExpressionValue(view, "rootView.findViewById(R.id.rv)");
                return (RecyclerView) view;
            }

            @Override
            public ContentStateHelper createPlaceholderHelper(View rootView, RealmResults<Contact> results) {
                Intrinsics.checkNotNullParameter(rootView, "rootView");
                // The results argument is not used. The placeholder is built from the controller's
                // own items and adapter plus R.id.empty_view.
                return new ContentViewHelper(getContext(), getItems(), getAdapter(), rootView.findViewById(R.id.empty_view));
            }

            @Override
            public BackupViewModel createViewModel() {
                // requireActivity throws if the fragment has no activity, so the view model can
                // only be fetched while attached.
                FragmentActivity requireActivity = ContactsFragment.this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                // Activity-scoped, so the chosen backup outlives this fragment's view. It is
                // shared with any other fragment of the activity that asks for BackupViewModel.
                return new ViewModelProvider(requireActivity).get(BackupViewModel.class);
            }
        };
    }

    private NavigationHelper getHelper() {
        // The first call runs HelperFactory, and later calls return the same helper.
        return (NavigationHelper) this.helperLazy.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionController = new ConfirmDialogController(getAppCompatActivity());
        permissionHelper = new PermissionHelper(getAppCompatActivity());
        // Both helpers ask through the activity, so its listeners receive the answers.
        getBaseActivity().handleInput(permissionHelper);
        // The controller's paging helper is added as well. It is the helper that sync and restore
        // pass to requestAccess and requestRead.
        getBaseActivity().handleInput(getController().getPagingHelper());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_main_contacts, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void bindView(View rootView) {
        Intrinsics.checkNotNullParameter(rootView, "rootView");
        super.bindView(rootView);
        initToolbar(rootView, R.id.toolbar, false);
        // With no tvDevice in the layout, no click handler is set here.
        TextView view = (TextView) rootView.findViewById(R.id.tvDevice);
        this.deviceView = view;
        if (view != null) {
            view.setOnClickListener((v) -> {
                onBackupClick(this, v);
            });
        }
        // Every toolbar click is reported as handled, whether or not a sheet is shown.
        getToolbar().setOnMenuItemClickListener((mi) -> {
            return onMenuItemClick(this, mi);
        });
        // buttonRefresh is required; a layout without it makes this line throw.
        rootView.findViewById(R.id.buttonRefresh).setOnClickListener((v) -> {
            onRefreshClick(this, v);
        });
    }

    /**
     * Passes the PermissionHelper created in onCreate, the same object added to the lifecycle
     * dispatcher.
     */
    private static final void onRefreshClick(ContactsFragment fragment, View it) {
        ContactsPermissionController controller = fragment.permissionController;
        Intrinsics.checkNotNull(controller);
        controller.requestRead(fragment.permissionHelper);
    }

    private static final boolean onMenuItemClick(ContactsFragment fragment, MenuItem mi) {
        // Outside action mode nothing is shown. In action mode, parent 0 picks the root selection
        // sheet and any other value picks the normal one; for example, 5 gives
        // contacts_selection_sheet. The null test comes first, so null is never unboxed, and it
        // also gets the normal sheet.
        if (fragment.getController().isActionModeActive()) {
            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            BackupViewModel viewModel = (BackupViewModel) fragment.getViewModel();
            Intrinsics.checkNotNull(viewModel);
            Long parent = viewModel.getParent();
            MenuBottomSheet.show(
                    childFragmentManager,
                    parent == null || parent != 0L ? R.menu.contacts_selection_sheet : R.menu.contacts_root_selection_sheet,
                    true);
        }

        return true;
    }

    private static final void onBackupClick(ContactsFragment fragment, View it) {
        // Opens the backup menu in the child fragment manager.
        BackupMenuDialogFragment.showBackupMenu(fragment.getChildFragmentManager());
    }
}
