/*
 * Each method builds a one-off FieldValidator for a single input field and returns the result of
 * validate(). The methods differ only in which builder fields they set before the validator is
 * constructed. There are three rule sets: a new password checked against its confirmation field,
 * an old password compared with a known value, and a required gateway name.
 */
package com.bosch.de.tt.evlazo.util;

import android.content.Context;
import android.widget.EditText;

import app.dialog.TextHolder;

import form.validation.FieldValidator;

public class FieldValidatorUtils {

  public static boolean validateNewPassword(
      final Context context,
      final TextHolder textHolder,
      final EditText newPasswordText,
      final EditText confirmNewPasswordText) {

    FieldValidator.Builder newPasswordBuilder =
        new FieldValidator.Builder(context, textHolder, newPasswordText);
    // A new password must be 4 to 16 characters long, pass the character check, be non-empty and
    // match the text of the confirmation field.
    newPasswordBuilder.minLength = 4;
    newPasswordBuilder.maxLength = 16;
    newPasswordBuilder.confirmEditText = confirmNewPasswordText;
    newPasswordBuilder.matchText = confirmNewPasswordText.getText();
    newPasswordBuilder.checkCharacters = true;
    newPasswordBuilder.required = true;

    FieldValidator newPasswordFieldValidator = new FieldValidator(newPasswordBuilder);
    return newPasswordFieldValidator.validate();
  }

  public static boolean validateOldPassword(
      final Context context,
      final TextHolder textHolder,
      final EditText passwordEditText,
      final String oldPassword) {

    FieldValidator.Builder passwordBuilder =
        new FieldValidator.Builder(context, textHolder, passwordEditText);
    // The entered text is compared with the old password passed in by the caller.
    passwordBuilder.expectedText = oldPassword;
    passwordBuilder.required = true;

    FieldValidator passwordFieldValidator = new FieldValidator(passwordBuilder);

    return passwordFieldValidator.validate();
  }

  public static boolean validateGatewayName(
      final Context context,
      final TextHolder textHolder,
      final EditText editText) {

    FieldValidator.Builder gatewayNameBuilder =
        new FieldValidator.Builder(context, textHolder, editText);
    // Only the required flag is set here, without the length, character or matching rules used for
    // passwords.
    gatewayNameBuilder.required = true;

    FieldValidator gatewayNameFieldValidator = new FieldValidator(gatewayNameBuilder);

    return gatewayNameFieldValidator.validate();
  }
}
