/*
 * Sends holiday period clicks, by kind, to the fragment, to the shared date picker or to the
 * fragment's listener.
 */
package dispatch;

import android.view.View;

import com.bosch.de.tt.evlazo.mvc.fragment.EMSPrineNixFragment;

/**
 * Holiday period clicks: kind 1 picks the start date, 0 chooses the second presence option and 2
 * deletes the period.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final EMSPrineNixFragment fragment;
    public final int kind;

    public FragmentClickListener(EMSPrineNixFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                fragment.selectPresenceOption(2);
                break;
            case 1:
                // Passing true makes pickDate edit the start date.
                PrineNixFragmentActions.pickDate(fragment, true);
                break;
            // Any kind other than 0 and 1 deletes the period; with no listener attached the click
            // does nothing.
            default:
                if (fragment.listener != null) {
                    fragment.listener.deletePrineNix(fragment, fragment.model);
                }
                break;
        }
    }
}
