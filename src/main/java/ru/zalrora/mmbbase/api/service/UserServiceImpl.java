package ru.zalrora.mmbbase.api.service;

import retrofit2.Call;

import java.util.List;

import ru.zalrora.mmbbase.common.rest.model.info.Tariff;
import ru.zalrora.mmbbase.common.rest.model.info.UserInfo;
import ru.zalrora.mmbbase.api.holder.ApiRegistry;
import ru.zalrora.mmbbase.rest.ServiceRegistryApi;
import ru.zalrora.mmbbase.rest.service.TariffInfoService;
import ru.zalrora.mmbbase.rest.service.file.UserInfoService;

/**
 * Forwards account and tariff requests to TariffInfoService, each with its own ApiRegistry path.
 * The registry instance must be set before any call.
 */
public class UserServiceImpl implements UserInfoService {
    private TariffInfoService apiClient;

    public UserServiceImpl(TariffInfoService apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * Builds the client through ServiceRegistryApi; use the constructor to supply a different
     * TariffInfoService.
     */
    public static UserServiceImpl createDefault() {
        return new UserServiceImpl(ServiceRegistryApi.createService(TariffInfoService.class));
    }

    @Override
    public Call<UserInfo> getAccountInfo() {
        return apiClient.getUserInfo(ApiRegistry.getInstance().getUserInfoPath());
    }

    @Override
    public Call<String> getDownloadUrl(long tariffId) {
        // Calls activateTariff with the id; the call yields a String body.
        return apiClient.activateTariff(ApiRegistry.getInstance().getTariffSetPath(), tariffId);
    }

    @Override
    public Call<List<Tariff>> getTariffsByUdid(String udid) {
        return apiClient.getTariffsByUdid(ApiRegistry.getInstance().getPublicTariffListPath(), udid);
    }

    @Override
    public Call<List<Tariff>> getAllTariffs() {
        return apiClient.getTariffs(ApiRegistry.getInstance().getTariffListPath());
    }
}
