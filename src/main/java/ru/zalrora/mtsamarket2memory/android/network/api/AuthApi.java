/*
 * Declares Retrofit endpoints for device binding and phone-based activation. getAuthCode posts the
 * phone number, and activate then posts the code with the token, tariff, name, platform and device
 * fields as form data. postByUrl and getByUrl reach any given URL, carrying the token as a form
 * field or as a query parameter respectively.
 */
package ru.zalrora.mtsamarket2memory.android.network.api;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import ru.zalrora.mmbbase.common.rest.model.response.Status;
import ru.zalrora.mtsamarket2memory.android.section.common.rest.model.auth.AuthResponse;

public interface AuthApi {

    @POST("/auth_new/unbinddevice")
    Call<String> unbindDevice();

    @FormUrlEncoded
    @POST("/auth_new/getauthcode")
    Call<Status> getAuthCode(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("/auth_new/activate")
    Call<AuthResponse> activate(@Field("token") String token,
                                @Field("tariff") String tariff,
                                @Field("phone") String phone,
                                @Field("code") String code,
                                @Field("name") String name,
                                @Field("platform") String platform,
                                @Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST
    Single<Response<String>> postByUrl(@Url String url, @Field("token") String token);

    @GET
    Single<Response<String>> getByUrl(@Url String url, @Query("token") String token);

}
