/*
 * Applies a MelvaVexFloorModel to the floor page's views, and because it changes Android views it
 * has to run on the UI thread. The loading state is cleared and the circuit title shown first.
 * After that, a holiday model, when present, takes precedence over the temperature model. The
 * temperature branch also stores the model's program-active flag in page.loaded, which
 * ModelDualCallback and SwitchCallback read when they build later models.
 */
package app.melvavex.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bosch.de.tt.evlazo.domain.model.OperatingCondition;
import com.bosch.de.tt.evlazo.domain.model.SystemType;
import com.bosch.de.tt.evlazo.mvc.melvavex.floorcontrol.view.MelvaVexFloorPage;
import com.bosch.de.tt.evlazo.mvc.melvavex.floorcontrol.view.model.MelvaVexFloorModel;
import com.bosch.tt.IVT.R;

/**
 * Callback for handling setting view for page.
 *
 */
public final class FloorViewUpdater implements Runnable {

    public final MelvaVexFloorPage page;
    public final MelvaVexFloorModel model;

    /**
     * Constructor.
     *  @param page instance of {@link MelvaVexFloorPage}.
     * @param model  instance of {@link MelvaVexFloorModel}.
     */
    public FloorViewUpdater(MelvaVexFloorPage page, MelvaVexFloorModel model) {
        this.page = page;
        this.model = model;
    }

    @Override
    public void run() {
        // Every model ends the loading state, including one carrying only an operating condition.
        page.progressBar.setVisibility(View.GONE);
        page.titleText.setVisibility(View.VISIBLE);
        page.titleText.setText(page.circuit.getNameWithAbbreviation(page.requireContext()));

        // A holiday model hides the temperature group and icon with INVISIBLE, so they keep their
        // layout space.
        if (model.getHolidayModel() != null) {
            page.prineNixGroup.setVisibility(View.VISIBLE);
            page.temperatureGroup.setVisibility(View.INVISIBLE);
            page.tempIcon.setVisibility(View.INVISIBLE);

            final TextView prineNixText = page.rootView.findViewById(R.id.holiday_mode_mode);
            prineNixText.setText(model.getHolidayModel().getMode());

            final TextView prineNixTextDate = page.rootView.findViewById(R.id.holiday_mode_date);
            prineNixTextDate.setText(model.getHolidayModel().getDate());
        } else {
            // With neither model set, only the holiday group is hidden; the temperature views keep
            // whatever state an earlier run left.
            page.prineNixGroup.setVisibility(View.INVISIBLE);
            if (model.getTemperatureModel() != null) {

                page.tempIcon.setVisibility(View.VISIBLE);

                // A model built from an operating condition alone can still show the appliance
                // status icon here.
                if (model.getTemperatureModel().getOperatingCondition() != null) {
                    page.applianceStatusIcon.setVisibility(View.VISIBLE);
                    page.applianceStatusIcon.setImageResource(
                            model.getTemperatureModel().getOperatingCondition().getIconResource()
                    );
                } else {
                    page.applianceStatusIcon.setVisibility(View.INVISIBLE);
                }

                // Cooling on a heat pump hides the temperature block and leaves page.loaded
                // untouched; SwitchCallback builds such models without any temperature request.
                if (model.getTemperatureModel().getOperatingCondition()
                        == OperatingCondition.COOLING
                        && page.resourceManagerService.systemType() == SystemType.SYSTEM_TYPE_HEAT_PUMP) {

                    page.rootView.findViewById(R.id.temperature).setVisibility(View.INVISIBLE);
                } else {
                    page.rootView.findViewById(R.id.temperature).setVisibility(View.VISIBLE);

                    // Recorded so that the next model built before the switch-program lookup
                    // answers keeps the last known program-active state.
                    page.loaded = model.getTemperatureModel().isProgramActive();
                    final TextView temperatureTitle = page.rootView
                            .findViewById(R.id.temperature_title);

                    temperatureTitle.setText(model.getTemperatureModel().getTitle());

                    final TextView temperatureValue = page.rootView
                            .findViewById(R.id.temperature_value);

                    temperatureValue.setText(model.getTemperatureModel().getValue());

                    final ImageView temperatureIcon = page.rootView.findViewById(R.id.icon_temp);

                    temperatureIcon.setImageResource(model.getTemperatureModel().getIcon());

                    final TextView temperatureValueUnit = page.rootView
                            .findViewById(R.id.temperature_value_unit);

                    temperatureValueUnit.setText(model.getTemperatureModel().getUnitOfMeasure());

                    final ImageView imageView = page.rootView
                            .findViewById(R.id.alternative_home_program_imageview);

                    // GONE, unlike INVISIBLE, removes the image from the layout when no program is
                    // active.
                    imageView.setVisibility(
                            model.getTemperatureModel().isProgramActive()
                                    ? View.VISIBLE : View.GONE
                    );
                }
            }
        }
    }
}
