package tbso;

import com.bosch.de.tt.evlazo.mvc.tbso.fragment.TBSOManagementFragment;

/**
 * Shows the fragment holder of the smart grid management screen instead of its option list
 * (kind 3); see {@link prinenix.SplashNavigationRunnable} for the opposite.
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
        ((TBSOManagementFragment) target).showManagementLayout(false);
    }
}
