/*
 * Hosts a screen for a weekly time program that shows one of three states at a time: a loading
 * spinner, a warning text, or the week view filled with a program model. The layout is inflated
 * once at construction, and its child views are cached in public fields. Taps on the
 * change-program button go to one listener set through setListener. Day taps go to the week view's
 * own listener.
 */
package com.bosch.de.tt.evlazo.mvc.program.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.bosch.de.tt.controls.timeprogram.WeekView;
import com.bosch.de.tt.evlazo.R;
import com.bosch.tt.boschcontrols.view.BoschTextView;

import keyframes.ProgramWeekModel;

public class ChangeProgramView extends FrameLayout {

    public Button changeProgramButton;

    /**
     * Receives change-program button taps. It may stay null, and then taps are ignored.
     */
    public ChangeProgramViewListener listener;

    public ProgressBar loadingIndicator;

    public WeekView weekView;

    public BoschTextView warningMessageText;

    public ChangeProgramView(final Context context) {

        this(context, null);
    }

    public ChangeProgramView(final Context context, final AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public ChangeProgramView(final Context context, final AttributeSet attrs, final int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        initView();
    }

    public ChangeProgramView(final Context context, final AttributeSet attrs,
            final int defStyleAttr, final int defStyleRes) {

        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public final void initView() {

        // Inflate view
        View view = View.inflate(getContext(), R.layout.fragment_change_program, null);
        // The inflated root is attached before the lookups below, because findViewById on this
        // view only searches its attached children.
        this.addView(view);

        weekView = (WeekView) findViewById(R.id.fragment_change_program_week_view);
        warningMessageText = (BoschTextView) findViewById(R.id.fragment_change_program_warning_message_tv);
        loadingIndicator = (ProgressBar) findViewById(R.id.fragment_change_program_progressbar);

        changeProgramButton = (Button) findViewById(R.id.fragment_change_program_button);
        changeProgramButton.setOnClickListener(new OnClickListener() {

            @Override public void onClick(final View v) {

                // Taps that arrive before setListener is called, or after it is given null, are
                // dropped.
                if (listener != null) {
                    listener.onChangeProgramButtonPressed(ChangeProgramView.this);
                }
            }
        });
    }

    public void setChangeProgramButtonVisibility(final boolean visible) {

        // GONE, not INVISIBLE, so the hidden button also gives up its layout space.
        changeProgramButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setListener(final ChangeProgramViewListener listener) {

        this.listener = listener;
    }

    public void setWeekViewListener(final WeekView.DaySelectionListener listener) {

        weekView.setWeekViewListener(listener);
    }

    public void showLoading() {

        // Unlike the other show methods, this one does nothing at all if any of the three views
        // was not found.
        if (loadingIndicator != null && warningMessageText != null && weekView != null) {
            warningMessageText.setVisibility(GONE);
            weekView.setVisibility(GONE);
            loadingIndicator.setVisibility(VISIBLE);
        }
    }

    public void showWarningMessage(final int warningMessageRes) {

        // Each show method hides the other two views, so only one of the three states is visible
        // afterwards.
        weekView.setVisibility(GONE);
        loadingIndicator.setVisibility(GONE);
        warningMessageText.setVisibility(VISIBLE);
        warningMessageText.setText(warningMessageRes);
    }

    public void showWeekProgram(final ProgramWeekModel programWeekModel) {

        loadingIndicator.setVisibility(GONE);
        warningMessageText.setVisibility(GONE);
        weekView.setVisibility(VISIBLE);
        // The model is handed to the week view only after the view is made visible, and this class
        // keeps no reference to it.
        weekView.setProgramWeekModel(programWeekModel);
    }

    public interface ChangeProgramViewListener {

        void onChangeProgramButtonPressed(ChangeProgramView view);
    }
}
