/*
 * One listener class serves two switches, told apart by kind. Kind 0 writes ON or OFF into the
 * holiday configuration of a CANPrineNixView. Any other kind stores the usage-statistics choice
 * locally and switches the user statistics service on or off to match.
 */
package com.bosch.de.tt.evlazo.mvc.settings.usagestatistics;

import android.widget.CompoundButton;

import com.bosch.de.tt.evlazo.domain.model.CANPrineNixConfiguration;
import com.bosch.de.tt.evlazo.mvc.settings.canholidaymode.CANPrineNixView;
import com.bosch.de.tt.evlazo.service.ServiceFactory;

/**
 * Switch listener chosen by kind: 0 = the CAN holiday mode "activated" switch of a CANPrineNixView,
 * 1 = the usage statistics switch of UsageStatisticsSettingsController.
 */
public final class UsageStatisticsSwitchListener implements CompoundButton.OnCheckedChangeListener {

    private final Object target;
    private final int kind;

    public UsageStatisticsSwitchListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every kind other than 0 takes the usage-statistics branch, so in that case the target
        // must be a UsageStatisticsSettingsController or the cast throws ClassCastException.
        if (kind == 0) {
            CANPrineNixView view = (CANPrineNixView) target;
            // The switch may fire before a configuration was set on the view.
            if (view.configuration != null) {
                view.configuration.setActivated(isChecked
                        ? CANPrineNixConfiguration.CANPrineNixActivated.ON
                        : CANPrineNixConfiguration.CANPrineNixActivated.OFF);
            }
        } else {
            UsageStatisticsSettingsController controller = (UsageStatisticsSettingsController) target;
            // The choice is persisted and then applied to the running statistics service, so both
            // follow the switch on every toggle.
            controller.localStorageService.storeUsageStatistics(isChecked);
            ServiceFactory.getInstance().getUserStatisticService().setEnabled(isChecked);
        }
    }
}
