/*
 * Applies the outcome of a request to enable or disable TBSO. On success it records the new state
 * in the model configuration and in the static AngleUtils.tbsoEnabled flag, then notifies the
 * listener. On failure it only notifies the listener and leaves the stored state unchanged.
 */
package tbso;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.ErrorType;
import com.bosch.de.tt.evlazo.mvc.tbso.SetTBSOException;
import com.bosch.de.tt.evlazo.mvc.tbso.TBSOModel;
import com.bosch.de.tt.services.gservices.tariff.TBSOState;

import util.AngleUtils;

public final class ConsentCallback implements Callback {
    public final TBSOModel model;
    public final boolean enable;

    @Override
    public final void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object result) {
        if (error != null) {
            // A circuit not in manual mode is reported as a SetTBSOException; any other error
            // is passed on with its message.
            if (error.getType() == ErrorType.ENABLE_TBSO_EVERY_HC_IS_NOT_IN_MANUAL_MODE_ERROR) {
                this.model.listener.onErrorNotification(new SetTBSOException());
            } else {
                this.model.listener.onErrorNotification(new Exception(error.getMessage()));
            }
        } else {
            // Both stores are updated before onSuccessNotification, so the listener already sees
            // the new state. An enable value of true maps to ENABLED and false maps to DISABLED.
            this.model.configuration.setTbsoState(this.enable ? TBSOState.ENABLED : TBSOState.DISABLED);
            AngleUtils.tbsoEnabled = this.enable;
            this.model.listener.onSuccessNotification(false);
        }
    }

    public ConsentCallback(TBSOModel model2, boolean z) {
        this.model = model2;
        this.enable = z;
    }
}
