/*
 * Copies a stored fuel cell offset into a new domain FuelCellOffset. Six values go through the
 * constructor, and the two grid energy values are set afterwards. The gateway link is left for
 * RealmGatewayMapper to set.
 */
package com.bosch.de.tt.evlazo.service.data.realm.mappers;

import com.bosch.de.tt.evlazo.mvc.fuelcell.types.FuelCellOffset;
import com.bosch.de.tt.evlazo.service.data.Mapper;
import com.bosch.de.tt.evlazo.service.data.realm.models.RealmFuelCellOffset;

public class RealmFuelCellOffsetMapper implements
        Mapper<FuelCellOffset, RealmFuelCellOffset> {

    /**
     * Constructor
     */
    public RealmFuelCellOffsetMapper() {
    }

    @Override
    public FuelCellOffset fromTo(RealmFuelCellOffset realmFuelCellOffset) {
        RealmFuelCellOffset actualRealmFuelCellOffset = realmFuelCellOffset;

        FuelCellOffset domainFuelCellOffset = new FuelCellOffset(
                actualRealmFuelCellOffset.getGeneratedPower(),
                actualRealmFuelCellOffset.getCumulatedPower(),
                actualRealmFuelCellOffset.getCo2Savings(),
                actualRealmFuelCellOffset.getCumulatedFuelConsumption(),
                actualRealmFuelCellOffset.getCumulatedThermalEnergy(),
                actualRealmFuelCellOffset.getCurrentDate());

        // The grid values are set separately because the constructor call above does not take
        // them. A null argument fails on the first getter.
        domainFuelCellOffset.setEnergyFromGrid(actualRealmFuelCellOffset.getEnergyFromGrid());
        domainFuelCellOffset.setEnergyToGrid(actualRealmFuelCellOffset.getEnergyToGrid());

        return domainFuelCellOffset;
    }
}
