package com.bosch.de.tt.evlazo.mvc.info.systeminfo.request;

import android.content.Context;

import com.bosch.de.tt.evlazo.util.MapNamesUtils;
import com.bosch.de.tt.evlazo.util.Utils;

import java.util.Locale;

/**
 * Describes data for the particular request, result of which should be used
 * to refresh Info relating View
 */
public abstract class SystemInfoRequest {
    /**
     * loaded says a response (success or error) has arrived; valid says it can be displayed.
     * Subclasses set loaded before valid.
     */
    public boolean loaded, valid;
    public String header;
    public String requestPath;

    /**
     * Constructs new SystemInfoRequest request
     *
     * @param header , for which the request is triggered
     * @param request , which needs to be processed
     */
    public SystemInfoRequest(final String header, final String request) {
        this.header = header;
        requestPath = request;
    }

    /**
     * @return header for which info request is triggered
     */
    public String getHeader() {
        return header;
    }

    /**
     * @return localized title info request is triggered
     */
    public String getLocalizedTitle(final Context context) {
        // The title key is "info_" plus the lowercased last path component, so renaming a request
        // path changes which title resource is used.
        return MapNamesUtils.getStringResourceByName(context, "info_", Utils.getLastComponent(requestPath).toLowerCase(Locale.ENGLISH));
    }

    /**
     * @return String value of info request is triggered
     */
    public abstract String getLocalizedValue(Context c);

    /**
     * @return resource path of info request is triggered
     */
    public String getRequestPath() {
        return requestPath;
    }

    /**
     * @return true if the request was successfully loaded, otherwise false
     */
    public boolean isLoaded() {
        return loaded;
    }

    /**
     * @return true if the request was successfully loaded and data, received in
     * it is valid, otherwise false
     */
    public boolean isValid() {
        return valid;
    }

    /**
     * Sets request header
     *
     * @param header for the request
     */
    public void setHeader(final String header) {
        this.header = header;
    }

    /**
     * Sets request's loaded state
     *
     * @param loaded, parameter loaded of request is triggered
     */
    public void setLoaded(final boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * Sets request path
     *
     * @param requestPath of request is triggered
     */
    public void setRequestPath(final String requestPath) {
        this.requestPath = requestPath;
    }

    /**
     * Sets request's valid state
     *
     * @param valid, parameter valid of request is triggered
     */
    public void setValid(final boolean valid) {
        this.valid = valid;
    }
}
