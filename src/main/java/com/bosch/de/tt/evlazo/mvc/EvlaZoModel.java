package com.bosch.de.tt.evlazo.mvc;

import android.os.Handler;

/**
 * Super class for EvlaZo models.
 */
public abstract class EvlaZoModel {
    /**
     * Set by the controller; receives success and error notifications from the model.
     */
    public EvlaZoModelListener listener;

    public Runnable periodicOperation;

    private Runnable periodicLoop;

    /**
     * Sets the listener interface between model and controller for the current EvlaZo model
     *
     * @param listener the listener notified about results of this model
     */
    public void setEvlaZoModelListener(EvlaZoModelListener listener) {
        this.listener = listener;
    }

    /**
     * Runs the runnable at once, then repeats it every periodSec seconds; null stops the
     * repetition.
     */
    public void setPeriodicOperation(final Runnable runnable, final int periodSec) {

        if (runnable != null) {
            // The Handler uses the calling thread's looper, so this must be called on a thread
            // that has one.
            final Handler handler = new Handler();
            // A loop is started only when none is running; replacing a running runnable reuses the
            // loop already running.
            if (this.periodicOperation == null) {
                periodicLoop = new Runnable() {
                    @Override
                    public void run() {
                        // The field is checked on every tick, so setting it to null ends the loop
                        // after the tick in progress.
                        if (periodicOperation != null && periodicLoop == this) {
                            periodicOperation.run();
                            // Example: periodSec 5 schedules the next tick 5000 ms after this one.
                            handler.postDelayed(this, (periodSec * 1000));
                        }
                    }
                };
                handler.postDelayed(periodicLoop, (periodSec * 1000));
            }
            runnable.run();
        }
        // Stored even when null; a null value is what stops the loop.
        this.periodicOperation = runnable;
    }
}
