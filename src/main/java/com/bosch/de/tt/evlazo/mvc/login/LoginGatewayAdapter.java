package com.bosch.de.tt.evlazo.mvc.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.Gateway;

import java.util.List;

/**
 * Gateway adapter is used as a controller, which defines how different elements from the data model
 * (gateways) will be mapped into list items in the user interface.
 *
 */
public class LoginGatewayAdapter extends ArrayAdapter<Gateway> {

    public Context context;

    public List<Gateway> gateways;

    /**
     * Constructs new gateway adapter
     * @param context
     * @param gateways
     */
    public LoginGatewayAdapter(final Context context, final List<Gateway> gateways) {
        super(context, 0, gateways);
        this.context = context;
        this.gateways = gateways;
    }

    /**
     * Holder for gateway view items
     */
    public final class GatewayViewHolder {
        public TextView nameView;
   }

    /**
     * Maps a list item to the element from the data model
     * @param position of item in the list
     * @param convertView
     * @param parent
     * @return row view
     */
    public final View getRowView(final int position, View convertView, final ViewGroup parent) {
        // A fresh holder is only kept when a new row is inflated; recycled rows reuse the holder
        // stored in their tag.
        GatewayViewHolder mgh = new GatewayViewHolder();
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_login_list_gateway, parent, false);
            mgh.nameView = (TextView) convertView.findViewById(R.id.gatewayname);
            convertView.setTag(mgh);
        } else {
            mgh = (GatewayViewHolder) convertView.getTag();
        }

        final Gateway item = getItem(position);
        // Null entries leave the recycled row's previous text in place.
        if (item != null) {
            mgh.nameView.setText(item.getPersonalLoginName());
        }
        return convertView;
    }

    /**
     * Items come straight from the list given to the constructor, so changes to that list appear
     * after notifyDataSetChanged.
     */
    @Override
    public Gateway getItem(int position) {
        return gateways.get(position);
    }

    @Override
    public int getCount() {
        return gateways.size();
    }

    @Override
    public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
        return getRowView(position, convertView, parent);
    }

    @Override
    public long getItemId(final int position) {
            // The position serves as id, so ids are not stable across list changes.
            return position;
        }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        return getRowView(position, convertView, parent);
    }
}
