/*
 * Validates the new password dialog's two fields on a click and, when they pass, closes the
 * dialog, sets the new password through the controller's LoginModel with a login result callback,
 * and then updates the controller's gateway from that model.
 */
package com.bosch.de.tt.evlazo.mvc.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.dialog.AlertDialogFragment;

import app.dialog.TextHolder;

import form.validation.FieldValidator;

/**
 * This class represent a ClickListener for the new password dialog.
 *
 */
public final class NewPasswordClickListener implements View.OnClickListener {

	public final LoginController controller;

	public final EditText newPasswordField;

	public final EditText repeatPasswordField;

	public final TextView messageView;

	public final AlertDialogFragment dialog;

	public NewPasswordClickListener(final LoginController controller, final EditText newPasswordField, final EditText repeatPasswordField,
	        final TextView messageView, final AlertDialogFragment dialog) {
		this.controller = controller;
		this.newPasswordField = newPasswordField;
		this.repeatPasswordField = repeatPasswordField;
		this.messageView = messageView;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {
		// Validator messages go through a TextHolder wrapping messageView, so a failed check is
		// reported inside the still open dialog.
		final FieldValidator.Builder builder = new FieldValidator.Builder(controller, new TextHolder(controller, messageView),
		        newPasswordField);
		builder.minLength = 4;
		builder.maxLength = 16;
		builder.confirmEditText = repeatPasswordField;
		// The repeat text is read at click time, so the match is checked against what the user
		// typed last.
		builder.matchText = repeatPasswordField.getText();
		builder.checkCharacters = true;
		builder.required = true;
		if (new FieldValidator(builder).validate()) {
			// The dialog is dismissed before the login request starts; when validation fails
			// nothing below runs and the dialog stays open for correction.
			dialog.dismiss();
			((LoginModel) controller.evlaZoModel).setNewPasswordAndLogin(controller.getApplicationContext(), newPasswordField.getText()
			        .toString(), controller.new LoginResultCallback());
			controller.updateGateway(((LoginModel) controller.evlaZoModel).getGateway());
		}
	}

}
