/*
 * Builds a dark, full-width dialog entirely in code: a bold title, a scrolling body with the
 * message, content views and custom views, and a row of equal-width buttons. Callers fill the
 * public fields through the factories and setters before showing. onCreateDialog then calls
 * createContentView, which detaches each stored view from any former parent, so the same lists can
 * be shown again. Each button's listener alone decides whether the dialog closes, and the
 * one-button factories wire a DialogCancelListener that dismisses it. After recreation the
 * fragment dismisses itself, because its state lives only in fields.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.evlazo.callbacks.DialogCancelListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Titled alert dialog with an optional message, content and custom views, and a row of buttons
 * that each call their own click listener (the listener decides whether the dialog closes).
 */
public class AlertDialogFragment extends DialogFragment {

    /**
     * The simple class name, used as the fragment tag by showDialog.
     */
    public static final String TAG = AlertDialogFragment.class.getSimpleName();

    /** Button type of a confirming button. */
    public static final int TYPE_POSITIVE = 1;
    /** Button type of a cancelling button. */
    public static final int TYPE_NEGATIVE = 2;

    /** Dark dialog background; the callers' option views use white text. */
    public static final int BACKGROUND_COLOR = 0xFF2D2D2D;

    /** Context the dialog was created with; callers build their views with it before showing. */
    public Context context;
    public String title;
    public String message;
    /**
     * Buttons in display order; an empty list leaves out the button row.
     */
    public List<DialogButton> buttons = new ArrayList<>();
    /** Views shown in the body below the message. */
    public List<View> contentViews = new ArrayList<>();
    /** Views shown below the content views, e.g. a "do not show again" check box. */
    public List<View> customViews = new ArrayList<>();

    /**
     * The platform calls this empty constructor when it recreates the fragment, which leaves every
     * field at its default.
     */
    public AlertDialogFragment() {
    }

    /**
     * Sets only the context and the title; the message, buttons and views stay empty until the
     * setters are called.
     */
    public static AlertDialogFragment newInstance(Context context, String title) {
        AlertDialogFragment fragment = new AlertDialogFragment();
        fragment.context = context;
        fragment.title = title;
        return fragment;
    }

    /** Same as {@link #newInstance(Context, String)}. */
    public static AlertDialogFragment create(Context context, String title) {
        return newInstance(context, title);
    }

    /** A message dialog with one positive button that closes it. */
    public static AlertDialogFragment newInstance(Context context, String title, String message, String buttonText) {
        AlertDialogFragment fragment = newInstance(context, title);
        fragment.setMessage(message);
        // Kind 0 goes to DialogCancelListener, whose onClick dismisses the dialog whatever the
        // kind.
        fragment.setButtons(Collections.singletonList(
                new DialogButton(buttonText, TYPE_POSITIVE, new DialogCancelListener(fragment, 0))));
        return fragment;
    }

    /** Same as {@link #newInstance(Context, String, String, String)}. */
    public static DialogFragment newMessageInstance(Context context, String title, String message, String buttonText) {
        return newInstance(context, title, message, buttonText);
    }

