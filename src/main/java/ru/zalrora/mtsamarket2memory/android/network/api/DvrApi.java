/*
 * Retrofit endpoints for DVR space. setDvrSpace posts a byte count as the dvr_space form field and
 * gets a Status back. getDvrInfo fetches a DVRInfo, which DvrInfoRepository can store.
 */
package ru.zalrora.mtsamarket2memory.android.network.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import ru.zalrora.mmbbase.common.rest.model.response.Status;
import ru.zalrora.mtsamarket2memory.android.section.common.rest.model.dvr.DVRInfo;

public interface DvrApi {

    @FormUrlEncoded
    @POST("/mmb_new/v2/user/setdvrspace")
    Call<Status> setDvrSpace(@Field("dvr_space") long realSpaceBytes);

    @GET("/mmb_new/v2/user/dvrinfo")
    Call<DVRInfo> getDvrInfo();
}
