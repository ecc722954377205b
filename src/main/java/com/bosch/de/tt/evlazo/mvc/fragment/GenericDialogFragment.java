/*
 * Inflates a confirmation layout and fills its header, message and detail from the fragment's
 * argument bundle. Confirm and cancel clicks go to listener objects that receive this fragment.
 * The dialog window has no title, a transparent background, and cannot be cancelled. Callers pass
 * their callbacks in through setDialogListener.
 */
package com.bosch.de.tt.evlazo.mvc.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bosch.de.tt.evlazo.R;

/**
 * Displays a generic confirmation or notice dialog.
 */
public class GenericDialogFragment extends DialogFragment {
    public static final String BUNDLE_TITLE = "title";
    public static final String BUNDLE_MESSAGE = "message";
    public static final String BUNDLE_MESSAGE_DETAIL = "detail";

    /**
     * Nothing in this class assigns this field apart from setDialogListener.
     */
    public GenericDialogFragmentListener listener;
    public ImageView backgroundImage;
    public LinearLayout buttonLayout;
    public TextView messageView;
    public TextView descriptionView;
    public View headerView;
    public TextView titleView;
    public RelativeLayout cancelButton;
    public RelativeLayout confirmButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ly_dialog_confirmation, container);

        //Fetch information from bundle
        Bundle bundle = this.getArguments();
        // The arguments bundle must be present; any of the three keys that is missing shows as an
        // empty string.
        String sTitle = bundle.getString(BUNDLE_TITLE, "");
        String sMessage = bundle.getString(BUNDLE_MESSAGE, "");
        String sDetail = bundle.getString(BUNDLE_MESSAGE_DETAIL, "");

        // Drops the title bar and makes the window background transparent, so only the inflated
        // layout is visible.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getDialog().setTitle(getString(R.string.emptyString));
        // Back presses and touches outside the dialog do not close it, so the user has to respond
        // through the layout's buttons.
        this.getDialog().setCancelable(false);

        //Grab all references
        backgroundImage = (ImageView) view.findViewById(R.id.dialog_confirmation_background);
        buttonLayout = (LinearLayout) view.findViewById(R.id.dialog_confirmation_button_layout);
        messageView = (TextView) view.findViewById(R.id.dialog_confirmation_message);
        descriptionView = (TextView) view.findViewById(R.id.dialog_confirmation_message_description);
        headerView = (View) view.findViewById(R.id.dialog_confirmation_header);
        titleView = (TextView) view.findViewById(R.id.dialog_confirmation_header_text);


        backgroundImage.setBackgroundColor(getResources().getColor(R.color.firefly));

        confirmButton = (RelativeLayout) view.findViewById(R.id.dialog_confirmation_button_confirm);
        cancelButton = (RelativeLayout) view.findViewById(R.id.dialog_confirmation_button_cancel);

        // Each click listener is given this fragment, which keeps the button handling out of this
        // class.
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));

        titleView.setText(sTitle);
        messageView.setText(sMessage);
        descriptionView.setText(sDetail);

        //Bring elements to the front
        buttonLayout.bringToFront();
        // Together with the button row moved just above, each bringToFront call raises that view
        // over its siblings, so the coloured background image stays behind the text, the header
        // and the buttons.
        messageView.bringToFront();
        descriptionView.bringToFront();
        headerView.bringToFront();

        return view;
    }

    public void setDialogListener(GenericDialogFragmentListener listener) {
        this.listener = listener;
    }


    public interface GenericDialogFragmentListener {
        void onDialogConfirmed();
        void onDialogCanceled();
    }

}
