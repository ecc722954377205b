package com.bosch.de.tt.evlazo.service;

/**
 * Each factory builds its own statistics service, so instances are not shared between factories.
 */
public class BaseServiceFactory {
    public UserStatisticService userStatisticService;

    public BaseServiceFactory() {
        this.userStatisticService = new RealUserStatisticService();
    }

}
