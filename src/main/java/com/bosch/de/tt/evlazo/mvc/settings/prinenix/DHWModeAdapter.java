/*
 * Feeds the hot water modes of a holiday mode to a spinner: the same list is handed to
 * ArrayAdapter and kept in items, and getCount and getItem read items directly. The closed spinner
 * and its drop-down rows both come from bindView, which reuses rows through a view holder and
 * shows a localized name for each mode.
 */
package com.bosch.de.tt.evlazo.mvc.settings.prinenix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixDHWMode;

import java.util.List;

/**
 * Adapter for Spinner DHWModes Selection
 */

public class DHWModeAdapter extends ArrayAdapter<EMSPrineNixDHWMode> {
    public List<EMSPrineNixDHWMode> items;

    public static final class ViewHolder {
        public TextView nameView;
    }

    public DHWModeAdapter(Context context, List<EMSPrineNixDHWMode> arrayList) {
        super(context, 0, arrayList);
        items=arrayList;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public EMSPrineNixDHWMode getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    public final View bindView(int position, View convertView, ViewGroup parent) {
        final DHWModeAdapter.ViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // while leaving it to the spinner to add the row.
            convertView = inflater.inflate(R.layout.adapter_login_list_gateway, parent, false);

            // Use view holder pattern to avoid unnecessary calls to findViewById
            holder = new DHWModeAdapter.ViewHolder();
            holder.nameView = convertView.findViewById(R.id.gatewayname);

            // The holder is kept in the tag so a recycled row skips findViewById in the else
            // branch.
            convertView.setTag(holder);
        } else {
            // View is recycled, retrieve view holder
            holder = (DHWModeAdapter.ViewHolder) convertView.getTag();
        }

        EMSPrineNixDHWMode hubItem = getItem(position);
        // Switching on a null enum would throw, so a null item leaves the row with the text it
        // already had.
        if (hubItem != null) {
            // A mode without a case below keeps this empty name, so its row is blank.
            String prineNixName="";
            switch (hubItem){
                case EMS_HOLIDAY_MODE_DHW_MODE_OFF:
                    prineNixName=parent.getContext().getResources().getString(R.string.holiday_mode_off);
                    break;
                case EMS_HOLIDAY_MODE_DHW_MODE_TD_OFF:
                    prineNixName=parent.getContext().getResources().getString(R.string.holiday_mode_td_off);
                    break;
                case EMS_HOLIDAY_MODE_DHW_MODE_AUTO_SAT:
                    prineNixName=parent.getContext().getResources().getString(R.string.holiday_mode_auto_sat);
                    break;

            }
            holder.nameView.setText(prineNixName);
        }

        return convertView;
    }

}
