/*
 * Retrofit endpoints for push registration and agreements. registerPush posts a token, a platform
 * and an integer fcm value as form fields. checkAgreement returns an AgreementStatus, and
 * applyAgreement posts with no parameters and returns a Status.
 */
package ru.zalrora.mtsamarket2memory.android.network.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import ru.zalrora.mmbbase.common.rest.model.response.Status;
import ru.zalrora.mtsamarket2memory.android.section.common.rest.model.mmbtools.AgreementStatus;

public interface MmbToolsApi {
    @FormUrlEncoded
    @POST("/mmbtools_new/push/register")
    Call<Status> registerPush(@Field("token") String token,
                              @Field("platform") String platform,
                              @Field("fcm") int fcm);

    @POST("/mmbtools_new/agreement/check")
    Call<AgreementStatus> checkAgreement();

    @POST("/mmbtools_new/agreement/apply")
    Call<Status> applyAgreement();
}
