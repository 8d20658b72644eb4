/*
 * Declares the get/set accessor pairs for Promo's active and until strings.
 */
package io.realm;

public interface ru_zalrora_mmbbase_common_rest_model_info_PromoRealmProxyInterface {
    String realmGet$active();

    String realmGet$until();

    void realmSet$active(String str);

    void realmSet$until(String str);
}
