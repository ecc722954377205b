/*
 * Receives event strings for the deprecated mDNS gateway callback registration.
 */
package com.bosch.tt.comprovider;

public interface ComProviderCallback {
    void handle(String event);
}
