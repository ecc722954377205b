package com.bosch.de.tt.evlazo.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.tt.icomdata.block.Circuit;
import com.bosch.tt.icomdata.block.HeatingCircuit;

import com.bosch.de.tt.evlazo.domain.model.TemperatureLevelSelector;

import layout.LineMode;

/**
 * DrawUtils holds methods related to drawings.
 *
 */
public class DrawUtils {

    /**
     *   Gets the thermometer icon for actual temp, heating circuit level and number of levels.
     *   @param temperatureLevelSelector Actual HC temp
     *   @param resources Resources
     *   @param busType Bus type
     *   @param circuit Circuit
     *   @param thermometerType Thermometer type
     */
    public static Drawable getThermometerIcon(TemperatureLevelSelector temperatureLevelSelector,
                                              Resources resources, BusType busType, Circuit circuit, LineMode thermometerType) {
        Drawable icon = null;

        LineMode doubleLine = LineMode.DOUBLE_LINE;
        if (BusType.BUS_TYPE_EMS1 == busType && (circuit instanceof HeatingCircuit)) {
            // Goes by declaration position, so reordering TemperatureLevelSelector changes the
            // chosen icon.
            switch (temperatureLevelSelector.ordinal()) {
                case 0:
                    // With a double line the icons move one level down, so level 0 shows frost
                    // rather than low.
                    icon = thermometerType.equals(doubleLine)
                            ? resources.getDrawable(R.drawable.lev_frost)
                            : resources.getDrawable(R.drawable.lev_low);
                    break;

                case 1:
                    icon = thermometerType.equals(doubleLine)
                            ? resources.getDrawable(R.drawable.lev_low)
                            : resources.getDrawable(R.drawable.lev_high);
                    break;

                case 2:
                    icon = resources.getDrawable(R.drawable.lev_high);
                    break;
            }
        }
        return icon;
    }
}
