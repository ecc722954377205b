/*
 * Click handler for the CAN holiday mode list. The clicked adapter item is passed to a new editor
 * fragment, which replaces whatever the settings fragment holder shows. The transaction goes on
 * the back stack under the editor's class name, so back returns to the list.
 */
package settings.actions;

import android.view.View;
import android.widget.AdapterView;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.mvc.fragment.CANListAdapter;
import com.bosch.de.tt.evlazo.mvc.settings.canholidaymode.CANPrineNixController;
import com.bosch.de.tt.evlazo.mvc.settings.canholidaymode.CANPrineNixListController;

/**
 * Opens the CAN holiday mode configuration clicked in the list in its own editor screen.
 */
public final class HolidayModeItemClickListener implements AdapterView.OnItemClickListener {
    public final CANPrineNixListController controller;
    public final CANListAdapter adapter;

    public HolidayModeItemClickListener(CANPrineNixListController controller, CANListAdapter adapter) {
        this.controller = controller;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A click that arrives while the controller has no activity is ignored, since there is
        // then no fragment manager to use.
        if (controller.getActivity() == null) {
            return;
        }
        CANPrineNixController editor = CANPrineNixController.newInstance(adapter.getItem(position));
        // Replace rather than add, so the holder shows only the editor; the fragment tag and the
        // back stack name are both the class name.
        controller.getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.settings_fragment_holder, editor, CANPrineNixController.class.getName())
                .addToBackStack(CANPrineNixController.class.getName())
                .commit();
    }
}
