/*
 * Holds the fuel cell readings and derives self-consumption and self-sufficiency percentages from
 * them. requestFuelCellData starts the request chain with a step callback at step 0 under a fixed
 * group id, and onClear removes that group from the resource manager's queue. The current ratios
 * use the live power values. The cumulated ratios first subtract the offset, so they cover the
 * time since the last reset. Each ratio returns -1 when a needed reading is missing, a divisor is
 * zero or the result is rejected.
 */
package com.bosch.de.tt.evlazo.mvc.fuelcell;

import com.bosch.de.tt.evlazo.mvc.EvlaZoModel;
import com.bosch.de.tt.evlazo.mvc.fuelcell.types.FuelCellOffset;
import com.bosch.de.tt.evlazo.mvc.fuelcell.types.OperationStatusType;
import com.bosch.de.tt.evlazo.mvc.fuelcell.types.WorkingModeType;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.tt.icomdata.block.FloatValue;

import app.fuelcell.callback.FuelCellStepCallback;

public class FuelCellModel extends EvlaZoModel {

	// operation
	public WorkingModeType workingMode;
	public OperationStatusType operationStatusType;
	public String operationStatus;

	// energy kpis
	public FloatValue actualGeneratedElectricPower;
	public FloatValue cumulatedGeneratedElectricPower;
	public FloatValue co2Saving;
	public FloatValue operationHours;
	public FloatValue numberStartups;
	public FloatValue cumulatedHeatEnergy;
	public FloatValue cumulatedFuelConsumption;
	public FloatValue energyFromGrid;
	public FloatValue energyToGrid;
	public FloatValue currentEnergyToGrid;
	public FloatValue currentEnergyFromGrid;
	public FuelCellOffset offset;

	/**
	 * Fetched once, when the model is built, and shared by the request and the queue removal.
	 */
	public final ResourceManagerService resourceManagerService = ServiceFactory.getInstance()
			.getResourceManagerService();

	/**
	 * Requests the fuel cell data, starting with the working mode
	 */
	public void requestFuelCellData() {
		resourceManagerService.getWorkingMode(new FuelCellStepCallback(this, 0), "fuel_cell_request_group_id");
	}

	public boolean isBidirectional() {
		// Comparing from the constant's side makes a null workingMode count as not bidirectional.
		return WorkingModeType.BIDIRECTIONAL.equals(workingMode);
	}

	public float getCurrentSelfSufficiency() {
		float self_sufficiency = -1;

		if (actualGeneratedElectricPower != null && currentEnergyFromGrid != null) {
			float actualPower = actualGeneratedElectricPower.getValue();
			float actualFromGrid = currentEnergyFromGrid.getValue();

			// Gives the share of used power that comes from the fuel cell: power 3 with 1 from the
			// grid gives 3 / 4 * 100 = 75.
			float divisor = actualPower + actualFromGrid;

			if (divisor != 0) {
				self_sufficiency = (actualPower / divisor) * 100;
			}

			// A result below 0 or above 100 can only come from negative inputs, and is reported as
			// -1.
			if (self_sufficiency < 0 || self_sufficiency > 100) {
				self_sufficiency = -1;
			}
		}
		return self_sufficiency;
	}

	public float getCurrentSelfConsumption() {
		float selfConsumptionValue = -1;
		if (actualGeneratedElectricPower != null && currentEnergyToGrid != null) {
			float actualPower = actualGeneratedElectricPower.getValue();
			float actualToGrid = currentEnergyToGrid.getValue();

			if (actualPower != 0) {
				// Gives the share of generated power kept on site: power 4 with 1 to the grid
				// gives (4 - 1) / 4 * 100 = 75, and sending more to the grid than was generated
				// gives a negative value, so -1.
				selfConsumptionValue = ((actualPower - actualToGrid) / actualPower) * 100;
			}

			if (selfConsumptionValue < 0 || selfConsumptionValue > 100) {
				selfConsumptionValue = -1;
			}
		}

		return selfConsumptionValue;
	}

	public float getSelfConsumptionValue() {
		float selfConsumptionValue = -1;
		if (cumulatedGeneratedElectricPower != null && energyToGrid != null) {
			// The offset must be set. Both values are measured from the last reset: a reading of
			// 120 with an offset of 20 gives 100 generated, and 50 minus 10 gives 40 to the grid,
			// so the ratio is 60 / 100 and the method returns 60.
			float powerGenerated = cumulatedGeneratedElectricPower.getValue() - offset.getCumulatedPower();
			float powerToGrid = energyToGrid.getValue() - offset.getEnergyToGrid();

			if (powerGenerated != 0) {
				selfConsumptionValue = (powerGenerated - powerToGrid) / powerGenerated;

				// Only ratios above 1 are rejected here; a negative ratio is scaled by 100 and
				// returned.
				if (selfConsumptionValue > 1) {
					selfConsumptionValue = -1;
				} else {
					selfConsumptionValue = selfConsumptionValue * 100;
				}
			}
		}

		return selfConsumptionValue;
	}

	public float getSelfSufficiencyValue() {
		float self_sufficiency = -1;
		if (cumulatedGeneratedElectricPower != null && energyToGrid != null && energyFromGrid != null) {
			float powerGenerated = cumulatedGeneratedElectricPower.getValue() - offset.getCumulatedPower();
			float powerToGrid = energyToGrid.getValue() - offset.getEnergyToGrid();
			float powerFromGrid = energyFromGrid.getValue() - offset.getEnergyFromGrid();

			// The divisor is the energy used on site plus the energy drawn from the grid: with 100
			// generated, 40 to the grid and 20 from the grid, it is 80, and the result is 60 / 80
			// = 75.
			float divisior = (powerGenerated - powerToGrid) + powerFromGrid;

			if (divisior != 0) {
				self_sufficiency = (powerGenerated - powerToGrid) / divisior;

				if (self_sufficiency > 1) {
					self_sufficiency = -1;
				} else {
					self_sufficiency = self_sufficiency * 100;
				}
			}
		}

		return self_sufficiency;
	}

	public FloatValue getActualGeneratedElectricPower() {
		return actualGeneratedElectricPower;
	}

	public FloatValue getCo2Saving() {
		return co2Saving;
	}

	public FloatValue getCumulatedFuelConsumption() {
		return cumulatedFuelConsumption;
	}

	public FloatValue getCumulatedGeneratedElectricPower() {
		return cumulatedGeneratedElectricPower;
	}

	public FloatValue getCumulatedHeatEnergy() {
		return cumulatedHeatEnergy;
	}

	public FloatValue getEnergyFromGrid() {
		return energyFromGrid;
	}

	public FloatValue getEnergyToGrid() {
		return energyToGrid;
	}

	public FloatValue getNumberStartups() {
		return numberStartups;
	}

	public FuelCellOffset getOffset() {
		return offset;
	}

	public FloatValue getOperationHours() {
		return operationHours;
	}

	public String getOperationStatus() {
		return operationStatus;
	}

	public OperationStatusType getOperationStatusType() {
		return operationStatusType;
	}

	public WorkingModeType getWorkingMode() {
		return workingMode;
	}

	public void setOffset(FuelCellOffset offset) {
		this.offset = offset;
	}

	public void onClear() {
		// Uses the same group id that requestFuelCellData queued its requests under.
		resourceManagerService.removeFromQueue("fuel_cell_request_group_id");
	}
}
