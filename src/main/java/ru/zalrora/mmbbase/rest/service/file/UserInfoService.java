package ru.zalrora.mmbbase.rest.service.file;

import h.b0.c_2;
import h.b0.t;
import h.d_2;

import java.util.List;

import ru.zalrora.mmbbase.common.rest.model.info.Tariff;
import ru.zalrora.mmbbase.common.rest.model.info.UserInfo;

public interface UserInfoService extends FileService {
    d_2<UserInfo> getAccountInfo();

    d_2<String> getDownloadUrl(@c_2("id") long fileId);

    d_2<List<Tariff>> getTariffsByUdid(@t("udid") String udid);

    d_2<List<Tariff>> getAllTariffs();
}
