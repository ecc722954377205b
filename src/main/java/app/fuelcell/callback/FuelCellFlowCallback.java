/*
 * Handles four links in a ring of requests shared with FuelCellMeterCallback and
 * FuelCellStepCallback. Each onResult stores its result in a field of the shared FuelCellModel,
 * and in case 1 only when the result is non-null. It then sends the next resourceManagerService
 * request with a new callback of another class. The step set at construction picks both the field
 * and the follow-up request, so one model instance gathers every reading.
 */
package app.fuelcell.callback;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.mvc.fuelcell.FuelCellModel;
import com.bosch.de.tt.evlazo.mvc.fuelcell.types.OperationStatusType;
import com.bosch.tt.icomdata.block.FloatValue;

/** Stores one fuel cell reading in the model and requests the next one; the step selects which. */
public final class FuelCellFlowCallback implements Callback {
  public final int step;
  public final FuelCellModel model;

  public FuelCellFlowCallback(FuelCellModel model, int step) {
    this.step = step;
    this.model = model;
  }

  @Override
  public void onResult(Error error, Object result) {
    // Steps 0 to 2 select fixed branches; any other value, including the 3 that the ring creates,
    // falls to default.
    switch (step) {
      case 0:
        final FuelCellModel model0 = model;
        model0.cumulatedFuelConsumption = (FloatValue) result;
        // Step 0 is reached from the meter's last step; from here FuelCellMeterCallback step 0
        // leads to FuelCellStepCallback step 1, which ends the chain.
        model0.resourceManagerService.getActualGridPowerFeed(new FuelCellMeterCallback(model0, 0), "fuel_cell_request_group_id");
        break;
      case 1:
        final FuelCellModel model1 = model;
        String str1 = (String) result;
        // A null status leaves both earlier status fields unchanged, but the next request is still
        // sent.
        if (str1 != null) {
          model1.operationStatusType = OperationStatusType.getOperationStatusFromString(str1);
          model1.operationStatus = str1;
        }
        model1.resourceManagerService.getActualGeneratedElectricPower(new FuelCellMeterCallback(model1, 1), "fuel_cell_request_group_id");
        break;
      case 2:
        final FuelCellModel model2 = model;
        model2.co2Saving = (FloatValue) result;
        model2.resourceManagerService.getGridFeed(new FuelCellMeterCallback(model2, 2), "fuel_cell_request_group_id");
        break;
      default:
        final FuelCellModel model3 = model;
        model3.numberStartups = (FloatValue) result;
        model3.resourceManagerService.getCumulatedHeatEnergy(new FuelCellMeterCallback(model3, 3), "fuel_cell_request_group_id");
    }
  }
}
