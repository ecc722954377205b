/*
 * Contract for small persisted settings: country, last gateway, per-gateway migration flag and
 * extra DHW time, usage statistics consent and home screen type, all wiped by clearLocalStorage.
 */
package com.bosch.de.tt.evlazo.service;

import com.bosch.de.tt.evlazo.mvc.melvavex.type.HomeScreenType;

public interface LocalStorageService {

    String getSelectedCountryCode();

    void setSelectedCountry(String countryCode);

    String getLastLoggedInGatewayId();

    void setLastLoggedInGatewayId(String gatewayID);

    boolean getFirebaseMethodMigrated(String gatewayId);

    /**
     * Takes no value, so it can only mark the gateway as migrated.
     */
    void setFirebaseMethodMigrated(String gatewayId);

    void storeUsageStatistics(boolean allowUsageStatistics);

    boolean isUsageStatisticsEnabled();

    Float getExtraDHWTime(String gatewayId);

    void setExtraDHWTime(float minutes, String gatewayId);

    HomeScreenType getHomeScreenType();

    void setHomeScreenType(HomeScreenType type);

    void clearLocalStorage();
}
