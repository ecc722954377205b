/*
 * Holds what one thermometer page needs: a switch point whose setpoint carries the temperature, a
 * title, an icon and two gradient colors as resource ids, and the scale levels. The value is not
 * stored here. setValue(float) and setValue() write and read the switch point's setpoint
 * measurement directly, so every holder of that switch point sees the change.
 */
package com.bosch.de.tt.evlazo.mvc.temperaturelevel;

import com.bosch.de.tt.evlazo.domain.model.SwitchPoint;

import com.bosch.tt.boschcontrols.view.TemperatureLevel2;

import java.util.List;

public class ThermometerModel {

    public SwitchPoint switchPoint;
    public String title;
    /**
     * 0 means no icon, and TemperatureLevelView.refresh then draws no dial drawable.
     */
    public int icon;
    public int lowGradientColor;
    public int highGradientColor;
    public List<TemperatureLevel2> items;


    public ThermometerModel(SwitchPoint switchPoint, String title, int icon, int lowGradientColor, int highGradientColor,
                            List<TemperatureLevel2> items) {
        this.switchPoint = switchPoint;
        this.title = title;
        this.icon = icon;
        this.lowGradientColor = lowGradientColor;
        this.highGradientColor = highGradientColor;
        this.items = items;
    }

    public void setValue(float value) {
        this.switchPoint.getSetpoint().getMeasurement().setValue(value);
    }

    /**
     * Reads the current setpoint value from the switch point.
     */
    public float setValue() {
        return switchPoint.getSetpoint().getMeasurement().getValue();
    }

    public int getHighGradientColor() {
        return highGradientColor;
    }

    public int getIcon() {
        return icon;
    }

    public List<TemperatureLevel2> getItems() {
        return items;
    }

    public int getLowGradientColor() {
        return lowGradientColor;
    }

    public SwitchPoint getSwitchPoint() {
        return switchPoint;
    }

    public String getTitle() {
        return title;
    }

    public void setItems(List<TemperatureLevel2> items) {
        this.items = items;
    }
}
