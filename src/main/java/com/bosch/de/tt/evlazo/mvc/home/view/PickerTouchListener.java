/*
 * Touch listener that blocks the picker while scrolling is disabled and otherwise sets a lock flag
 * on the view for the length of a gesture.
 */
package com.bosch.de.tt.evlazo.mvc.home.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the home page wheel picker: swallows touches while scrolling is disabled, and
 * otherwise locks the middle view's model while a finger is on the picker, so that a refresh
 * arriving mid-drag does not move the picker away from the user.
 */
public final class PickerTouchListener implements View.OnTouchListener {

    public final HomePageMiddleView view;

    public PickerTouchListener(HomePageMiddleView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (view.scrollingDisabled) {
            // Consumed here, so the picker never sees it and keeps its selection.
            return true;
        }
        // The masked action drops the pointer index, so extra fingers arrive as pointer events and
        // fall to the default branch, leaving the lock as it is.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Set only on the first finger down.
                view.modelLocked = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel also clears the flag; otherwise an interrupted gesture would leave the
                // model locked.
                view.modelLocked = false;
                break;
            default:
                break;
        }
        // Returning false lets the picker still handle the touch and scroll.
        return false;
    }
}
