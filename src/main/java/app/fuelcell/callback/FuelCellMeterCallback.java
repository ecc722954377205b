/*
 * Handles four links of the same request ring as FuelCellFlowCallback and FuelCellStepCallback,
 * each storing a FloatValue in the shared FuelCellModel and then sending the next request. Steps 0
 * to 2 hand off to FuelCellStepCallback; any other step hands off to FuelCellFlowCallback step 0,
 * which begins the last run toward the success notice.
 */
package app.fuelcell.callback;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.mvc.fuelcell.FuelCellModel;
import com.bosch.tt.icomdata.block.FloatValue;

/** Stores one fuel cell reading in the model and requests the next one; the step selects which. */
public final class FuelCellMeterCallback implements Callback {
  public final int step;
  public final FuelCellModel model;

  public FuelCellMeterCallback(FuelCellModel model, int step) {
    this.step = step;
    this.model = model;
  }

  @Override
  public void onResult(Error error, Object result) {
    switch (step) {
      case 0:
        final FuelCellModel model0 = model;
        // A result that is not a FloatValue makes this cast throw ClassCastException before the
        // next request, so the chain stops; null passes through and is stored.
        model0.currentEnergyToGrid = (FloatValue) result;
        model0.resourceManagerService.getActualGridPowerConsumption(new FuelCellStepCallback(model0, 1),
            "fuel_cell_request_group_id");
        break;
      case 1:
        final FuelCellModel model1 = model;
        model1.actualGeneratedElectricPower = (FloatValue) result;
        model1.resourceManagerService
            .getCumulatedGeneratedElectricPower(new FuelCellStepCallback(model1, 2), "fuel_cell_request_group_id");
        break;
      case 2:
        final FuelCellModel model2 = model;
        model2.energyToGrid = (FloatValue) result;
        model2.resourceManagerService.getOperationHours(new FuelCellStepCallback(model2, 3), "fuel_cell_request_group_id");
        break;
      default:
        final FuelCellModel model3 = model;
        model3.cumulatedHeatEnergy = (FloatValue) result;
        // From here the ring runs Flow 0, Meter 0 and Step 1, the last three readings.
        model3.resourceManagerService.getCumulatedFuelConsumption(new FuelCellFlowCallback(model3, 0), "fuel_cell_request_group_id");
    }
  }
}
