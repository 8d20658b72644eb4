/*
 * Shows one contact's details. onCreate reads the contact id from the navigation arguments and
 * asks the ContactViewModel to load it. Each contact the view model then emits sets the toolbar
 * title and avatar, while a ContactDetailsController renders the detail rows in the layout's
 * recycler view. That controller creates the view model with this fragment as scope.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.contacts.details.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import ru.zalrora.contactsbase.common.realm.model.contact.Contact;
import ru.zalrora.contactsbase.contact.viewmodel.ContactViewModel;
import ru.zalrora.contactsbase.holder.ImageUrlHolder;
import ru.zalrora.contactsbase.main.fragment.controller.ContactNameFormatter;
import ru.zalrora.lib.base.contentlist.bind.controller.BindContentListController;
import ru.zalrora.lib.base.contentlist.bind.BindContentListFragment;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.section.main.contacts.details.fragment.controller.ContactDetailsController;
import ru.zalrora.mtsamarket2memory.android.toolbar.ToolbarLogoTarget;

public class ContactDetailsFragment extends BindContentListFragment<ContactViewModel> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException if no arguments were set, and fromBundle
        // throws IllegalArgumentException if "contactId" is absent.
        long contactId = ContactDetailsFragmentArgs.fromBundle(requireArguments()).getContactId();
        getViewModel().loadContact(contactId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar is bound in the view without becoming the activity's action bar.
        initToolbar(view, R.id.content, false);
        // The observer is registered after initToolbar, so bindContact finds the toolbar already
        // set up.
        getViewModel().observe(this, this::bindContact);
    }

    private void bindContact(Contact contact){
        // A null contact leaves the toolbar's current title and logo unchanged.
        if(contact != null){
            getToolbar().setTitle(ContactNameFormatter.formatName(getContext(), contact));
            // The avatar is cropped to a circle and shows the account icon while loading. Its
            // transformed image is cached on disk, and it is drawn into the toolbar logo as a
            // square whose width and height both come from toolbar_logo_size.
            Glide.with(this)
                    .load(ImageUrlHolder.getImageUrlProvider().getImageUrl(contact, false))
                    .transform(new CircleCrop())
                    .placeholder(R.drawable.ic_account_circle)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(new ToolbarLogoTarget(getToolbar(), getResources().getDimensionPixelSize(R.dimen.toolbar_logo_size), getResources().getDimensionPixelSize(R.dimen.toolbar_logo_size)));
        }
    }

    @Override
    protected BindContentListController<ContactViewModel> createController(Context context) {
        return new ContactDetailsController<ContactViewModel>(getAppCompatActivity(), this, getDelegate()) {
            @Override
            public void onViewCreated(View rootView) {
                super.onViewCreated(rootView);
                // The divider is added after the base onViewCreated, once the recycler view
                // exists.
                getRecyclerView().addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
            }

            @Override
            public ContactViewModel createViewModel() {
                // Scoped to this fragment, so each details screen gets its own view model, which
                // lives as long as that fragment.
                return new ViewModelProvider(ContactDetailsFragment.this).get(ContactViewModel.class);
            }

            @Override
            public RecyclerView createRecyclerView(View view) {
                return view.findViewById(R.id.recyclerView);
            }
        };
    }
}
