package com.bosch.de.tt.evlazo;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.DHWCircuit;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixConfiguration;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixHCMode;
import com.bosch.de.tt.evlazo.domain.model.HeatingCircuit;
import com.bosch.de.tt.evlazo.domain.model.PrineNix;
import com.bosch.de.tt.evlazo.domain.model.PrineNixConfiguration;
import com.bosch.de.tt.evlazo.util.EnumParser;
import com.bosch.de.tt.evlazo.util.MapNamesUtils;
import com.bosch.tt.icomdata.util.TimeUtils;

public class PrineNixUtil {

    /**
     * The date string for the configuration
     *
     * @param mode mode for the PrineNixConfiguration
     * @return the formatted string
     */
    public static String dateString(PrineNix mode) {
        return TimeUtils.startEndDateString(mode.getStartDate(), mode.getEndDate());
    }

    /**
     * The date string for the configuration
     *
     * @param config configuration holding information about the mode string
     * @return the formatted string
     */
    public static String dateString(PrineNixConfiguration config) {
        return dateString(config.getPrineNix());
    }

    /**
     * The mode string for the configuration and circuit
     *
     * @param config  configuration holding information about the mode string, must be a EMSPrineNixConfiguration
     * @param circuit circuit, for which the mode is requested. Currently only heating and DHW circuits are supported
     * @param context context to resolve the mode string from resources
     * @return the formatted string
     */
    @SuppressLint("DefaultLocale")
    public static String modeString(PrineNixConfiguration config, Circuit circuit, Context context) {
        // An empty string is returned for configurations that are not EMS, and for circuits that
        // are neither heating nor DHW.
        String modeString = "";
        if (!(config instanceof EMSPrineNixConfiguration)) {
            return modeString;
        }
        EMSPrineNixConfiguration emsConfig = (EMSPrineNixConfiguration) config;
        if (circuit instanceof HeatingCircuit) {
            // The resource name is "holiday_mode_" plus the lower-case mode name.
            modeString = MapNamesUtils.getStringResourceByName(context,
                    "holiday_mode_",
                    EnumParser.emsHolidayHCModeToString(
                            emsConfig.getHcMode()).toLowerCase());

            // Only fixed-temperature mode adds its value; with 21.4 and "°C" the text becomes
            // "<mode>: 21 °C", since %.0f rounds away the decimals.
            if (emsConfig.getHcMode() == EMSPrineNixHCMode.EMS_HOLIDAY_MODE_HC_MODE_FIX_TEMP) {
                float value = emsConfig.getFixTemperature().getValue();
                String unit = emsConfig.getFixTemperature().getUnit();
                modeString = String.format("%s: %.0f %s",
                        modeString,
                        value,
                        unit);
            }
        } else if (circuit instanceof DHWCircuit) {
            // DHW circuits show the mode only, with no temperature.
            modeString = MapNamesUtils.getStringResourceByName(context,
                    "holiday_mode_",
                    emsConfig.getDhwMode().getStringRepresentation().toLowerCase());
        }
        return modeString;
    }
}
