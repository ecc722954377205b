/*
 * A runnable posted to do a fragment UI step chosen by kind. Only kind 3 acts, calling
 * showManagementLayout(false) on a TBSOManagementFragment target; every other kind returns without
 * effect.
 */
package com.bosch.de.tt.evlazo.mvc.tbso;

import com.bosch.de.tt.evlazo.mvc.tbso.fragment.TBSOManagementFragment;

/**
 * UI task on a TBSO fragment, chosen by its kind; kind 3 shows the management fragment holder.
 */
public final class FragmentTaskRunnable implements Runnable {

    public final Object target;
    public final int kind;

    public FragmentTaskRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The target is cast only inside case 3, so the other kinds accept any object, including
        // null.
        switch (kind) {
            case 3:
                // Shows the holder for sub-screens in place of the settings list.
                ((TBSOManagementFragment) target).showManagementLayout(false);
                break;
            default:
                break;
        }
    }
}
