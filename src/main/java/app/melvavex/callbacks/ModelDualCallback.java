/*
 * Ends each temperature fallback chain: it takes the tagged measurement, builds a floor model and
 * refreshes the page at once, then starts a second lookup for whether a program is active. That
 * lookup runs through OperationModeCallback and SwitchProgramCallback into ConfigCallback kind 0.
 * There the same model is rebuilt with the fresh flag and the page is refreshed again.
 */
package app.melvavex.callbacks;

import com.bosch.de.tt.evlazo.callback.DualCallback;
import com.bosch.de.tt.evlazo.domain.model.Measurement;
import com.bosch.de.tt.evlazo.domain.model.OperatingCondition;
import com.bosch.de.tt.evlazo.mvc.melvavex.floorcontrol.view.MelvaVexFloorPage;
import com.bosch.de.tt.evlazo.mvc.melvavex.floorcontrol.view.model.MelvaVexFloorModel;
import com.bosch.de.tt.evlazo.mvc.melvavex.floorcontrol.view.model.MelvaVexFloorModelMapper;
import com.bosch.de.tt.evlazo.mvc.melvavex.floorcontrol.view.model.TemperatureType;


/**
 * Callback receiving a measured temperature together with its type.
 *
 */
public final class ModelDualCallback implements DualCallback {

    /**
     * Must be a PrineNixCallback; condition must be an OperatingCondition or null.
     */
    public final Object holder;
    /**
     * Operating condition received in the SwitchCallback type 0 step; may be null.
     */
    public final Object condition;

    public ModelDualCallback(Object holder, Object condition) {
        this.holder = holder;
        this.condition = condition;
    }

    /**
     * The error argument is ignored, so a failed final fallback still produces a model from
     * whatever measurement arrived, possibly null.
     */
    @Override
    public void onResult(com.bosch.de.tt.evlazo.callback.Error ignored, Object temperatureType, Object measurement) {
        final PrineNixCallback prineNixCallback = (PrineNixCallback) holder;
        final OperatingCondition operatingCondition = (OperatingCondition) condition;
        final TemperatureType type = (TemperatureType) temperatureType;
        final Measurement temperatureMeasurement = (Measurement) measurement;

        // page.loaded holds the flag from the previous refresh and stands in until the lookup
        // below answers.
        final MelvaVexFloorModel model = MelvaVexFloorModelMapper
                .melvaVexFloorModel(
                        prineNixCallback.parent.page.requireContext(),
                        type, temperatureMeasurement, prineNixCallback.parent.page.loaded,
                        operatingCondition
                );

        MelvaVexFloorPage.refreshOnUiThread(prineNixCallback.parent.page, model);

        final MelvaVexFloorPage page = prineNixCallback.parent.page;

        //noinspection ConstantConditions
        final ConfigCallback callback = new ConfigCallback(prineNixCallback,
                type, temperatureMeasurement, operatingCondition, 0
        );

        // OperationModeCallback requests the switch program only when the mode config is AUTO, so
        // in other modes the first refresh is the last.
        page.resourceManagerService
                .getOperationModeConfigForCircuit(page.circuit, page.getPageKey(),
                        new OperationModeCallback(page, callback)
                );
    }
}
