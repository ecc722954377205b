/*
 * Posted to the UI thread by EmmaStatusCallback, it gives one Emma status to both the top and the
 * bottom floor controller, reaching them through the callback's controller.
 */
package app.melvavex;

import com.bosch.de.tt.evlazo.domain.model.EmmaStatus;

public final class EmmaStatusUpdater implements Runnable {
   public final EmmaStatusCallback owner;
   public final EmmaStatus status;

   public EmmaStatusUpdater(EmmaStatusCallback owner, EmmaStatus status) {
      this.owner = owner;
      this.status = status;
   }

   @Override
   public final void run() {
      this.owner.controller.floorTopController.setEmmaStatus(this.status);
      this.owner.controller.floorBottomController.setEmmaStatus(this.status);
   }
}
