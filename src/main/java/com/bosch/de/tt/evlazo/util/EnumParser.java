/*
 * Converts between the strings from Constants and the domain enums, in both directions. The maps
 * are built once in the static initialiser and then serve every parse call. Parsing falls back to
 * a fixed default for unknown input instead of returning null; the defaults are UNSUPPORTED,
 * BOILER, OFF and UNDEFINED. The extra-DHW to-string methods search their maps backwards and can
 * return null.
 */
package com.bosch.de.tt.evlazo.util;

import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.de.tt.evlazo.domain.model.CANPrineNixConfiguration;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixDHWMode;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixHCMode;
import com.bosch.de.tt.evlazo.domain.model.ExtraDHWActivationStatus;
import com.bosch.de.tt.evlazo.domain.model.SystemType;

import java.util.HashMap;
import java.util.Map;

public class EnumParser {

    /**
     * Created here at its declaration, unlike the other maps, which are created in the static
     * block. Both happen before the block's first put runs.
     */
    public static final HashMap<String, BusType> busTypeByName = new HashMap<>();
    public static final HashMap<String, SystemType> systemTypeByName;
    public static final HashMap<String, ExtraDHWActivationStatus> canExtraDhwStatusByName;
    public static final HashMap<String, ExtraDHWActivationStatus> ems2ExtraDhwStatusByName;
    public static final HashMap<String, EMSPrineNixHCMode> emsHolidayHcModeByName;
    public static final HashMap<String, EMSPrineNixDHWMode> emsHolidayDhwModeByName;

    static {
        // "unsupported" is also an explicit key, but any unknown bus type parses to the same
        // value.
        busTypeByName.put(Constants.BUS_TYPE_STR_UNSUPPORTED, BusType.BUS_TYPE_UNSUPPORTED);
        busTypeByName.put(Constants.BUS_TYPE_STR_CAN, BusType.BUS_TYPE_CAN);
        busTypeByName.put(Constants.BUS_TYPE_STR_EMS1, BusType.BUS_TYPE_EMS1);
        busTypeByName.put(Constants.BUS_TYPE_STR_EMS2, BusType.BUS_TYPE_EMS2);

        systemTypeByName = new HashMap<>();
        systemTypeByName.put(Constants.SYSTEM_TYPE_STR_UNSUPPORTED, SystemType.SYSTEM_TYPE_UNSUPPORTED);
        systemTypeByName.put(Constants.SYSTEM_TYPE_STR_BOILER, SystemType.SYSTEM_TYPE_BOILER);
        systemTypeByName.put(Constants.SYSTEM_TYPE_STR_HEATPUMP, SystemType.SYSTEM_TYPE_HEAT_PUMP);

        canExtraDhwStatusByName = new HashMap<>();
        canExtraDhwStatusByName.put(Constants.CAN_EXTRA_DHW_ACTIVATION_STATUS_OFF, ExtraDHWActivationStatus.EXTRA_DHW_ACTIVATION_STATUS_OFF);
        canExtraDhwStatusByName.put(Constants.CAN_EXTRA_DHW_ACTIVATION_STATUS_ON, ExtraDHWActivationStatus.EXTRA_DHW_ACTIVATION_STATUS_ON);

        // Keys are the EMS2 "start"/"stop" texts, while the values are the same enum constants
        // that the CAN map uses.
        ems2ExtraDhwStatusByName = new HashMap<>();
        ems2ExtraDhwStatusByName.put(Constants.EMS2_EXTRA_DHW_ACTIVATION_STATUS_STOP, ExtraDHWActivationStatus.EXTRA_DHW_ACTIVATION_STATUS_OFF);
        ems2ExtraDhwStatusByName.put(Constants.EMS2_EXTRA_DHW_ACTIVATION_STATUS_START, ExtraDHWActivationStatus.EXTRA_DHW_ACTIVATION_STATUS_ON);

        emsHolidayHcModeByName = new HashMap<>();
        emsHolidayHcModeByName.put(Constants.EMS_HOLIDAY_MODE_HC_MODE_STR_UNDEFINED, EMSPrineNixHCMode.EMS_HOLIDAY_MODE_HC_MODE_UNDEFINED);
        emsHolidayHcModeByName.put(Constants.EMS_HOLIDAY_MODE_HC_MODE_STR_AUTO_SAT, EMSPrineNixHCMode.EMS_HOLIDAY_MODE_HC_MODE_AUTO_SAT);
        emsHolidayHcModeByName.put(Constants.EMS_HOLIDAY_MODE_HC_MODE_STR_FIX_TEMP, EMSPrineNixHCMode.EMS_HOLIDAY_MODE_HC_MODE_FIX_TEMP);
        emsHolidayHcModeByName.put(Constants.EMS_HOLIDAY_MODE_HC_MODE_STR_OFF, EMSPrineNixHCMode.EMS_HOLIDAY_MODE_HC_MODE_OFF);
        emsHolidayHcModeByName.put(Constants.EMS_HOLIDAY_MODE_HC_MODE_STR_ECO, EMSPrineNixHCMode.EMS_HOLIDAY_MODE_HC_MODE_ECO);

        emsHolidayDhwModeByName = new HashMap<>();
        emsHolidayDhwModeByName.put(Constants.EMS_HOLIDAY_MODE_DHW_MODE_STR_UNDEFINED, EMSPrineNixDHWMode.EMS_HOLIDAY_MODE_DHW_MODE_UNDEFINED);
        emsHolidayDhwModeByName.put(Constants.EMS_HOLIDAY_MODE_DHW_MODE_STR_TD_OFF, EMSPrineNixDHWMode.EMS_HOLIDAY_MODE_DHW_MODE_TD_OFF);
        emsHolidayDhwModeByName.put(Constants.EMS_HOLIDAY_MODE_DHW_MODE_STR_OFF, EMSPrineNixDHWMode.EMS_HOLIDAY_MODE_DHW_MODE_OFF);
        emsHolidayDhwModeByName.put(Constants.EMS_HOLIDAY_MODE_DHW_MODE_STR_AUTO_SAT, EMSPrineNixDHWMode.EMS_HOLIDAY_MODE_DHW_MODE_AUTO_SAT);
    }

