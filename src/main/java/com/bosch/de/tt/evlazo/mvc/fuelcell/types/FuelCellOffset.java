/*
 * Holds a snapshot of fuel cell counters together with the time it was taken and, optionally, a
 * gateway. The constructor sets five counters and the date. The two grid energy values start at 0
 * and the gateway at null until their setters are called.
 */
package com.bosch.de.tt.evlazo.mvc.fuelcell.types;

import com.bosch.de.tt.evlazo.domain.model.Gateway;

public class FuelCellOffset {

    public float generatedPower = 0;

    public float cumulatedPower = 0;

    public float co2Savings = 0;

    public float cumulatedFuelConsumption = 0;

    public float cumulatedThermalEnergy = 0;

    public float energyFromGrid = 0;

    public float energyToGrid = 0;

    public long currentDate;

    public Gateway gateway;

    /**
     * The arguments map by position to fields with different names: produced goes to
     * cumulatedPower, fuelConsumption to cumulatedFuelConsumption, and thermalEnergy to
     * cumulatedThermalEnergy. For example, new FuelCellOffset(1, 2, 3, 4, 5, t) gives
     * generatedPower 1, cumulatedPower 2, co2Savings 3 and cumulatedFuelConsumption 4.
     */
    public FuelCellOffset(float generatedPower, float produced, float co2Savings, float fuelConsumption, float thermalEnergy, long currentDate) {
        this.generatedPower = generatedPower;
        this.cumulatedPower = produced;
        this.co2Savings = co2Savings;
        this.cumulatedFuelConsumption = fuelConsumption;
        this.cumulatedThermalEnergy = thermalEnergy;
        this.currentDate = currentDate;
    }

    public float getGeneratedPower() {
        return generatedPower;
    }

    public float getCumulatedPower() {
        return cumulatedPower;
    }

    public float getCo2Savings() {
        return co2Savings;
    }

    public float getCumulatedFuelConsumption() {
        return cumulatedFuelConsumption;
    }

    public float getCumulatedThermalEnergy() {
        return cumulatedThermalEnergy;
    }

    public long getCurrentDate() {
        return currentDate;
    }

    public float getEnergyFromGrid() {
        return energyFromGrid;
    }

    public void setEnergyFromGrid(float energyFromGrid) {
        this.energyFromGrid = energyFromGrid;
    }

    public float getEnergyToGrid() {
        return energyToGrid;
    }

    public void setEnergyToGrid(float energyToGrid) {
        this.energyToGrid = energyToGrid;
    }

    public Gateway getGateway() {
        return gateway;
    }

    public void setGateway(Gateway gateway) {
        this.gateway = gateway;
    }
}
