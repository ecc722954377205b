/*
 * Builds and shows a list dialog of actions when run, so a caller can post it to the UI thread.
 * The constructor captures the activity, listener, title and options. run packs them into the
 * argument bundle of a new ListDialogFragment tagged with the action list type, hands over the
 * listener directly and shows the fragment through the activity's fragment manager.
 */
package app.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

public final class ActionListDialogRunnable implements Runnable {
    public final IndexSelectionListener listener;
    public final FragmentActivity activity;
    public final String title;
    public final ArrayList options;
    public final boolean negativeButton;

    public ActionListDialogRunnable(
            final FragmentActivity activity,
            final IndexSelectionListener listener,
            final String title,
            final ArrayList options) {
        this.title = title;
        // Always true here, because the constructor offers no way to hide the negative button.
        this.negativeButton = true;
        this.options = options;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void run() {
        final ListDialogFragment dialogFragment = new ListDialogFragment();
        final Bundle args = new Bundle();
        args.putString("title", this.title);
        args.putBoolean("negative_button", this.negativeButton);
        args.putParcelableArrayList("options_list", this.options);
        args.putParcelable("list_type", ListType.DIALOG_LIST_ACTIONS);
        // The listener is assigned as a field rather than placed in the bundle, so it is not part
        // of the fragment's arguments.
        dialogFragment.listener = this.listener;
        dialogFragment.setArguments(args);
        dialogFragment.show(this.activity.getSupportFragmentManager(), "ActionListDialog");
    }
}
