package com.bosch.de.tt.evlazo.mvc.info.systeminfo.request;

import android.content.Context;

import com.bosch.de.tt.evlazo.domain.model.OperatingCondition;

/**
 * Describes data for the particular request consisting of a predefined String
 * value status of the appliance
 */
public class OperatingConditionSystemInfoRequest extends StringSystemInfoRequest {



    @Override
    public String getLocalizedValue(Context context) {
        // An unknown or null value maps to no condition and is shown as "-".
        OperatingCondition condition = OperatingCondition.getApplianceStatusByValue(value);
        return condition == null ? "-" : context.getString(condition.getNameResource());
    }

    /**
     * Constructs new SystemInfoRequest request
     *
     * @param header , for which the request is triggered
     * @param request , which needs to be processed
     */
    public OperatingConditionSystemInfoRequest(final String header, final String request) {
        super(header, request);
    }
}
