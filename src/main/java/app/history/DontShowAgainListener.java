/*
 * Click handler for a dialog with a "do not show again" checkbox on the history screen. On a click
 * it can save the opt-out, then sets the controller's static flag and closes the dialog.
 */
package app.history;

import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.bosch.de.tt.evlazo.mvp.history.HistoryViewController;

import app.dialog.AlertDialogFragment;

public final class DontShowAgainListener implements View.OnClickListener {
    public final HistoryViewController controller;
    public final CheckBox checkBox;
    public final AlertDialogFragment dialog;

    public DontShowAgainListener(HistoryViewController controller, CheckBox checkBox, AlertDialogFragment dialog) {
        this.controller = controller;
        this.checkBox = checkBox;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Being assignable to Context, the controller supplies the preferences file.
        Context context = this.controller;
        CompoundButton checkBox = this.checkBox;
        DialogFragment dialog = this.dialog;

        // The opt-out is written only when the box is ticked; apply saves it asynchronously, so
        // the dialog closes without waiting for the disk write.
        if (checkBox.isChecked()) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("HistoryViewController", Context.MODE_PRIVATE);

            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("do_not_show_again_dialog", true);
            edit.apply();
        }

        // Set on every click, whether the box is ticked or not, before the dismissal.
        HistoryViewController.debugMode = true;
        dialog.dismiss();
    }
}
