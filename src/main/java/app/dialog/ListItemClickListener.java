/*
 * Handles row taps for ListDialogFragment by reading and mutating that fragment's public fields.
 * In action mode it reports the tapped index and closes the dialog at once. In exclusive mode it
 * checks only the tapped row, and in multi-select mode it flips that row. After every tap it hands
 * the adapter a fresh list and triggers a redraw.
 */
package app.dialog;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

public final class ListItemClickListener implements AdapterView.OnItemClickListener {
    public final ListDialogFragment fragment;

    public ListItemClickListener(final ListDialogFragment dialogFragment) {
        this.fragment = dialogFragment;
    }

    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        final String tag = ListDialogFragment.TAG;
        final ListDialogFragment fragment = this.fragment;
        switch (fragment.listType) {
            case DIALOG_LIST_ACTIONS: {
                ((IndexSelectionListener) fragment.listener).onIndexSelected(position);
                this.fragment.getDialog().cancel();
                break;
            }
            case DIALOG_LIST_EXCLUSIVE_OPTIONS: {
                for (int i = 0; i < this.fragment.options.size(); ++i) {
                    // e.g. a tap on position 2 of four rows leaves only index 2 checked, clearing
                    // any earlier choice.
                    if (i != position) {
                        this.fragment.options.get(i).checked = false;
                    } else {
                        this.fragment.options.get(i).checked = true;
                    }
                }
                break;
            }
            case DIALOG_LIST_MULTIPLE_OPTIONS: {
                this.fragment.options.get(position).checked = !this.fragment.options.get(position).checked;
                break;
            }
            default: {
                Log.e(tag, "Unknown element");
                break;
            }
        }
        // A new list wrapping the same ListOption objects, so the flags set above are what the
        // adapter redraws.
        this.fragment.adapter.options = new ArrayList<ListOption>(this.fragment.options);
        this.fragment.adapter.notifyDataSetChanged();
    }
}
