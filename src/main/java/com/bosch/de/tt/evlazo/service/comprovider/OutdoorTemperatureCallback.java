/*
 * Criteria step of getOutdoorTemperature, run through withCriteria so a Criteria already cached on
 * the service is reused. It picks the outdoor sensor path from the bus type and sends a
 * Measurement GET whose result goes straight to the caller's callback. A criteria error ends the
 * chain with a null measurement and no request.
 */
package com.bosch.de.tt.evlazo.service.comprovider;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.de.tt.evlazo.domain.model.Measurement;
import com.bosch.de.tt.evlazo.service.comprovider.request.criteria.Criteria;

public final class OutdoorTemperatureCallback implements Callback<Criteria> {
    public final ComProviderRequestService service;

    public final String context;

    public final Callback<Measurement> callback;

    public OutdoorTemperatureCallback(Callback<Measurement> callback,
                                      ComProviderRequestService service, String context) {
        this.service = service;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResult(Error error, Criteria critera) {
        if (error == null) {
            String path;

            /* Depending on the bus type the path is different!*/
            if (critera.getBusType() == BusType.BUS_TYPE_CAN) {
                // Only CAN selects the outdoorTemperatures tree. Every other bus type, including
                // EMS1, EMS2 or any value not named here, falls to the temperatures path.
                path = "/system/sensors/outdoorTemperatures/t1";
            } else {
                path = "/system/sensors/temperatures/outdoor_t1";
            }

            service.adapter.getRequest(path, Measurement.class, context, callback);
        } else {
            callback.onResult(error, null);
        }
    }
}
