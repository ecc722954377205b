package com.bosch.de.tt.evlazo.domain.model;

import android.content.Context;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.util.Constants;

/**
 * Datamodel class for the HeatingCircuit entity
 */
public class HeatingCircuit extends Circuit {

    public HeatingCircuit(Gateway gateway, String circuitType, String pathID, String circuitName) {
        super(gateway, circuitType, pathID, circuitName);
    }

    /**
     * Get the abbreviation symbol name<br/>
     * In case of HC it returns the path ID with "hc" replaced by the localized short form<br/>
     * e.g. HC1 ,HC2, ...
     */
    @Override
    public String getAbbreviation(final Context context) {
        // Only the lowercase "hc" is replaced; a path like "hc1" becomes the localized short form
        // plus "1".
        return getPathID().replace("hc", context.getString(R.string.shortforheatcircuit));
    }

    @Override
    public String getCircuitName(final Context context) {
        // Falls back to the localized default name when no name was set.
        if (circuitName == null) {
            return context.getString(R.string.default_name_hc);
        } else {
            return circuitName;
        }
    }

    @Override
    public float getFreeTemperatureStep() {
        return Constants.HEATING_CIRCUIT_FREE_TEMPERATURE_STEP;
    }
}