    /** Shows a message dialog with one closing button; the context must be an activity. */
    public static void showDialog(Context context, String title, String message, String buttonText) {
        // The context is cast to Activity, so any other kind of context throws ClassCastException
        // here.
        newInstance(context, title, message, buttonText).show(((Activity) context).getFragmentManager(), TAG);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setButtons(List<DialogButton> buttons) {
        // The list is copied, so later changes to the caller's list do not reach the dialog; a
        // null list throws NullPointerException.
        this.buttons = new ArrayList<>(buttons);
    }

    public void setContent(List<? extends View> views) {
        // Copied like the buttons; the views themselves are kept, not copied.
        this.contentViews = new ArrayList<>(views);
    }

    /** Same as {@link #setContent(List)}. */
    public void setContentViews(List<? extends View> views) {
        setContent(views);
    }

    public void setCustomViews(List<? extends View> views) {
        this.customViews = new ArrayList<>(views);
    }

    /** Adds a custom view once; a view already in the list is not added again. */
    public void addCustomView(View view) {
        if (!customViews.contains(view)) {
            customViews.add(view);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The attached activity is preferred, and the context given to the factory is used only
        // when getActivity returns null.
        Context ctx = getActivity() != null ? getActivity() : context;
        Dialog dialog = new Dialog(ctx);
        // Removes the platform title bar, because createContentView draws the title itself.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(createContentView(ctx));
        Window window = dialog.getWindow();
        if (window != null) {
            // Same color as the content root, so no differently colored window edge shows around
            // it.
            window.setBackgroundDrawable(new ColorDrawable(BACKGROUND_COLOR));
            // As wide as the screen, so that pickers and their labels are not cut.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Rebuilt through the empty constructor after recreation: title, message, views and the
            // buttons' listeners cannot be saved, so the dialog is closed instead of shown blank.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    /** Builds title, message, content views, custom views and the button row. */
    public View createContentView(Context ctx) {
        // 16 dp converted to pixels; at density 2.0 this is 32 px, and the half padding used for
        // the title bottom, the message and the button row is 16 px.
        int padding = dp(ctx, 16);
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(BACKGROUND_COLOR);

        // A null title, like a null message below, adds no view at all rather than an empty one.
        if (title != null) {
            TextView titleView = new TextView(ctx);
            titleView.setText(title);
            titleView.setTextColor(Color.WHITE);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            titleView.setPadding(padding, padding, padding, padding / 2);
            root.addView(titleView);
        }

        LinearLayout body = new LinearLayout(ctx);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(padding, 0, padding, 0);
        if (message != null) {
            TextView messageView = new TextView(ctx);
            messageView.setText(message);
            messageView.setTextColor(Color.WHITE);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            messageView.setPadding(0, padding / 2, 0, padding / 2);
            body.addView(messageView);
        }
        // Content views come first and custom views after them. Each is detached first, because a
        // view can have only one parent and addView throws if it still has one.
        for (View view : contentViews) {
            body.addView(detach(view));
        }
        for (View view : customViews) {
            body.addView(detach(view));
        }
        // Only the body scrolls; the title and the button row stay in place.
        ScrollView scroll = new ScrollView(ctx);
        scroll.addView(body);
        // Weight 1 lets the scroll area take the height left over by the title and buttons when
        // the body is taller than the window.
        root.addView(scroll, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        if (!buttons.isEmpty()) {
            LinearLayout buttonRow = new LinearLayout(ctx);
            buttonRow.setOrientation(LinearLayout.HORIZONTAL);
            buttonRow.setGravity(Gravity.END);
            buttonRow.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
            for (DialogButton dialogButton : buttons) {
                Button button = new Button(ctx);
                button.setText(dialogButton.text);
                // The tag carries the button type (1 or 2), which a listener can read from the
                // clicked view.
                button.setTag(dialogButton.type);
                button.setOnClickListener(dialogButton.listener);
                // Width 0 with weight 1 gives every button an equal share of the row; with two
                // buttons, each takes half.
                buttonRow.addView(button, new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            root.addView(buttonRow);
        }
        return root;
    }

    /** Removes the view from a parent it still has, e.g. from an earlier showing. */
    public static View detach(View view) {
        // Only ViewGroup parents are handled; a view with no parent is returned unchanged.
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }

    public static int dp(Context ctx, int value) {
        // Rounds to the nearest pixel: 16 at density 1.5 gives 24, and 3 at density 1.5 gives 4.5,
        // which rounds to 5.
        return Math.round(value * ctx.getResources().getDisplayMetrics().density);
    }

    /**
     * One dialog button: its text, its type (1 = positive, 2 = negative) and its click listener.
     */
    public static class DialogButton {
        public final String text;
        public final int type;
        /**
         * Called on click. It has to dismiss the dialog itself if the click should close it.
         */
        public final View.OnClickListener listener;

        public DialogButton(String text, int type, View.OnClickListener listener) {
            this.text = text;
            this.type = type;
            this.listener = listener;
        }
    }
}
