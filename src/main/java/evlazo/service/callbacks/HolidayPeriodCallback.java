/*
 * First step of the holiday period lookup. It takes the period uuids found for a circuit, asks for
 * the start and end dates of the first one, and hands the rest of the chain to DateRangeCallback
 * with this object as its parent.
 */
package evlazo.service.callbacks;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.service.coreresource.CoreResourceManagerService;

import java.util.List;

public final class HolidayPeriodCallback implements Callback {

    public final CoreResourceManagerService service;
    public final String circuitId;
    public final Callback callback;

    public HolidayPeriodCallback(Callback callback, CoreResourceManagerService service, String circuitId) {
        this.service = service;
        this.circuitId = circuitId;
        this.callback = callback;
    }

    @Override
    public final void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object result) {
        List uuids = (List) result;

        // A null or empty uuid list ends the chain with a null result, and the error passed on may
        // then be null too.
        if (error == null && uuids != null && uuids.size() > 0) {
            String uuid = (String) uuids.get(0);
            CoreResourceManagerService coreResourceManager = service;
            coreResourceManager.requestService.getStartEndDate(uuid, circuitId, new CallbackWrapper(new DateRangeCallback(this, uuid)));
        } else {
            callback.onResult(error, null);
        }
    }
}
