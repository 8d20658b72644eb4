/*
 * Shows contacts from a Realm collection in a selectable RecyclerView list with letter section
 * headers. Each row is data-bound to one contact, and a checkbox shows its selection. Where
 * sections start and what their headers show both come from the first character of the name that
 * ContactNameFormatter produces. deleteSelected removes the selected ids from the local store and
 * then clears the selection.
 */
package ru.zalrora.contactsbase.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.OrderedRealmCollection;

import java.util.ArrayList;

import ru.zalrora.contactsbase.BindingIds;
import ru.zalrora.contactsbase.R;
import ru.zalrora.contactsbase.common.realm.model.contact.Contact;
import ru.zalrora.contactsbase.main.fragment.controller.ContactNameFormatter;
import ru.zalrora.contactsbase.repository.realm.BackupRepository;
import ru.zalrora.lib.base.adapter.listener.ClickListener;
import ru.zalrora.lib.base.adapter.listener.LongClickListener;
import ru.zalrora.lib.base.adapter.listener.SelectListener;
import ru.zalrora.lib.base.decor.HeaderProvider;
import ru.zalrora.lib.base.adapter.BindingViewHolder;
import ru.zalrora.realmbase.contentfragment.adapter.RealmSelectItemAdapter;

public class ContactsAdapter extends RealmSelectItemAdapter<Contact, Long, ContactsAdapter.ContactViewHolder>
        implements HeaderProvider<Integer> {

    public ContactsAdapter(Context context, int layoutRes, @Nullable OrderedRealmCollection<Contact> items, boolean hasHeader, boolean updateOnModification) {
        super(context, layoutRes, items, hasHeader, updateOnModification);
        // Stable ids let RecyclerView keep row identity across collection changes.
        setHasStableIds(true);
    }

    @Override
    public Long getIdOf(Contact item) {
        // A Realm object is invalid once deleted or once its Realm is closed; such items and nulls
        // all map to key 0.
        return item != null && item.isValid() ? item.getId() : 0L;
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {
        holder.bindItem(getItem(position));
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), getLayoutRes(), parent,
                false);
        // The three adapter-level handlers are passed positionally as the holder's click,
        // long-click and select listeners.
        return new ContactViewHolder(binding, getSelectionHandlers(), getSelectionListeners(),
                getSelectionCallbacks());
    }

    @Override
    public long getItemId(int position) {
        Contact item = getItem(position);
        // A null item falls back to its position, so an id is still returned.
        return item != null ? item.getId() : position;
    }

    @Override
    public void bindHeader(View view, int adapterPosition, Integer headerPosition) {
        TextView tv = view.findViewById(R.id.tvHeader);
        // The header shows the first character of the formatted name in upper case: "anna" gives
        // "A". A null or empty name gives an empty header.
        String text = ContactNameFormatter.formatName(getContext(), getItem(adapterPosition));
        if (text != null && !text.isEmpty()) {
            text = String.valueOf(text.charAt(0)).toUpperCase();

        } else text = "";
        tv.setText(text);
    }

    // A new header starts wherever the first letter of the name changes.
    @Override
    public boolean isHeader(int position) {
        // Position 0 always opens a section. Elsewhere a null item, a null previous item or a null
        // or empty name on either side never starts one. Case is ignored, so "boris" after "Anna"
        // starts a section but "alex" after "Anna" does not.
        if (position == 0) return true;
        if (position > 0) {
            Contact item = getItem(position);
            if (item != null) {
                String text = ContactNameFormatter.formatName(getContext(), item);
                String textPrevious = ContactNameFormatter.formatName(getContext(), getItem(position - 1));
                if (getItem(position - 1) != null
                        && textPrevious != null && !textPrevious.isEmpty() &&
                        text != null && !text.isEmpty()) {
                    if (Character.toLowerCase(textPrevious.charAt(0)) != Character.toLowerCase(text.charAt(0))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public View createHeaderView(RecyclerView parent, int position, Integer headerPosition) {
        // Inflated from the layout whose tvHeader view bindHeader fills.
        View headerView = LayoutInflater.from(getContext())
                .inflate(R.layout.contact_header_row_item, parent, false);
        return headerView;
    }

    @Override
    public Integer getHeaderItem(int position) {
        // Every header reports the same item; bindHeader derives the text from the adapter
        // position instead.
        return 0;
    }

    /**
     * Deletes the selected contacts from the local store; the bound results then drop their rows.
     */
    public void deleteSelected() {
        // A repository is opened only for this delete and closed right after, and the selected ids
        // are copied into a list first.
        BackupRepository repository = BackupRepository.createWithConfig();
        repository.deleteContacts(new ArrayList<>(getSelectedIds()));
        repository.close();
        clearSelection();
    }

    protected class ContactViewHolder extends BindingViewHolder<Contact, ViewDataBinding> {

        /**
         * Looked up once in onViewReady and reused on every bind.
         */
        private CheckBox checkBox;

        public ContactViewHolder(ViewDataBinding binding, ClickListener<Contact> clickListener, LongClickListener<Contact> longClickListener, SelectListener<Contact> selectHandler) {
            super(binding, clickListener, longClickListener, selectHandler);
        }

        @Override
        protected void onViewReady(View view) {
            super.onViewReady(view);
            checkBox = view.findViewById(R.id.cb);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void bindItem(Contact item) {
            getBinding().setVariable(BindingIds.contact, item);
            getBinding().executePendingBindings();
            // Selection is reapplied on every bind so a recycled row's checkbox matches the
            // contact now shown.
            bindSelectable(checkBox, item, ContactsAdapter.this);
        }

        @Override
        public Contact getItem(int position) {
            // Delegates to the adapter so positions resolve against the same collection.
            return ContactsAdapter.this.getItem(position);
        }
    }

}
