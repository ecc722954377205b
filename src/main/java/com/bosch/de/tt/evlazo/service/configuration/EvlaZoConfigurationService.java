/*
 * Loads a JSON asset, selects the section for one bus type and one system type, and maps it into a
 * Configuration with Gson, where a custom deserializer unwraps each circuit's operation mode
 * array. The result is held in one mutable field that every query reads. loadConfiguration must
 * run before the scalar getters, which dereference that field directly. The circuit lookups
 * instead fall back to an empty list or null when nothing is loaded. Heating and hot water
 * circuits each map to their own operation mode array. Level queries flatten the temperature and
 * switch point levels of the supported modes into one de-duplicated, sorted list.
 */
package com.bosch.de.tt.evlazo.service.configuration;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.DHWCircuit;
import com.bosch.de.tt.evlazo.domain.model.HeatingCircuit;
import com.bosch.de.tt.evlazo.domain.model.SystemType;
import com.bosch.de.tt.evlazo.exception.ConfigurationException;
import com.bosch.de.tt.evlazo.service.ConfigurationService;
import com.bosch.de.tt.evlazo.service.configuration.model.Configuration;
import com.bosch.de.tt.evlazo.service.configuration.model.OperationModeConfig;
import com.bosch.de.tt.evlazo.service.configuration.model.OperationModeConfigType;
import com.bosch.de.tt.evlazo.service.configuration.model.TypedLevelConfig;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EvlaZoConfigurationService implements ConfigurationService {
    public final Context context;
    /**
     * Null until loadConfiguration succeeds and again after clearConfiguration; it is assigned
     * only once parsing completes, so a failed load leaves the previous value in place.
     */
    public Configuration configuration;

    public EvlaZoConfigurationService(Context context) {
        this.context = context;
    }


    /**
     * Reading and parsing are separate stages so each failure gets its own message; both log it
     * and rethrow it as a ConfigurationException that wraps the cause.
     */
    @Override
    public void loadConfiguration(SystemType systemType, BusType busType, boolean enhancedToolSupport) {
        JSONObject systemTypeObject;
        try {
            systemTypeObject = readConfigurationJson(systemType, busType, enhancedToolSupport);
        } catch (IOException | JSONException ex) {
            String errorMessage = "An error occurred while loading the configuration file";
            Log.e(EvlaZoConfigurationService.class.getSimpleName(), errorMessage);
            throw new ConfigurationException(errorMessage, ex);
        }

        try {
            GsonBuilder mapper = new GsonBuilder();
            // The adapter is keyed by the array type, so it handles both the hc and dhw fields,
            // which Configuration declares as OperationModeConfig[].
            mapper.registerTypeAdapter(OperationModeConfig[].class, new OperationModeConfigDeserializer());
            // The org.json object is turned back into a string so that Gson parses only the
            // selected bus and system subsection.
            configuration = mapper.create().fromJson(systemTypeObject.toString(), Configuration.class);
        } catch (JsonParseException ex) {
            String errorMessage = "An error occurred while parsing the configuration file";
            Log.e(EvlaZoConfigurationService.class.getSimpleName(), errorMessage);
            throw new ConfigurationException(errorMessage, ex);
        }
    }

    /**
     * Picks one of two asset files under config/ and returns root[bus key][system key]. Example:
     * with enhancedToolSupport false the asset is config/configuration.json. getJSONObject throws
     * JSONException when either key is absent or is not an object.
     */
    public final JSONObject readConfigurationJson(SystemType systemType, BusType busType, boolean enhancedToolSupport) throws IOException, JSONException {
        String configurationFileName = "configuration";
        if (enhancedToolSupport) {
            configurationFileName = "configuration_hmi_800_lite";
        }
        AssetManager assetManager = context.getAssets();
        InputStream inputStream = assetManager.open("config/" + configurationFileName + ".json");
        // The buffer is sized from available() and filled by a single read call, then decoded as
        // UTF-8.
        byte[] buffer = new byte[inputStream.available()];
        inputStream.read(buffer);
        inputStream.close();

        String json = new String(buffer, "UTF-8");
        JSONObject configurations = new JSONObject(json);
        return configurations.getJSONObject(busType.getStringRepresentation()).getJSONObject(systemType.getStringRepresentation());
    }

    // Reads the operation modes from the nested "operation_mode" array; yields null if it is missing.
    public final class OperationModeConfigDeserializer implements JsonDeserializer<OperationModeConfig[]> {
        /**
         * Expects each circuit entry to be an object that wraps the array, as in
         * {"operation_mode": [...]}. Any JSONException, including one from an element that is not
         * an object, yields null. That leaves the Configuration field null, and getOperationModes
         * then returns an empty list.
         */
        @Override
        public final OperationModeConfig[] deserialize(JsonElement jp, Type typeOfT, JsonDeserializationContext context) {
            OperationModeConfig[] result = null;
            String jsonString = jp.toString();
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                String operationModeJsonAsString = jsonObject.getJSONArray("operation_mode").toString();

                // A plain Gson without this adapter parses the inner array, so its elements map by
                // their @SerializedName keys with default handling.
                result = new GsonBuilder().create().fromJson(operationModeJsonAsString, OperationModeConfig[].class);
            } catch (JSONException ex) {
            }
            return result;
        }
    }


    /**
     * After this, the circuit lookups return empty lists or null, and the scalar getters throw
     * NullPointerException until the next load.
     */
    @Override
    public void clearConfiguration() {
        configuration = null;
    }


    @Override
    public OperationModeConfig getDummyOperationModeForCircuit(Circuit circuit) {
        return findOperationModeByType(circuit, OperationModeConfigType.DUMMY);
    }

    @Override
    public OperationModeConfig getAutoOperationModeForCircuit(Circuit circuit) {
        return findOperationModeByType(circuit, OperationModeConfigType.AUTO);
    }

    @Override
    public OperationModeConfig getManualOperationModeForCircuit(Circuit circuit) {
        return findOperationModeByType(circuit, OperationModeConfigType.MANUAL);
    }

    /**
     * Returns the first mode in file order whose type matches. A mode with no type in the JSON
     * reads as UNDEFINED through getType, so a search for UNDEFINED matches it.
     */
    public final OperationModeConfig findOperationModeByType(Circuit circuit, OperationModeConfigType type) {
        for (OperationModeConfig opModeConfig : getOperationModes(circuit)) {
            if (opModeConfig.getType() == type) {
                return opModeConfig;
            }
        }
        return null;
    }

    /**
     * Drops only the modes that report UNDEFINED, which includes modes whose JSON gave no type;
     * DUMMY and DEFAULT modes are kept.
     */
    @Override
    public List<OperationModeConfig> getSupportedOperationModes(Circuit circuit) {
        List<OperationModeConfig> supportedOperationModeConfigs = new ArrayList<>();
        for (OperationModeConfig opModeConfig : getOperationModes(circuit)) {
            if (opModeConfig.getType() != null && opModeConfig.getType() != OperationModeConfigType.UNDEFINED) {
                supportedOperationModeConfigs.add(opModeConfig);
            }
        }
        return supportedOperationModeConfigs;
    }

    /**
     * Exact, case-sensitive name match in file order; name must be non-null whenever the circuit
     * has any modes.
     */
    @Override
    public OperationModeConfig getOperationMode(Circuit circuit, String name) {
        for (OperationModeConfig operationMode : getOperationModes(circuit)) {
            if (name.equals(operationMode.getName())) {
                return operationMode;
            }
        }
        return null;
    }

    /**
     * The returned list is a fixed-size view over the Configuration array, so add or remove throws
     * UnsupportedOperationException and set writes through to the array. A circuit that is neither
     * heating nor hot water, or a missing array, gets a fresh empty list.
     */
    @Override
    public List<OperationModeConfig> getOperationModes(Circuit circuit) {
        if (configuration != null) {
            if (circuit instanceof HeatingCircuit) {
                if (configuration.getHcOperationModes() != null) {
                    return Arrays.asList(configuration.getHcOperationModes());
                }
            } else if (circuit instanceof DHWCircuit) {
                if (configuration.getDhwOperationModes() != null) {
                    return Arrays.asList(configuration.getDhwOperationModes());
                }
            }
        }
        return new ArrayList<>();
    }

    /**
     * contains uses TypedLevelConfig.equals (type, name, path and resource id), so a level shared
     * by several modes appears once. The sort is stable and follows SetpointType order. Example:
     * mode A gives TYPE_2 and TYPE_0, and mode B gives an equal TYPE_0; the result is [TYPE_0,
     * TYPE_2].
     */
    @Override
    public List<TypedLevelConfig> getSupportedLevels(Circuit circuit) {
        List<TypedLevelConfig> supportedLevels = new ArrayList<>();
        for (OperationModeConfig opModeConfig : getSupportedOperationModes(circuit)) {
            for (TypedLevelConfig levelConfig : getSupportedLevels(circuit, opModeConfig)) {
                if (!supportedLevels.contains(levelConfig)) {
                    supportedLevels.add(levelConfig);
                }
            }
        }
        Collections.sort(supportedLevels, new TypedLevelConfigComparator());
        return supportedLevels;
    }

    /**
     * Temperature levels come before switch point levels. Both lists must be non-null, because
     * addAll throws NullPointerException on a null collection.
     */
    @Override
    public List<TypedLevelConfig> getSupportedLevels(Circuit circuit, OperationModeConfig opModeConfig) {
        List<TypedLevelConfig> supportedLevels = new ArrayList<>();
        supportedLevels.addAll(opModeConfig.getTemperatureLevelConfigs());
        supportedLevels.addAll(opModeConfig.getSwitchPointLevelConfigs());
        return supportedLevels;
    }

    /**
     * Needs a loaded configuration. This getter and the ones below pass through values that Gson
     * left at 0, 0.0 or false when their keys are absent.
     */
    @Override
    public int getTimePrecision() {
        return configuration.getTimePrecision();
    }

    @Override
    public float getWeekCorrectionFactor() {
        return configuration.getWeekCorrectionFactor();
    }

    @Override
    public float getDayCorrectionFactor() {
        return configuration.getDayCorrectionFactor();
    }

    @Override
    public float getMonthCorrectionFactor() {
        return configuration.getMonthCorrectionFactor();
    }

    @Override
    public boolean isCumulative() {
        return configuration.isCumulative();
    }

}
