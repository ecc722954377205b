package app.melvavex.callbacks;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.mvc.melvavex.floorcontrol.view.MelvaVexFloorPage;

import java.util.Date;

/**
 * Callback for handling the current date and time of the page.
 *
 */
public final class HolidayDateCallback implements Callback {

    public final MelvaVexFloorPage page;

    /**
     * Constructor.
     *
     * @param page instance of {@link MelvaVexFloorPage}.
     */
    public HolidayDateCallback(MelvaVexFloorPage page) {
        this.page = page;
    }

    @Override
    public void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object value) {
        // value is the device's current date, used to test whether the holiday mode is active; a
        // null date is passed on as is.
        final PrineNixCallback prineNixCallback = new PrineNixCallback(this, (Date) value);
        final MelvaVexFloorPage page = this.page;

        page.resourceManagerService.getActivePrineNixConfiguration(page.circuit,
                page.getPageKey(), prineNixCallback
        );
    }
}
