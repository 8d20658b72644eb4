package io.realm;

/**
 * Accessors for GalleryFilter's stored fields; fileType holds a GalleryFileType constant name.
 */
public interface ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public boolean realmGet$isCreateFormat();
    public void realmSet$isCreateFormat(boolean value);
    public boolean realmGet$isFormatDay();
    public void realmSet$isFormatDay(boolean value);
    public String realmGet$fileType();
    public void realmSet$fileType(String value);
}
