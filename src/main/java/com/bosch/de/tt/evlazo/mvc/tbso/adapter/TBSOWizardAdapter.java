/*
 * Feeds a list of WizardItem entries to an Android list widget. Each item is shown as a row from
 * the wizard_row layout, with its text and a radio button checked from the item's selected flag.
 * Rows are recycled through a ViewHolder stored in the row's tag. setListItems swaps the backing
 * list and tells the widget to redraw.
 */
package com.bosch.de.tt.evlazo.mvc.tbso.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bosch.de.tt.evlazo.R;

import java.util.ArrayList;

/**
 * Wizard menu adapter
 *
 */
public class TBSOWizardAdapter extends BaseAdapter {

    /**
     * The Class ViewHolder.
     */
    public static final class ViewHolder {

        /**
         * The text view.
         */
        public TextView textView;

        /**
         * The radio button.
         */
        public RadioButton radioButton;
    }

    /**
     * The context.
     */
    public Context context;

    /**
     * The items.
     */
    public ArrayList<WizardItem> items;

    /**
     * Constructor for the class.
     *
     * @param context
     *            the context
     * @param items
     *            the items
     */
    public TBSOWizardAdapter(final Context context, final ArrayList<WizardItem> items) {
        // The list is held by reference. Changes made to it directly show only after
        // notifyDataSetChanged.
        this.context = context;
        this.items = items;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        // Throws NullPointerException if the adapter was built with a null list.
        return items.size();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(final int position) {
        return items.get(position);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(final int position) {
        // The id is just the position, so ids are not stable when the list changes.
        return position;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // convertView is a row the widget is reusing. A non-null value already carries its
        // ViewHolder in the tag.
        View row = convertView;
        ViewHolder holder = null;

        if (row == null) {
            final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null root ignores the layout parameters declared on the layout's
            // root element.
            row = layoutInflater.inflate(R.layout.wizard_row, null);
            holder = new ViewHolder();
            holder.textView = (TextView) row.findViewById(R.id.wizard_text);
            holder.radioButton = (RadioButton) row.findViewById(R.id.wizard_radio_button);
            final RelativeLayout childRowLayout = (RelativeLayout) row.findViewById(R.id.wizard_row);
            // Storing the holder in the tag lets recycled rows skip the findViewById lookups.
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        // Text and checked state are set on every call, so a recycled row never keeps another
        // item's values.
        holder.textView.setText(items.get(position).getText());
        holder.radioButton.setChecked(items.get(position).isSelected());

        return row;
    }

    /**
     * Sets the list items.
     *
     * @param listData
     *            the list data
     */
    public void setListItems(final ArrayList<WizardItem> listData) {
        // Replaces the list reference and triggers a redraw. Getting the new items on screen
        // relies on calling notifyDataSetChanged here.
        items = listData;
        notifyDataSetChanged();
    }
}
