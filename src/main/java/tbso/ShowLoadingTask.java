package tbso;

import android.view.View;

import com.bosch.de.tt.evlazo.mvc.tbso.TBSOController;

/**
 * Shows the progress layout of the smart grid screen (kind 2); runs on the UI thread.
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
        ((TBSOController) target).progressLayout.setVisibility(View.VISIBLE);
    }
}
