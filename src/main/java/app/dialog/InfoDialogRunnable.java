/*
 * Shows an informational message dialog with a caller-chosen title, message and confirm label when
 * run. The constructor fixes the other settings: no question title, no cancel label, no listener
 * and not cancelable. run copies the fields into locals, sets the optional texts and listener
 * directly on a new MessageDialogFragment, puts the rest into its arguments and shows it under the
 * InfoDialog tag.
 */
package app.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;


public final class InfoDialogRunnable implements Runnable {
    public final FragmentActivity host;
    public final String title;
    public final String questionTitle;
    public final String message;
    public final String cancelText;
    public final DialogCallback listener;
    public final String confirmText;
    public final boolean cancelable;

    public InfoDialogRunnable(
            final FragmentActivity controller,
            final String title,
            final String message,
            final String confirmText
    ) {
        this.title = title;
        // This is the only constructor, so these null and false values hold for every instance.
        this.questionTitle = null;
        this.message = message;
        this.cancelText = null;
        this.confirmText = confirmText;
        this.listener = null;
        this.cancelable = false;
        this.host = controller;
    }

    @Override
    public void run() {
        final String title = this.title;
        final String questionTitle = this.questionTitle;
        final String msg = this.message;
        final String cancelText = this.cancelText;
        final String confirmText = this.confirmText;
        final DialogCallback listener = this.listener;
        final boolean cancelable = this.cancelable;

        final MessageDialogFragment dialogFragment = new MessageDialogFragment();
        // Each null check keeps the fragment's own value when nothing is supplied. With this
        // constructor, the listener and cancel text are always skipped.
        if (listener != null) {
            dialogFragment.listener = listener;
        }
        if (confirmText != null) {
            dialogFragment.mConfirmText = confirmText;
        }
        if (cancelText != null) {
            dialogFragment.mCancelText = cancelText;
        }

        final Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("icon", 0);
        // Unlike the alert dialog, this one requests the negative button.
        bundle.putBoolean("negative_button", true);
        bundle.putString("question_title", questionTitle);
        bundle.putString("message_description", msg);
        dialogFragment.setArguments(bundle);
        // Not cancelable, so back press does not close the fragment's dialog.
        dialogFragment.setCancelable(cancelable);
        dialogFragment.show(this.host.getSupportFragmentManager(), "InfoDialog");
    }
}
