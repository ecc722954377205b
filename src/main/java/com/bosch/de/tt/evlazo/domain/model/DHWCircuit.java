/*
 * Circuit whose name falls back to a default resource string when none was given.
 */
package com.bosch.de.tt.evlazo.domain.model;

import android.content.Context;

import com.bosch.de.tt.evlazo.R;

public class DHWCircuit extends Circuit {

    public static final String PATH_DHW = "dhw";

    public DHWCircuit(Gateway gateway, String path, String circuitName,
            String circuitDescription) {
        super(gateway, path, circuitName, circuitDescription);
    }

    @Override
    public String getAbbreviation(Context context) {
        // Replaces each "dhw" in pathId with the localized text; a pathId "dhw1" becomes that text
        // followed by "1", and one without "dhw" comes back unchanged.
        return this.getPathID().replace(PATH_DHW,
                context.getString(R.string.high_opModedhw));
    }

    @Override
    public String getCircuitName(Context context) {
        return circuitName != null ? circuitName : context.getString(R.string.default_name_dhw);
    }
}
