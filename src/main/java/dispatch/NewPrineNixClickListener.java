/*
 * Click handler that passes a request for a new holiday mode to the list's listener.
 */
package dispatch;

import android.view.View;

import com.bosch.de.tt.evlazo.mvc.fragment.EMSPrineNixListFragment;

/**
 * Asks the holiday mode list's listener to create a new holiday mode.
 */
public final class NewPrineNixClickListener implements View.OnClickListener {
    public final EMSPrineNixListFragment fragment;

    public NewPrineNixClickListener(EMSPrineNixListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Without a listener attached, the click is ignored.
        if (fragment.listener != null) {
            fragment.listener.addNewPrineNix(fragment);
        }
    }
}
