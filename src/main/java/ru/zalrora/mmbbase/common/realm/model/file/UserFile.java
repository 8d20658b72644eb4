/*
 * Holds one user file as a Realm record that Gson fills from JSON, using the @SerializedName keys
 * where they differ from field names. Both constructors set the same defaults, so a field absent
 * from the JSON keeps them. A @PostSetup method then copies createdDate and filmingDate into
 * stored month and day buckets, whole-day counts and millisecond values. The file type lives in a
 * linked UserFileType, and equality and hashing depend only on id.
 */
package ru.zalrora.mmbbase.common.realm.model.file;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Calendar;
import java.util.Date;

import lib.common.util.date.time.AtUtils;
import ru.zalrora.lib.base.util.gson.postsetup.PostSetup;

public class UserFile extends RealmObject {
    /**
     * 86,400,000 fits in an int, so the constant product does not overflow before widening to
     * long.
     */
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000;
    /**
     * Identity key for Realm, and the only field that equals and hashCode compare.
     */
    @PrimaryKey
    private Long id;
    private UserFolder folder;

    @SerializedName("file_size")
    private Long fileSize;
    private String name;
    private UserFileType type;
    @SerializedName("delete_date")
    private Date deleteDate;
    @SerializedName("created_date")
    private Date createdDate;
    @SerializedName("filming_date")
    private Date filmingDate;
    @SerializedName("modified_date")
    private Date modifiedDate;
    @SerializedName("has_thumbnail")
    private Boolean hasThumbnail;
    private Boolean deleted;
    private String title;
    private Long duration;
    @SerializedName("convert_status")
    private String convertStatus;
    @SerializedName("converted_file_size")
    private Long convertedFileSize;
    private String src;
    private String artist;
    private String publink;
    private String geoLocation;
    private String geoCoordinates;
    private String geoPlace;
    /**
     * The derived filming and created fields below are written only by setup; with no source date
     * they stay null, or 0 for the long fields.
     */
    private Date filmingDateMonth;
    private Date filmingDateDay;

    private long filmingDateMillis;

    private long filmingDateDays;

    private Date createdDateMonth;
    private Date createdDateDay;

    private long createdDateMillis;

    private long createdDateDays;

    private String offlinePath;

    private boolean local;

    private boolean shared;

    private boolean virtual;

    @SerializedName("md5_original")
    private String md5HashOriginal;

    @SerializedName("md5_converted")
    private String md5HashConverted;

    private String md5Hash;

    private boolean existsTag;

    /**
     * Sets non-null defaults for the Boolean and Long fields. Gson's no-arg construction keeps
     * these for any key missing from the JSON.
     */
    public UserFile() {
        setHasThumbnail(true);
        setConvertedFileSize(0L);
        setDeleted(false);
        setShared(false);
        setVirtual(false);
        setPublink(null);

        setGeoCoordinates(null);
        setGeoPlace(null);
        setGeoLocation(null);

        setExistsTag(false);
        setLocal(false);
    }

    /**
     * Repeats the no-arg defaults before assigning id; keep both lists in step when adding a
     * field.
     */
    public UserFile(Long id) {
        setHasThumbnail(true);
        setConvertedFileSize(0L);
        setDeleted(false);
        setShared(false);
        setVirtual(false);
        setPublink(null);

        setGeoCoordinates(null);
        setGeoPlace(null);
        setGeoLocation(null);

        setExistsTag(false);
        setLocal(false);

        setId(id);
    }

    // Derives the month/day buckets and the day and millisecond values from the dates after deserialization
    @PostSetup
    private void setup() {
        // Each date group is filled only when its source date exists, so a null createdDate leaves
        // the earlier derived values untouched.
        if (getCreatedDate() != null) {
            setCreatedDateMonth(AtUtils.truncate(getCreatedDate(), Calendar.MONTH));
            setCreatedDateDay(AtUtils.truncate(getCreatedDate(), Calendar.DAY_OF_MONTH));
            // Counts whole days since the epoch by integer division, which rounds toward zero. For
            // example, 129,600,000 ms (1.5 days) gives 1, and a pre-1970 time of -1 ms gives 0
            // rather than -1.
            setCreatedDateDays(getCreatedDate().getTime() / DAY_MILLIS);
            setCreatedDateMillis(getCreatedDate().getTime());
        }

        // Filming fields follow the same rules as the created fields above and are derived
        // independently of them.
        if (getFilmingDate() != null) {
            setFilmingDateMonth(AtUtils.truncate(getFilmingDate(), Calendar.MONTH));
            setFilmingDateDay(AtUtils.truncate(getFilmingDate(), Calendar.DAY_OF_MONTH));
            setFilmingDateDays(getFilmingDate().getTime() / DAY_MILLIS);
            setFilmingDateMillis(getFilmingDate().getTime());
        }
    }

    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public UserFileType getUserFileType() {
        return type;
    }

    /**
     * A missing type reads as FileType.Other; otherwise the stored string is parsed through
     * UserFileType.getType.
     */
    public FileType getFileType() {
        return type != null ? type.getType() : FileType.Other;
    }

