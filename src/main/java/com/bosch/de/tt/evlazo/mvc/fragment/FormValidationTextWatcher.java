/*
 * A TextWatcher that re-checks one rule on an EditText, or on a pair of EditTexts, on every edit.
 * When the rule holds, it clears that field's error through the shared TextHolder. It never sets
 * an error itself, so showing errors is left to other code that uses the same TextHolder. The rule
 * is chosen once at construction from the nested FormValidationType enum, and onTextChanged
 * switches on it.
 */
package com.bosch.de.tt.evlazo.mvc.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.dialog.TextHolder;

import form.validation.FormFieldUtils;

import java.util.Arrays;

public class FormValidationTextWatcher implements TextWatcher {

    public TextHolder messageHelper;
    public FormValidationType validationType;
    public EditText editText;
    /**
     * Only the four-argument constructor assigns this, so an EQUAL_FIELDS watcher must be built
     * with that constructor.
     */
    public EditText secondEditText;

    public FormValidationTextWatcher(TextHolder helper, FormValidationType type, EditText editText) {
        this.validationType = type;
        this.editText = editText;
        this.messageHelper = helper;
    }

    public FormValidationTextWatcher(TextHolder helper, FormValidationType type, EditText firstEditText, EditText secondEditText) {
        this.validationType = type;
        this.editText = firstEditText;
        this.secondEditText = secondEditText;
        this.messageHelper = helper;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Nothing to do before the changes to the text.
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        boolean requirementsFulfilled = false;

        // Each case reads the current characters through FormFieldUtils, tests them, and clears
        // errors only on success; a failing edit leaves any existing error visible.
        switch (validationType) {
            case EMPTY_FIELD:
                char[] enteredText = FormFieldUtils.getTextChars(editText);
                requirementsFulfilled = enteredText.length != 0;
                if (requirementsFulfilled) {
                    FormFieldUtils.clearError(messageHelper, editText);
                }
                // The character array is overwritten with spaces once it has been checked, so the
                // entered text does not stay in that array.
                Arrays.fill(enteredText, ' ');
                break;

            case LENGTH_FIELD:
                enteredText = FormFieldUtils.getTextChars(editText);
                // At least four characters are needed: "abc" (3) keeps the error, while "abcd" (4)
                // clears it.
                requirementsFulfilled = enteredText.length >= 4;
                if (requirementsFulfilled) {
                    FormFieldUtils.clearError(messageHelper, editText);
                }
                Arrays.fill(enteredText, ' ');
                break;

            case EQUAL_FIELDS:
                char[] enteredTextFirstField = FormFieldUtils.getTextChars(editText);
                char[] enteredTextSecondField = FormFieldUtils.getTextChars(secondEditText);
                // Arrays.equals compares both length and content, so "abc" against "abcd" fails,
                // and two empty fields count as equal.
                requirementsFulfilled = Arrays.equals(enteredTextFirstField, enteredTextSecondField);
                // Errors on both fields are cleared only when the two texts match.
                if (requirementsFulfilled) {
                    FormFieldUtils.clearError(messageHelper, editText);
                    FormFieldUtils.clearError(messageHelper, secondEditText);
                }
                Arrays.fill(enteredTextFirstField, ' ');
                Arrays.fill(enteredTextSecondField, ' ');
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Nothing to do after the changes to the text.
    }

    public enum FormValidationType {
        EMPTY_FIELD,
        LENGTH_FIELD,
        EQUAL_FIELDS
    }
}
