package com.bosch.de.tt.evlazo.mvp.base;

/**
 * Lifecycle contract: attach the view before use and detach it when the view goes away.
 */
public interface Presenter<V extends BaseView> {

    /**
     * Setup this presenter to work with its view.
     * @param view Represents view which is attached to this {@code presenter}.
     */
    void attachView(V view);

    /**
     * Clean up of this presenter.
     */
    void detachView();

}
