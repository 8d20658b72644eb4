/*
 * Declares paired getter and setter accessors for the stored properties of a user file record. The
 * properties cover identity, source, hashes, names, links to a folder and a type object, deletion
 * state, sizes, creation and filming dates with day, millis, month and day variants, offline and
 * sharing flags, location text, and conversion state. Each property has one realmGet$ method and
 * one realmSet$ method with the same value type, following Realm's proxy accessor naming.
 */
package io.realm;

import java.util.Date;

import ru.zalrora.mmbbase.common.realm.model.file.UserFileType;
import ru.zalrora.mmbbase.common.realm.model.file.UserFolder;

/**
 * Implementers must supply every accessor pair; callers read and write properties only through
 * these methods.
 */
public interface ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface {
    /**
     * The id is a boxed Long, so it can be null.
     */
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public String realmGet$src();
    public void realmSet$src(String value);
    public String realmGet$md5Hash();
    public void realmSet$md5Hash(String value);
    public String realmGet$md5HashOriginal();
    public void realmSet$md5HashOriginal(String value);
    public String realmGet$md5HashConverted();
    public void realmSet$md5HashConverted(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    /**
     * existsTag is a primitive boolean, so it cannot be null, unlike the boxed Boolean deleted and
     * hasThumbnail.
     */
    public boolean realmGet$existsTag();
    public void realmSet$existsTag(boolean value);
    public String realmGet$publink();
    public void realmSet$publink(String value);
    /**
     * folder and type are typed object references rather than ids or plain strings.
     */
    public UserFolder realmGet$folder();
    public void realmSet$folder(UserFolder value);
    public UserFileType realmGet$type();
    public void realmSet$type(UserFileType value);
    /**
     * Because deleted is a boxed Boolean, it can be true, false or null.
     */
    public Boolean realmGet$deleted();
    public void realmSet$deleted(Boolean value);
    public Date realmGet$deleteDate();
    public void realmSet$deleteDate(Date value);
    public Long realmGet$fileSize();
    public void realmSet$fileSize(Long value);
    public Long realmGet$duration();
    public void realmSet$duration(Long value);
    public Boolean realmGet$hasThumbnail();
    public void realmSet$hasThumbnail(Boolean value);
    public Date realmGet$modifiedDate();
    public void realmSet$modifiedDate(Date value);
    public Date realmGet$createdDate();
    public void realmSet$createdDate(Date value);
    /**
     * createdDateDays and createdDateMillis are primitive longs, so they cannot be null, while
     * createdDate and its month and day Dates can.
     */
    public long realmGet$createdDateDays();
    public void realmSet$createdDateDays(long value);
    public long realmGet$createdDateMillis();
    public void realmSet$createdDateMillis(long value);
    public Date realmGet$createdDateMonth();
    public void realmSet$createdDateMonth(Date value);
    public Date realmGet$createdDateDay();
    public void realmSet$createdDateDay(Date value);
    /**
     * local, shared and virtual are primitive booleans and always hold true or false.
     */
    public boolean realmGet$local();
    public void realmSet$local(boolean value);
    public String realmGet$offlinePath();
    public void realmSet$offlinePath(String value);
    public boolean realmGet$shared();
    public void realmSet$shared(boolean value);
    public boolean realmGet$virtual();
    public void realmSet$virtual(boolean value);
    public String realmGet$geoLocation();
    public void realmSet$geoLocation(String value);
    public String realmGet$geoCoordinates();
    public void realmSet$geoCoordinates(String value);
    public String realmGet$geoPlace();
    public void realmSet$geoPlace(String value);
    public Date realmGet$filmingDate();
    public void realmSet$filmingDate(Date value);
    /**
     * The filming date properties use the same Date and long types as the creation date
     * properties.
     */
    public long realmGet$filmingDateDays();
    public void realmSet$filmingDateDays(long value);
    public long realmGet$filmingDateMillis();
    public void realmSet$filmingDateMillis(long value);
    public Date realmGet$filmingDateMonth();
    public void realmSet$filmingDateMonth(Date value);
    public Date realmGet$filmingDateDay();
    public void realmSet$filmingDateDay(Date value);
    public String realmGet$artist();
    public void realmSet$artist(String value);
    /**
     * convertedFileSize is a boxed Long, like fileSize, so it can be null.
     */
    public Long realmGet$convertedFileSize();
    public void realmSet$convertedFileSize(Long value);
    /**
     * convertStatus is a plain String, so no set of allowed values is enforced by its type.
     */
    public String realmGet$convertStatus();
    public void realmSet$convertStatus(String value);
}