    /**
     * A null argument throws NullPointerException.
     */
    public static String CANPrineNixActivatedToString(CANPrineNixConfiguration.CANPrineNixActivated canPrineNixActivated) {
        // The result is upper case, matching what stringToCANPrineNixActivated accepts.
        return canPrineNixActivated.toString().toUpperCase();
    }

    /**
     * Delegates to the enum, so it does not rely on emsHolidayHcModeByName.
     */
    public static String emsHolidayHCModeToString(EMSPrineNixHCMode mode) {
        return mode.getStringRepresentation();
    }

    /**
     * Finds the key by scanning the map entries, because the map only goes from name to status. ON
     * gives "start" and OFF gives "stop". A status missing from the map returns null.
     */
    public static String ems2ExtraDHWActivationStatusToString(ExtraDHWActivationStatus extraDHWActivationStatus) {
        for (Map.Entry<String, ExtraDHWActivationStatus> entry : ems2ExtraDhwStatusByName.entrySet()) {
            if (entry.getValue().equals(extraDHWActivationStatus)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Same reverse scan over the CAN map: ON gives "ON" and OFF gives "OFF", and anything else
     * gives null.
     */
    public static String canExtraDHWActivationStatusToString(ExtraDHWActivationStatus extraDHWActivationStatus) {
        for (Map.Entry<String, ExtraDHWActivationStatus> entry : canExtraDhwStatusByName.entrySet()) {
            if (entry.getValue().equals(extraDHWActivationStatus)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * The match is exact and case-sensitive. Unknown, mistyped or null input all give
     * BUS_TYPE_UNSUPPORTED, since HashMap.get(null) returns null here.
     */
    public static BusType stringToBusType(String busType) {
        BusType eBusType = busTypeByName.get(busType);
        if (eBusType != null) {
            return eBusType;
        } else {
            return BusType.BUS_TYPE_UNSUPPORTED;
        }
    }

    /**
     * The input is lowercased first, so "HeatPump" finds "heatpump". An unknown name gives BOILER,
     * not UNSUPPORTED, while "unsupported" itself maps to UNSUPPORTED. Null input throws
     * NullPointerException.
     */
    public static SystemType stringToSystemType(String systemType) {
        SystemType eSystemType = systemTypeByName.get(systemType.toLowerCase());
        if (eSystemType != null) {
            return eSystemType;
        } else {
            return SystemType.SYSTEM_TYPE_BOILER;
        }
    }

    /**
     * Case-sensitive: "Start" is not found and, like any unknown text, gives OFF.
     */
    public static ExtraDHWActivationStatus stringToEMS2ExtraDHWActivationStatus(String extraDHWActivationStatus) {
        ExtraDHWActivationStatus eExtraDHWActivationStatus = ems2ExtraDhwStatusByName.get(extraDHWActivationStatus);
        if (eExtraDHWActivationStatus != null) {
            return eExtraDHWActivationStatus;
        } else {
            return ExtraDHWActivationStatus.EXTRA_DHW_ACTIVATION_STATUS_OFF;
        }
    }

    /**
     * Case-sensitive: "on" is not found and gives OFF.
     */
    public static ExtraDHWActivationStatus stringToCANExtraDHWActivationStatus(String extraDHWActivationStatus) {
        ExtraDHWActivationStatus eExtraDHWActivationStatus = canExtraDhwStatusByName.get(extraDHWActivationStatus);
        if (eExtraDHWActivationStatus != null) {
            return eExtraDHWActivationStatus;
        } else {
            return ExtraDHWActivationStatus.EXTRA_DHW_ACTIVATION_STATUS_OFF;
        }
    }

    /**
     * Uppercases before valueOf, so "on" and "On" both match a constant named ON. Unknown names
     * are caught and give UNDEFINED. A null input throws NullPointerException, which is not
     * caught.
     */
    public static CANPrineNixConfiguration.CANPrineNixActivated stringToCANPrineNixActivated(String canPrineNixActivated) {
        CANPrineNixConfiguration.CANPrineNixActivated eCANPrineNixActivated;
        try {
            eCANPrineNixActivated = CANPrineNixConfiguration.CANPrineNixActivated.valueOf(canPrineNixActivated.toUpperCase());
        } catch (IllegalArgumentException e) {
            eCANPrineNixActivated = CANPrineNixConfiguration.CANPrineNixActivated.UNDEFINED;
        }
        return eCANPrineNixActivated;
    }

    /**
     * Case-sensitive lookup; unknown or null input gives the UNDEFINED mode.
     */
    public static EMSPrineNixHCMode stringToEMSPrineNixHCMode(String emsPrineNixHCMode) {
        EMSPrineNixHCMode eEmsPrineNixHCMode = emsHolidayHcModeByName.get(emsPrineNixHCMode);
        if (eEmsPrineNixHCMode != null) {
            return eEmsPrineNixHCMode;
        } else {
            return EMSPrineNixHCMode.EMS_HOLIDAY_MODE_HC_MODE_UNDEFINED;
        }
    }

    /**
     * Case-sensitive lookup; unknown or null input gives the UNDEFINED mode.
     */
    public static EMSPrineNixDHWMode stringToEMSPrineNixDHWMode(String emsPrineNixDHWMode) {
        EMSPrineNixDHWMode eEmsPrineNixDHWMode = emsHolidayDhwModeByName.get(emsPrineNixDHWMode);
        if (eEmsPrineNixDHWMode != null) {
            return eEmsPrineNixDHWMode;
        } else {
            return EMSPrineNixDHWMode.EMS_HOLIDAY_MODE_DHW_MODE_UNDEFINED;
        }
    }

}
