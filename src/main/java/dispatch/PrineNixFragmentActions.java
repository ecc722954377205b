/*
 * Static helpers that hold the dialog logic of the holiday period screen and are called by several
 * click dispatchers. pickDate edits one end of the date range and keeps the start no later than
 * the end. pickFixTemperature edits the fixed temperature through a number picker, reading it from
 * the gateway first when the model has none. Both write into the fragment's model and refresh its
 * texts.
 */
package dispatch;

import android.app.DatePickerDialog;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.Measurement;
import com.bosch.de.tt.evlazo.domain.model.PrineNix;
import com.bosch.de.tt.evlazo.mvc.fragment.EMSPrineNixFragment;
import com.bosch.de.tt.evlazo.mvc.settings.prinenix.EMSPrineNixModel;
import com.bosch.de.tt.evlazo.service.ServiceFactory;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

import app.dialog.AlertDialogFragment;
import app.evlazo.callbacks.DismissDialogClickListener;
import app.picker.NumberPickerDialog;

/**
 * The actions behind the clickable rows of a holiday period, shared by its click dispatchers.
 */
final class PrineNixFragmentActions {

    private PrineNixFragmentActions() {
    }

    /** Opens a date picker for the start date (start) or the end date; start never passes end. */
    static void pickDate(final EMSPrineNixFragment fragment, final boolean start) {
        final EMSPrineNixModel model = fragment.model;
        final Calendar current = start ? model.getStartDate() : model.getEndDate();
        DatePickerDialog dialog = new DatePickerDialog(fragment.getActivity(), (picker, year, month, day) -> {
            // Working on a clone leaves the Calendar returned by the model untouched; only the
            // year, month and day change, and the time of day stays.
            Calendar date = (Calendar) current.clone();
            date.set(year, month, day);
            if (start) {
                model.setStartDate(date);
                // For example, an end of 10 March and a new start of 12 March moves the end to 12
                // March too; the clone keeps the two dates from sharing one Calendar.
                if (model.getEndDate().before(date)) {
                    model.setEndDate((Calendar) date.clone());
                }
            } else {
                model.setEndDate(date);
                // In the same way, an end before the start pulls the start back to the end.
                if (model.getStartDate().after(date)) {
                    model.setStartDate((Calendar) date.clone());
                }
            }
            // Both texts are rewritten because either date may have moved.
            fragment.startDateText.setText(fragment.dateFormat.format(model.getStartDate().getTime()));
            fragment.endDateText.setText(fragment.dateFormat.format(model.getEndDate().getTime()));
        }, current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * Lets the user pick the fixed temperature of the "present" option; a period that was not in
     * that mode has none yet, so the gateway's fixed temperature of the period is read first.
     */
    static void pickFixTemperature(final EMSPrineNixFragment fragment) {
        final Measurement temperature = fragment.model.getFixTemperature();
        // With no temperature yet, the period's fixed temperature is read from the gateway. A
        // successful answer is stored and reopens this method on the UI thread, which then finds
        // it.
        if (temperature == null && fragment.getActivity() != null) {
            PrineNix prineNix = new PrineNix(fragment.model.getPrineNixID());
            ServiceFactory.getInstance().comProviderRequestService.getFixTemperatureForPrineNix(prineNix, null,
                    (error, read) -> {
                        // An error, an empty answer or a detached fragment drops the answer
                        // silently, so no picker appears.
                        if (error == null && read != null && fragment.getActivity() != null) {
                            fragment.model.setFixTemperature(read);
                            fragment.getActivity().runOnUiThread(() -> pickFixTemperature(fragment));
                        }
                    });
        }
        // Returns right after starting the read; the picker opens only once a temperature exists
        // and the fragment is still attached.
        if (temperature == null || fragment.getActivity() == null) {
            return;
        }
        // The picker starts at the rounded current value with a step of 1; the bounds are cast to
        // int, which truncates, so a maximum of 30.5 becomes 30.
        final NumberPickerDialog picker = new NumberPickerDialog(fragment.getActivity(),
                Math.round(temperature.getValue()), (int) temperature.getMinValue(),
                (int) temperature.getMaxValue(), 1, fragment.getString(R.string.unit_temperature));
        picker.setTitleFormatter(null);
        final AlertDialogFragment dialog = AlertDialogFragment.create(fragment.getActivity(),
                fragment.option2Text.getText().toString());
        dialog.setContent(Collections.singletonList(picker));
        dialog.setButtons(Arrays.asList(
                new AlertDialogFragment.DialogButton(fragment.getString(R.string.cancel), AlertDialogFragment.TYPE_NEGATIVE,
                        new DismissDialogClickListener(dialog, 0)),
                new AlertDialogFragment.DialogButton(fragment.getString(R.string.ok), AlertDialogFragment.TYPE_POSITIVE, v -> {
                    // The picked value goes into the Measurement read at the top of the method,
                    // and then the fragment redraws it from the model.
                    temperature.setValue(picker.getValue());
                    fragment.showFixTemperature(fragment.model);
                    dialog.dismiss();
                })));
        dialog.show(fragment.getActivity().getFragmentManager(), "fix_temperature_dialog");
    }
}
