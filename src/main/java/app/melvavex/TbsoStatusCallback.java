/*
 * Receives a TBSO color status and posts a TbsoStatusUpdater with it to the controller's UI
 * thread.
 */
package app.melvavex;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.mvc.melvavex.MelvaVexController;
import com.bosch.de.tt.evlazo.util.TBSOUtils;

public final class TbsoStatusCallback implements Callback {
   public final MelvaVexController controller;

   public TbsoStatusCallback(MelvaVexController controller) {
      this.controller = controller;
   }

   @Override
   public final void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object result) {
      TBSOUtils.TBSOColorStatus status = (TBSOUtils.TBSOColorStatus)result;
      // Unlike EmmaStatusCallback, there is no error check, so the update is posted for failed
      // requests too.
      this.controller.runOnUiThread(new TbsoStatusUpdater(this, status));
   }
}
