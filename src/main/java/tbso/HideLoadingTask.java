package tbso;

import android.view.View;

import com.bosch.de.tt.evlazo.mvc.tbso.TBSOController;

/**
 * Hides the progress layout of the smart grid screen (kind 2); runs on the UI thread.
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
        ((TBSOController) target).progressLayout.setVisibility(View.GONE);
    }
}
