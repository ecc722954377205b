package com.bosch.de.tt.evlazo.mvc.info.systeminfo.request;

import android.content.Context;

import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.Interval;
import com.bosch.de.tt.evlazo.domain.model.Measurement;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.util.MapNamesUtils;

/**
 * Represent system info request response consisting of a float value. The value of this request will contain unit extension after
 * getLocalizedValue call
 */
public class FloatSystemInfoRequest extends SystemInfoRequest {
    public static final String UNIT_PREFIX = "unit_";
    public Measurement measurement;
    public final Interval interval;


    /**
     * Constructs new SystemInfoRequest request
     *
     * @param header , for which the request is triggered
     * @param request , which needs to be processed
     */
    public FloatSystemInfoRequest(final String header, final String request, Interval interval) {
        super(header, request);
        this.interval = interval;
    }

    /**
     * Callback to be called after response has arrived
     *
     * @param error , error, which occurred while processing the request
     */
    public void setResponse(final Measurement measurement, final Error error) {
        setLoaded(true);
        if (error != null) {
            setValid(false);
        }
        else {
            setValid(true);
            // A response without error is first marked valid, then narrowed by the interval check;
            // on error the measurement is still stored, so a later read must not assume it is
            // non-null.
            final ResourceManagerService resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
            this.setValid(resourceManagerService.validateMeasurement(measurement, interval));
        }
        this.measurement = measurement;
    }

    @Override
    public String getLocalizedValue(final Context context) {
        // Needs a loaded measurement. For example a value of 21.5 with unit "celsius" gives "21.5
        // " followed by the string resource looked up with prefix "unit_" and "celsius".
        return measurement.getValue() + " " + MapNamesUtils.getStringResourceByName(context, UNIT_PREFIX, measurement.getUnit());
    }
}
