package com.bosch.tt.comprovider;

/**
 * Attached by the executor to the running message to learn when its result was handled.
 */
public interface WatchMessageListener {

    /**
     * onFinish method of the watch message listener is called when the message executor finished execution of
     * the executing command.
     */
    void onFinish();

}
