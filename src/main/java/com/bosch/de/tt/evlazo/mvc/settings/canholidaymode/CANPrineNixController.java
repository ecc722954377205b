package com.bosch.de.tt.evlazo.mvc.settings.canholidaymode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.melvavex.callbacks.SwitchCallback;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.CANPrineNixConfiguration;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;

/**
 * the controller fragment for the editable can holiday mode
 */
public class CANPrineNixController extends Fragment implements CANPrineNixView.CANPrineNixViewListener {

    public static final int INITIAL_VALUE = 0;

    public CANPrineNixConfiguration configuration;

    public CANPrineNixView prineNixView;

    /**
     * Builds the fragment and keeps the configuration in a field, because the view does not exist
     * yet; onCreateView pushes it into the view once the view is created.
     */
    public static CANPrineNixController newInstance(CANPrineNixConfiguration configuration) {
        CANPrineNixController fragment = new CANPrineNixController();
        fragment.configuration = configuration;
        // A fragment made here has not had onCreateView called, so prineNixView is still null
        // and this branch does not run.
        if (fragment.prineNixView != null) {
            fragment.prineNixView.setConfiguration(configuration);
        }
        return fragment;
    }

    /**
     * called when clicking on the button "apply"
     *
     * @param configuration the new holiday mode configuration to be applied
     */
    @Override
    public void applyPrineNixConfiguration(CANPrineNixConfiguration configuration) {
        // Hides the editable content and shows the progress bar while the write is running. The
        // SwitchCallback handed to the service receives the result.
        prineNixView.findViewById(R.id.can_holiday_mode_content_ly).setVisibility(View.INVISIBLE);
        prineNixView.findViewById(R.id.can_holiday_mode_progress_bar).setVisibility(View.VISIBLE);
        ResourceManagerService service = ServiceFactory.getInstance().getResourceManagerService();
        service.setCANPrineNixConfiguration(configuration, new SwitchCallback(this, 3));
    }

    /**
     * Returns null if the fragment has no context. In that case no view or listener is set up, and
     * later clicks cannot reach applyPrineNixConfiguration.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getContext() != null) {
            prineNixView = new CANPrineNixView(getContext());
            if (null != configuration) {
                prineNixView.setConfiguration(configuration);
            }
            prineNixView.setListener(this);
        }
        return prineNixView;
    }
}
