/*
 * Decides whether a failed response should be retried by parsing it with JSONResponse. Only a
 * thrown HTTPException whose code is in the list yields true; a 2xx response or any other
 * exception yields false.
 */
package com.bosch.tt.comprovider.retryer;

import java.util.List;

public class HTTPRetryCondition {

    private List<String> codes;

    public HTTPRetryCondition(List<String> codes) {
        this.codes = codes;
    }

    public boolean isToRetry(String json) {
        boolean retry = false;
        try {
            new JSONResponse(json);
        } catch (Exception e) {
            if (e instanceof HTTPException) {
                HTTPException httpException = (HTTPException) e;
                if (this.codes.contains(httpException.getCode())) {
                    retry = true;
                }
            }

        }
        return retry;
    }
}
