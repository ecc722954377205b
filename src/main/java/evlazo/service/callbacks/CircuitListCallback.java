/*
 * Turns a list of circuit ids from a request into the matching circuit objects of the current
 * gateway, and hands that list to the wrapped callback.
 */
package evlazo.service.callbacks;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.service.coreresource.AssignedCircuitsCallback;
import com.bosch.de.tt.evlazo.service.coreresource.CoreResourceManagerService;

import java.util.ArrayList;
import java.util.List;

public final class CircuitListCallback implements Callback {

    public final CoreResourceManagerService service;
    public final Callback callback;

    public CircuitListCallback(CoreResourceManagerService service, AssignedCircuitsCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object object) {
        List list = (List) object;
        // On error the wrapped callback gets this empty list rather than null, so callers can
        // iterate over the result without a null check.
        List retList = new ArrayList();
        if (error == null) {
            for (final String circuitId : (List<String>) list) {
                // Ids are resolved against whatever gateway the service reports as current when
                // the answer arrives.
                retList.add(service.getCurrentGateway().getCircuitByID(circuitId));
            }
        }
        callback.onResult(error, retList);
    }
}
