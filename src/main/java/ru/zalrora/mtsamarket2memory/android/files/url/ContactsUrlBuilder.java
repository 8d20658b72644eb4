package ru.zalrora.mtsamarket2memory.android.files.url;

import android.net.Uri;

import ru.zalrora.contactsbase.common.realm.model.contact.Contact;
import ru.zalrora.contactsbase.holder.ImageUrlProvider;
import ru.zalrora.mmbbase.prefs.AutoCopyPreferences;
import ru.zalrora.mtsamarket2memory.android.ServerUrl;

/**
 * Supplies the contacts backup paths, all under one prefix and relative to the REST base URL,
 * and the complete URL of a contact's stored photo.
 */
public class ContactsUrlBuilder implements ImageUrlProvider {

    private static final String CONTACTS = "/mmbcontacts_new";

    @Override
    public String getInitSessionUrl() {
        return CONTACTS + "/initSession";
    }

    @Override
    public String getCommandUrl() {
        return CONTACTS + "/sendCommand";
    }

    @Override
    public String getContactsUrl() {
        return CONTACTS + "/getContacts";
    }

    @Override
    public String getUploadContactsUrl() {
        return CONTACTS + "/uploadContacts";
    }

    @Override
    public String getBackupListUrl() {
        return CONTACTS + "/getBackupList";
    }

    @Override
    public String getUploadPhotoUrl() {
        return CONTACTS + "/uploadPhoto";
    }

    @Override
    public String getTrashUrl() {
        return CONTACTS + "/getTrash";
    }

    @Override
    public String getRestoreContactsUrl() {
        return CONTACTS + "/restore";
    }

    @Override
    public String getPurgeContactsUrl() {
        return CONTACTS + "/purge";
    }

    @Override
    public String getMergeContactsUrl() {
        return CONTACTS + "/merge";
    }

    @Override
    public String getBackupUrl() {
        return CONTACTS + "/getBackup";
    }

    /**
     * The stored photo or preview path on the storage host, with the session udid added because
     * image loaders do not pass through the auth interceptor. Null when the contact has no photo.
     */
    @Override
    public String getImageUrl(Contact contact, boolean preview) {
        String path = preview ? contact.getPhotoPreview() : contact.getPhoto();
        if (path == null) {
            return null;
        }
        return Uri.parse(ServerUrl.get("https://cloud-storage.example:443") + path)
                .buildUpon()
                .appendQueryParameter("udid", AutoCopyPreferences.getUsername())
                .toString();
    }
}
