/*
 * Builds the roof model from an optional solar temperature measurement.
 */
package com.bosch.de.tt.evlazo.mvc.melvavex.roofcontrol.model;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.Measurement;

public class MelvaVexRoofModelMapper {

    /**
     * A non-null measurement gives a connected model with the roofwpanel image and text such as
     * "45.0" plus the unit, formatted in the default locale. A null measurement gives the plain
     * roof image and empty text.
     */
    @SuppressLint("DefaultLocale")
    public static MelvaVexRoofModel melvaVexRoofModel(Context context, Measurement temperature) {
        if (temperature != null) {
            String temperatureValue = String.format("%.1f%s", temperature.getValue(), context.getString(R.string.unit_temperature));
            return new MelvaVexRoofModel(true, R.drawable.roofwpanel, temperatureValue);
        } else {
            return new MelvaVexRoofModel(false, R.drawable.roof, "");

        }
    }
}
