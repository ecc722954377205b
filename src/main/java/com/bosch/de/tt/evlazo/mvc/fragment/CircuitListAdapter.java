package com.bosch.de.tt.evlazo.mvc.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.Circuit;

import java.util.List;

/**
 * Class to Adapt circuits for the ListView.
 */
public class CircuitListAdapter extends BaseAdapter {

  /**
   * Holds the caller's list by reference; setData swaps it and refreshes the view.
   */
  public Context context;
  public List<Circuit> circuits;

  public CircuitListAdapter(final Context context, final List<Circuit> circuits) {
    this.context = context;
    this.circuits = circuits;
  }

  @Override
  public int getCount() {
    return circuits.size();
  }

  @Override
  public Circuit getItem(final int position) {
    // Out-of-range positions give null instead of throwing; getView does not use this check.
    if (position >= 0 && position < circuits.size()) {
      return circuits.get(position);
    } else {
      return null;
    }
  }

  @Override
  public long getItemId(final int position) {
    return position;
  }

  /**
   * Creates or recycles view for ListView.
   *
   * @param position Position of view in List
   * @param convertView view of ListView
   * @param parent parent ViewGroup
   * @return Returns render view
   */
  @Override
  public View getView(final int position, View convertView, final ViewGroup parent) {

    CircuitRowHolder holder;

    if (convertView == null) {
      LayoutInflater mInflater = (LayoutInflater) context
          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

      // Inflated with no parent, so layout params from the row's root are not applied.
      convertView = mInflater.inflate(R.layout.edit_circuits_listview_row, null);

      holder = new CircuitRowHolder();

      holder.nameText = convertView.findViewById(R.id.edit_circuits_listview_name);
      convertView.setTag(holder);

    } else {
      holder = (CircuitRowHolder) convertView.getTag();
    }

    holder.nameText.setText(circuits.get(position).getNameWithAbbreviation(context));

    return convertView;
  }

  /**
   * This holder is used to recycle views as long as they are validly rendered.
   */
  public static final class CircuitRowHolder {
    public TextView nameText;
  }

  /**
   * Replaces the backing list and notifies the ListView to redraw.
   */
  public void setData(final List<Circuit> circuits) {
    this.circuits = circuits;
    notifyDataSetChanged();
  }


}
