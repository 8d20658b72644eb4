/*
 * Retrofit interface for tariff lists, tariff activation and account info, with each endpoint's
 * address given at call time through @Url.
 */
package ru.zalrora.mmbbase.rest.service;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;
import retrofit2.Call;

import java.util.List;

import ru.zalrora.mmbbase.common.rest.model.info.Tariff;
import ru.zalrora.mmbbase.common.rest.model.info.UserInfo;

public interface TariffInfoService {
    @GET
    Call<List<Tariff>> getTariffsByUdid(@Url String url, @Query("udid") String udid);

    @FormUrlEncoded
    @POST
    Call<String> activateTariff(@Url String url, @Field("id") long tariffId);

    @GET
    Call<UserInfo> getUserInfo(@Url String url);

    @GET
    Call<List<Tariff>> getTariffs(@Url String url);
}
