/*
 * Sends holiday period clicks, by kind, to the fragment's presence and heating mode choices or to
 * its listener's update.
 */
package dispatch;

import android.view.View;

import com.bosch.de.tt.evlazo.mvc.fragment.EMSPrineNixFragment;

/**
 * Holiday period clicks: kind 2 selects "absent", 0 chooses the first presence option and 1
 * applies the period.
 */
public final class PresenceClickListener implements View.OnClickListener {
    public final EMSPrineNixFragment fragment;
    public final int kind;

    public PresenceClickListener(EMSPrineNixFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                fragment.selectPresenceOption(1);
                break;
            case 1:
                // Without a listener attached, applying the period does nothing.
                if (fragment.listener != null) {
                    fragment.listener.updatePrineNix(fragment, fragment.model);
                }
                break;
            // Covers kind 2 and any other unknown kind.
            default:
                fragment.selectHcMode(2);
                break;
        }
    }
}
