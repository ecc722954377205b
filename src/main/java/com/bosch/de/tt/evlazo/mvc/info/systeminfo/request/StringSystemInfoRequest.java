package com.bosch.de.tt.evlazo.mvc.info.systeminfo.request;

import android.content.Context;

import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.util.MapNamesUtils;
import com.bosch.de.tt.evlazo.util.Utils;

import java.util.Locale;

/**
 * Represents the SystemInfoRequest response consisting of a String value
 */
public class StringSystemInfoRequest extends SystemInfoRequest {
    public String value;

    /**
     * Constructs new SystemInfoRequest request
     *
     * @param header , for which the request is triggered
     * @param request , which needs to be processed
     */
    public StringSystemInfoRequest(final String header, final String request) {
        super(header, request);
    }

    /**
     * Callback to be called after response has arrived
     *
     * @param payload , response data
     * @param error , error, which occurred while processing the request
     */
    public void processValue(final String payload, final Error error) {
        setLoaded(true);
        // The payload is stored even on error; validity alone tells whether it may be displayed.
        value = payload;
        setValid(error == null);
    }

    @Override
    public String getLocalizedValue(final Context context) {
        // The resource prefix comes from the last path component, lowercased with an English
        // locale so that locale rules such as the Turkish dotless i do not change the key. For
        // example a path ending "/Status" with value "ok" looks up prefix "status_" and "ok".
        return MapNamesUtils.getStringResourceByName(context, Utils.getLastComponent(getRequestPath()).toLowerCase(Locale.ENGLISH) + "_", value);
    }
}
