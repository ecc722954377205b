package settings.actions;

import android.widget.CompoundButton;

import com.bosch.de.tt.evlazo.domain.model.CANPrineNixConfiguration;
import com.bosch.de.tt.evlazo.mvc.settings.canholidaymode.CANPrineNixView;
import com.bosch.de.tt.evlazo.mvc.settings.usagestatistics.UsageStatisticsSettingsController;

/**
 * Switch dispatcher: kind 0 turns the CAN holiday mode on or off in the shown configuration, kind
 * 1 stores whether usage statistics may be sent.
 */
public final class UsageStatisticsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public UsageStatisticsSwitchListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (kind == 0) {
            CANPrineNixView view = (CANPrineNixView) target;
            if (view.configuration != null) {
                view.configuration.setActivated(isChecked
                        ? CANPrineNixConfiguration.CANPrineNixActivated.ON
                        : CANPrineNixConfiguration.CANPrineNixActivated.OFF);
            }
        } else {
            UsageStatisticsSettingsController controller = (UsageStatisticsSettingsController) target;
            controller.localStorageService.storeUsageStatistics(isChecked);
        }
    }
}
