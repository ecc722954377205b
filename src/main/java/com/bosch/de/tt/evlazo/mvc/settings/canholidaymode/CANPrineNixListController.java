package com.bosch.de.tt.evlazo.mvc.settings.canholidaymode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.evlazo.callbacks.ResultCallback;
import app.evlazo.callbacks.ResultHandler;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.CANPrineNixConfiguration;
import com.bosch.de.tt.evlazo.domain.model.HeatingCircuit;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.util.AsyncAwait;

import java.util.ArrayList;
import java.util.List;

/**
 * the controller for choosing a can holiday mode before edit it
 */
public class CANPrineNixListController extends Fragment {
    public static final int INITIAL_FLAG = 0;

    public View contentView;
    public ListView listView;
    public List<CANPrineNixConfiguration> prineNixConfigurations;

    /**
     * Shows the progress bar and asks for the holiday mode configuration of every heating circuit
     * of the current gateway.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_list, null);
        listView = contentView.findViewById(R.id.listview);
        contentView.findViewById(R.id.fragmnet_list_content_ly).setVisibility(View.INVISIBLE);
        contentView.findViewById(R.id.fragment_list_progress_bar).setVisibility(View.VISIBLE);
        ResourceManagerService service = ServiceFactory.getInstance().getResourceManagerService();
        List<HeatingCircuit> heatingCircuits = service.getCurrentGateway().getHeatingCircuits();

        // Shared list that each ResultHandler adds to. The AsyncAwait counts one arrival per
        // circuit before the ResultCallback runs. This local hides the field of the same name,
        // which is set through setPrineNixConfigurations.
        final List<CANPrineNixConfiguration> prineNixConfigurations = new ArrayList<>();
        // The wait count equals the number of heating circuits. For example, 3 circuits need 3
        // results before the ResultCallback fires.
        AsyncAwait await = new AsyncAwait(heatingCircuits.size(), new ResultCallback(1, this, prineNixConfigurations));
        for (HeatingCircuit heatingCircuit : heatingCircuits) {
            service.getCANPrineNixConfiguration(heatingCircuit, new ResultHandler(1, prineNixConfigurations, await));
        }
        // Called after every request has been issued, so no countdown can reach zero before all of
        // them are registered.
        await.await();
        return contentView;
    }


    /**
     * setter for holiday mode configurations
     *
     * @param prineNixConfigurations the holiday mode configurations
     */
    public void setPrineNixConfigurations(List<CANPrineNixConfiguration> prineNixConfigurations) {
        this.prineNixConfigurations = prineNixConfigurations;
    }
}
