/*
 * Shows an already mapped roof model in the controller's roof view; RoofModelCallback posts it to
 * the UI thread.
 */
package app.melvavex;

import com.bosch.de.tt.evlazo.mvc.melvavex.roofcontrol.model.MelvaVexRoofModel;

public final class RoofModelUpdater implements Runnable {
   public final RoofModelCallback owner;
   public final MelvaVexRoofModel model;

   public RoofModelUpdater(RoofModelCallback owner, MelvaVexRoofModel model) {
      this.owner = owner;
      this.model = model;
   }

   @Override
   public final void run() {
      this.owner.controller.roofView.setModel(this.model);
   }
}
