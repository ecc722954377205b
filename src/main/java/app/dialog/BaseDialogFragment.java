/*
 * Provides a dialog fragment with a header (title text and optional icon), a content holder and
 * confirm/cancel buttons, and routes button presses and dismissals to a DialogListener. The public
 * configuration fields are read in onCreateView, so they must be set before the fragment is shown.
 * dismissOnCancel acts as a one-shot flag: confirm and cancelDialog clear it before cancelling, so
 * the dismissal that follows does not notify the listener again, while a dismissal with the flag
 * still set reports a cancel. show adds the fragment through a transaction and does nothing once
 * the manager's state is saved.
 */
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

import com.bosch.tt.IVT.R;
import com.bosch.tt.boschcontrols.view.BoschTextView;

/**
 * Base dialog with a header, a content holder and confirm/cancel buttons
 */
public class BaseDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Fields from showCancelButton to listener must be set before the view is created,
     * since onCreateView reads them.
     */
    public FrameLayout holderLayout;

    /**
     * Header icon view, hidden in onCreateView when iconResId is 0.
     */
    public ImageView mIV;

    /**
     * Header text view, filled with title in onCreateView.
     */
    public TextView mTV;

    public BoschTextView mCancelButtonTextView;

    public BoschTextView mOkButtonTextView;

    public View mHeaderView;

    public LinearLayout mButtonLayout;

    public boolean showCancelButton;

    /**
     * Stays true until confirm or cancelDialog runs. While it is true, onDismiss notifies the
     * listener as a cancellation.
     */
    public boolean dismissOnCancel = true;

    public String title;

    /**
     * Drawable resource for the header icon. The default of 0 hides the icon.
     */
    public int iconResId;

    /**
     * Replaces the confirm button label when non-null. Otherwise the layout's own label stays.
     */
    public String mConfirmText;

    public String mCancelText;

    /**
     * Its subtype decides what is called: OptionsConfirmListener on confirm, and CancelListener or
     * DialogCallback on cancel or dismissal.
     */
    public DialogListener listener;


    public RelativeLayout confirmButton;
    public RelativeLayout mCancelButton;

    @Override
    public View onCreateView(
            final LayoutInflater pInflater, final ViewGroup pContainer, Bundle pSavedInstanceState) {

        View view = pInflater.inflate(R.layout.ly_dialog_base, pContainer);

        // The dialog shows no system title and gets a transparent window background, so only the
        // inflated layout is visible.
        getDialog().setTitle(getString(R.string.emptyString));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        this.holderLayout = view.findViewById(R.id.dialog_base_layout_holder);
        mHeaderView = view.findViewById(R.id.dialog_base_header);
        this.mButtonLayout = view.findViewById(R.id.dialog_base_button_layout);
        confirmButton = view.findViewById(R.id.dialog_base_button_confirm);
        confirmButton.setOnClickListener(this);

        mCancelButton = view.findViewById(R.id.dialog_base_button_cancel);
        mCancelButton.setOnClickListener(this);

        mCancelButtonTextView = view.findViewById(R.id.cancel_button_text);
        mOkButtonTextView = view.findViewById(R.id.ok_button_text);

        final ImageView headerBackground = view.findViewById(R.id.dialog_base_background);

        headerBackground.setBackground(getResources().getDrawable(R.drawable.base_dialog_background));

        this.mTV = view.findViewById(R.id.dialog_base_header_text);
        this.mIV = view.findViewById(R.id.dialog_base_header_icon);

        this.mTV.setText(this.title);

        // 0 means no icon, and the view is set to GONE so it takes no space in the header.
        if (this.iconResId != 0) {
            this.mIV.setImageResource(this.iconResId);
        } else {
            this.mIV.setVisibility(View.GONE);
        }

        // Set Cancel Button visibility
        if (!showCancelButton) {
            // Without a cancel button, the dialog can be closed only by confirm or from code.
            mCancelButton.setVisibility(View.GONE);
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            this.setCancelable(false);

        } else {
            // Even with a cancel button, back press and outside touches are disabled, so a user
            // cancel always goes through cancelDialog and the listener.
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

        // Raises the button bar, then the header, then the holder, so the content holder ends up
        // on top wherever they overlap.
        this.mButtonLayout.bringToFront();
        this.mHeaderView.bringToFront();
        this.holderLayout.bringToFront();

        return view;
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.dialog_base_button_confirm) {

            // Cleared before cancel so that the dismissal cancel triggers does not also report a
            // cancel to the listener.
            dismissOnCancel = false;

            // Only an OptionsConfirmListener hears about confirmation. Other listener types get no
            // callback for this button.
            if (listener instanceof OptionsConfirmListener) {
                ((OptionsConfirmListener) listener).onOptionsConfirmed();
            }

            // cancel dismisses the dialog, which runs onDismiss with the flag already cleared.
            getDialog().cancel();

        } else if (v.getId() == R.id.dialog_base_button_cancel) {
            cancelDialog();
        }
    }

    /**
     * Runs for every dismissal of the dialog. The listener is told only when neither confirm nor
     * cancelDialog ran first.
     */
    @Override
    public final void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);

        if (dismissOnCancel) {
            // CancelListener is checked first here, so a listener implementing both interfaces
            // gets only onCancel.
            if (listener instanceof CancelListener) {
                ((CancelListener) listener).onCancel();
            } else if (listener instanceof DialogCallback) {
                ((DialogCallback) listener).onDialogAction();
            }
        }
    }

    public final void cancelDialog() {
        // Cleared first, so the listener fires once here and not again from onDismiss.
        dismissOnCancel = false;

        // DialogCallback is checked first here, so a listener implementing both interfaces gets
        // onDialogAction rather than the onCancel that onDismiss would pick.
        if (listener instanceof DialogCallback) {
            ((DialogCallback) listener).onDialogAction();
        } else if (listener instanceof CancelListener) {
            ((CancelListener) listener).onCancel();
        }

        getDialog().cancel();
    }

    @Override
    public final void show(final FragmentManager pManager, final String pTag) {

        // Skips showing once the manager has saved its state.
        if (pManager.isStateSaved()) {
            return;
        }
        // Failures while adding are caught and not rethrown, so show never throws to its caller.
        try {
            // Adds the fragment through its own transaction. commitAllowingStateLoss still commits
            // if state gets saved between the check and this call.
            pManager.beginTransaction().add(this, pTag).commitAllowingStateLoss();

        } catch (final Exception e) {
            e.toString();
        }
    }
}
