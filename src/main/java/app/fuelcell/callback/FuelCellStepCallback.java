/*
 * Holds both ends of the fuel cell request ring: step 0 is its first link, and step 1 is its last,
 * notifying the model's listener instead of sending another request. Starting at step 0, control
 * passes through Flow 1, Meter 1, Step 2, Flow 2, Meter 2, Step 3, Flow 3, Meter 3, Flow 0 and
 * Meter 0 before reaching Step 1, twelve readings in all.
 */
package app.fuelcell.callback;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.mvc.fuelcell.FuelCellModel;
import com.bosch.de.tt.evlazo.mvc.fuelcell.types.WorkingModeType;
import com.bosch.tt.icomdata.block.FloatValue;

/** Stores one fuel cell reading in the model and requests the next one; the step selects which. */
public final class FuelCellStepCallback implements Callback {
  public final int step;
  public final FuelCellModel model;

  public FuelCellStepCallback(FuelCellModel model, int step) {
    this.step = step;
    this.model = model;
  }

  @Override
  public void onResult(Error error, Object result) {
    switch (step) {
      case 0:
        final FuelCellModel model0 = model;
        final FloatValue val0 = (FloatValue) result;
        // A null value leaves workingMode and energyFromGrid as they were, and the status request
        // still follows. For example, 0.0 gives UNIDIRECTIONAL and 1.5 gives BIDIRECTIONAL; the
        // comparison is exact, so any tiny non-zero float counts as bidirectional.
        if (val0 != null) {
          // A non-zero value means the fuel cell works in both directions
          model0.workingMode = val0.getValue() != 0.0F ? WorkingModeType.BIDIRECTIONAL : WorkingModeType.UNIDIRECTIONAL;
          model0.energyFromGrid = val0;
        }
        model0.resourceManagerService.getOperationStatus(new FuelCellFlowCallback(model0, 1), "fuel_cell_request_group_id");
        break;
      case 1:
        final FuelCellModel model1 = model;
        model1.currentEnergyFromGrid = (FloatValue) result;
        // Last reading of the chain: report success
        model1.listener.onSuccessNotification(false);
        break;
      case 2:
        final FuelCellModel model2 = model;
        model2.cumulatedGeneratedElectricPower = (FloatValue) result;
        model2.resourceManagerService.getCumulatedCO2Savings(new FuelCellFlowCallback(model2, 2), "fuel_cell_request_group_id");
        break;
      // Any step other than 0, 1 and 2 lands here, though the ring only creates step 3.
      default:
        final FuelCellModel model3 = model;
        model3.operationHours = (FloatValue) result;
        model3.resourceManagerService.getNumberOfStartups(new FuelCellFlowCallback(model3, 3), "fuel_cell_request_group_id");
        break;
    }
  }
}
