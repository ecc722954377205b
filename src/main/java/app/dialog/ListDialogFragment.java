/*
 * Shows a titled list dialog in one of three modes, reading the title, icon, mode, options and
 * cancel flag from the arguments in onCreate. onCreateView builds the list from those values, so
 * onCreate must run first. The list gets an OptionsAdapter and a ListItemClickListener, and both
 * share this fragment's options list. On confirm, the listener is cast to the interface for the
 * mode: it gets the whole option list in multi-select mode, or the checked index in exclusive
 * mode. The dialog then cancels itself, while the cancel button goes through cancelDialog.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bosch.tt.IVT.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class ListDialogFragment extends BaseDialogFragment {
    public static final String TAG;
    public OptionsAdapter adapter;
    public ListType listType;
    public ListView listView;
    public ArrayList<ListOption> options;

    static {
        TAG = ListDialogFragment.class.getSimpleName();
    }

    @Override
    public final void onClick(final View view) {
        if (view.getId() == R.id.dialog_base_button_confirm) {
            if (this.listener != null) {
                switch (this.listType) {
                    case DIALOG_LIST_MULTIPLE_OPTIONS: {
                        // A listener that does not implement MultipleOptionsListener throws
                        // ClassCastException here.
                        final MultipleOptionsListener multipleOptionsListener = (MultipleOptionsListener) this.listener;
                        // The new list holds the same ListOption instances that the click listener
                        // mutated, so each one carries its current checked flag.
                        final ArrayList<ListOption> list = new ArrayList<ListOption>();
                        final Iterator<ListOption> iterator = this.options.iterator();
                        while (iterator.hasNext()) {
                            list.add(iterator.next());
                        }
                        multipleOptionsListener.onMultipleOptionsConfirmed(list);
                        break;
                    }
                    case DIALOG_LIST_EXCLUSIVE_OPTIONS: {
                        final ValueSelectionListener valueSelectionListener = (ValueSelectionListener) this.listener;
                        // -1 is passed when no row is checked; if several were checked, the last
                        // one wins, e.g. checks at 1 and 3 report 3.
                        int item = -1;
                        for (int i = 0; i < this.options.size(); ++i) {
                            if (this.options.get(i).checked) {
                                item = i;
                            }
                        }
                        valueSelectionListener.onValueSelected(item);
                        break;
                    }
                }
            }
            // The flag is cleared before cancel(), in the same order PickerDialogFragment uses on
            // confirm.
            this.dismissOnCancel = false;
            this.getDialog().cancel();
        } else if (view.getId() == R.id.dialog_base_button_cancel) {
            this.cancelDialog();
        } else {
            Log.e(ListDialogFragment.TAG, "Unknown view clicked");
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final Bundle arguments = this.getArguments();
        // Non-null when there are no arguments; if arguments lack "options_list",
        // getParcelableArrayList returns null instead.
        this.options = new ArrayList<ListOption>();
        if (arguments != null) {
            this.showCancelButton = true;
            this.title = arguments.getString("title");
            this.iconResId = arguments.getInt("icon");
            // A "list_type" argument is required, because onCreateView switches on listType and
            // calls equals on it.
            this.listType = (ListType) arguments.getParcelable("list_type");
            this.options = arguments.getParcelableArrayList("options_list");
            // A missing "negative_button" reads as false, which overrides the true set above.
            this.showCancelButton = arguments.getBoolean("negative_button");
        }
        Objects.toString(this.listType);
        this.options.size();
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        // Inflated without a parent and then appended to the base class's holderLayout.
        final LinearLayout linearLayout = (LinearLayout) ((LayoutInflater) this.getActivity().getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ly_list_dialog, null);
        this.listView = (ListView) linearLayout.findViewById(R.id.list_dialog);
        this.holderLayout.addView(linearLayout);
        // The adapter receives this same list instance, so checks toggled by row taps are also
        // visible to the confirm handler.
        this.adapter = new OptionsAdapter(this.getActivity().getBaseContext(), this.listType, this.options);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new ListItemClickListener(this));
        // Action lists close as soon as a row is tapped, so the confirm button is hidden.
        if (this.listType.equals(ListType.DIALOG_LIST_ACTIONS)) {
            this.confirmButton.setVisibility(View.GONE);
        }
        return view;
    }
}
