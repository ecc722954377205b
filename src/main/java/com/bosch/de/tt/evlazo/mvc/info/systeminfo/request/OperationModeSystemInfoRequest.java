/*
 * Shows a string operation-mode value as translated text, which MapNamesUtils resolves using the
 * system type that the resource manager service reports at each call.
 */
package com.bosch.de.tt.evlazo.mvc.info.systeminfo.request;

import android.content.Context;

import com.bosch.de.tt.evlazo.domain.model.SystemType;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.util.MapNamesUtils;

public class OperationModeSystemInfoRequest extends StringSystemInfoRequest{

    public OperationModeSystemInfoRequest(final String header, final String request) {
        super(header, request);
    }

    @Override
    public String getLocalizedValue(final Context context) {
        final SystemType type = ServiceFactory.getInstance().getResourceManagerService().systemType();
        return MapNamesUtils.getTranslatedOperationMode(context, value, type);
    }
}
