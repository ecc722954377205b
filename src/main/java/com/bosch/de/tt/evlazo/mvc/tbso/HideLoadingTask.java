/*
 * A runnable that sets the TBSOController's progressLayout to GONE when its kind is 2; any other
 * kind does nothing.
 */
package com.bosch.de.tt.evlazo.mvc.tbso;

import android.view.View;

/**
 * UI task that hides a loading view, chosen by its kind; kind 2 hides the TBSO progress layout.
 */
public final class HideLoadingTask implements Runnable {

    public final Object target;
    public final int kind;

    public HideLoadingTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((TBSOController) target).progressLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
