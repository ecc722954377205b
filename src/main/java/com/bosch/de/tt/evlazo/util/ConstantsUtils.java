/*
 * Loads the system configuration JSON from the app assets and looks up entries in it. It also
 * picks the minimum firmware version for a bus type. The config file name comes from the resource
 * manager service. loadJsonConfigFromAssets checks that the file exists, lookupAllSystems parses
 * it into a map of system name to settings, and lookupByType picks one system from that map. No
 * result is cached, so each lookup reads and parses the asset again.
 */
package com.bosch.de.tt.evlazo.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.de.tt.evlazo.domain.model.SystemType;
import com.bosch.de.tt.evlazo.exception.SystemNotSupportedException;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Constants utilities class
 */
public class ConstantsUtils {

    public static final String CONSTANTS_HMI800_LITE_FILE = "config/constants_hmi800lite.json";
    public static final String CONSTANTS_FILE = "config/constants.json";
    private static final String TAG = "ConstantsUtils";

    public static final String KEY_TEMPERATURE_LEVELS = "temperaturelevels";
    public static final String KEY_OPERATION_MODE = "operationmode";

    /**
     * Opens the asset only to prove it exists, then closes it at once in the finally block.
     * FileUtils then reads the contents separately. A missing file becomes
     * SystemNotSupportedException, and a failed close is only logged.
     */
    public static String loadJsonConfigFromAssets(Context context) throws SystemNotSupportedException {
        String configFile = ServiceFactory.getInstance().getResourceManagerService().getSystemConfigurationFileName();
        AssetManager assetManager = context.getResources().getAssets();
        InputStream stream = null;
        try {
            stream = assetManager.open(configFile);
        } catch (IOException e) {
            Log.e(TAG, "Constant file doesn't exists!");
            throw new SystemNotSupportedException();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    Log.e(TAG, "InputStream closing has failed!");
                }
            }
        }

        return FileUtils.loadJsonFromAssets(context, configFile);
    }

    /**
     * Top-level JSON keys become system names, and each value is parsed by Gson into a nested map.
     * Numbers under Object arrive as Double, so 20 reads back as 20.0. A null JSON string gives an
     * empty map rather than null.
     */
    public static Map<String, Map<String, Object>> lookupAllSystems(Context context) throws SystemNotSupportedException {
        Map<String,Map<String,Object>> jsonMap = new HashMap<>();
        String json = loadJsonConfigFromAssets(context);
        if (null != json) {
            Type type = new TypeToken<Map<String,Map<String,Object>>>(){}.getType();
            Gson mapper = new Gson();
            jsonMap = mapper.fromJson(json, type);
        }
        return jsonMap;
    }

    /**
     * Matches on systemType.getStringRepresentation(). When the config has no entry for that
     * system, the result is an empty map, not null.
     */
    public static Map<String, Object> lookupByType(Context context, SystemType systemType) throws SystemNotSupportedException {
        Map<String,Object> jsonMap = new HashMap<>();

        Map<String,Map<String,Object>> map = lookupAllSystems(context);
        if (map.containsKey(systemType.getStringRepresentation())) {
            jsonMap = map.get(systemType.getStringRepresentation());
        }
        return jsonMap;
    }

    /**
     * Switching on a null busType throws NullPointerException. Bus types not listed fall through
     * to DEFAULT_FIRMWARE_UNKNOWN.
     */
    public static String getMinimumRequiredFirmwareVersion(BusType busType) {
        switch (busType) {
            case BUS_TYPE_EMS1:
                return Constants.DEFAULT_FIRMWARE_EMS1;
            case BUS_TYPE_EMS2:
                return Constants.DEFAULT_FIRMWARE_EMS2;
            case BUS_TYPE_CAN:
                return Constants.DEFAULT_FIRMWARE_CAN;
        }
        return Constants.DEFAULT_FIRMWARE_UNKNOWN;
    }

}
