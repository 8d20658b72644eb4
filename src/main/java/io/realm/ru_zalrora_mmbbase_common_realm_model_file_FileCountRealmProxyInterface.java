package io.realm;

/**
 * Accessors for FileCount's stored fields; the three counts are primitive ints and read 0
 * when unset.
 */
public interface ru_zalrora_mmbbase_common_realm_model_file_FileCountRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public int realmGet$photo();
    public void realmSet$photo(int value);
    public int realmGet$video();
    public void realmSet$video(int value);
    public int realmGet$audio();
    public void realmSet$audio(int value);
    public String realmGet$status();
    public void realmSet$status(String value);
}
