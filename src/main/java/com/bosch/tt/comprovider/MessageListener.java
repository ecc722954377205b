package com.bosch.tt.comprovider;

/**
 * Listener is used in ComProvider. This Interface should be implemented
 * to catch response from the gateway.
 */
public interface MessageListener {

    /**
     * this method is called when a request call was successfully executed.
     *
     * @param result result of the request call
     */
    void onSuccess(String result);

    /**
     * this method is called when an error occurs.
     *
     * @param errorJson String that describes the error
     */
    void onError(String errorJson);

}
