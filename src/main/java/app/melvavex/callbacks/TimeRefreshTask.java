/*
 * Timer task that starts each floor page refresh. It requests the current date and time, and
 * HolidayDateCallback uses that to begin the holiday configuration lookup that leads into the rest
 * of the chain.
 */
package app.melvavex.callbacks;

import com.bosch.de.tt.evlazo.mvc.melvavex.floorcontrol.view.MelvaVexFloorPage;

import java.util.TimerTask;

/**
 * Task for refreshing time
 *
 */
public final class TimeRefreshTask extends TimerTask {

    public final MelvaVexFloorPage page;

    /**
     * Constructor.
     *
     * @param page instance of {@link MelvaVexFloorPage}.
     */
    public TimeRefreshTask(final MelvaVexFloorPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.resourceManagerService.getDateTime(page.getPageKey(), new HolidayDateCallback(page));
    }
}
