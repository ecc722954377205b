/*
 * Handles taps on a dialog's confirm button: it reports the confirmation to the dialog fragment's
 * listener, if one is set, then closes the dialog by cancelling it.
 */
package com.bosch.de.tt.evlazo.mvc.fragment;

import android.view.View;

/**
 * A listener for handling click of confirm button in dialogs.
 */
public final class ConfirmClickListener implements View.OnClickListener {

	public final GenericDialogFragment dialogFragment;

	public ConfirmClickListener(GenericDialogFragment fragment) {
		this.dialogFragment = fragment;
	}

	@Override
	public void onClick(View v) {
		GenericDialogFragment.GenericDialogFragmentListener listener = dialogFragment.listener;

		if (listener != null) {
			listener.onDialogConfirmed();
		}

		dialogFragment.getDialog().cancel();
	}
}
