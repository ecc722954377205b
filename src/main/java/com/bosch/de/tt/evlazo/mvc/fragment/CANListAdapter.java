package com.bosch.de.tt.evlazo.mvc.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.CANPrineNixConfiguration;
import com.bosch.tt.icomdata.util.TimeUtils;

import java.util.List;

/**
 * Custom Adapter for list of CANPrineNixConfigurations. Needed to bind from a list of data
 * the view shown to the user.
 */
public class CANListAdapter extends BaseAdapter {

  public Context context;
  public List<CANPrineNixConfiguration> configurations;

  /**
   * This holder is used to recycle views as long as they are validly
   * rendered.
   */
  public static final class CANRowHolder {
    public TextView circuitNameText;
    public TextView activatedText;
    public TextView dateText;

    /**
     * Row holder for CAN.
     *
     * @param circuitNameText the name of the Circuit
     * @param activatedText set ON or OFF
     * @param dateText start and end date of the set CAN
     */
    public CANRowHolder(TextView circuitNameText, TextView activatedText, TextView dateText) {
      this.circuitNameText = circuitNameText;
      this.activatedText = activatedText;
      this.dateText = dateText;
    }
  }

  /**
   * The list is kept as passed, not copied, so changes to it appear after notifyDataSetChanged.
   */
  public CANListAdapter(Context context, List<CANPrineNixConfiguration> configurations) {
    this.context = context;
    this.configurations = configurations;
  }


  /**
   * Prepare a list row.
   *
   * @param position defines the Position of the row
   * @param convertView link to view to recycle
   * @param parent is the row parent
   * @return the initialised row view
   */
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    // Reused rows carry their holder in the view tag, so there is no repeated findViewById.
    CANRowHolder holder;

    LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    // We only create the view if it was not already recycled:
    if (convertView == null) {
      convertView = mInflater.inflate(R.layout.can_row_item, null);
      final TextView circuitNameText = convertView.findViewById(R.id.can_row_circuit_name);
      final TextView activatedText = convertView.findViewById(R.id.can_row_activated);
      final TextView dateText = convertView.findViewById(R.id.can_row_date);
      holder = new CANRowHolder(circuitNameText, activatedText, dateText);
      convertView.setTag(holder);
    } else {
      holder = (CANRowHolder) convertView.getTag();
    }

    // Reset first so a recycled row never shows the previous item's text if a later step throws.
    holder.circuitNameText.setText("-");
    holder.activatedText.setText("-");
    holder.dateText.setText("-");

    final CANPrineNixConfiguration configuration = getItem(position);

    final int configurationState =
            configuration.getActivated() == CANPrineNixConfiguration.CANPrineNixActivated.ON ?
                    R.string.switchon : R.string.switchoff;

    final TextView activatedText = holder.activatedText;
    activatedText.setText(context.getString(configurationState).toUpperCase());
    // The width of the upper-cased ON/OFF label, measured so the circuit name can be kept from
    // overlapping it.
    final Rect bounds = new Rect();
    Paint textPaint = activatedText.getPaint();
    textPaint.getTextBounds((String) activatedText.getText(), 0, activatedText.getText().length(), bounds);

    final TextView circuitNameText = holder.circuitNameText;
    circuitNameText.setText(configuration.getCircuit().getNameWithAbbreviationSeparatedWithDash(context));

    // The space left for the row header: the parent width minus the margin dimension scaled by
    // density.
    final float headerWidth = parent.getWidth() -
            (context.getResources().getDimension(R.dimen.marginSize) *
                    context.getResources().getDisplayMetrics().density);
    // The name is limited to that space minus the label width.
    circuitNameText.setMaxWidth((int) headerWidth - bounds.width());

    final TextView dateText = holder.dateText;
    final String date =
            TimeUtils.startEndDateString(configuration.getPrineNix().getStartDate(),
                    configuration.getPrineNix().getEndDate());
    dateText.setText(date);

    return convertView;
  }


  @Override
  public CANPrineNixConfiguration getItem(int position) {
    return configurations.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public int getCount() {
    return configurations.size();
  }
}
