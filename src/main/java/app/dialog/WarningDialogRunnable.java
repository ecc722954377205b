/*
 * Shows a warning message dialog when run. The header comes from the warning string, and the
 * caller's question title and message fill the body. Icon value 0 is sent and a negative button is
 * always requested. Any non-null OptionsConfirmListener is attached before the fragment is shown
 * under the WarningDialog tag.
 */
package app.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.bosch.tt.IVT.R;

public final class WarningDialogRunnable implements Runnable {
    public final FragmentActivity activity;
    public final String questionTitle;
    public final String message;
    public final OptionsConfirmListener listener;

    public WarningDialogRunnable(
            final FragmentActivity activity,
            final String questionTitle,
            final String message,
            final OptionsConfirmListener listener) {
        this.activity = activity;
        this.questionTitle = questionTitle;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public void run() {
        final String title =
                this.activity.getBaseContext().getResources().getString(R.string.warning);
        final String questionTitle = this.questionTitle;
        final String message = this.message;
        final int type = 0;
        final OptionsConfirmListener listener = this.listener;

        final MessageDialogFragment dialogFragment = new MessageDialogFragment();
        if (listener != null) {
            dialogFragment.listener = listener;
        }
        final Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("icon", type);
        // Unlike AlertDialogRunnable, the negative button is always on and cannot be set by the
        // caller.
        bundle.putBoolean("negative_button", true);
        bundle.putString("question_title", questionTitle);
        bundle.putString("message_description", message);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(this.activity.getSupportFragmentManager(), "WarningDialog");
    }
}