    public void setType(UserFileType type) {
        this.type = type;
    }

    /**
     * Wraps the enum constant's name in a new UserFileType, which becomes the primary-key string.
     * A null type throws NullPointerException on name().
     */
    public void setFileType(FileType type) {
        setType(new UserFileType(type.name()));
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMd5Hash() {
        return md5Hash;
    }

    public void setMd5Hash(String md5Hash) {
        this.md5Hash = md5Hash;
    }

    public String getPublink() {
        return publink;
    }

    public void setPublink(String publink) {
        this.publink = publink;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public UserFolder getFolder() {
        return folder;
    }

    public void setFolder(UserFolder folder) {
        this.folder = folder;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getDeleteDate() {
        return deleteDate;
    }

    public void setDeleteDate(Date deleteDate) {
        this.deleteDate = deleteDate;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public Date getFilmingDate() {
        return filmingDate;
    }

    public void setFilmingDate(Date filmingDate) {
        this.filmingDate = filmingDate;
    }

    public Date getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    /**
     * Reads a null flag as false, unlike getDeleted, which can return null.
     */
    public boolean getHasThumbnail() {
        return hasThumbnail != null ? hasThumbnail : false;
    }

    public void setHasThumbnail(Boolean hasThumbnail) {
        this.hasThumbnail = hasThumbnail;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public String getConvertStatus() {
        return convertStatus;
    }

    public void setConvertStatus(String convertStatus) {
        this.convertStatus = convertStatus;
    }

    public Long getConvertedFileSize() {
        return convertedFileSize;
    }

    public void setConvertedFileSize(Long convertedFileSize) {
        this.convertedFileSize = convertedFileSize;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getGeoLocation() {
        return geoLocation;
    }

    public void setGeoLocation(String geoLocation) {
        this.geoLocation = geoLocation;
    }

    public String getGeoCoordinates() {
        return geoCoordinates;
    }

    public void setGeoCoordinates(String geoCoordinates) {
        this.geoCoordinates = geoCoordinates;
    }

    public String getGeoPlace() {
        return geoPlace;
    }

    public void setGeoPlace(String geoPlace) {
        this.geoPlace = geoPlace;
    }

    public Date getFilmingDateMonth() {
        return filmingDateMonth;
    }

    public void setFilmingDateMonth(Date filmingDateMonth) {
        this.filmingDateMonth = filmingDateMonth;
    }

    public Date getFilmingDateDay() {
        return filmingDateDay;
    }

    public void setFilmingDateDay(Date filmingDateDay) {
        this.filmingDateDay = filmingDateDay;
    }

    public Date getCreatedDateMonth() {
        return createdDateMonth;
    }

    public String getOfflinePath() {
        return offlinePath;
    }

    public void setOfflinePath(String offlinePath) {
        this.offlinePath = offlinePath;
    }

    public void setCreatedDateMonth(Date createdDateMonth) {
        this.createdDateMonth = createdDateMonth;
    }

    public Date getCreatedDateDay() {
        return createdDateDay;
    }

    public long getFilmingDateMillis() {
        return filmingDateMillis;
    }

    public void setFilmingDateMillis(long filmingDateMillis) {
        this.filmingDateMillis = filmingDateMillis;
    }

    public long getFilmingDateDays() {
        return filmingDateDays;
    }

    public void setFilmingDateDays(long filmingDateDays) {
        this.filmingDateDays = filmingDateDays;
    }

    public long getCreatedDateMillis() {
        return createdDateMillis;
    }

    public void setCreatedDateMillis(long createdDateMillis) {
        this.createdDateMillis = createdDateMillis;
    }

    public long getCreatedDateDays() {
        return createdDateDays;
    }

    public void setCreatedDateDays(long createdDateDays) {
        this.createdDateDays = createdDateDays;
    }

    public void setCreatedDateDay(Date createdDateDay) {
        this.createdDateDay = createdDateDay;
    }

    public boolean isVirtual() {
        return virtual;
    }

    public void setVirtual(boolean virtual) {
        this.virtual = virtual;
    }

    public boolean isExistsTag() {
        return existsTag;
    }

    public void setExistsTag(boolean existsTag) {
        this.existsTag = existsTag;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public String getMd5HashOriginal() {
        return md5HashOriginal;
    }

    public void setMd5HashOriginal(String md5HashOriginal) {
        this.md5HashOriginal = md5HashOriginal;
    }

    public String getMd5HashConverted() {
        return md5HashConverted;
    }

    public void setMd5HashConverted(String md5HashConverted) {
        this.md5HashConverted = md5HashConverted;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o instanceof UserFile) {
            UserFile u = (UserFile) o;
            // Any object for which isValid() returns false is unequal to every other instance,
            // even one with the same id; only the identity check above returns true for it. Two
            // valid objects that both have a null id are equal.
            return isValid() && u.isValid() ? (id != null ? id.equals(u.id) : u.id == null) : false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Agrees with equals, since equal objects share an id; a null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }
}
