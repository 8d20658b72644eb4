/*
 * Builds the autoimport settings list each time the activity-scoped AccountViewModel delivers user
 * info. The list has four switches and two folder rows. Each switch shows the value stored in
 * preferences and passes changes to RestrictionsDialogHelper with the tariff's restrictions. After
 * every change the whole list is rebuilt. The folder rows navigate to the album picker, telling it
 * whether photo or video folders are meant. The helper is created in onCreate and read only when a
 * switch changes, not while items are built.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.settings.autoimport.fragment;

import ru.zalrora.mmbbase.BR;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.zalrora.contactsbase.prefs.AutoCopySettings;
import ru.zalrora.lib.base.binding2.BindingItem;
import ru.zalrora.lib.base.contentlist.bind.BindContentListFragment;
import ru.zalrora.lib.base.contentlist.bind.controller.BindContentListController;
import ru.zalrora.lib.base.contentlist.bind.controller.BindSimpleLinearContentListController;
import ru.zalrora.lib.base.contentlist.item.ListItemModel;
import ru.zalrora.mmbbase.account.AccountViewModel;
import ru.zalrora.mmbbase.common.rest.model.info.Restrictions;
import ru.zalrora.mmbbase.common.rest.model.info.UserInfo;
import ru.zalrora.mmbbase.prefs.AutoCopyPreferences;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.binding.SwitchItemBinding;
import ru.zalrora.mtsamarket2memory.android.section.main.settings.restrictions.RestrictionsDialogHelper;

/**
 * Экран автозагрузки: what is uploaded on its own (photos, videos, music, contacts), each switch
 * limited by the tariff through RestrictionsDialogHelper, and the photo and video folders to take
 * them from, picked on AutoImportPickAlbumFragment.
 */
public final class AutoImportFragment extends BindContentListFragment<AccountViewModel> {

    private RestrictionsDialogHelper restrictionsHelper;

    @Override
    protected BindContentListController<AccountViewModel> createController(Context context) {
        return new BindSimpleLinearContentListController<AccountViewModel>(getAppCompatActivity(), this, getDelegate()) {

            @Override
            public void onViewCreated(View rootView) {
                super.onViewCreated(rootView);
                getRecyclerView().addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
                getViewModel().getUserInfoLiveData().observe(getLifecycleOwner(), this::buildItems);
            }

            // Rebuilt after every switch, so each shows what is stored, a change the tariff
            // refused included. Without user info there are no restrictions, and the helper
            // refuses every switch.
            private void buildItems(UserInfo userInfo) {
                // Null when either the user info or its tariff is missing; this null is passed on
                // to every apply call.
                Restrictions restrictions = userInfo == null || userInfo.getTariff() == null ? null : userInfo.getTariff().getRestrictions();
                // Items are cleared, added and then submitted, so the list order is the four
                // switches followed by the photo and video folder rows.
                clearItems();
                // The initial position comes from the stored preference at build time, not from
                // the toggle's previous state.
                addSwitch(R.string.autoimport_photo, AutoCopyPreferences.isAutocopyImages(), userInfo,
                        (button, checked) -> restrictionsHelper.applyPhotoRestriction(checked, restrictions));
                addSwitch(R.string.autoimport_video, AutoCopyPreferences.isAutocopyVideo(), userInfo,
                        (button, checked) -> restrictionsHelper.applyVideoRestriction(checked, restrictions));
                addSwitch(R.string.autoimport_audio, AutoCopyPreferences.isAutocopyMusic(), userInfo,
                        (button, checked) -> restrictionsHelper.applyAudioRestriction(checked, restrictions));
                addSwitch(R.string.autoimport_contacts, AutoCopySettings.isAutoCopyEnabled(), userInfo,
                        (button, checked) -> restrictionsHelper.applyContactsRestriction(checked, restrictions));
                // True opens the picker for photo folders, false for video folders.
                addFolders(R.string.autoimport_photo_folders, true);
                addFolders(R.string.autoimport_video_folders, false);
                submitItems();
            }

            // userInfo is captured so that the rebuild after a change uses the user info this list
            // was built from; a newer LiveData value triggers its own rebuild through the
            // observer.
            private void addSwitch(int title, boolean on, UserInfo userInfo, CompoundButton.OnCheckedChangeListener change) {
                // The stored on/off value is carried in the model's enabled flag.
                ListItemModel model = new ListItemModel().setTitle(getString(title)).setEnabled(on);
                // The checked listener is attached after binding, through the post-bind callback.
                addItem(new BindingItem.Builder<SwitchItemBinding>(R.layout.build_item_text_headered_switch).withVariableId(BR.item).withVariableValue(model)
                        .withPostBindCallback(binding -> BindingItem.attachCheckedListener(binding, binding.toggle, (button, checked) -> {
                            // The helper runs first, so buildItems reads the preferences only
                            // after the helper has acted on the change.
                            change.onCheckedChanged(button, checked);
                            buildItems(userInfo);
                        })).build());
            }

            private void addFolders(int title, boolean photo) {
                // Selectable and expandable, so the row reads as a link to another screen rather
                // than a setting.
                ListItemModel model = new ListItemModel().setTitle(getString(title)).setSelectable(true).setExpandable(true);
                addItem(new BindingItem.Builder(R.layout.build_item_text_headered).withVariableId(BR.item).withVariableValue(model)
                        .withClickListener(view -> FragmentKt.findNavController(AutoImportFragment.this)
                                .navigate(AutoImportFragmentDirections.actionToPickAlbum(photo))).build());
            }

            // This screen supplies no refresh layout.
            @Override
            public SwipeRefreshLayout createRefreshLayout(View root) {
                return null;
            }

            // This screen supplies no floating button.
            @Override
            public FloatingActionButton createFab(View root) {
                return null;
            }

            @Override
            public RecyclerView createRecyclerView(View root) {
                // The list comes from the layout inflated in onCreateView, which must contain
                // R.id.rv.
                return root.findViewById(R.id.rv);
            }

            @Override
            public AccountViewModel createViewModel() {
                // The activity's, which holds the user info and with it the tariff's restrictions.
                return new ViewModelProvider(requireActivity()).get(AccountViewModel.class);
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs a context, so it is made here, once for each fragment instance.
        restrictionsHelper = new RestrictionsDialogHelper(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_auto_import, container, false);
    }
}
