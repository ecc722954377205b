/*
 * Handles taps on a dialog's cancel button: it tells the dialog fragment's listener, if one is
 * set, that the dialog was canceled, then cancels the dialog.
 */
package com.bosch.de.tt.evlazo.mvc.fragment;

import android.view.View;

/**
 * A listener for handling click of cancel button in dialogs.
 */
public final class CancelClickListener implements View.OnClickListener {

	public final GenericDialogFragment dialogFragment;

	public CancelClickListener(GenericDialogFragment fragment) {
		dialogFragment = fragment;
	}

	@Override
	public void onClick(View v) {
		GenericDialogFragment.GenericDialogFragmentListener listener = dialogFragment.listener;

		if (listener != null) {
			listener.onDialogCanceled();
		}

		dialogFragment.getDialog().cancel();
	}
}
