/*
 * A runnable that sets the TBSOController's progressLayout to VISIBLE when its kind is 2; any
 * other kind does nothing.
 */
package com.bosch.de.tt.evlazo.mvc.tbso;

import android.view.View;

/**
 * UI task that shows a loading view, chosen by its kind; kind 2 shows the TBSO progress layout.
 */
public final class ShowLoadingTask implements Runnable {

    public final Object target;
    public final int kind;

    public ShowLoadingTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((TBSOController) target).progressLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
