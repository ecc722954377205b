/*
 * Shows a single-choice list dialog when run. The title, options and negative button flag go into
 * the bundle of a new ListDialogFragment marked as an exclusive-options list. The
 * ValueSelectionListener is attached directly before the fragment is shown under the
 * ExclusiveOptionsDialog tag.
 */
package app.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

public final class ExclusiveOptionsDialogRunnable implements Runnable {

    public final ValueSelectionListener listener;
    public final FragmentActivity activity;
    public final String title;
    public final ArrayList options;
    public final boolean negativeButton;

    public ExclusiveOptionsDialogRunnable(
            final FragmentActivity activity,
            final ValueSelectionListener listener,
            final String title,
            final ArrayList options) {
        this.title = title;
        this.options = options;
        // Fixed to true, so callers cannot turn off the negative button.
        this.negativeButton = true;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void run() {
        final ListDialogFragment dialogFragment = new ListDialogFragment();
        final Bundle args = new Bundle();
        args.putString("title", title);
        args.putParcelableArrayList("options_list", this.options);
        args.putParcelable(
                "list_type", ListType.DIALOG_LIST_EXCLUSIVE_OPTIONS);
        args.putBoolean("negative_button", this.negativeButton);

        // The listener travels as a field on the fragment, not through the argument bundle.
        dialogFragment.listener = this.listener;

        dialogFragment.setArguments(args);
        dialogFragment.show(this.activity.getSupportFragmentManager(), "ExclusiveOptionsDialog");
    }
}
