/*
 * Turns an outdoor temperature measurement into a view model and posts an
 * OutdoorTemperatureUpdater with that model to the controller's UI thread.
 */
package app.melvavex;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.Measurement;
import com.bosch.de.tt.evlazo.mvc.melvavex.MelvaVexController;
import com.bosch.de.tt.evlazo.mvc.melvavex.outdoortemperaturecontrol.model.OutdoorTemperatureViewModel;
import com.bosch.de.tt.evlazo.mvc.melvavex.outdoortemperaturecontrol.model.OutdoorTemperatureViewModelMapper;

public final class OutdoorTemperatureCallback implements Callback {
   public final MelvaVexController controller;

   public OutdoorTemperatureCallback(MelvaVexController controller) {
      this.controller = controller;
   }

   @Override
   public final void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object result) {
      Measurement measurement = (Measurement)result;
      // The mapping runs on whichever thread delivers the callback, before the post. The error
      // argument is not checked, so the mapper receives result even when the request failed.
      OutdoorTemperatureViewModel model = OutdoorTemperatureViewModelMapper.outdoorTemperatureViewModel(this.controller, measurement);
      this.controller.runOnUiThread(new OutdoorTemperatureUpdater(this, model));
   }
}
