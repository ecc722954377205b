/*
 * Sends holiday period clicks, by kind, to the shared actions or to the fragment's heating mode
 * selection.
 */
package dispatch;

import android.view.View;

import com.bosch.de.tt.evlazo.mvc.fragment.EMSPrineNixFragment;

/**
 * Holiday period clicks: kind 1 picks the end date, 2 selects "present" and 0 picks the fixed
 * temperature.
 */
public final class DateClickListener implements View.OnClickListener {
    public final EMSPrineNixFragment fragment;
    public final int kind;

    public DateClickListener(EMSPrineNixFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                PrineNixFragmentActions.pickFixTemperature(fragment);
                break;
            case 1:
                // Passing false makes pickDate edit the end date.
                PrineNixFragmentActions.pickDate(fragment, false);
                break;
            // Covers kind 2 and any other unknown kind.
            default:
                fragment.selectHcMode(1);
                break;
        }
    }
}
