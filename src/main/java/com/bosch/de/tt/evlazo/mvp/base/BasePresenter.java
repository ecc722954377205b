/*
 * Holds the view between attachView and detachView; after detaching, view is null and
 * isViewAttached returns false.
 */
package com.bosch.de.tt.evlazo.mvp.base;

public class BasePresenter<T extends BaseView> implements Presenter<T> {

    public T view;

    @Override public void attachView(T view) {
        this.view = view;
    }

    @Override public void detachView() {
        view = null;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public T getBaseView() {
        return view;
    }
}
