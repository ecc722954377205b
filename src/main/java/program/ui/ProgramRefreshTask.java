/*
 * Runs on the UI thread after DeviceTimeCallback has stored the time offset, and brings the pager
 * to the session's current circuit.
 */
package program.ui;

import com.bosch.de.tt.evlazo.mvc.program.ChangeProgramController;
import com.bosch.de.tt.evlazo.mvc.program.ProgramController;

public final class ProgramRefreshTask implements Runnable {
    public final DeviceTimeCallback owner;

    public ProgramRefreshTask(final DeviceTimeCallback ownerObject) {
        owner = ownerObject;
    }

    @Override
    public final void run() {
        final int newIndex = ProgramController.getCurrentCircuitIndex(owner.controller);
        // A page change reaches onPageSelected listeners such as ProgramPageChangeListener, which
        // pass the offset and load data. When the page is already right no page event fires, so
        // the same two steps are done here.
        if (newIndex != owner.controller.viewPager.getCurrentItem()) {
            owner.controller.viewPager.setCurrentItem(
                    ProgramController.getCurrentCircuitIndex(owner.controller));
        } else {
            // refresh data
            ((ChangeProgramController) owner.controller.changeProgramControllers.get(newIndex)).setDeviceDateOffset(owner.controller.timeOffset);
            ((ChangeProgramController) owner.controller.changeProgramControllers.get(newIndex)).loadData();
        }
    }

}
