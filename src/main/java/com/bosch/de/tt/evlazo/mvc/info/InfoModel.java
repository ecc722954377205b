package com.bosch.de.tt.evlazo.mvc.info;

import android.content.Context;
import android.content.res.Resources;

import app.melvavex.callbacks.SwitchCallback;

import com.bosch.de.tt.evlazo.EvlaZoData;
import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.Country;
import com.bosch.de.tt.evlazo.mvc.EvlaZoModel;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.service.UserStatisticService;
import com.bosch.de.tt.evlazo.util.listutil.ListBuilder;
import com.bosch.de.tt.evlazo.util.listutil.ListItem;

import app.tasks.TargetResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Model of MVC pattern for info menu. Contains information to be displayed on the screens.
 */
public class InfoModel extends EvlaZoModel {
   /**
    * Used for string lookups. It is the controller activity passed in at creation.
    */
   public final Context                     context;
   public ArrayList<ListItem>               applianceInfoList;
   public ArrayList<InfoScreenItemType>     infoList;
   public boolean                           isSystemInfoScreen              = false;
   public final UserStatisticService        userStatisticService            = ServiceFactory.getInstance().getUserStatisticService();
   public final ResourceManagerService      resourceManagerService          = ServiceFactory.getInstance().getResourceManagerService();

   /**
    * Constructor of the class.
    *
    * @param context The context of the view that uses this Model.
    */
   public InfoModel(Context context) {
      this.context = context;
   }

   /**
    * Fetch appliance information from device imp and put it into an array list structure.
    */
   public void fetchApplianceInfo() {
      // A fresh list on each fetch, so repeated visits do not accumulate entries.
      applianceInfoList = new ArrayList<>();

      // Once a firmware version is cached, it is listed directly and only the hardware version is
      // requested. Otherwise the firmware version is requested first, and the list stays empty
      // until a callback fills it.
      if (EvlaZoData.firmwareVersion != null) {
         applianceInfoList.add(new ListBuilder()
               .withText(context.getString(R.string.appliance_info_firmware_label))
               .withValue(EvlaZoData.firmwareVersion)
               .build());
         resourceManagerService.getHardwareVersion(new SwitchCallback(this, 1));
      } else {
         resourceManagerService.getFirmwareVersion(new TargetResultCallback(this, 0));
      }
   }

   /**
    * Set up list of menu items for the root menu display.
    */
   public void setupInfoList() {
      Resources res = context.getResources();
      infoList = new ArrayList<>();

      // Appliance:
      infoList.add(new InfoScreenItemType(
            new ListBuilder().withHeader(res.getString(R.string.infoApplianceHeader)).build(), InfoScreenType.HEADER));
      infoList.add(new InfoScreenItemType(new ListBuilder()
            .withArrow()
            .withText(res.getString(R.string.infoMenuApplianceInfo))
            .build(), InfoScreenType.APPLIANCE_INFO));
      infoList.add(new InfoScreenItemType(new ListBuilder()
            .withArrow()
            .withText(res.getString(R.string.infoMenuSystemInfo))
            .build(), InfoScreenType.SYSTEM_INFO));
      infoList.add(new InfoScreenItemType(new ListBuilder()
            .withArrow()
            .withText(res.getString(R.string.infoMenuServiceMessages))
            .build(), InfoScreenType.SERVICE_MESSAGES));

      // Version:
      infoList.add(new InfoScreenItemType(
            new ListBuilder().withHeader(res.getString(R.string.infoVersionHeader) + " 3.10.0")
                  .build(), InfoScreenType.HEADER));

      infoList.add(new InfoScreenItemType(new ListBuilder()
            .withArrow()
            .withText(res.getString(R.string.infoMenuImprint))
            .build(), InfoScreenType.IMPRINT));
      infoList.add(new InfoScreenItemType(new ListBuilder()
            .withArrow()
            .withText(res.getString(R.string.infoMenuLegalInformation))
            .build(), InfoScreenType.LEGAL_INFO));

      List<Country> availableCountries = ServiceFactory.getInstance().getConsentService().getAvailableCountries();
      // The country entry appears only when more than one country is available. A null list or a
      // single country hides it.
      if (availableCountries != null && availableCountries.size() > 1) {
         infoList.add(new InfoScreenItemType(new ListBuilder()
               .withArrow()
               .withText(res.getString(R.string.settings_smartgrid_configuration_country))
               .build(), InfoScreenType.INFO_COUNTRY));
      }

      infoList.add(new InfoScreenItemType(new ListBuilder()
            .withArrow()
            .withText(res.getString(R.string.infoMenuGeneralTermsAndConditions))
            .build(), InfoScreenType.GENERAL_TERMS_CONDITIONS));
      infoList.add(new InfoScreenItemType(new ListBuilder()
            .withArrow()
            .withText(res.getString(R.string.infoMenuPrivacyPolicy))
            .build(), InfoScreenType.INFO_PRIVACY_POLICY));

      // Inform the View that infoList update completed
      listener.onSuccessNotification(true);
   }

   /**
    * Getter to access to the retrieved appliance information.
    *
    * @return A Array list structure representing the user information.
    */
   public List<ListItem> getApplianceInfoArrayList() {
      return applianceInfoList;
   }

   /**
    * Getter to access to the menu items.
    *
    * @return List of menu items for the info root menu display.
    */
   public List<InfoScreenItemType> getInfoList() {
      return infoList;
   }
}
