/*
 * First step of a tariff history request. It takes the date returned by an earlier request and, on
 * success, hands it with the tariff history and circuit id to the tariff service, which then
 * answers the original callback directly. On failure the original callback gets the error with a
 * null result.
 */
package evlazo.service.callbacks;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.history.TariffHistory;
import com.bosch.de.tt.evlazo.service.coreresource.CoreResourceManagerService;

import java.util.Date;

public final class TariffHistoryCallback implements Callback {

    public final CoreResourceManagerService service;
    public final TariffHistory tariffHistory;
    public final String circuitId;
    public final Callback callback;

    public TariffHistoryCallback(CoreResourceManagerService service, TariffHistory tariffHistory, String circuitId, Callback callback) {
        this.service = service;
        this.tariffHistory = tariffHistory;
        this.circuitId = circuitId;
        this.callback = callback;
    }

    @Override
    public final void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object object) {
        CoreResourceManagerService parentObject = service;
        TariffHistory payload0 = tariffHistory;
        String payload1 = circuitId;
        Callback payload2 = callback;
        // The cast runs before the error check, so a payload sent with an error must still be null
        // or a Date.
        Date localDate = (Date) object;
        if (error == null) {
            parentObject.evlaZoTariffService.requestTariffHistory(payload0, payload1, localDate, payload2);
        } else {
            payload2.onResult(error, null);
        }
    }
}
