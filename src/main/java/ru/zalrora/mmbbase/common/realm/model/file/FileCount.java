/*
 * Stores photo, video and audio counts plus a status string as a Realm object keyed by id. The
 * constructor fixes the key at 0, and equality and hashing use only the id. getStatus wraps the
 * stored string in a Status object each time it is called.
 */
package ru.zalrora.mmbbase.common.realm.model.file;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.ru_zalrora_mmbbase_common_realm_model_file_FileCountRealmProxyInterface;

import ru.zalrora.mmbbase.common.rest.model.response.Status;

public class FileCount extends RealmObject
        implements ru_zalrora_mmbbase_common_realm_model_file_FileCountRealmProxyInterface {
    @PrimaryKey
    private Long id;
    private int photo;
    private int video;
    private int audio;
    private String status;

    public FileCount() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Each new instance has primary key 0, so instances built without setId all share that
        // key.
        realmSet$id(0L);
    }

    public Long getId() {
        return realmGet$id();
    }

    public int getPhoto() {
        return realmGet$photo();
    }

    public int getVideo() {
        return realmGet$video();
    }

    public int getAudio() {
        return realmGet$audio();
    }

    /**
     * Builds a new Status from the raw stored string on every call; change the stored value
     * through setStatus.
     */
    public Status getStatus() {
        return new Status(realmGet$status());
    }

    public void setId(Long id) {
        realmSet$id(id);
    }

    public void setPhoto(int photo) {
        realmSet$photo(photo);
    }

    public void setVideo(int video) {
        realmSet$video(video);
    }

    public void setAudio(int audio) {
        realmSet$audio(audio);
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    /**
     * Uses instanceof, so a subclass instance, such as a Realm proxy, equals a plain FileCount
     * with the same id. Two null ids also compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FileCount)) return false;

        FileCount fileCount = (FileCount) o;

        return realmGet$id() != null ? realmGet$id().equals(fileCount.realmGet$id()) : fileCount.realmGet$id() == null;

    }

    @Override
    public int hashCode() {
        return realmGet$id() != null ? realmGet$id().hashCode() : 0;
    }

    /**
     * Plain field access backing the public accessors; Realm's proxy overrides these pairs for
     * managed objects.
     */
    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(Long id) {
        this.id = id;
    }

    @Override
    public int realmGet$photo() {
        return photo;
    }

    @Override
    public void realmSet$photo(int photo) {
        this.photo = photo;
    }

    @Override
    public int realmGet$video() {
        return video;
    }

    @Override
    public void realmSet$video(int video) {
        this.video = video;
    }

    @Override
    public int realmGet$audio() {
        return audio;
    }

    @Override
    public void realmSet$audio(int audio) {
        this.audio = audio;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }
}
