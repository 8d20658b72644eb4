/*
 * Realm-stored record of account limits as read by Gson: five quota values kept as strings and
 * nine feature flags kept as booleans, each bound to a snake_case JSON key. The getters and
 * setters only read and write fields. Nothing here parses a quota or links a quota to its flag, so
 * callers do both.
 */
package ru.zalrora.mmbbase.common.rest.model.info;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Extending RealmObject makes Realm store these fields, and Realm needs a public no-argument
 * constructor, which the implicit default one supplies.
 */
public class Restrictions extends RealmObject {
    /**
     * Quotas stay strings exactly as the reply sent them; a caller that wants a number must parse
     * it and handle a null or non-numeric value itself.
     */
    @SuppressWarnings("unused")
    @SerializedName("audio_favorite_quota")
    private String audioFavoriteQuota;
    @SuppressWarnings("unused")
    @SerializedName("contacts_quota")
    private String contactsQuota;
    @SuppressWarnings("unused")
    @SerializedName("dvr_favorite_quota")
    private String dvrFavoriteQuota;
    @SuppressWarnings("unused")
    @SerializedName("note_favorite_quota")
    private String noteFavoriteQuota;
    @SuppressWarnings("unused")
    @SerializedName("photo_favorite_quota")
    private String photoFavoriteQuota;
    /**
     * Flags are primitive booleans, so a key missing from the reply, or sent as JSON null, leaves
     * the flag false rather than unknown.
     */
    @SuppressWarnings("unused")
    @SerializedName("audio_available")
    private boolean isAudioAvailable;
    @SuppressWarnings("unused")
    @SerializedName("calendar_available")
    private boolean isCalendarAvailable;
    @SuppressWarnings("unused")
    @SerializedName("contacts_available")
    private boolean isContactsAvailable;
    @SuppressWarnings("unused")
    @SerializedName("dvr_available")
    private boolean isDvrAvailable;
    @SuppressWarnings("unused")
    @SerializedName("folders_available")
    private boolean isFoldersAvailable;
    @SuppressWarnings("unused")
    @SerializedName("note_available")
    private boolean isNoteAvailable;
    @SuppressWarnings("unused")
    @SerializedName("photo_available")
    private boolean isPhotoAvailable;
    @SuppressWarnings("unused")
    @SerializedName("shared_folders_available")
    private boolean isSharedFoldersAvailable;
    @SuppressWarnings("unused")
    @SerializedName("video_available")
    private boolean isVideoAvailable;

    /**
     * Quota getters return the raw string and may return null when the reply omitted the key.
     */
    @SuppressWarnings("unused")
    public String getAudioFavoriteQuota() {
        return audioFavoriteQuota;
    }

    @SuppressWarnings("unused")
    public String getContactsQuota() {
        return contactsQuota;
    }

    @SuppressWarnings("unused")
    public String getDvrFavoriteQuota() {
        return dvrFavoriteQuota;
    }

    @SuppressWarnings("unused")
    public String getNoteFavoriteQuota() {
        return noteFavoriteQuota;
    }

    @SuppressWarnings("unused")
    public String getPhotoFavoriteQuota() {
        return photoFavoriteQuota;
    }

    /**
     * Each flag getter returns its field unchanged. A false result may mean an explicit false from
     * the server or a missing key, and this class cannot tell the two apart.
     */
    @SuppressWarnings("unused")
    public boolean isAudioAvailable() {
        return isAudioAvailable;
    }

    @SuppressWarnings("unused")
    public boolean isCalendarAvailable() {
        return isCalendarAvailable;
    }

    @SuppressWarnings("unused")
    public boolean isContactsAvailable() {
        return isContactsAvailable;
    }

    @SuppressWarnings("unused")
    public boolean isDvrAvailable() {
        return isDvrAvailable;
    }

    @SuppressWarnings("unused")
    public boolean isFoldersAvailable() {
        return isFoldersAvailable;
    }

    @SuppressWarnings("unused")
    public boolean isNoteAvailable() {
        return isNoteAvailable;
    }

    @SuppressWarnings("unused")
    public boolean isPhotoAvailable() {
        return isPhotoAvailable;
    }

    @SuppressWarnings("unused")
    public boolean isSharedFoldersAvailable() {
        return isSharedFoldersAvailable;
    }

    @SuppressWarnings("unused")
    public boolean isVideoAvailable() {
        return isVideoAvailable;
    }

    /**
     * Setter names are not uniform: setAudioAvailable and setVideoAvailable drop the Is prefix,
     * while the other flag setters keep it, as in setIsCalendarAvailable. Search for both forms
     * when renaming or adding a flag.
     */
    @SuppressWarnings("unused")
    public void setAudioAvailable(boolean audioAvailable) {
        isAudioAvailable = audioAvailable;
    }

    /**
     * On an instance Realm already manages, Realm accepts a field change only inside a write
     * transaction, so these setters need one once the object is stored.
     */
    @SuppressWarnings("unused")
    public void setAudioFavoriteQuota(String audioFavoriteQuota) {
        this.audioFavoriteQuota = audioFavoriteQuota;
    }

    @SuppressWarnings("unused")
    public void setContactsQuota(String contactsQuota) {
        this.contactsQuota = contactsQuota;
    }

    @SuppressWarnings("unused")
    public void setDvrFavoriteQuota(String dvrFavoriteQuota) {
        this.dvrFavoriteQuota = dvrFavoriteQuota;
    }

    @SuppressWarnings("unused")
    public void setIsCalendarAvailable(boolean isCalendarAvailable) {
        this.isCalendarAvailable = isCalendarAvailable;
    }

    @SuppressWarnings("unused")
    public void setIsContactsAvailable(boolean isContactsAvailable) {
        this.isContactsAvailable = isContactsAvailable;
    }

    @SuppressWarnings("unused")
    public void setIsDvrAvailable(boolean isDvrAvailable) {
        this.isDvrAvailable = isDvrAvailable;
    }

    @SuppressWarnings("unused")
    public void setIsFoldersAvailable(boolean isFoldersAvailable) {
        this.isFoldersAvailable = isFoldersAvailable;
    }

    @SuppressWarnings("unused")
    public void setIsNoteAvailable(boolean isNoteAvailable) {
        this.isNoteAvailable = isNoteAvailable;
    }

    @SuppressWarnings("unused")
    public void setIsPhotoAvailable(boolean isPhotoAvailable) {
        this.isPhotoAvailable = isPhotoAvailable;
    }

    @SuppressWarnings("unused")
    public void setIsSharedFoldersAvailable(boolean isSharedFoldersAvailable) {
        this.isSharedFoldersAvailable = isSharedFoldersAvailable;
    }

    @SuppressWarnings("unused")
    public void setNoteFavoriteQuota(String noteFavoriteQuota) {
        this.noteFavoriteQuota = noteFavoriteQuota;
    }

    @SuppressWarnings("unused")
    public void setPhotoFavoriteQuota(String photoFavoriteQuota) {
        this.photoFavoriteQuota = photoFavoriteQuota;
    }

    /**
     * The second setter without the Is prefix. Video, like calendar, folders and shared folders,
     * has a flag but no quota string, whereas audio, contacts, dvr, note and photo have both.
     */
    @SuppressWarnings("unused")
    public void setVideoAvailable(boolean videoAvailable) {
        isVideoAvailable = videoAvailable;
    }
}
