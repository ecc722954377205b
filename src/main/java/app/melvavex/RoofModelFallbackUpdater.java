/*
 * Used when the gateway reports no solar circuits: on the UI thread it asks the same roof mapper
 * for a model from a null measurement and shows that model in the roof view.
 */
package app.melvavex;

import com.bosch.de.tt.evlazo.domain.model.Measurement;
import com.bosch.de.tt.evlazo.mvc.melvavex.MelvaVexController;
import com.bosch.de.tt.evlazo.mvc.melvavex.roofcontrol.model.MelvaVexRoofModel;
import com.bosch.de.tt.evlazo.mvc.melvavex.roofcontrol.model.MelvaVexRoofModelMapper;

public final class RoofModelFallbackUpdater implements Runnable {
   public final MelvaVexController controller;

   public RoofModelFallbackUpdater(MelvaVexController controller) {
      this.controller = controller;
   }

   @Override
   public final void run() {
      MelvaVexRoofModel model = MelvaVexRoofModelMapper.melvaVexRoofModel(this.controller, (Measurement)null);
      this.controller.roofView.setModel(model);
   }
}
