/*
 * Handles the result of an Emma status request: with no error it posts an EmmaStatusUpdater
 * carrying the status to the controller's UI thread.
 */
package app.melvavex;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.EmmaStatus;
import com.bosch.de.tt.evlazo.mvc.melvavex.MelvaVexController;

public final class EmmaStatusCallback implements Callback {
   public final MelvaVexController controller;

   public EmmaStatusCallback(MelvaVexController controller) {
      this.controller = controller;
   }

   @Override
   public final void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object result) {
      EmmaStatus status = (EmmaStatus)result;
      // On error nothing is posted, and both floor controllers keep their previous status.
      if(error == null) {
         this.controller.runOnUiThread(new EmmaStatusUpdater(this, status));
      }

   }
}
