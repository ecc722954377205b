package app.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.b;
import androidx.fragment.app.m_2;

import com.bosch.tt.IVT.R;
import com.bosch.tt.boschcontrols.view.BoschTextView;

/**
 * Base dialog with a header, a content holder and confirm/cancel buttons
 */
public class BaseDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Fields from mShowCancelButton to mDialogListener must be set before the view is created,
     * since onCreateView reads them.
     */
    public FrameLayout mHolderLayout;

    public ImageView mIV;

    public TextView mTV;

    public BoschTextView mCancelButtonTextView;

    public BoschTextView mOkButtonTextView;

    public View mHeaderView;

    public LinearLayout mButtonLayout;

    public boolean mShowCancelButton;

    /**
     * True means a dismiss was not caused by the buttons, so onDismiss reports it as a cancel.
     */
    public boolean mDismissOnCancelledCall = true;

    public String mTitle;

    public int mResID;

    public String mConfirmText;

    public String mCancelText;

    public DialogListener mDialogListener;


    public RelativeLayout mConfirmButton;
    public RelativeLayout mCancelButton;

    @Override
    public View onCreateView(
            final LayoutInflater pInflater, final ViewGroup pContainer, Bundle pSavedInstanceState) {

        View view = pInflater.inflate(R.layout.ly_dialog_base, pContainer);

        // An empty title plus no title feature keeps the system title bar from showing above the
        // custom header.
        getDialog().setTitle(getString(R.string.emptyString));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        this.mHolderLayout = view.findViewById(R.id.dialog_base_layout_holder);
        mHeaderView = view.findViewById(R.id.dialog_base_header);
        this.mButtonLayout = view.findViewById(R.id.dialog_base_button_layout);
        mConfirmButton = view.findViewById(R.id.dialog_base_button_confirm);
        mConfirmButton.setOnClickListener(this);

        mCancelButton = view.findViewById(R.id.dialog_base_button_cancel);
        mCancelButton.setOnClickListener(this);

        mCancelButtonTextView = view.findViewById(R.id.cancel_button_text);
        mOkButtonTextView = view.findViewById(R.id.ok_button_text);

        final ImageView headerBackground = view.findViewById(R.id.dialog_base_background);

        headerBackground.setBackground(getResources().getDrawable(R.drawable.base_dialog_background));

        this.mTV = view.findViewById(R.id.dialog_base_header_text);
        this.mIV = view.findViewById(R.id.dialog_base_header_icon);

        this.mTV.setText(this.mTitle);

        // A resource id of 0 means no icon, and the icon view is hidden.
        if (this.mResID != 0) {
            this.mIV.setImageResource(this.mResID);
        } else {
            this.mIV.setVisibility(View.GONE);
        }

        // Set Cancel Button visibility
        if (!mShowCancelButton) {
            // Both branches make the dialog non-cancelable, so back and outside taps never close
            // it. Only the hidden button differs.
            mCancelButton.setVisibility(View.GONE);
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            this.setCancelable(false);

        } else {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            this.setCancelable(false);

        }
        if (mConfirmText != null) {
            mOkButtonTextView.setText(mConfirmText);
        }
        if (mCancelText != null) {
            mCancelButtonTextView.setText(mCancelText);
        }

        // The order sets the stacking: the holder ends up on top, then the header, then the
        // buttons.
        this.mButtonLayout.bringToFront();
        this.mHeaderView.bringToFront();
        this.mHolderLayout.bringToFront();

        return view;
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.dialog_base_button_confirm) {

            // Cleared before cancel so onDismiss does not also report a cancel.
            mDismissOnCancelledCall = false;

            if (mDialogListener instanceof OptionsConfirmListener) {
                ((OptionsConfirmListener) mDialogListener).onOptionsConfirmed();
            }

            // The dialog is cancelled on confirm, not dismissed normally. The flag above separates
            // the two.
            getDialog().cancel();

        } else if (v.getId() == R.id.dialog_base_button_cancel) {
            cancelDialog();
        }
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);

        // Reached only for dismissals not started by a button. CancelListener takes precedence
        // over DialogCallback.
        if (mDismissOnCancelledCall) {
            if (mDialogListener instanceof CancelListener) {
                ((CancelListener) mDialogListener).onCancel();
            } else if (mDialogListener instanceof DialogCallback) {
                ((DialogCallback) mDialogListener).onDialogAction();
            }
        }
    }

    public final void cancelDialog() {
        // Cleared first, so the DialogCallback fires once here and not again from onDismiss.
        mDismissOnCancelledCall = false;

        if (mDialogListener instanceof DialogCallback) {
            ((DialogCallback) mDialogListener).onDialogAction();
        }

        getDialog().cancel();
    }

    @Override
    public final void show(final FragmentManager pManager, final String pTag) {

        m_2 manager = (m_2) pManager;
        // Skips showing while the manager flag A is set.
        if (manager.A) {
            return;
        }
        try {
            b ft = new b(manager);
            ft.d(0, this, pTag, 1);
            ft.h(true);

        } catch (final Exception e) {
            // Failures while committing the transaction are swallowed, and the dialog is simply
            // not shown.
            e.toString();
        }
    }
}
