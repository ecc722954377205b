package com.bosch.de.tt.evlazo.domain.model;

import android.content.Context;

import com.bosch.de.tt.evlazo.R;

/**
 * Represents a solar circuit
 * 
 */
public class SolarCircuit extends Circuit {

    /**
     * Instantiates a new solar circuit.
     * 
     * @param gateway
     *            A {@link Gateway}.
     * @param pathID
     *            A {@link String}, the ID of the path of the solar circuit.
     * @param metadata
     *            A {@link String}, the metadata of the solar circuit.
     * @param displayName
     *            A {@link String}, the display name of the solar circuit.
     */
    public SolarCircuit(Gateway gateway, String pathID, String metadata, String displayName) {
        super(gateway, pathID, metadata, displayName);
    }

    @Override
    public String getAbbreviation(Context context) {
        return "";
    }

    @Override
    public String getActualName(Context context) {
        // Formats as "<circuit name>-<localized actual>".
        return String.format("%s-%s", getCircuitName(context), context.getString(R.string.actual));
    }

    @Override
    public String getCircuitName(Context context) {
        // Without a configured name, the "sc" in the path id is replaced by the localized label
        // plus a space. For example, "sc1" becomes "<label> 1".
        if (circuitName == null) {
            return getPathID().replace("sc", context.getString(R.string.sc) + " ");
        } else {
            return circuitName;
        }
    }

    @Override
    public String getNameWithAbbreviation(Context context) {
        return getCircuitName(context);
    }

    @Override
    public String getNameWithAbbreviationSeparatedWithDash(Context context) {
        return getCircuitName(context);
    }

    @Override
    public String getSetName(Context context) {
        return String.format("%s-%s", getCircuitName(context), context.getString(R.string.set));
    }
}
