/*
 * Stores an album as a Realm object keyed by id, with its name, another id, two dates and photo
 * and video counts. Gson SerializedName annotations map snake_case JSON keys onto the fields when
 * the class is parsed from JSON. Public accessors delegate to the realmGet$/realmSet$ pairs that
 * Realm's proxy interface declares, and equality and hashing depend on id alone.
 */
package ru.zalrora.mmbbase.common.realm.model.file;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.ru_zalrora_mmbbase_common_realm_model_file_AlbumRealmProxyInterface;

import java.util.Date;

public class Album extends RealmObject implements ru_zalrora_mmbbase_common_realm_model_file_AlbumRealmProxyInterface {
    @PrimaryKey
    private Long id;
    private String name;
    /**
     * Gson fills this from the JSON key c_id; the other annotated fields map the same way, and
     * renaming a key breaks that mapping.
     */
    @SerializedName("c_id")
    private Integer cId;
    @SerializedName("created_date")
    private Date createdDate;
    @SerializedName("modified_date")
    private Date modifiedDate;
    /**
     * The counts are primitives, so they stay 0 when Gson finds no matching key.
     */
    @SerializedName("photo_count")
    private int photoCount;
    @SerializedName("video_count")
    private int videoCount;

    /**
     * Only the proxy context is injected here; no defaults are set, so id stays null until setId
     * or parsing fills it.
     */
    public Album() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Long getId() {
        return realmGet$id();
    }

    public Integer getcId() {
        return realmGet$cId();
    }

    public Date getCreatedDate() {
        return realmGet$createdDate();
    }

    public Date getModifiedDate() {
        return realmGet$modifiedDate();
    }

    public String getName() {
        return realmGet$name();
    }

    public int getPhotoCount() {
        return realmGet$photoCount();
    }

    public int getVideoCount() {
        return realmGet$videoCount();
    }

    public void setId(Long id) {
        realmSet$id(id);
    }

    /**
     * Takes a primitive int that is autoboxed into the Integer field, so this setter cannot store
     * null.
     */
    public void setcId(int cId) {
        realmSet$cId(cId);
    }

    public void setCreatedDate(Date createdDate) {
        realmSet$createdDate(createdDate);
    }

    public void setModifiedDate(Date modifiedDate) {
        realmSet$modifiedDate(modifiedDate);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setPhotoCount(int photoCount) {
        realmSet$photoCount(photoCount);
    }

    public void setVideoCount(int videoCount) {
        realmSet$videoCount(videoCount);
    }


    /**
     * Albums are equal only if their runtime classes are identical and their ids match; two albums
     * with null ids are equal. For example, albums with ids 5 and 5 are equal, and 5 and 6 are
     * not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Album album = (Album) o;

        return realmGet$id() != null ? realmGet$id().equals(album.realmGet$id()) : album.realmGet$id() == null;

    }

    /**
     * Matches equals: the id's hash, or 0 for a null id.
     */
    @Override
    public int hashCode() {
        return realmGet$id() != null ? realmGet$id().hashCode() : 0;
    }

    /**
     * Plain field access backing the public accessors; Realm's proxy overrides these pairs for
     * managed objects.
     */
    @Override
    public Integer realmGet$cId() {
        return cId;
    }

    @Override
    public void realmSet$cId(Integer value) {
        this.cId = value;
    }

    @Override
    public Date realmGet$createdDate() {
        return createdDate;
    }

    @Override
    public void realmSet$createdDate(Date value) {
        this.createdDate = value;
    }

    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(Long value) {
        this.id = value;
    }

    @Override
    public Date realmGet$modifiedDate() {
        return modifiedDate;
    }

    @Override
    public void realmSet$modifiedDate(Date value) {
        this.modifiedDate = value;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }

    @Override
    public int realmGet$photoCount() {
        return photoCount;
    }

    @Override
    public void realmSet$photoCount(int value) {
        this.photoCount = value;
    }

    @Override
    public int realmGet$videoCount() {
        return videoCount;
    }

    @Override
    public void realmSet$videoCount(int value) {
        this.videoCount = value;
    }
}
