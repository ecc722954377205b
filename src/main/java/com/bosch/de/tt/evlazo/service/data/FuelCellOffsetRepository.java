/*
 * Declares one operation that adds or updates the FuelCellOffset of a Gateway.
 */
package com.bosch.de.tt.evlazo.service.data;

import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.mvc.fuelcell.types.FuelCellOffset;

public interface FuelCellOffsetRepository extends Repository {

    void addOrUpdateFuelCellOffset(FuelCellOffset fuelCellOffset, Gateway gateway);

}
