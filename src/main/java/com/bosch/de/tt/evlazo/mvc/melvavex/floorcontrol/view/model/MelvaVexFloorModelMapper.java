/*
 * Turns domain data into MelvaVexFloorModel instances in two shapes. The first overload builds a
 * holiday-only model from the PrineNix configuration and circuit, and the second builds a
 * sensor-only model from one temperature measurement.
 */
package com.bosch.de.tt.evlazo.mvc.melvavex.floorcontrol.view.model;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bosch.de.tt.evlazo.PrineNixUtil;
import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.PrineNixConfiguration;
import com.bosch.de.tt.evlazo.domain.model.Measurement;
import com.bosch.de.tt.evlazo.domain.model.OperatingCondition;

public class MelvaVexFloorModelMapper {

    /**
     * Date and mode strings come straight from PrineNixUtil, and the sensor part is left null.
     */
    public static MelvaVexFloorModel melvaVexFloorModel(Context context, Circuit heatingCircuit, PrineNixConfiguration prineNixConfiguration) {
        String date = PrineNixUtil.dateString(prineNixConfiguration);
        String prineNix = PrineNixUtil.modeString(prineNixConfiguration, heatingCircuit, context);
        return new MelvaVexFloorModel(null, new MelvaVexHolidayModel(date, prineNix));
    }

    /**
     * Title and value start as "-" and stay so when measurement is null. Otherwise the title comes
     * from the string resource for temperatureType; TEMPERATURE_TYPE_UNDEFINED has no case and
     * keeps "-". The value is rounded to one decimal in the default locale, so 21.46 becomes
     * "21.5", or "21,5" in a German locale. The icon is always boxtemp, the unit string is kept
     * apart from the value, and programActive and operatingMode pass through unchanged even when
     * null.
     */
    @SuppressLint("DefaultLocale")
    public static MelvaVexFloorModel melvaVexFloorModel(Context context, TemperatureType temperatureType, Measurement measurement, Boolean programActive, OperatingCondition operatingMode) {
        String title = "-";
        String value = "-";

        if (measurement != null) {
            switch (temperatureType) {
                case TEMPERATURE_TYPE_ROOM:
                    title = context.getString(R.string.sensor_roomtemperature);
                    break;
                case TEMPERATURE_TYPE_SUPPLY:
                    title = context.getString(R.string.info_supply_t1_setpoint);
                    break;
                case TEMPERATURE_TYPE_ACTUAL_SUPPLY:
                    title = context.getString(R.string.sensor_actualSupplyTemperature);
                    break;
                case TEMPERATURE_TYPE_CHIMNEY:
                    title = context.getString(R.string.info_chimneytemperature);
                    break;
                case TEMPERATURE_TYPE_ROOM_SETPOINT:
                    title = context.getString(R.string.sensor_roomSetpoint);
                    break;
                case TEMPERATURE_TYPE_ACTUAL:
                    title = context.getString(R.string.sensor_actualTemp);
                    break;
            }
            value = String.format("%.1f", measurement.getValue());
        }

        return new MelvaVexFloorModel(new MelvaVexSensorModel(title, value, R.drawable.boxtemp, context.getString(R.string.unit_temperature), programActive, operatingMode), null);
    }
}
