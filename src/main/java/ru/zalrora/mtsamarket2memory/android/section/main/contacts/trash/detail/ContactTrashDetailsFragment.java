/*
 * Shows a single contact from the trash. In onCreate, the contact id from the navigation arguments
 * is loaded into a ContactViewModel. Two observers then react to each contact that view model
 * emits. The details controller fills a list with the contact's fields and adds row dividers. The
 * fragment itself puts the formatted name and a circular avatar into the toolbar.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.contacts.trash.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import ru.zalrora.contactsbase.common.realm.model.contact.Contact;
import ru.zalrora.contactsbase.holder.ImageUrlHolder;
import ru.zalrora.contactsbase.main.fragment.controller.ContactNameFormatter;
import ru.zalrora.contactsbase.contact.viewmodel.ContactViewModel;
import ru.zalrora.lib.base.contentlist.bind.BindContentListFragment;
import ru.zalrora.lib.base.contentlist.bind.controller.BindContentListController;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.section.main.contacts.details.fragment.controller.ContactDetailsController;
import ru.zalrora.mtsamarket2memory.android.toolbar.ToolbarLogoTarget;

public class ContactTrashDetailsFragment extends BindContentListFragment<ContactViewModel> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fromBundle throws IllegalArgumentException if contactId is missing, so this screen must
        // be opened with that argument.
        ContactTrashDetailsFragmentArgs args = ContactTrashDetailsFragmentArgs.fromBundle(requireArguments());
        // Loading starts in onCreate, before the view exists. The controller and header observers
        // are only attached later, in their onViewCreated methods.
        getViewModel().loadContact(args.getContactId());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_trash_contact_details, container, false);
    }

    @Override
    protected BindContentListController<ContactViewModel> createController(Context context) {
        return new ContactDetailsController<ContactViewModel>(getBaseActivity(), this, getDelegate()) {

            @Override
            public void onViewCreated(View root) {
                super.onViewCreated(root);
                // A vertical divider is drawn between detail rows. The recycler is the view with
                // id list returned by createRecyclerView.
                getRecyclerView().addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
            }

            @Override
            public ContactViewModel createViewModel() {
                // The view model is scoped to the enclosing fragment rather than the activity, so
                // it lives and is cleared with this screen.
                return new ViewModelProvider(ContactTrashDetailsFragment.this).get(ContactViewModel.class);
            }

            @Override
            public RecyclerView createRecyclerView(View root) {
                return root.findViewById(R.id.list);
            }

        };
    }

    private void updateHeader(Contact contact) {
        // A null emission leaves the toolbar unchanged.
        if (contact != null) {
            getToolbar().setTitle(ContactNameFormatter.formatName(getContext(), contact));
            // The avatar is cropped to a circle and shows a placeholder while it loads. Only the
            // transformed result is cached on disk. The image goes to a target that sets it as the
            // toolbar logo, sized to the avatar dimension in both width and height.
            Glide.with(this)
                    .load(ImageUrlHolder.getImageUrlProvider().getImageUrl(contact, false))
                    .transform(new CircleCrop())
                    .placeholder(R.drawable.ic_contact_noavatar)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(new ToolbarLogoTarget(getToolbar(),
                            getResources().getDimensionPixelSize(R.dimen.contact_avatar_size),
                            getResources().getDimensionPixelSize(R.dimen.contact_avatar_size)));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initToolbar runs before the header observer is attached, because updateHeader writes to
        // getToolbar().
        initToolbar(view, R.id.toolbar, false);
        getViewModel().observe(this, this::updateHeader);

    }
}
