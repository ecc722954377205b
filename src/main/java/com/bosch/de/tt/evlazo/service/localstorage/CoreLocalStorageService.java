/*
 * Persists app settings in two private SharedPreferences files: one for general settings, and one
 * for the selected country and the usage statistics choice. Each setter writes a single key with
 * apply, which returns before the write reaches disk. Each getter reads its key back with a fixed
 * default.
 */
package com.bosch.de.tt.evlazo.service.localstorage;

import android.content.Context;
import android.content.SharedPreferences;

import com.bosch.de.tt.evlazo.mvc.melvavex.type.HomeScreenType;
import com.bosch.de.tt.evlazo.service.LocalStorageService;

public class CoreLocalStorageService implements LocalStorageService {
    public static final String PREFS_NAME = "EvlaZoPrefs";
    public static final String LAST_SELECTED_COUNTRY_KEY = "last_selected_country";

    public final SharedPreferences defaultPrefs;
    public final SharedPreferences privacyPrefs;

    public CoreLocalStorageService(Context context) {
        defaultPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        privacyPrefs = context.getSharedPreferences("tt_privacy_shared_pref_name", Context.MODE_PRIVATE);
    }

    @Override
    public Float getExtraDHWTime(String ruleId) {
        // The contains check lets callers tell an unset time (null) from one stored as 0.0. The
        // key is the rule id plus "_extra_dhw_time", so each rule keeps its own value.
        if (defaultPrefs.contains(ruleId + "_extra_dhw_time")) {
            return defaultPrefs.getFloat(ruleId + "_extra_dhw_time", 0.0F);
        }
        return null;
    }

    @Override
    public void setExtraDHWTime(float extraDHWTime, String ruleId) {
        SharedPreferences.Editor editor = defaultPrefs.edit();
        editor.putFloat(ruleId + "_extra_dhw_time", extraDHWTime);
        editor.apply();
    }

    @Override
    public void setFirebaseMethodMigrated(String firebaseUUID) {
        SharedPreferences.Editor editor = defaultPrefs.edit();
        // The key includes the UUID, so the flag is kept separately per id and reads false until
        // it is set.
        editor.putBoolean("firebar_method_1_" + firebaseUUID, true);
        editor.apply();
    }

    @Override
    public void setHomeScreenType(HomeScreenType type) {
        SharedPreferences.Editor editor = defaultPrefs.edit();
        // The value is stored as the enum ordinal, so reordering the HomeScreenType constants
        // changes what saved values mean.
        editor.putInt("home_screen_type", type.ordinal());
        editor.apply();
    }

    @Override
    public void setLastLoggedInGatewayId(String gatewayUuid) {
        SharedPreferences.Editor editor = defaultPrefs.edit();
        editor.putString("last_logged_in_gateway_id", gatewayUuid);
        editor.apply();
    }

    @Override
    public void setSelectedCountry(String countryCode) {
        SharedPreferences.Editor editor = privacyPrefs.edit();
        editor.putString(LAST_SELECTED_COUNTRY_KEY, countryCode);
        editor.apply();
    }

    @Override
    public void storeUsageStatistics(boolean usageStatsEnabled) {
        SharedPreferences.Editor editor = privacyPrefs.edit();
        editor.putBoolean("usage_statistics_enabled", usageStatsEnabled);
        editor.apply();
    }

    @Override
    public void clearLocalStorage() {
        // Both files are cleared, including the privacy choices, so isUsageStatisticsEnabled reads
        // false and the selected country reads "" afterwards.
        privacyPrefs.edit().clear().apply();
        defaultPrefs.edit().clear().apply();
    }

    @Override
    public boolean getFirebaseMethodMigrated(String firebaseUUID) {
        return defaultPrefs.getBoolean("firebar_method_1_" + firebaseUUID, false);
    }

    @Override
    public HomeScreenType getHomeScreenType() {
        // With nothing stored, index 0 gives the first HomeScreenType constant.
        return HomeScreenType.values()[defaultPrefs.getInt("home_screen_type", 0)];
    }

    @Override
    public String getLastLoggedInGatewayId() {
        // An empty string, not null, stands for "nothing stored" here and in
        // getSelectedCountryCode.
        return defaultPrefs.getString("last_logged_in_gateway_id", "");
    }

    @Override
    public String getSelectedCountryCode() {
        return privacyPrefs.getString(LAST_SELECTED_COUNTRY_KEY, "");
    }

    @Override
    public boolean isUsageStatisticsEnabled() {
        return privacyPrefs.getBoolean("usage_statistics_enabled", false);
    }
}
