/*
 * Persistent Realm snapshot of a fuel-cell offset: generated and cumulated power, CO2 savings,
 * cumulated fuel consumption and thermal energy, energy from and to the grid, and a date value.
 * The identifier is the owning gateway's ID, so there is one primary key per gateway, and
 * RealmGateway builds the offset from its own ID. Values are copied one to one from FuelCellOffset
 * with no conversion, and plain getters and setters expose them.
 */
package com.bosch.de.tt.evlazo.service.data.realm.models;

import com.bosch.de.tt.evlazo.mvc.fuelcell.types.FuelCellOffset;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

public class RealmFuelCellOffset extends RealmObject {
    @PrimaryKey
    private String identifier;

    private float generatedPower;
    private float cumulatedPower;
    private float co2Savings;
    private float cumulatedFuelConsumption;
    private float cumulatedThermalEnergy;
    private float energyFromGrid;
    private float energyToGrid;
    private long currentDate;
    /**
     * Realm fills this backlink with the gateways whose fuelCellOffset field points here; it is
     * null on unmanaged instances.
     */
    @LinkingObjects("fuelCellOffset")
    private final RealmResults<RealmGateway> gateway = null;

    public RealmFuelCellOffset() {
    }

    /**
     * The gateway ID, not a value taken from the offset, becomes the primary key, so two offsets
     * built for one gateway share the same key.
     */
    public RealmFuelCellOffset(String gatewayId, FuelCellOffset offset) {
        this.identifier = gatewayId;
        this.generatedPower = offset.getGeneratedPower();
        this.cumulatedPower = offset.getCumulatedPower();
        this.co2Savings = offset.getCo2Savings();
        this.cumulatedFuelConsumption = offset.getCumulatedFuelConsumption();
        this.cumulatedThermalEnergy = offset.getCumulatedThermalEnergy();
        this.energyFromGrid = offset.getEnergyFromGrid();
        this.energyToGrid = offset.getEnergyToGrid();
        // currentDate is kept as the long the domain object returns; no unit conversion happens
        // here.
        this.currentDate = offset.getCurrentDate();
    }

    public float getCo2Savings() {
        return co2Savings;
    }

    public float getCumulatedFuelConsumption() {
        return cumulatedFuelConsumption;
    }

    public float getCumulatedPower() {
        return cumulatedPower;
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

    public float getEnergyToGrid() {
        return energyToGrid;
    }

    /**
     * Returns the raw backlink results, which are null when unmanaged and may be empty, so callers
     * see both cases; RealmDHWCircuit.getGateway instead unwraps its results to the first entry or
     * null.
     */
    public RealmResults<RealmGateway> getGateway() {
        return gateway;
    }

    public float getGeneratedPower() {
        return generatedPower;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setCo2Savings(float co2Savings) {
        this.co2Savings = co2Savings;
    }

    public void setCumulatedFuelConsumption(float cumulatedFuelConsumption) {
        this.cumulatedFuelConsumption = cumulatedFuelConsumption;
    }

    public void setCumulatedPower(float cumulatedPower) {
        this.cumulatedPower = cumulatedPower;
    }

    public void setCumulatedThermalEnergy(float cumulatedThermalEnergy) {
        this.cumulatedThermalEnergy = cumulatedThermalEnergy;
    }

    public void setCurrentDate(long currentDate) {
        this.currentDate = currentDate;
    }

    public void setEnergyFromGrid(float energyFromGrid) {
        this.energyFromGrid = energyFromGrid;
    }

    public void setEnergyToGrid(float energyToGrid) {
        this.energyToGrid = energyToGrid;
    }

    public void setGeneratedPower(float generatedPower) {
        this.generatedPower = generatedPower;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
}
