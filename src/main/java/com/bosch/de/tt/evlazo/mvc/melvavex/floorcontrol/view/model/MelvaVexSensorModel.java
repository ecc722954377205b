/*
 * Holds one formatted temperature reading for a floor tile: a title, a one-decimal value, an icon
 * resource id and a separate unit string. It also carries the program state and operating
 * condition passed through unchanged from the mapper.
 */
package com.bosch.de.tt.evlazo.mvc.melvavex.floorcontrol.view.model;

import com.bosch.de.tt.evlazo.domain.model.OperatingCondition;

public class MelvaVexSensorModel {

    public String title;

    public String value;

    public int icon;

    public String unitOfMeasure;

    public Boolean programActive;

    public OperatingCondition operatingCondition;

    public MelvaVexSensorModel(String title, String value, int icon, String unitOfMeasure, Boolean programActive, OperatingCondition operatingCondition) {
        this.title = title;
        this.value = value;
        this.icon = icon;
        this.unitOfMeasure = unitOfMeasure;
        this.programActive = programActive;
        this.operatingCondition = operatingCondition;
    }

    public int getIcon() {
        return icon;
    }

    public OperatingCondition getOperatingCondition() {
        return operatingCondition;
    }

    public String getTitle() {
        return title;
    }

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns the boxed value as stored, so it can be null, and unboxing a null to boolean throws
     * NullPointerException.
     */
    public Boolean isProgramActive() {
        return programActive;
    }
}
