/*
 * A timer task that, on each run, asks the controller's resource manager service for outdoor
 * temperature, roof data, TBSO status and Emma status. Each request gets a new callback that later
 * posts its own UI update.
 */
package app.melvavex;

import com.bosch.de.tt.evlazo.domain.model.SolarCircuit;
import com.bosch.de.tt.evlazo.mvc.melvavex.MelvaVexController;

import java.util.TimerTask;

public final class RefreshTask extends TimerTask {
   public final MelvaVexController controller;

   public RefreshTask(MelvaVexController controller) {
      this.controller = controller;
   }

   @Override
   public final void run() {
      this.controller.resourceManagerService.getOutdoorTemperature("alternative_home_controller_%s", new OutdoorTemperatureCallback(this.controller));
      // With no solar circuits (a null or empty list), the roof view gets a fallback model built
      // from a null measurement. Otherwise only the first circuit's collector temperature is
      // requested.
      if(this.controller.gateway.getSolarCircuits() == null || this.controller.gateway.getSolarCircuits().size() <= 0) {
         this.controller.runOnUiThread(new RoofModelFallbackUpdater(this.controller));
      } else {
         SolarCircuit circuit = (SolarCircuit)this.controller.gateway.getSolarCircuits().get(0);
         this.controller.resourceManagerService.getCollectorTemperature(circuit, "alternative_home_controller_%s", new RoofModelCallback(this.controller));
      }

      this.controller.resourceManagerService.getTBSOStatusAtGatewayTime("alternative_home_controller_%s", new TbsoStatusCallback(this.controller));
      // getEmmaStatus takes the callback before the format string, the reverse of the other
      // requests.
      this.controller.resourceManagerService.getEmmaStatus(new EmmaStatusCallback(this.controller), "alternative_home_controller_%s");
   }
}
