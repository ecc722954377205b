/*
 * Callback that ConsentService's present methods notify when a consent screen has just been shown.
 */
package com.bosch.de.tt.evlazo.service;

public interface ConsentDisplayListener {
    void onConsentDisplay(Boolean isScreenDisplayed);
}
