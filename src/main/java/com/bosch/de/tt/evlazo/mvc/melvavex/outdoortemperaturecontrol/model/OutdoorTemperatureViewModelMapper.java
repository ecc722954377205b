package com.bosch.de.tt.evlazo.mvc.melvavex.outdoortemperaturecontrol.model;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.Measurement;

public class OutdoorTemperatureViewModelMapper {

    /**
     * A non-null measurement counts as a connected sensor and is shown with one decimal and the
     * unit appended, so 7.25 becomes "7.3" plus the unit. A null measurement gives a disconnected
     * model with empty text.
     */
    @SuppressLint("DefaultLocale")
    public static OutdoorTemperatureViewModel outdoorTemperatureViewModel(Context context, Measurement measurement) {
        if (measurement != null) {
            String outDoorTempText = String.format("%.1f%s", measurement.getValue(),
                    context.getString(R.string.unit_temperature));
            return new OutdoorTemperatureViewModel(true, outDoorTempText);
        } else {
            return new OutdoorTemperatureViewModel(false, "");
        }
    }
}
