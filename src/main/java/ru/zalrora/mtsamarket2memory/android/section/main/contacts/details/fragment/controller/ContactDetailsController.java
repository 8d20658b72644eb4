/*
 * Turns a contact emitted by the view model into a flat list of bound detail rows. Once the view
 * exists, each contact the view model emits rebuilds the list. showContact clears the items,
 * appends rows group by group through the row helpers, and then submits the finished list. Every
 * row uses the same row layout with a ListItemModel: the key holds a group title, the title holds
 * the value and the subtitle holds its type or label. No pull-to-refresh layout or floating button
 * is created for this list.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.contacts.details.fragment.controller;

import ru.zalrora.mmbbase.BR;
import ru.zalrora.mtsamarket2memory.android.R;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.realm.RealmList;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.logging.Logger;

import ru.zalrora.contactsbase.common.realm.model.contact.Contact;
import ru.zalrora.contactsbase.common.contact.api.TypedValue2;
import ru.zalrora.lib.base.binding2.BindingItem;
import ru.zalrora.lib.base.contentlist.item.ListItemModel;
import ru.zalrora.lib.base.lifecycle2.LifecycleListener;
import ru.zalrora.lib.base.contentlist.bind.controller.BindSimpleLinearContentListController;
import ru.zalrora.lib.base.contentlist.viewmodel.ContentStateOwner;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mmbbase.livedata.ObservableValue;

public abstract class ContactDetailsController<VM extends ViewModel & ContentStateOwner & ObservableValue<Contact>>
        extends BindSimpleLinearContentListController<VM> {

    private Logger logger = LoggerManager.getLogger(ContactDetailsController.class);

    public ContactDetailsController(AppCompatActivity context, Fragment fragment, LifecycleListener.LifecycleDispatcher dispatcher) {
        super(context, fragment, dispatcher);

    }

    @Override
    public void onViewCreated(View root) {
        super.onViewCreated(root);
        // Registered after super.onViewCreated, so the base controller has set up its view before
        // the first contact is shown. A null emission is ignored by showContact.
        getViewModel().observe(getLifecycleOwner(), this::showContact);
    }

    @Override
    public SwipeRefreshLayout createRefreshLayout(View root) {
        // Returning null here and in createFab leaves the details list without pull-to-refresh and
        // without a floating button.
        return null;
    }

    @Override
    public FloatingActionButton createFab(View root) {
        return null;
    }

    /**
     * Adds a row with no key. The row is skipped when either string is null, but an empty or blank
     * value still gets a row.
     */
    private void addRow(String value, String type) {
        if (value != null && type != null) {
            addItem(new BindingItem.Builder<>(R.layout.contact_details_row_item)
                    .withVariableId(BR.item)
                    .withVariableValue(new ListItemModel()
                            .setTitle(value)
                            .setSubtitle(type)
                    ).build());
        }
    }

    private void addValueRow(TypedValue2 value, String titler) {
        // A row needs a non-null value whose text is not blank after trimming. The subtitle is the
        // type label resolved against the controller's context.
        if (value != null && value.getValue() != null && !value.getValue().trim().isEmpty()) {
            addItem(new BindingItem.Builder<>(R.layout.contact_details_row_item)
                    .withVariableId(BR.item)
                    .withVariableValue(new ListItemModel()
                            .setKey(titler)
                            .setTitle(value.getValue())
                            .setSubtitle(value.getValueType(getContext()))
                    ).build());
        }
    }

    // Only the first shown row of a group carries the group title.
    private void addValueRows(RealmList<? extends TypedValue2> values, String key) {
        if (values != null && !values.isEmpty()) {
            // pending keeps the group title until a row is actually added. For example, phones
            // [blank, "123", "456"] give the blank entry no row, give "123" the title and give
            // "456" no title.
            String pending = key;
            for (int index = 0; index < values.size(); index++) {
                TypedValue2 value = values.get(index);
                addValueRow(value, pending);
                // This test mirrors the one in addValueRow, so the title is cleared exactly when
                // that call added a row. The two checks must be changed together.
                if (value != null && value.getValue() != null && !value.getValue().trim().isEmpty()) {
                    pending = null;
                }
            }
        }
    }

    /**
     * Each non-blank string gets its own row with the key as its subtitle, so unlike addValueRows
     * the label repeats on every note line.
     */
    private void addTextRows(RealmList<String> values, String key) {
        if (values != null && !values.isEmpty()) {
            for (int index = 0; index < values.size(); index++) {
                String value = values.get(index);
                if (value != null && !value.trim().isEmpty()) {
                    addRow(values.get(index), key);
                }
            }
        }
    }

    protected void showContact(Contact contact) {
        if (contact != null) {
            // Clearing first means a repeated emission replaces the rows instead of appending
            // duplicates. submitItems at the end hands the adapter one finished list.
            clearItems();
            addValueRows(contact.getPhones(), getContext().getString(R.string.contact_field_phone));
            addValueRows(contact.getEmails(), getContext().getString(R.string.contact_field_email));
            addValueRows(contact.getAddresses(), getContext().getString(R.string.contact_field_address));
            addValueRows(contact.getOrganization(), getContext().getString(R.string.contact_field_company));
            addValueRows(contact.getRelations(), getContext().getString(R.string.contact_field_relation));
            addValueRows(contact.getIm(), getContext().getString(R.string.contact_field_im));
            addValueRows(contact.getSip(), getContext().getString(R.string.contact_field_sip));
            // This row has an empty key and no title or subtitle, and sits between the labelled
            // groups and the unlabelled nicknames and URLs. What it displays depends on the row
            // layout.
            addItem(new BindingItem.Builder<>(R.layout.contact_details_row_item)
                    .withVariableId(BR.item)
                    .withVariableValue(new ListItemModel().setKey(""))
                    .build());
            // Nicknames and URLs pass a null key, so their rows carry no group title.
            addValueRows(contact.getNicknames(), null);
            addValueRows(contact.getUrls(), null);
            addTextRows(contact.getNote(), getContext().getString(R.string.contact_field_note));
            if (contact.getBirthday() != null) {
                // The date pattern comes from a string resource and is applied with the device's
                // default locale.
                SimpleDateFormat formatter = new SimpleDateFormat(getContext().getString(R.string.birthday_date_format), Locale.getDefault());
                addRow(formatter.format(contact.getBirthday()), getContext().getString(R.string.contact_field_birthday));
            }
            submitItems();
        }
    }
}
