package ru.zalrora.mmbbase.rest.service;

import h.b0.c_2;
import h.b0.e_2;
import h.b0.f_2;
import h.b0.o;
import h.b0.t;
import h.b0.y;
import h.d_2;

import java.util.List;

import ru.zalrora.mmbbase.common.rest.model.info.Tariff;
import ru.zalrora.mmbbase.common.rest.model.info.UserInfo;

public interface TariffInfoService {
    @f_2
    d_2<List<Tariff>> getTariffsByUdid(@y String url, @t("udid") String udid);

    @e_2
    @o
    d_2<String> activateTariff(@y String url, @c_2("id") long tariffId);

    @f_2
    d_2<UserInfo> getUserInfo(@y String url);

    @f_2
    d_2<List<Tariff>> getTariffs(@y String url);
}
