/*
 * Fragment for the home page main area: an operation-mode selector, a dial slider with the current
 * time and a weekday model, a warning text, two status icons, a progress bar and a nested
 * HomePageMiddleView. It serves as its own selector adapter and item listener, mapping selector
 * positions to the operationModes list. Most setters store values in fields for onCreateView and
 * push them to views that already exist. setCurrentOperationMode, setEmmaStatus and setTbsoStatus
 * write to views directly, so they need onCreateView to have run first.
 */
package com.bosch.de.tt.evlazo.mvc.home.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bosch.de.tt.controls.circular.dial.DialSlider;
import com.bosch.de.tt.controls.selector.SelectorView;
import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.EmmaStatus;
import com.bosch.de.tt.evlazo.domain.model.OperatingCondition;
import com.bosch.de.tt.evlazo.service.configuration.model.OperationModeConfig;
import com.bosch.de.tt.evlazo.service.configuration.model.OperationModeConfigType;
import com.bosch.de.tt.evlazo.util.TBSOUtils;
import com.bosch.tt.boschcontrols.view.BoschTextView;

import java.util.Date;
import java.util.List;

import selector.SelectorItemListener;
import selector.SelectorModel;
import selector.SelectorModelProvider;
import ui.dial.WeekdayDialModel;

public class HomePageMainView extends Fragment implements SelectorItemListener, SelectorModelProvider {

    public HomePageMainViewListener listener;
    public HomePageMiddleView middleView;
    public SelectorView selector;
    public DialSlider dialSlider;
    public WeekdayDialModel circularRangeModel;
    public Date dateTime;
    public BoschTextView warningText;
    public List<OperationModeConfig> operationModes;
    public OperationModeConfig currentOperationMode;
    public OperatingCondition operatingCondition;
    public ImageView operatingConditionIcon;
    public ImageView emmaStatusIcon;
    public ProgressBar progressBar;

    /**
     * Reports zero items while no operation modes are set, so the selector stays empty.
     */
    @Override
    public int getCount(SelectorView selector) {
        return operationModes != null ? operationModes.size() : 0;
    }

    /**
     * Prefers an icon: a nonzero drawable resource gives an icon-only model, and otherwise the
     * mode's abbreviation is used as text. Returns null while the fragment has no context.
     */
    @Override
    public SelectorModel getModel(SelectorView selector, int position) {
        OperationModeConfig config = operationModes.get(position);
        Context context = getContext();
        if (context != null) {
            @DrawableRes int resourceId = config.getIconRes(context);

            if (resourceId != 0) {
                return new SelectorModel(null, resourceId);
            }

            return new SelectorModel(config.getAbbreviation(context), 0);
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home_page_main_view, null);

        selector = rootView.findViewById(R.id.fragment_home_page_main_view_selector);
        selector.setOnItemSelectedListener(this);
        warningText = rootView.findViewById(R.id.fragment_home_page_main_view_warning);
        progressBar = rootView.findViewById(R.id.fragment_home_page_main_view_progress_bar);

        dialSlider = rootView.findViewById(R.id.fragment_home_page_main_view_dial_slider);
        emmaStatusIcon = rootView.findViewById(R.id.em_status);

        // Applies the time and model set before the view existed. Without a model the progress bar
        // shows until setCircularRangeModel supplies one.
        if (dateTime != null) {
            dialSlider.setCurrentTime(dateTime);
        }
        if (circularRangeModel != null) {
            dialSlider.setModel(circularRangeModel);
        } else {
            showLoading();
        }

        operatingConditionIcon = rootView.findViewById(R.id.fragment_home_page_main_view_operating_condition);
        // Without a stored condition the icon keeps the visibility given in the layout.
        if (operatingCondition != null) {
            operatingConditionIcon.setVisibility(View.VISIBLE);
            operatingConditionIcon.setImageResource(operatingCondition.getIconResource());
        }

        FragmentManager fm = getChildFragmentManager();
        // The middle fragment is looked up by id in the child manager, and any listener set
        // earlier is passed on to it here.
        middleView = (HomePageMiddleView) fm.findFragmentById(R.id.middle_fragment);
        middleView.setListener(listener);

        selector.setAdapter(this);
        return rootView;
    }

    @Override
    public void onItemSelected(SelectorView selector, int position, SelectorModel model) {
        OperationModeConfig selectedOperationMode = operationModes.get(position);
        if (listener != null) {
            listener.didChangeToOperationMode(this, selectedOperationMode);
        }
    }

    public void setAvailableOperationModes(List<OperationModeConfig> operationModes) {
        this.operationModes = operationModes;

        if (selector != null) {
            if (operationModes != null && currentOperationMode != null) {
                // indexOf returns -1 when the current mode is not in the list, and that value is
                // passed to the selector as it is.
                int selectedIndex = operationModes.indexOf(currentOperationMode);
                selector.setSelectedIndex(selectedIndex);
            }
            selector.rebuild();
        }
    }

