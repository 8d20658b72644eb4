package ru.zalrora.contactsbase.holder;

import ru.zalrora.contactsbase.common.realm.model.contact.Contact;

/**
 * Addresses of the contacts backup service. The call URLs may be relative to the REST base URL;
 * getImageUrl gives a complete URL (it is also loaded outside Retrofit) or null when the contact
 * has no photo.
 */
public interface ImageUrlProvider {

    String getInitSessionUrl();

    String getCommandUrl();

    String getContactsUrl();

    String getUploadContactsUrl();

    String getBackupListUrl();

    String getUploadPhotoUrl();

    String getTrashUrl();

    String getRestoreContactsUrl();

    String getPurgeContactsUrl();

    String getMergeContactsUrl();

    String getBackupUrl();

    String getImageUrl(Contact contact, boolean preview);
}
