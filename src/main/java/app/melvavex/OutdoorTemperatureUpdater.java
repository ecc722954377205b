/*
 * Posted to the UI thread by OutdoorTemperatureCallback, it hands the already mapped view model to
 * the controller's outdoor temperature view; no mapping happens here.
 */
package app.melvavex;

import com.bosch.de.tt.evlazo.mvc.melvavex.outdoortemperaturecontrol.model.OutdoorTemperatureViewModel;

public final class OutdoorTemperatureUpdater implements Runnable {
   public final OutdoorTemperatureCallback owner;
   public final OutdoorTemperatureViewModel model;

   public OutdoorTemperatureUpdater(OutdoorTemperatureCallback owner, OutdoorTemperatureViewModel model) {
      this.owner = owner;
      this.model = model;
   }

   @Override
   public final void run() {
      this.owner.controller.outdoorTemperatureView.setModel(this.model);
   }
}
