package com.bosch.tt.icomdata.requestservice;

import java.util.ArrayList;

/**
 * HTTP status codes for which a request is retried.
 */
public final class RetryStatusCodes extends ArrayList<String> {

    /**
     * Instantiates a new retry status codes.
     */
    public RetryStatusCodes() {
        //If there is a 500 or 504 error the request should be retried.
        add("500");
        // Codes are stored as strings, so the check matches status text, not integers.
        add("504");
    }
}
