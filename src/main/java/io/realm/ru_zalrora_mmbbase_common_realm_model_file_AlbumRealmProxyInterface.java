package io.realm;

import java.util.Date;

/**
 * Accessors for Album's stored fields. id and cId are boxed, so they can read null.
 */
public interface ru_zalrora_mmbbase_common_realm_model_file_AlbumRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public Integer realmGet$cId();
    public void realmSet$cId(Integer value);
    public Date realmGet$createdDate();
    public void realmSet$createdDate(Date value);
    public Date realmGet$modifiedDate();
    public void realmSet$modifiedDate(Date value);
    public int realmGet$photoCount();
    public void realmSet$photoCount(int value);
    public int realmGet$videoCount();
    public void realmSet$videoCount(int value);
}
