/*
 * Shows a message dialog with the alert string as its header title when run. The caller's title
 * goes into the question title slot and the message into the description. Icon value 0 is sent and
 * no negative button is requested. Any listener is attached to the fragment before it is shown
 * under the AlertDialog tag.
 */
package app.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.bosch.tt.IVT.R;

public final class AlertDialogRunnable implements Runnable {
    public final FragmentActivity controller;
    public final String title;
    public final String message;
    public final OptionsConfirmListener listener;

    public AlertDialogRunnable(
            final FragmentActivity controller,
            final String title,
            final String message,
            final OptionsConfirmListener listener) {
        this.controller = controller;
        this.title = title;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The header always comes from the alert resource, and the constructor's title is used
        // only as the question title below.
        final String title =
                this.controller.getBaseContext().getResources().getString(R.string.alert);
        final String questionTitle = this.title;
        final String message = this.message;
        final int type = 0;
        final boolean negativeButton = false;
        final OptionsConfirmListener listener = this.listener;

        final MessageDialogFragment dialogFragment = new MessageDialogFragment();
        // A null listener is simply not assigned, so the fragment keeps its own field value.
        if (listener != null) {
            dialogFragment.listener = listener;
        }

        final Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("icon", type);
        // Always false here, so callers of this runnable cannot request a negative button.
        bundle.putBoolean("negative_button", negativeButton);
        bundle.putString("question_title", questionTitle);
        bundle.putString("message_description", message);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(this.controller.getSupportFragmentManager(), "AlertDialog");
    }
}
