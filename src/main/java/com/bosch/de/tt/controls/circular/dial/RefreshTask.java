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
        // If the reference is cleared between the two get calls, the second call returns null.
        if (holder.callbackRef.get() != null) {
            holder.callbackRef.get().call();
        }
    }
}
