/*
 * Callback run when an aborted message is removed from the executor's queue.
 */
package com.bosch.tt.comprovider;

public interface AbortedMessageListener {

    void onAborted();
  
}