    /**
     * Before the view exists only the field is set; onCreateView then applies the model and skips
     * showLoading.
     */
    public void setCircularRangeModel(WeekdayDialModel model) {
        this.circularRangeModel = model;
        if (dialSlider != null) {
            hideLoading();
            dialSlider.setModel(model);
        }
    }

    public void setCurrentOperationMode(OperationModeConfig currentOperationMode) {
        this.currentOperationMode = currentOperationMode;
        // An UNDEFINED mode hides the dial and shows the warning. A null mode counts as not off.
        boolean isOff = (currentOperationMode != null && currentOperationMode.getType() == OperationModeConfigType.UNDEFINED);
        dialSlider.setVisibility(isOff ? View.GONE : View.VISIBLE);
        warningText.setVisibility(isOff ? View.VISIBLE : View.GONE);

        if (selector != null) {
            if (operationModes != null && currentOperationMode != null) {
                int selectedIndex = operationModes.indexOf(currentOperationMode);
                selector.setSelectedIndex(selectedIndex);
            }
            selector.rebuild();
        }
    }

    public void setDateTime(Date date) {
        this.dateTime = date;
        if (dialSlider != null) {
            dialSlider.setCurrentTime(dateTime);
        }
    }

    /**
     * ACTIVE_CH shows the active icon when isDHWCirucitOn is true, and ACTIVE_DHW shows it when
     * that flag is false. INACTIVE always shows the inactive icon, and UNKNOWN or NOT_CONNECTED
     * hide the icon. For example, ACTIVE_DHW with the flag true shows the inactive icon. A null
     * status throws, since a switch on a null enum does.
     */
    public void setEmmaStatus(EmmaStatus emmaStatus, boolean isDHWCirucitOn) {
        switch (emmaStatus) {
            case ACTIVE_CH:
                emmaStatusIcon.setVisibility(View.VISIBLE);
                emmaStatusIcon.setImageResource(isDHWCirucitOn ? R.drawable.ic_emma_active: R.drawable.ic_emma_inactive);
                break;
            case ACTIVE_DHW:
                emmaStatusIcon.setVisibility(View.VISIBLE);
                emmaStatusIcon.setImageResource(isDHWCirucitOn ? R.drawable.ic_emma_inactive: R.drawable.ic_emma_active);
                break;
            case INACTIVE:
                emmaStatusIcon.setVisibility(View.VISIBLE);
                emmaStatusIcon.setImageResource(R.drawable.ic_emma_inactive);
                break;
            case UNKNOWN:
            case NOT_CONNECTED:
                emmaStatusIcon.setVisibility(View.GONE);
            default:
        }
    }

    /**
     * Also forwards the listener to the middle view if it already exists; otherwise onCreateView
     * passes it on.
     */
    public void setListener(HomePageMainViewListener listener) {
        this.listener = listener;
        if (middleView != null) {
            middleView.setListener(listener);
        }
    }

    /**
     * The icon is shown for a non-null condition and hidden when the condition is null.
     */
    public void setOperatingCondition(OperatingCondition condition) {
        this.operatingCondition = condition;
        if (operatingConditionIcon != null) {
            if (operatingCondition == null) {
                operatingConditionIcon.setVisibility(View.GONE);
                return;
            }
            operatingConditionIcon.setVisibility(View.VISIBLE);
            operatingConditionIcon.setImageResource(operatingCondition.getIconResource());
        }
    }

    /**
     * Maps the color status to an image for the middle view, and disables scrolling only for
     * COLOR_OPTIMIZED and COLOR_NOT_OPTIMIZED. Any status the switch does not name passes image 0
     * and leaves scrolling enabled. middleView must already exist.
     */
    public void setTbsoStatus(TBSOUtils.TBSOColorStatus colorStatus) {
        int tbsoStatusImageRes = 0;
        boolean isTbsoActive = true;
        switch (colorStatus) {
            case COLOR_OPTIMIZED:
                tbsoStatusImageRes = R.drawable.smartgridalthome_optimized;
                break;
            case COLOR_NOT_OPTIMIZED:
                tbsoStatusImageRes = R.drawable.smartgridalthome_regular;
                break;
            case COLOR_INACTIVE:
                isTbsoActive = false;
                tbsoStatusImageRes = R.drawable.smartgridalthome_inactive;
                break;
            default:
                isTbsoActive = false;
                break;
        }

        middleView.setShouldDisableScrolling(isTbsoActive);
        middleView.setTbsoStatusImageRes(tbsoStatusImageRes);
    }

    public HomePageMiddleView getMiddleView() {
        return middleView;
    }

    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Extends the middle view's listener, so one object receives both operation-mode changes and
     * the middle view's callbacks.
     */
    public interface HomePageMainViewListener extends HomePageMiddleView.HomePagerMiddleViewListener {
        void didChangeToOperationMode(HomePageMainView homePageMainView, OperationModeConfig selectedOperationMode);
    }
}
