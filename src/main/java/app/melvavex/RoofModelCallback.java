/*
 * Maps a collector temperature measurement to a roof model and posts a RoofModelUpdater with that
 * model to the controller's UI thread.
 */
package app.melvavex;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.Measurement;
import com.bosch.de.tt.evlazo.mvc.melvavex.MelvaVexController;
import com.bosch.de.tt.evlazo.mvc.melvavex.roofcontrol.model.MelvaVexRoofModel;
import com.bosch.de.tt.evlazo.mvc.melvavex.roofcontrol.model.MelvaVexRoofModelMapper;

public final class RoofModelCallback implements Callback {
   public final MelvaVexController controller;

   public RoofModelCallback(MelvaVexController controller) {
      this.controller = controller;
   }

   @Override
   public final void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object result) {
      Measurement measurement = (Measurement)result;
      // The mapper runs on the callback's thread, and error is ignored, so a failed request still
      // yields a model from whatever result holds.
      MelvaVexRoofModel model = MelvaVexRoofModelMapper.melvaVexRoofModel(this.controller, measurement);
      this.controller.runOnUiThread(new RoofModelUpdater(this, model));
   }
}
