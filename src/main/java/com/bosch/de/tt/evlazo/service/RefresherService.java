/*
 * Contract with paired calls to start and stop refreshing.
 */
package com.bosch.de.tt.evlazo.service;

public interface RefresherService {
    void startRefreshing();

    void stopRefreshing();
}
