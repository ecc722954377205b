/*
 * Shows a message dialog headed by the info string when run, carrying only a question title and no
 * description. The caller decides whether a negative button appears. An optional
 * OptionsConfirmListener is attached before the fragment is shown under the InfoDialog tag, the
 * same tag InfoDialogRunnable uses.
 */
package app.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.bosch.tt.IVT.R;

public final class MessageDialogRunnable implements Runnable {
    public final FragmentActivity activity;
    public final String questionTitle;
    public final OptionsConfirmListener listener;
    public final boolean negativeButton;

    public MessageDialogRunnable(
            final FragmentActivity activity,
            final OptionsConfirmListener listener,
            final String questionTitle,
            final boolean negativeButton) {
        this.activity = activity;
        this.questionTitle = questionTitle;
        this.listener = listener;
        this.negativeButton = negativeButton;
    }

    @Override
    public void run() {
        // The header text comes from resources, not from the caller.
        final String title = this.activity.getBaseContext().getResources().getString(R.string.info);
        final String questionTitle = this.questionTitle;
        // No description is sent, so the question title carries the whole text.
        final String message = null;
        final int type = 0;
        // Taken from the constructor, unlike the alert and warning runnables, which fix this flag.
        final boolean negativeButton = this.negativeButton;
        final OptionsConfirmListener listener = this.listener;

        final MessageDialogFragment dialogFragment = new MessageDialogFragment();
        if (listener != null) {
            dialogFragment.listener = listener;
        }
        final Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("icon", type);
        bundle.putBoolean("negative_button", negativeButton);
        bundle.putString("question_title", questionTitle);
        bundle.putString("message_description", message);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(this.activity.getSupportFragmentManager(), "InfoDialog");
    }
}
