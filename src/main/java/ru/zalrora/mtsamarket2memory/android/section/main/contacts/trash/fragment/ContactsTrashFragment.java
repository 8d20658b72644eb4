/*
 * Lists trashed contacts and lets the user select some of them to restore or delete. The
 * controller built in createController shows the list with sticky headers, dividers and a
 * placeholder, with no pull-to-refresh, floating button or permission view. A tap either toggles
 * selection while action mode is active or opens the trash details screen with the contact id, and
 * a long press selects the item. Action mode is started through a menu view model. Its menu
 * entries hand the selected ids to a ConfirmDialog, and the results are reported to the fragment's
 * callback target.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.contacts.trash.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.realm.RealmResults;

import java.util.logging.Logger;

import ru.zalrora.contactsbase.common.realm.model.contact.Contact;
import ru.zalrora.contactsbase.main.fragment.controller.BaseContactsContentListController;
import ru.zalrora.contactsbase.contacts.list.ContactsListBase;
import ru.zalrora.contactsbase.contacts.adapter.ContactsAdapter;
import ru.zalrora.contactsbase.viewmodel.ContactsViewModel;
import ru.zalrora.lib.base.common.callback.OperationCallback;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.decor.HeaderProvider;
import ru.zalrora.lib.base.decor.StickyHeaderDecoration;
import ru.zalrora.lib.base.ui.content.ContentStateHelper;
import ru.zalrora.lib.base.ui.content.ContentViewHelper;
import ru.zalrora.lib.base.ui.dialog.DialogHelper;
import ru.zalrora.lib.base.ui.dialog.SimpleDialogHelper;
import ru.zalrora.lib.base.ui.permission.BasePermissionHelper;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.binding.RecyclerBinding;
import ru.zalrora.mtsamarket2memory.android.section.main.contacts.dialog.ConfirmDialog;
import ru.zalrora.mtsamarket2memory.android.section.main.contacts.controller.ContactsContentListController;
import ru.zalrora.mtsamarket2memory.android.section.main.contacts.trash.detail.ContactTrashDetailsFragmentArgs;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.viewmodel.MenuItemViewModel;
import ru.zalrora.mtsamarket2memory.android.prefs.FolderViewHolder;

public class ContactsTrashFragment extends ContactsListBase<ContactsViewModel> {
    /**
     * Built in onCreate and used by the controller's onSelect, so the selection actions depend on
     * onCreate having run.
     */
    private ConfirmDialog confirmDialog;
    private Logger logger = LoggerManager.getLogger(ContactsTrashFragment.class);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ContactsViewModel passed here is scoped to this fragment, not the activity.
        confirmDialog = new ConfirmDialog(
                requireActivity(),
                new ViewModelProvider(this).get(ContactsViewModel.class));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding root becomes the whole view. The toolbar, list and placeholder are looked up
        // by id from it later.
        return RecyclerBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected BaseContactsContentListController<ContactsViewModel> createController(Context context) {
        return new ContactsContentListController<ContactsViewModel>(
                getAppCompatActivity(),
                this,
                getDelegate()) {

            @Override
            public ContactsViewModel createViewModel() {
                return new ViewModelProvider(getFragment()).get(ContactsViewModel.class);
            }

            @Override
            public void onViewCreated(View root) {
                super.onViewCreated(root);
                // The action-mode menu is set here, while getMenuRes below returns the selection
                // menu for every index. The two use different menu resources.
                setMenuResId(R.menu.contacts_trash_action_mode);
                setChangeListener(new FolderViewHolder(root, R.id.selected_folder));

                // The cast throws ClassCastException unless the adapter also implements
                // HeaderProvider. The sticky header decoration is added before the divider.
                getRecyclerView().addItemDecoration(new StickyHeaderDecoration((HeaderProvider) getAdapter()));
                getRecyclerView().addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));

                ((ContactsAdapter) getAdapter()).registerSelectionCallback(this::onItemLongClick);
                ((ContactsAdapter) getAdapter()).addOnItemClickListener(this::onItemClick);

                // Menu clicks arrive through a MenuItemViewModel scoped to the controller's
                // fragment. They are observed only for as long as the controller's lifecycle owner
                // is alive.
                new ViewModelProvider(getFragment())
                        .get(MenuItemViewModel.class)
                        .getSelectedItem()
                        .observe(getLifecycleOwner(), this::onMenuItemSelected);
            }

            private void onItemLongClick(View anchor, Contact item, int index) {
                // A long press selects the item by its position, ignoring the anchor view and the
                // contact.
                selectItem(index);
            }

            private void onItemClick(View anchor, Contact item, int index) {
                // While action mode is active a tap toggles selection instead of opening details,
                // so taps and long presses both build the selection.
                if (isActionModeActive()) {
                    getAdapter().toggleSelection(index);
                } else if (item != null) {
                    // Only the contact id travels through navigation. The details screen loads the
                    // contact from that id itself.
                    ContactTrashDetailsFragmentArgs args = new ContactTrashDetailsFragmentArgs
                            .Builder(item.getId())
                            .build();
                    // The navigation controller is found from the tapped view, so that view must
                    // sit inside a navigation host's hierarchy.
                    Navigation.findNavController(anchor).navigate(R.id.action_contactsTrashFragment_to_contactTrashDetailsFragment, args.toBundle());
                }
            }

            @Override
            public SwipeRefreshLayout createRefreshLayout(View root) {
                return null;
            }

            @Override
            public FloatingActionButton createFab(View root) {
                return null;
            }

            @Override
            public BasePermissionHelper createViewState(View root) {
                return null;
            }

            @Override
            public int getMenuRes(int index) {
                return R.menu.contacts_trash_selection;
            }

            private void onMenuItemSelected(Integer menuId) {
                // Action mode starts only when the id matches action_bar_menu_id and shouldLoad()
                // returns true. Any other menu id is ignored here.
                if (shouldLoad() && menuId == R.id.action_bar_menu_id) {
                    startActionMode();
                }
            }

            @Override
            public void onSelect(Integer menuId) {
                // Nothing happens when the id is null or the fragment is no longer added, so no
                // dialog work starts for a detached fragment.
                if (menuId != null && getFragment().isAdded()) {
                    switch (menuId) {
                        // The remove entry restores the selected contacts and the delete entry
                        // deletes them. Both pass the adapter's selected ids and cast the
                        // fragment's callback target to OperationCallback, which throws
                        // ClassCastException if the target is not one.
                        case R.id.confirm_dialog_remove_contacts:
                            confirmDialog.restoreContacts(((ContactsAdapter)getAdapter()).getSelectedIds(),
                                    (OperationCallback) ContactsTrashFragment.this.getCallbackTarget());
                            break;
                        case R.id.confirm_dialog_delete_contacts:
                            confirmDialog.deleteContacts(((ContactsAdapter)getAdapter()).getSelectedIds(),
                                    (OperationCallback) ContactsTrashFragment.this.getCallbackTarget());
                            break;
                    }
                }
            }

            @Override
            public DialogHelper createLoadGuard() {
                // Loading is guarded by a simple dialog helper created on the controller's
                // context.
                return new SimpleDialogHelper(getContext());
            }

            @Override
            public RecyclerView createRecyclerView(View root) {
                return root.findViewById(R.id.list);
            }

            @Override
            public ContentStateHelper createPlaceholderHelper(View root, RealmResults<Contact> items) {
                // The placeholder helper uses the controller's current items, its adapter and the
                // view with id placeholder to switch between the list and the empty state.
                return new ContentViewHelper(
                        getContext(),
                        getItems(),
                        getAdapter(),
                        root.findViewById(R.id.placeholder));
            }
        };
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        // The toolbar is set up from the view with id toolbar, after the base class has bound the
        // view.
        initToolbar(view, R.id.toolbar, false);
    }
}
