package com.bosch.de.tt.evlazo.mvp.base;

/**
 * Common contract for views driven by a presenter.
 */
public interface BaseView {

    /**
     * Shows error to user.
     */
    void showError(Throwable throwable);

}
