/*
 * Contract for tariff data and the TBSO feature. It walks a selection chain from country to
 * provider, currency, tariff name and profile, and fetches history, prices and optimized hours for
 * a date. It also reads and switches TBSO state, keeps a stored tariff profile and manages a
 * gateway connection. Remote requests report through a Callback, while the stored profile and the
 * flags are read directly.
 */
package com.bosch.de.tt.evlazo.service;

import androidx.annotation.NonNull;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.domain.model.history.HistoryRecord;
import com.bosch.de.tt.evlazo.domain.model.history.TariffHistory;
import com.bosch.de.tt.evlazo.util.TBSOUtils;
import com.bosch.de.tt.services.gservices.tariff.TariffProfile;

import java.util.Date;
import java.util.List;

public interface EvlaZoTariffService {

    void requestCountries(@NonNull Callback<List<String>> callback);

    /**
     * Each request in the chain takes the values picked in the earlier steps, so country, then
     * provider, then currency narrow the choices offered next.
     */
    void requestProviders(@NonNull String country, @NonNull Callback<List<String>> callback);

    void requestCurrencies(@NonNull String country, @NonNull String provider, @NonNull Callback<List<String>> callback);

    void requestTariffNames(@NonNull String country, @NonNull String provider, @NonNull String currency, @NonNull Callback<List<String>> callback);

    void requestTariffProfile(@NonNull String country, @NonNull String provider, @NonNull String currency, String tariffName, @NonNull String updatedTime, @NonNull Callback<TariffProfile> callback);

    void requestTariffProfile(@NonNull String tariffId, @NonNull Callback<TariffProfile> callback);

    void getTariffProfileByID(@NonNull String tariffId, @NonNull String updatedTime, @NonNull Callback<TariffProfile> callback);

    void changeTBSOState(final boolean stateTbso, @NonNull Callback<Void> callback);

    void requestTariffHistory(@NonNull TariffHistory tariffHistory, @NonNull String datapoint, @NonNull Date date, @NonNull Callback<TariffHistory> callback);

    void requestPrices(@NonNull String country, @NonNull String provider, @NonNull Date date, @NonNull Callback<List<HistoryRecord>> callback);

    void requestOptimizedHours(@NonNull String country, @NonNull String provider, @NonNull Date date, @NonNull Callback<List<Float>> callback);

    void requestTBSOState(@NonNull String deviceId, @NonNull Callback<String> callback);

    void requestTBSOStatusAtTimeOffset(long timeOffSet, @NonNull String deviceID, @NonNull Callback<TBSOUtils.TBSOColorStatus> callback);

    void setTariffProfile(@NonNull TariffProfile tariffProfile, @NonNull Callback<Void> callback);

    void connectToGateway(Gateway gateway, Callback<Void> callback);

    /**
     * Overload that also passes a version string when connecting.
     */
    void connectToGateway(Gateway gateway, String version, Callback<Void> callback);

    void disconnect();

    void removeFromQueue(String deviceId);


    void setTbsoSupported(boolean isTBSSupported);

    boolean isTbsoSupported();

    /**
     * Plain synchronous read of the profile kept by storeTariffProfile, unlike setTariffProfile,
     * which reports through a callback.
     */
    TariffProfile getStoredTariffProfile();

    void storeTariffProfile(TariffProfile tariffProfile);

    boolean isTBSOConfigured();

    boolean isConnected();
}
