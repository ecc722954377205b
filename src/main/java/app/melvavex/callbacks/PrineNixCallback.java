/*
 * Decides between the holiday view and the temperature view for the page. A holiday configuration
 * active at startDate is mapped straight to a holiday model and shown. Otherwise the operating
 * condition is requested, and SwitchCallback type 0 continues with the temperature chain.
 */
package app.melvavex.callbacks;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.ErrorType;
import com.bosch.de.tt.evlazo.domain.model.PrineNixConfiguration;
import com.bosch.de.tt.evlazo.mvc.melvavex.floorcontrol.view.MelvaVexFloorPage;
import com.bosch.de.tt.evlazo.mvc.melvavex.floorcontrol.view.model.MelvaVexFloorModel;
import com.bosch.de.tt.evlazo.mvc.melvavex.floorcontrol.view.model.MelvaVexFloorModelMapper;

import java.util.Date;

/**
 * Callback for handling the active holiday mode configuration of the page's circuit.
 *
 */
public final class PrineNixCallback implements Callback {

    public final HolidayDateCallback parent;
    /**
     * The date received by HolidayDateCallback, against which the configuration's activity is
     * checked.
     */
    public final Date startDate;

    public PrineNixCallback(HolidayDateCallback parent, Date startDate) {
        this.parent = parent;
        this.startDate = startDate;
    }

    @Override
    public void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object result) {
        PrineNixConfiguration config = (PrineNixConfiguration) result;
        // Treated as usable when there is no error or the feature is unsupported.
        boolean resultUsable = error == null || error.getType() == ErrorType.FEATURE_NOT_SUPPORTED;

        //noinspection ConstantConditions
        if (!resultUsable || config == null || !config.isActiveAtDate(startDate)) {
            // Reached on an error other than FEATURE_NOT_SUPPORTED, on a null configuration
            // (including the unsupported case), or when the holiday is not active at startDate.
            final MelvaVexFloorPage page = parent.page;

            page.resourceManagerService.requestOperatingCondition(page.circuit,
                    page.getPageKey(), new SwitchCallback(this, 0));

        } else {
            // The holiday model is built from the circuit and configuration alone, without any
            // temperature reading.
            final MelvaVexFloorModel model = MelvaVexFloorModelMapper
                    .melvaVexFloorModel(parent.page.requireContext(),
                            parent.page.circuit, config
                    );

            MelvaVexFloorPage.refreshOnUiThread(parent.page, model);
        }
    }
}
