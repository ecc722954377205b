/*
 * Combines a thermometer, a pager of thermometer models with a page indicator, a warning text and
 * a progress bar. setModels shows the warning for a null or empty list; otherwise it adds a pager
 * fragment once and posts the rest of the setup. Paging sets selectedIndex and redraws the
 * thermometer from the selected model through refresh. Dragging the thermometer writes the value
 * into the selected model and passes it to the listener. showLoading and hideLoading swap the
 * content and the progress bar.
 */
package com.bosch.de.tt.evlazo.mvc.temperaturelevel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.mvc.fragment.ViewPagerFragment;
import com.bosch.tt.boschcontrols.view.ThermometerView;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

import dispatch.UiDispatchRunnable;

public class TemperatureLevelView extends FrameLayout implements ViewPagerFragment.PickerListener<ThermometerModel>, ThermometerView.TemperatureChangeListener {

    public View layoutRoot;
    public View contentView;
    public View progressBar;
    public ThermometerView thermometerView;
    public TextView warningMessage;
    public CirclePageIndicator pageIndicator;

    public ViewPagerFragment<ThermometerModel> thermometerPager;
    public ViewGroup pickerContainer;

    /**
     * Null until setModels; refresh needs it set, while onTemperatureChanged returns early for
     * null or empty.
     */
    public List<ThermometerModel> models;
    /**
     * Index into models of the shown thermometer, starting at 0 and changed here only by
     * onViewPagerElementChanged.
     */
    public int selectedIndex;

    public TemperatureLevelViewListener listener;

    public void setListener(TemperatureLevelViewListener listener) {
        this.listener = listener;
    }

    public interface TemperatureLevelViewListener {
        void temperatureLevelViewModelChanged(TemperatureLevelView view, ThermometerModel model, Integer index);
    }

    /**
     * All constructors end in the four-argument one, which builds the view tree.
     */
    public TemperatureLevelView(Context context) {
        this(context, null);
    }

    public TemperatureLevelView(Context context, AttributeSet attrs) {
        this(context, null, 0);
    }

    public TemperatureLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, null, 0, 0);
    }

    public TemperatureLevelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Inflated without a parent, which drops the layout params of the XML root, so
        // match-parent params are given explicitly when it is added.
        layoutRoot = LayoutInflater.from(context).inflate(R.layout.fragment_temperature_level, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(layoutRoot, layoutParams);
        // Fills the holder it is shown in, so the thermometer gets the height left by the pager.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        contentView = layoutRoot.findViewById(R.id.fragment_temperature_level_content_view);
        progressBar = layoutRoot.findViewById(R.id.fragment_temperature_level_progressbar);

        thermometerView = layoutRoot.findViewById(R.id.settings_thermometer);
        warningMessage = layoutRoot.findViewById(R.id.settings_warning_tv_message);
        pageIndicator = layoutRoot.findViewById(R.id.settings_circle_indicator);

        // Searched from this view, which finds the container only because layoutRoot was added
        // above.
        pickerContainer = findViewById(R.id.settings_fragment_picker_container);
        thermometerView.setScaleLabelTextSizeRes(R.dimen.temperature_level_scale_text_size);
        // Thermometer drags reach onTemperatureChanged.
        thermometerView.setEventListener(this);

    }

    /**
     * Draws the selected model: both gradient colors are color resource ids resolved here, an icon
     * of 0 means no dial icon, and the needle is set from the switch point's current setpoint
     * value.
     */
    public final void refresh() {
        if (models.isEmpty()) {
            return;
        }

        ThermometerModel thermometerModel = models.get(selectedIndex);
        Drawable dialIcon = null;
        if (thermometerModel.getIcon() != 0) {
            dialIcon = getContext().getDrawable(thermometerModel.getIcon());
        }
        thermometerView.setData(thermometerModel.getItems(), ContextCompat.getColor(getContext(), thermometerModel.getLowGradientColor()), ContextCompat.getColor(getContext(), thermometerModel.getHighGradientColor()), dialIcon);
        thermometerView.setCurrentTemperature(thermometerModel.getSwitchPoint().getSetpoint().getMeasurement().getValue());
    }

    @Override
    public void onViewPagerElementChanged(ThermometerModel element, int index) {
        selectedIndex = index;
        refresh();
    }

    public void hideLoading() {
        contentView.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
    }

    @Override
    public void onTemperatureChanged(float temperature) {
        if (models == null || models.isEmpty()) {
            return;
        }

        ThermometerModel model = models.get(selectedIndex);
        // Writes through the model into its switch point before notifying, so the listener reads
        // the new value from the model.
        model.setValue(temperature);

        if (listener != null) {
            listener.temperatureLevelViewModelChanged(this, model, selectedIndex);
        }
    }

    public void setModels(List<ThermometerModel> models, FragmentManager fragmentManager) {
        this.models = models;
        // A null or empty list hides the thermometer, picker and indicator, shows the warning, and
        // returns without touching the pager.
        if (models == null || models.isEmpty()) {
            thermometerView.setVisibility(INVISIBLE);
            pickerContainer.setVisibility(INVISIBLE);
            pageIndicator.setVisibility(INVISIBLE);
            warningMessage.setVisibility(VISIBLE);
            return;
        }

        // The pager fragment is created and committed once per view; later calls only post new
        // data.
        if (thermometerPager == null) {
            thermometerPager = new ViewPagerFragment<>();
            thermometerPager.setOnElementSelectedCallback(this);

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.settings_fragment_picker_container, thermometerPager, null);
            fragmentTransaction.commit();

        }

        // Posted so the pager data, the page indicator and the thermometer are set after the
        // fragment transaction has run.
        pickerContainer.post(new UiDispatchRunnable(7, this, models));
    }

    public void showLoading() {
        contentView.setVisibility(INVISIBLE);
        progressBar.setVisibility(VISIBLE);
    }
}
