package com.bosch.de.tt.evlazo.mvc.info.systeminfo.request;

import android.content.Context;

import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.Interval;
import com.bosch.de.tt.evlazo.domain.model.Measurement;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.util.MapNamesUtils;

/**
 * Represent data for the particular request consisting of a float value. The
 * value for this request will contain unit extension after
 * getLocalizedValue call
 */
public class RoomSetpointSystemInfoRequest extends FloatSystemInfoRequest {
    /**
     * Constructs new SystemInfoRequest request
     *
     * @param header , for which the request is triggered
     * @param request , which needs to be processed
     */
    public RoomSetpointSystemInfoRequest(final String header, final String request, Interval interval) {
        super(header, request, interval);
    }

    @Override
    public String getLocalizedValue(final Context context) {
        // Invalid or failed responses are shown as an empty string instead of a number.
        if (isValid()) {
            final Float offStateValue = measurement.getOffStateValue();
            // This compares the unboxed float values, while setResponse uses Float.equals; the two
            // agree except for NaN and signed zero.
            if(offStateValue != null && measurement.getValue() == offStateValue) {
                return MapNamesUtils.getStringResourceByName(context, "level_", "off");
            }
            else {
                return super.getLocalizedValue(context);
            }
        }
        else {
            return "";
        }
    }

    @Override
    public void setResponse(final Measurement measurement, final Error error) {
        setLoaded(true);
        if (error != null) {
            setValid(false);
        }
        else {
            setValid(true);
            final ResourceManagerService resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
            final Float offStateValue = measurement.getOffStateValue();
            // A value equal to the off-state value is accepted even when it lies outside the
            // interval, so "off" can still be displayed.
            this.setValid((offStateValue != null && offStateValue.equals(measurement.getValue()))
                    || resourceManagerService.validateMeasurement(measurement, interval));
        }
        this.measurement = measurement;
    }
}
