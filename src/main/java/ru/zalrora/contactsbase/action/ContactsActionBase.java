/*
 * Hands delete and restore requests for a set of selected contact ids to a ContactsViewModel and
 * reports back through a TwoWayTransformer. An empty selection runs the subclass hook onEmpty and
 * then convert(null). A non-empty one is passed on, then convertBack(null) is called. The callback
 * runs as soon as the view model has queued the request, not when the server answers.
 */
package ru.zalrora.contactsbase.action;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Set;

import ru.zalrora.contactsbase.viewmodel.ContactsViewModel;
import ru.zalrora.lib.base.function.pair.TwoWayTransformer;

public abstract class ContactsActionBase {
    private FragmentActivity activity;
    private ContactsViewModel repository;

    public ContactsActionBase(FragmentActivity activity, ContactsViewModel repository) {
        this.activity = activity;
        this.repository = repository;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    /**
     * The onSuccess argument may be null, in which case no callback is made on either path.
     */
    public void deleteContacts(Set<Long> selectedContactIds, TwoWayTransformer<Void, Void> onSuccess) {
        if (selectedContactIds.isEmpty()) {
            onEmpty();
            if (onSuccess != null) {
                onSuccess.convert(null);
            }
        } else {
            // The view model takes a List, so the set is copied into a new ArrayList; the order of
            // ids is whatever the set yields.
            repository.deleteContacts(new ArrayList<>(selectedContactIds));
            if (onSuccess != null) {
                onSuccess.convertBack(null);
            }
        }
    }

    public void restoreContacts(Set<Long> selectedContactIds, TwoWayTransformer<Void, Void> onSuccess) {
        if (selectedContactIds.isEmpty()) {
            onEmpty();
            if (onSuccess != null) {
                onSuccess.convert(null);
            }
        } else {
            repository.restoreContacts(new ArrayList<>(selectedContactIds));
            if (onSuccess != null) {
                onSuccess.convertBack(null);
            }
        }
    }

    /**
     * Subclass hook for an empty selection, run before convert(null) so its effect comes before
     * the callback.
     */
    protected abstract void onEmpty();
}
