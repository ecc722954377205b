/*
 * Refresh tick that moves a dial slider to the current time and then notifies the slider's time
 * listener.
 */
package com.bosch.de.tt.controls.circular.dial;

import java.util.Date;

/**
 * Timer tick of a DialSlider: moves the dial to the current time on the UI thread and tells the
 * time listener about it.
 */
public final class DialRefreshCallback implements DialSlider.RefreshCallback {

    public final DialSlider slider;

    public DialRefreshCallback(DialSlider slider) {
        this.slider = slider;
    }

    @Override
    public void call() {
        // post runs the update on the thread that owns the slider's view, whatever thread the tick
        // arrives on.
        slider.post(new Runnable() {
            @Override
            public void run() {
                slider.setCurrentTime(new Date());
                // A null or cleared listener reference just skips the notification.
                DialSlider.TimeChangeListener listener = slider.listenerRef != null ? slider.listenerRef.get() : null;
                if (listener != null) {
                    // Reads currentTime after setCurrentTime, so the listener receives the new
                    // time and its segment.
                    listener.currentTimeChanged(slider, slider.currentTime, slider.getCurrentTimeSegment());
                }
            }
        });
    }
}
