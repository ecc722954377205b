/*
 * Builds the ordered entry list for the settings root screen and hands gateway password changes to
 * the administration service. setupSettingsList fills settingsOrderList from resource strings, the
 * current gateway, the bus and system type, feature flags and the selected country. It then
 * notifies the inherited listener, so a view can read the finished list through
 * getSettingsOrderList. Each entry pairs a display item with the SettingsScreenType it leads to,
 * and header rows carry ROOT. The list is rebuilt from scratch on every call.
 */
package com.bosch.de.tt.evlazo.mvc.settings;

import android.content.Context;
import android.content.res.Resources;

import com.bosch.de.tt.evlazo.EvlaZoData;
import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.Country;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.domain.model.SystemType;
import com.bosch.de.tt.evlazo.mvc.EvlaZoModel;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.util.FeatureUtils;
import com.bosch.de.tt.evlazo.util.listutil.ListBuilder;

import app.evlazo.callbacks.ControllerResultCallback;

import util.AngleUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingsModel extends EvlaZoModel {
    public final Context                 context;
    public final ResourceManagerService  resourceManagerService;
    public int retryCount;
    /**
     * Null until setupSettingsList runs; SettingsView.refresh iterates what getSettingsOrderList
     * returns, so setup has to come first.
     */
    public       ArrayList<SettingsScreenItemType> settingsOrderList;
    public       String                            value = ". . . ";

    public SettingsModel(Context context) {
        this.context = context;
        this.resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
    }

    /**
     * Nothing is returned here; the outcome goes to a ControllerResultCallback built with this
     * model, the gateway and the password.
     */
    public void setPasswordForGateway(Gateway gateway, String password) {
        ServiceFactory.getInstance().getAdministrationService()
                .changePersonalPassword(gateway, password,
                        new ControllerResultCallback(this, gateway, password, 3));
    }

    /**
     * make the list for the settings screen
     */
    public void setupSettingsList() {
        SettingsScreenType screenType;

        Resources resources = context.getResources();

        // define screen type
        screenType = SettingsScreenType.ROOT;

        ResourceManagerService resourceManagerService =
                ServiceFactory.getInstance().getResourceManagerService();
        // A fresh list replaces the old one, so repeated calls never duplicate entries; the
        // selected country may be null and is checked before each use below.
        settingsOrderList = new ArrayList<>();
        Country selectedCountry =
                ServiceFactory.getInstance().getConsentService().getSelectedCountry();

        // The appends below set the on-screen order: appliance header, heating circuit,
        // temperature levels, security, holiday mode, optional ventilation, app header, factory
        // reset, push notifications, usage statistics, disconnect, optional contact us.
        settingsOrderList.add(
            new SettingsScreenItemType(
                new ListBuilder().withHeader(
                        resources.getString(R.string.settingsApplianceHeader)).build(),
                SettingsScreenType.ROOT));

        settingsOrderList.add(
            new SettingsScreenItemType(
                new ListBuilder().withText(
                        resources.getString(R.string.settingsMenuHCSelection))
                        .withIcon(R.drawable.btn_heating_normal)
                        .withArrow().build(), SettingsScreenType.EDIT_HEATING_CIRCUIT));

        // Temperature levels are left out when the current gateway reports an HMI800 Lite
        // connection; getCurrentGateway must not return null here.
        if (!resourceManagerService.getCurrentGateway().isHMI800LiteConnected()) {
            settingsOrderList.add(
                new SettingsScreenItemType(new ListBuilder().withText(
                        resources.getString(R.string.settingsTemperatureLevels))
                        .withIcon(R.drawable.btn_templevels_normal).withArrow().build(),
                    SettingsScreenType.TEMPERATURE_LEVEL));
        }

        settingsOrderList.add(
            new SettingsScreenItemType(new ListBuilder().withText(
                    resources.getString(R.string.settingsSecurity))
                    .withIcon(R.drawable.btn_appliances_normal).withArrow().build(),
                SettingsScreenType.APPLIANCE));

        // Only CAN and EMS2 buses get a holiday entry; both show the same text and icon but open
        // different screen types, and any other bus type adds nothing.
        switch (resourceManagerService.systemBusType()) {

        case BUS_TYPE_CAN:

            settingsOrderList.add(
                new SettingsScreenItemType(
                    new ListBuilder().withText(resources.getString(R.string.const_Holiday))
                        .withIcon(R.drawable.prinenix)
                        .withArrow().build(), SettingsScreenType.SETTINGS_CAN_HOLIDAY_MODE));

            break;

        case BUS_TYPE_EMS2:

            settingsOrderList.add(
                new SettingsScreenItemType(
                    new ListBuilder().withText(resources.getString(R.string.const_Holiday))
                        .withIcon(R.drawable.prinenix)
                        .withArrow().build(), SettingsScreenType.SETTINGS_EMS_HOLIDAY_MODE));

            break;

        default:
            break;

        }

        // The ventilation header and fan level entry need the HRV feature and a selected country
        // whose code is exactly "DE"; the fan entry is built without an arrow.
        if (FeatureUtils.hasFeatureLinkHRV() && selectedCountry != null
                && "DE".equals(selectedCountry.getCode())) {
            settingsOrderList.add(
                new SettingsScreenItemType(new ListBuilder()
                        .withHeader(resources.getString(R.string.header_ventilation)).build(),
                    screenType));

            settingsOrderList.add(
                new SettingsScreenItemType(
                    new ListBuilder().withText(resources.getString(R.string.control_fan_level))
                        .withIcon(R.drawable.ic_bosch_fan_heat)
                        .build(), SettingsScreenType.VENTILATION));
        }

        settingsOrderList.add(
            new SettingsScreenItemType(
                new ListBuilder().withHeader(resources.getString(R.string.settingsAppHeader))
                    .build(), screenType));

        settingsOrderList.add(
            new SettingsScreenItemType(
                new ListBuilder().withText(resources.getString(R.string.settingsFactoryReset))
                            .withIcon(R.drawable.btn_reset_normal).withArrow().build(),
                    SettingsScreenType.FACTORY_RESET));
        settingsOrderList.add(
            new SettingsScreenItemType(
                new ListBuilder().withText(resources.getString(R.string.settingsPushNotification))
                    .withIcon(R.drawable.btn_push_normal)
                    .withArrow().build(),
                SettingsScreenType.PUSH_NOTIFICATION));

        // Add the smartgrid entry
        if (resourceManagerService.systemType() == SystemType.SYSTEM_TYPE_HEAT_PUMP
                && !ServiceFactory.getInstance().isDemo() && EvlaZoData.hasTbsoSupport()
                && resourceManagerService.isTBSOSupported()) {
            // Inserting at index 0 and then 1 puts the smartgrid header and entry above everything
            // added so far; for example the appliance header moves from index 0 to 2. This happens
            // only for a heat pump outside demo mode with TBSO support in both the app data and
            // the resource manager.
            settingsOrderList.add(0,
                new SettingsScreenItemType(
                    new ListBuilder().withHeader(resources.getString(R.string.settings_smartgrid_general_info_header))
                        .build(), screenType));

            // The text follows AngleUtils.isGatewayConnected: the smartgrid description when true,
            // the subscription text otherwise; both lead to SMARTGRID.
            settingsOrderList.add(1,
                new SettingsScreenItemType(
                    new ListBuilder().withText(AngleUtils.isGatewayConnected        // *** SMARTGRID *** //
                        ? context.getString(R.string.settings_smartgrid_description)
                        : context.getString(R.string.tbso_settings_subscription))
                        .withIcon(R.drawable.smartgrid).withArrow().build(),
                    SettingsScreenType.SMARTGRID));
        }

        settingsOrderList.add(
            new SettingsScreenItemType(new ListBuilder()
                .withText(resources.getString(R.string.settings_menu_usage_statistics))
                .withArrow()
                .withIcon(R.drawable.ic_usage_statistics)
                .build(), SettingsScreenType.USAGE_STATISTICS));

        settingsOrderList.add(new SettingsScreenItemType(new ListBuilder()
            .withText(resources.getString(R.string.appliancesDisconnect))
            .withIcon(R.drawable.disconnect).build(), SettingsScreenType.DISCONNECT_GATEWAY));

        // Contact us is a country specific settings menu entry.
        // Hide it, if the country has no service contact site.
        if (selectedCountry != null && selectedCountry.getServiceContactSite() != null) {
            settingsOrderList.add(
                new SettingsScreenItemType(
                    new ListBuilder().withText(context.getString(R.string.contact_us))
                    .withIcon(R.drawable.ic_mail_forward).build(), SettingsScreenType.CONTACT_US));
        }
        // Fired only after the last entry is added, so the listener always sees a complete list.
        listener.onSuccessNotification(true);
    }

    /**
     * Asks the resource manager on each call, so it returns whatever gateway is current at that
     * moment.
     */
    public Gateway getGateway() {
        return resourceManagerService.getCurrentGateway();
    }

    /**
     * Returns the live field rather than a copy, so callers see and can change the model's
     * entries.
     */
    public List<SettingsScreenItemType> getSettingsOrderList() {
        return settingsOrderList;
    }

}
