/*
 * On the UI thread, sets one TBSO color status on both the top and the bottom floor controller,
 * reached through the callback's controller.
 */
package app.melvavex;

import com.bosch.de.tt.evlazo.util.TBSOUtils;

public final class TbsoStatusUpdater implements Runnable {
   public final TbsoStatusCallback owner;
   public final TBSOUtils.TBSOColorStatus status;

   public TbsoStatusUpdater(TbsoStatusCallback owner, TBSOUtils.TBSOColorStatus status) {
      this.owner = owner;
      this.status = status;
   }

   @Override
   public final void run() {
      this.owner.controller.floorTopController.setTBSOStatus(this.status);
      this.owner.controller.floorBottomController.setTBSOStatus(this.status);
   }
}
