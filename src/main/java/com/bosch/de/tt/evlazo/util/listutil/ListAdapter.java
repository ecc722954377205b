/*
 * Renders ListItem entries as ListView rows, inflating a fresh row on each getView call from the
 * layout the item selects. Each item's flags choose either header styling or icon, label, value,
 * arrow and switch state. Clickability, disabled colour and separator are then applied to both
 * kinds of row. A ViewHolder of the found views is attached as the row's tag. setData swaps the
 * list and notifies observers, while count, item and id all read the current list.
 */
package com.bosch.de.tt.evlazo.util.listutil;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.util.SwitchStatusUtils;

import common.CoroutineUtils;

import java.util.List;

/**
 * An Adapter to handle the custom Views and layouts inflated in the {@link android.widget.ListView}.
 *
 */
public class ListAdapter extends BaseAdapter {
    /**
     * Holds the views of an inflated list item.
     */
    public static final class ViewHolder {
        public TextView value;
        public TextView title;
        public ImageView icon;
        public ImageView arrow;
        /**
         * Looked up only when the item draws a switch; otherwise it stays null.
         */
        public Switch switchView;
    }

    /**
     * Replaced wholesale by setData and read directly by getCount and getItem, so it must not be
     * null once the list asks for rows.
     */
    public List<ListItem> items;
    public Context context;

    /**
     * Constructs an adapter with the given {@code context} and {@code items}.
     *
     * @param context
     *            The context
     * @param items
     *            The items
     */
    public ListAdapter(Context context, List<ListItem> items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object object = items.get(position);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout depends only on isDrawSwitch, so switch items get the layout that holds the
        // switch view looked up below.
        int layout = ((ListItem) object).getLayoutToInflate();
        // Inflated without a parent on every call; convertView is never reused.
        View inflatedView = inflater.inflate(layout, null);

        boolean header = ((ListItem) object).isHeader();
        boolean drawSwitch = ((ListItem) object).isDrawSwitch();
        ViewHolder mHolder = new ViewHolder();
        // Header rows use icon, arrow and title without null checks, and every row's title is used
        // when disabled, so any layout an item selects must contain these views.
        mHolder.icon = (ImageView) inflatedView.findViewById(R.id.menu_listview_icon);
        mHolder.arrow = (ImageView) inflatedView.findViewById(R.id.menu_listview_arrow);
        mHolder.title = (TextView) inflatedView.findViewById(R.id.menu_listview_text);
        mHolder.value = (TextView) inflatedView.findViewById(R.id.menu_listview_value);

        boolean drawSeparator = ((ListItem) object).isDrawSeparator();
        // 25 dp above and 10 dp below a header title, converted to pixels for setPadding.
        int paddedTop = CoroutineUtils.dpToPx(context, 25);
        int paddedBottom = CoroutineUtils.dpToPx(context, 10);

        if (header) {
            // The arrow keeps its space while invisible, whereas the icon below is removed from
            // layout entirely.
            mHolder.arrow.setVisibility(View.INVISIBLE);

            mHolder.icon.setVisibility(View.GONE);
            mHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    context.getResources().getDimension(R.dimen.largeFontSize));
            mHolder.title.setTextColor(context.getResources().getColor(R.color.headingTxt));
            mHolder.title.setPadding(0, paddedTop, 0, paddedBottom);
            mHolder.title.setText(((ListItem) object).getText());
        } else {
            int resId = ((ListItem) object).getImageResource();
            String label = ((ListItem) object).getText();
            String value = ((ListItem) object).getTextValue();
            boolean drawArrow = ((ListItem) object).isDrawRow();

            // -1 is ListItem's default imageResource, meaning no icon was set, so the icon keeps
            // the visibility the layout defines.
            if (resId != -1) {
                mHolder.icon.setVisibility(View.VISIBLE);
                mHolder.icon.setImageResource(resId);
            }
            if (label != null) {
                mHolder.title.setText(label);
            }
            if (value != null) {
                mHolder.value = (TextView) inflatedView.findViewById(R.id.menu_listview_value);
                mHolder.value.setText(value);
                mHolder.value.setVisibility(View.VISIBLE);

                // Items built with withSelectedValue show their value in italics.
                if (((ListItem) object).isValueSelected()) {
                    mHolder.value.setTypeface(null, Typeface.ITALIC);
                }
            }
            // withArrow sets this flag and withValue clears it; when false, the arrow is removed
            // from layout only if the layout has one.
            if (drawArrow) {
                mHolder.arrow.setVisibility(View.VISIBLE);
            } else if (mHolder.arrow != null) {
                mHolder.arrow.setVisibility(View.GONE);
            }

            if (drawSwitch) {
                mHolder.switchView = (Switch) inflatedView
                        .findViewById(R.id.fragment_smart_grid_switch);
                SwitchStatusUtils switchStatus = ((ListItem) object).getSwitchStatus();
                // UNKNOWN is the ListItem default; it disables the switch and leaves its checked
                // state as inflated.
                switch (switchStatus) {
                    case OFF:
                        mHolder.switchView.setEnabled(true);
                        mHolder.switchView.setChecked(false);
                        break;
                    case ON:
                        mHolder.switchView.setEnabled(true);
                        mHolder.switchView.setChecked(true);
                        break;
                    case UNKNOWN:
                        mHolder.switchView.setEnabled(false);
                        break;
                }
            }
        }

        // Headers from withHeader, and items from disableClickable or disableField, reach this
        // branch.
        if (!((ListItem) object).isClickable()) {
            inflatedView.setOnClickListener(null);
        }

        // Items from disableField colour title and value strong blue. This runs after the header
        // colour is set, so it overrides it.
        if (!((ListItem) object).isEnabled()) {
            int color = context.getResources().getColor(R.color.strongBlue);
            mHolder.title.setTextColor(color);
            if (mHolder.value != null) {
                mHolder.value.setTextColor(color);
            }
        }

        // The separator is only ever made visible here, so rows with drawSeparator false keep the
        // layout's default.
        if (drawSeparator) {
            ImageView mSeparator = (ImageView) inflatedView
                    .findViewById(R.id.menu_listview_separator);
            if (mSeparator != null) {
                mSeparator.setVisibility(View.VISIBLE);
            }
        }

        // getView never reads the holder back, because convertView is not used.
        inflatedView.setTag(mHolder);
        return inflatedView;
    }

    /**
     * Calling this methods also calls {@link BaseAdapter#notifyDataSetChanged()}.
     *
     * @param items
     *            the items to set
     */
    public void setData(List<ListItem> items) {
        // Only the reference is swapped; later changes to the caller's list show up in this
        // adapter.
        this.items = items;
        // notify a compleate view refresh to the observers
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so the same item gets a new id when items before it are added or
        // removed.
        return position;
    }
}
