package com.bosch.de.tt.evlazo.mvc.info;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.ServiceMessage;
import com.bosch.de.tt.evlazo.mvc.EvlaZoController;
import com.bosch.de.tt.evlazo.mvc.EvlaZoModel;
import com.bosch.de.tt.evlazo.mvc.EvlaZoView;
import com.bosch.de.tt.evlazo.mvc.fragment.InfoFragment;
import com.bosch.de.tt.evlazo.mvc.fragment.ServiceMessageFragment;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.util.listutil.ListItem;

import app.tasks.InfoListAdapterUpdater;
import app.tasks.ServiceMessageRefresher;
import app.tasks.SystemInfoRefresher;

import java.util.ArrayList;
import java.util.List;

/**
 * This class shows the different screens of the info menu.
 */
public class InfoView extends EvlaZoView {

   public Context context;
   public InfoModel model;

   /**
    * Public contructor to create a new instance.
    *
    * @param context Context of the view instance.
    */
   public InfoView(Context context) {
      this.context = context;
   }

   /**
    * Refreshes the view. Using the model update the arrayadapter.
    *
    * @param evlaZoModel The info model holding the menu items.
    * @param result       Result flag of the model update.
    */
   @Override
   public void refresh(EvlaZoModel evlaZoModel, boolean result) {
      model = (InfoModel) evlaZoModel;
      // The model's info list must already be built; a null list fails in the loop.
      List<InfoScreenItemType> infoList = this.model.getInfoList();
      ArrayList<ListItem> arrayList = new ArrayList<>();
      for (InfoScreenItemType itemType : infoList) {
         arrayList.add(itemType.getItem());
      }

      ListView listView = (ListView) ((FragmentActivity) context).findViewById(R.id.info_listview);
      ((Activity) context).runOnUiThread(new InfoListAdapterUpdater(this, arrayList, listView));
   }

   /**
    * Show or hide a loading dialog. {@code loadingState} = true -> show dialog, false -> hide dialog.
    *
    * @param loadingState To decide if loading dialog should be shown or not.
    */
   public synchronized void refreshLoadingState(final boolean loadingState) {
      ((Activity) context).runOnUiThread(new Runnable() {
         @Override
         public void run() {
            if (loadingState) {
               ((EvlaZoController) context).showLoading();
            } else {
               ((EvlaZoController) context).hideLoading();
            }
         }
      });
   }

   /**
    * Called on screen changes to update view to be up to date.
    *
    * @param screenType The screen that is to be updated.
    */
   public void refreshScreen(InfoScreenType screenType) {
      FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();

      switch (screenType) {

         case APPLIANCE_INFO:
            InfoFragment infoFragment = (InfoFragment) fragmentManager.findFragmentByTag(InfoScreenType.APPLIANCE_INFO.toString());
            if (infoFragment != null) {
               ((Activity) context).runOnUiThread(new SystemInfoRefresher(this, infoFragment));
            }
            // The per-case hide duplicates the one at the end. Every path, including default, ends
            // with loading hidden.
            refreshLoadingState(false);
            break;

         case SERVICE_MESSAGES:
            ServiceMessageFragment serviceMessageFragment =
                  (ServiceMessageFragment) fragmentManager.findFragmentByTag(InfoScreenType.SERVICE_MESSAGES.toString());
            // The messages are read on the calling thread and passed to the refresher, which runs
            // later on the UI thread.
            List<ServiceMessage> serviceMessages =
                  ServiceFactory.getInstance().getResourceManagerService().getCurrentGateway().getServiceMessages();
            if (serviceMessageFragment != null) {
               ((Activity) context).runOnUiThread(new ServiceMessageRefresher(serviceMessageFragment, serviceMessages));
            }
            refreshLoadingState(false);
            break;
         default:
            break;
      }

      refreshLoadingState(false);
   }
}
