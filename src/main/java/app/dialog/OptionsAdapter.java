/*
 * Binds ListOption rows for the list dialog. It picks a checkbox row, a radio row or a plain
 * action row based on listType, and caches each row's child views in a tag. The options field is
 * public, and ListItemClickListener replaces it before calling notifyDataSetChanged. getCount and
 * getItem read whichever list is current.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bosch.tt.IVT.R;

import java.util.ArrayList;

public final class OptionsAdapter extends BaseAdapter {
    public Context context;
    public ListType listType;
    public ArrayList<ListOption> options;

    /**
     * Holds one row's views; only the control matching the list type is set, and the other stays
     * null.
     */
    public static final class ViewHolder {
        public CheckBox checkBox;
        public TextView label;
        public RadioButton radioButton;
    }

    public OptionsAdapter(Context context, ListType listType, ArrayList<ListOption> options) {
        this.listType = listType;
        this.options = options;
        this.context = context;
    }

    @Override
    public final View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // The row layout is chosen only when a new view is inflated; recycled views keep their
        // holder, which assumes listType stays fixed.
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            switch (this.listType) {
                case DIALOG_LIST_MULTIPLE_OPTIONS:
                    view = layoutInflater.inflate(R.layout.dialog_row_multiple, null);
                    viewHolder = new ViewHolder();
                    viewHolder.checkBox = (CheckBox) view.findViewById(R.id.dialog_checkbox_button);
                    break;
                case DIALOG_LIST_EXCLUSIVE_OPTIONS:
                    view = layoutInflater.inflate(R.layout.dialog_row_exclusive, null);
                    viewHolder = new ViewHolder();
                    viewHolder.radioButton = (RadioButton) view.findViewById(R.id.dialog_radio_button);
                    break;
                default:
                    view = layoutInflater.inflate(R.layout.dialog_row_actions, null);
                    viewHolder = new ViewHolder();
                    break;
            }
            // All three row layouts must contain dialog_text, since the label is bound for every
            // row.
            viewHolder.label = (TextView) view.findViewById(R.id.dialog_text);
            view.setTag(viewHolder);
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.label.setText(this.options.get(i).text);
        // The null checks find the control present in this row; action rows have neither, so only
        // their label is set.
        if (holder.checkBox != null) {
            // A disabled option shows a disabled control, yet its checked flag is still displayed.
            holder.checkBox.setEnabled(!this.options.get(i).disabled);
            holder.checkBox.setChecked(this.options.get(i).checked);
        }
        if (holder.radioButton != null) {
            holder.radioButton.setEnabled(!this.options.get(i).disabled);
            holder.radioButton.setChecked(this.options.get(i).checked);
        }
        return view;
    }

    @Override
    public final int getCount() {
        return this.options.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.options.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The row id is simply its position.
        return (long) i;
    }
}
