/*
 * Message dialog with an optional question line and an optional description. Both are read from
 * the arguments in onCreate, then applied in onCreateView to views inflated into the base
 * holderLayout. A missing value hides its line.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bosch.tt.IVT.R;

public final class MessageDialogFragment extends BaseDialogFragment {
    public TextView descriptionText;
    public String messageDescription;
    public RelativeLayout messageLayout;
    public TextView messageText;
    public String questionTitle;

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final Bundle arguments = this.getArguments();
        if (arguments != null) {
            // A missing "negative_button" key reads as false.
            this.showCancelButton = arguments.getBoolean("negative_button");
            this.questionTitle = arguments.getString("question_title");
            this.messageDescription = arguments.getString("message_description");
            this.title = arguments.getString("title");
            this.iconResId = arguments.getInt("icon");
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        // Inflated with the activity's base context and no parent, then appended to holderLayout.
        this.messageLayout = (RelativeLayout) ((LayoutInflater) this.getActivity().getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ly_dialog_message, null);
        this.holderLayout.addView(this.messageLayout);
        this.messageText = (TextView) this.messageLayout.findViewById(R.id.dialog_message_text);
        this.descriptionText = (TextView) this.messageLayout.findViewById(R.id.dialog_message_description);
        // A null question hides its line entirely, but an empty string still leaves the line
        // shown with no text.
        if (this.questionTitle != null) {
            this.messageText.setText((CharSequence) this.questionTitle);
        } else {
            this.messageText.setVisibility(View.GONE);
        }
        // Unlike the question, the description is hidden for both null and "", so an empty string
        // leaves no blank line.
        if (this.messageDescription == null || this.messageDescription.isEmpty()) {
            this.descriptionText.setVisibility(View.GONE);
            // Returning early skips setText for the hidden description.
            return view;
        }
        this.descriptionText.setText((CharSequence) this.messageDescription);
        return view;
    }
}
