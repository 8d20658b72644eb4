/*
 * Account and tariff queries kept in the registry under UserInfoService.class, supplied by callers
 * through registerInfo and returned by info().
 */
package ru.zalrora.mmbbase.rest.service.file;

import retrofit2.http.Field;
import retrofit2.http.Query;
import retrofit2.Call;

import java.util.List;

import ru.zalrora.mmbbase.common.rest.model.info.Tariff;
import ru.zalrora.mmbbase.common.rest.model.info.UserInfo;

public interface UserInfoService extends FileService {
    Call<UserInfo> getAccountInfo();

    /**
     * fileId is a primitive long, so id is always sent, and the reply is read as a plain String.
     */
    Call<String> getDownloadUrl(@Field("id") long fileId);

    Call<List<Tariff>> getTariffsByUdid(@Query("udid") String udid);

    Call<List<Tariff>> getAllTariffs();
}
