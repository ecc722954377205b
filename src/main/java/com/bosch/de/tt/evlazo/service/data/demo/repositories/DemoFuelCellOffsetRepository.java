/*
 * Links a FuelCellOffset and its Gateway in both directions, setting the offset's gateway and the
 * gateway's offset, so any earlier offset on that gateway is replaced.
 */
package com.bosch.de.tt.evlazo.service.data.demo.repositories;

import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.mvc.fuelcell.types.FuelCellOffset;
import com.bosch.de.tt.evlazo.service.data.FuelCellOffsetRepository;

public class DemoFuelCellOffsetRepository implements FuelCellOffsetRepository {

    @Override
    public void addOrUpdateFuelCellOffset(FuelCellOffset fuelCellOffset, Gateway gateway) {
        fuelCellOffset.setGateway(gateway);
        gateway.setFuelCellOffset(fuelCellOffset);
    }

}
