package app.melvavex.callbacks;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.mvc.melvavex.floorcontrol.view.MelvaVexFloorPage;
import com.bosch.de.tt.evlazo.service.configuration.model.OperationModeConfig;
import com.bosch.de.tt.evlazo.service.configuration.model.OperationModeConfigType;

/**
 * Callback for handling the operation mode configuration of the page's circuit.
 *
 */
public final class OperationModeCallback implements Callback {

    public final MelvaVexFloorPage page;
    public final Callback callback;

    /**
     * Constructor.
     *
     * @param page     instance of {@link MelvaVexFloorPage}.
     * @param callback instance of {@link ConfigCallback}.
     */
    public OperationModeCallback(MelvaVexFloorPage page, ConfigCallback callback) {
        this.page = page;
        this.callback = callback;
    }

    @Override
    public void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object value) {
        final OperationModeConfig config = (OperationModeConfig) value;
        // No configuration is returned when the request fails; nothing is requested then.
        if (config == null) {
            return;
        }
        final boolean isAuto = config.getType() == OperationModeConfigType.AUTO;

        // When the mode is not AUTO no callback is made, so the page keeps the refresh made before
        // this request.
        if (isAuto) {
            final MelvaVexFloorPage page = this.page;

            page.resourceManagerService
                    .getActiveSwitchProgram(page.circuit, page.getPageKey(),
                            new SwitchProgramCallback(this)
                    );
        }
    }
}
