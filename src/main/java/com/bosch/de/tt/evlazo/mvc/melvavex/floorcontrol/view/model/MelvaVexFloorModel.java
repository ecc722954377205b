/*
 * Holds the data for one MelvaVex floor tile, which is either a sensor reading or holiday details.
 * The mapper fills exactly one of the two fields and leaves the other null, so readers must check
 * which one is set.
 */
package com.bosch.de.tt.evlazo.mvc.melvavex.floorcontrol.view.model;

public class MelvaVexFloorModel {

    public MelvaVexSensorModel temperatureModel;

    public MelvaVexHolidayModel holidayModel;

    public MelvaVexFloorModel(MelvaVexSensorModel temperatureModel, MelvaVexHolidayModel holidayModel) {
        this.temperatureModel = temperatureModel;
        this.holidayModel = holidayModel;
    }

    public MelvaVexHolidayModel getHolidayModel() {
        return holidayModel;
    }

    public MelvaVexSensorModel getTemperatureModel() {
        return temperatureModel;
    }
}
