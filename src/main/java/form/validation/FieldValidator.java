/*
 * Checks the text of one EditText against a chain of rules and shows the message of the first rule
 * that fails in a shared error label, or clears that label. A Builder holds defaults that turn
 * each optional rule off. Callers assign its public fields and pass it to the FieldValidator
 * constructor, which copies them into final fields. validate() picks at most one message, then
 * calls FormFieldUtils.showError or clearError on the field and, where set, its confirmation
 * field, and returns whether the text passed.
 */
package form.validation;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import app.dialog.TextHolder;
import com.bosch.tt.IVT.R;

/**
 * Validates a form field and shows or clears its error message.
 */
public final class FieldValidator {
    public final Context context;
    public final EditText editText;
    public final EditText confirmEditText;
    public final TextHolder errorHolder;
    /**
     * A minLength of -1 turns the minimum-length rule off, and a maxLength of Integer.MAX_VALUE
     * turns the maximum rule off; these are the Builder defaults.
     */
    public final int minLength;
    public final int maxLength;
    public final boolean checkCharacters;
    public final boolean required;
    /**
     * When matchText is set, the field must equal it exactly under TextUtils.equals, and a
     * mismatch also marks confirmEditText. expectedText is checked the same way but marks only the
     * main field.
     */
    public final Editable matchText;
    public final CharSequence expectedText;
    
    public FieldValidator(final Builder builder) {
    	context = builder.context;
        editText = builder.editText;
        confirmEditText = builder.confirmEditText;
        errorHolder = builder.errorHolder;
        minLength = builder.minLength;
        maxLength = builder.maxLength;
        checkCharacters = builder.checkCharacters;
        required = builder.required;
        matchText  = builder.matchText;
        expectedText = builder.expectedText;
    }

    /**
     * Rules run in a fixed order and only the first failure is reported. For example, with
     * minLength 8 the text "abc" gets the min-length message with 8 filled in, even if it also
     * holds characters outside printable ASCII. An empty text passes when required is false and
     * minLength is off, because the character loop has nothing to reject.
     */
    public final boolean validate() {
        final CharSequence text = editText.getText();
        String errorMessage = "";
        boolean isValid = false;
        boolean matchFailed = false;

        if (required && (text.length() == 0)) {
            errorMessage = context.getString(R.string.register_field_required);
        } else if (minLength != -1 && text.length() < minLength) {
            errorMessage = String.format(context.getString(R.string.register_field_min_length),
                    minLength);
        } else if (checkCharacters && !isValidCharSequence(text)) {
            errorMessage = context.getString(R.string.register_field_invalid_characters);
        } else if (maxLength != Integer.MAX_VALUE && text.length() > maxLength) {
            errorMessage = String.format(context.getString(R.string.register_field_max_length),
                    maxLength);
        } else if (matchText != null && !TextUtils.equals(matchText, text)) {
            errorMessage = context.getString(R.string.register_password_match);
            // Remembered so that the confirmation field is also marked below; every other failure
            // marks only editText.
            matchFailed = true;
        } else if (expectedText != null && !TextUtils.equals(expectedText, text)) {
            errorMessage = context.getString(R.string.register_password_incorrect);
        } else {
            isValid = true;
        }

        if (!isValid) {
            // Errors while updating the views are logged and swallowed, so validate still returns
            // the result it computed.
            try {
                FormFieldUtils.showError(errorHolder, editText, errorMessage);
                if (confirmEditText != null && matchFailed) {
                    FormFieldUtils.showError(errorHolder, confirmEditText, errorMessage);
                }
            } catch (Exception exception) {
                Log.e("c", exception.getMessage());
            }
        } else {
            try {
            	// On success both fields are cleared, which resets a confirmation field left
            	// marked by an earlier mismatch.
            	FormFieldUtils.clearError(errorHolder, editText);
                if (confirmEditText != null) {
                	FormFieldUtils.clearError(errorHolder, confirmEditText);
                }
            } catch (Exception exception) {
                Log.e("c", exception.getMessage());
            }
        }
        return isValid;

    }

    /**
     * Returns false for null and true for an empty sequence; otherwise every character must pass
     * isLatin.
     */
    private boolean isValidCharSequence(final CharSequence target) {
        if (target == null) {
            return false;
        }
        final int length = target.length();
        for (int i = 0; i < length; i++) {
            if (!isLatin(target.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    // printable ASCII characters only
    private boolean isLatin(char c) {
        // Accepts codes 32 (space) through 126 ('~'). A tab (9), DEL (127) or 'é' (233) is
        // rejected.
        return c >= 32 && c < 127;
    }
    
	/**
	 * Starts with every optional rule off. Callers assign only the fields they need and then
	 * construct FieldValidator from it.
	 */
	public static final class Builder {
    	public Context context;
		public TextHolder errorHolder;
		public EditText editText;
    	public EditText confirmEditText;
    	public int minLength;
        public int maxLength;
        public boolean checkCharacters;
        public boolean required;
        public Editable matchText;
        public CharSequence expectedText;

		public Builder(Context aContext, TextHolder aErrorHolder, EditText aEditText) {
    		super();
    		context = aContext;
    		errorHolder = aErrorHolder;
    		editText = aEditText;
    		confirmEditText = null;
    		// These are the sentinel values that validate treats as no limit.
    		minLength = -1;
            maxLength = Integer.MAX_VALUE;
            checkCharacters = false;
            required = false;
            matchText  = null;
            expectedText = null;
		}

		
    }    
}
