/*
 * When the program pager moves to a new page, this listener stops loading on the previous page's
 * controller and records the new circuit in the session cache. It then hands the shared time
 * offset to the new page's ChangeProgramController, refreshes the header and starts that page's
 * load.
 */
package program.ui;

import androidx.viewpager.widget.ViewPager;

import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.mvc.program.ChangeProgramController;
import com.bosch.de.tt.evlazo.mvc.program.ProgramController;
import com.bosch.de.tt.evlazo.service.ServiceFactory;

public final class ProgramPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final ProgramController programController;

    public ProgramPageChangeListener(final ProgramController controller) {
        programController = controller;
    }

    @Override
    public final void onPageSelected(final int position) {
        ((ChangeProgramController) programController.changeProgramControllers.get(programController.currentPosition)).stopLoadingData();
        // store the circuit shown on the current page as the session's current circuit
        final Gateway currentGateway = ServiceFactory.getInstance().getResourceManagerService().getCurrentGateway();
        // The circuit index comes from the pager's current item and must match the order of
        // getMainCircuits().
        final int currentItem = programController.viewPager.getCurrentItem();
        final Circuit circuit = (Circuit) currentGateway.getMainCircuits().get(currentItem);
        ServiceFactory.getInstance().getSessionCacheService().setCurrentCircuit(circuit);
        // The offset is set before loadData, so the load below works with the latest device time
        // offset.
        final ChangeProgramController currentFragment = (ChangeProgramController) programController.changeProgramControllers.get(position);
        currentFragment.setDeviceDateOffset(programController.timeOffset);
        // refresh title when page has changed
        programController.updateHeader(currentFragment.getCurrentSwitchProgram());
        currentFragment.loadData();
        // Updated last, so currentPosition still names the old page when stopLoadingData runs at
        // the start of the next change.
        programController.currentPosition = position;

    }
}
