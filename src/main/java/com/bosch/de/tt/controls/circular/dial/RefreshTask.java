/*
 * Runs on each timer tick, reading the refresh callback through the holder's weak reference and
 * calling it only while it is still reachable.
 */
package com.bosch.de.tt.controls.circular.dial;

import java.util.TimerTask;

/**
 * Refresh Task for DialSlider
 */
public final class RefreshTask extends TimerTask {

    public final DialSlider.TimerHolder holder;

    public RefreshTask(DialSlider.TimerHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void run() {
        DialSlider.RefreshCallback callback = holder.callbackRef.get();
        // Once the callback is collected, each tick does nothing.
        if (callback != null) {
            callback.call();
        }
    }
}
