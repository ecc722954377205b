/*
 * Callback contract through which a use case reports a failure.
 */
package com.bosch.de.tt.evlazo.mvp.business;

public interface BaseUseCaseListener {

    void onUseCaseError(Throwable throwable);

}
