/*
 * Drives the info menu activity, which shows either a root list of menu entries or a fragment
 * holder with one detail screen. onCreate creates an InfoView and an InfoModel, attaches a model
 * listener, then asks the model to build the menu; the model's success notification fills the list
 * through the view. showScreen swaps the visible panel and puts the chosen fragment in the holder,
 * tagged with the screen's name. InfoView.refreshScreen and onBackPressed later find that fragment
 * by the same tag. currentScreen is the shared state that back handling, fragment callbacks and
 * model notifications branch on, but showScreen never assigns it.
 */
package com.bosch.de.tt.evlazo.mvc.info;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.tasks.InfoItemClickListener;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.domain.model.ServiceMessage;
import com.bosch.de.tt.evlazo.mvc.EvlaZoController;
import com.bosch.de.tt.evlazo.mvc.EvlaZoModelListener;
import com.bosch.de.tt.evlazo.mvc.fragment.ActionBarFragment;
import com.bosch.de.tt.evlazo.mvc.fragment.ImprintController;
import com.bosch.de.tt.evlazo.mvc.fragment.InfoFragment;
import com.bosch.de.tt.evlazo.mvc.fragment.LegalDetailsFragment;
import com.bosch.de.tt.evlazo.mvc.fragment.MainBtnType;
import com.bosch.de.tt.evlazo.mvc.fragment.ServiceMessageFragment;
import com.bosch.de.tt.evlazo.mvc.info.systeminfo.SystemInfoFragment;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.service.UserStatisticService;
import com.bosch.de.tt.evlazo.util.HTTPStatusCodes;
import com.bosch.tt.comprovider.retryer.HTTPException;

import app.dialog.DialogUtils;

import java.util.List;

/**
 * Controller representing the info menu screen.
 */
public class InfoController extends EvlaZoController
      implements InfoFragment.InfoFragmentListener, ServiceMessageFragment.ServiceMessageListener {

   /**
    * Index of the first service message, the one shown directly when the service messages screen
    * opens.
    */
   public static final int           ZERO                     = 0;

   /**
    * Starts at ROOT. Callers must set it before or around showScreen, as onBackPressed does.
    */
   public InfoScreenType             currentScreen            = InfoScreenType.ROOT;
   /**
    * Used only to record an event when the system info screen is shown.
    */
   public final UserStatisticService userStatisticService2    = ServiceFactory.getInstance().getUserStatisticService();

   /**
    * Assigned in onCreate only when dataIsValid holds. Otherwise showScreen would fail on this
    * null.
    */
   public ListView                   infoListView;
   public RelativeLayout             fragmentHolder;
   /**
    * Kept from the last SERVICE_MESSAGES call of showScreen, so that onBackPressed can ask it
    * about its detail view.
    */
   public ServiceMessageFragment     serviceMessageFragment;

   /**
    * Handles screen changes in the info menu. Switches layout and refreshes the buttons.
    *
    * @param screen The screen to show.
    */
   public final void showScreen(InfoScreenType screen) {
      // Begun on every call, but ROOT returns without committing it.
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      // Every detail screen gets the back button. The ROOT case turns it off again.
      showBackButton(true);
      InfoModel infoModel = (InfoModel) this.evlaZoModel;
      // Reset on each call, so only the SYSTEM_INFO case leaves it true.
      infoModel.isSystemInfoScreen = false;

      switch (screen) {
         case ROOT:
            fragmentHolder.setVisibility(View.INVISIBLE);
            infoListView.bringToFront();
            infoListView.setVisibility(View.VISIBLE);
            setHeader(getString(R.string.info_controller_header_root_text), R.drawable.info);
            showBackButton(false);
            hideLoading();
            // The early return skips the steps after the switch, which would otherwise hide the
            // list and show the holder again.
            return;

         case APPLIANCE_INFO:
            setHeader(getString(R.string.info_controller_header_appliance_info_text), R.drawable.info);
            transaction.replace(R.id.info_fragment_holder, new InfoFragment(), InfoScreenType.APPLIANCE_INFO.toString());
            transaction.commit();
            // The loading indicator stays up until InfoView.refreshScreen hides it. That happens
            // after the model's success notification, once infoFragmentCreated has started
            // fetchApplianceInfo.
            showLoading();
            break;

         case SYSTEM_INFO:
            setHeader(getString(R.string.info_controller_header_system_info_text), R.drawable.info);
            transaction.replace(R.id.info_fragment_holder, new SystemInfoFragment(), InfoScreenType.SYSTEM_INFO.toString());
            transaction.commit();
            infoModel.isSystemInfoScreen = true;
            userStatisticService2.sendEvent("System_Info_Displayed");
            break;

         case SERVICE_MESSAGES:
            setHeader(getString(R.string.info_controller_header_service_message_text), R.drawable.info);
            serviceMessageFragment = new ServiceMessageFragment();
            transaction.replace(R.id.info_fragment_holder, serviceMessageFragment, InfoScreenType.SERVICE_MESSAGES.toString());
            transaction.commit();
            showLoading();

            // A null list or an empty list skips the direct display, and the fragment shows its
            // own content.
            List<ServiceMessage> serviceMessages =
                  ServiceFactory.getInstance().getResourceManagerService().getCurrentGateway().getServiceMessages();
            // Display service message directly from the info menu
            if (serviceMessages != null && !serviceMessages.isEmpty()) {
               BusType bus = ServiceFactory.getInstance().getResourceManagerService().systemBusType();
               // Only on a CAN bus is the first message opened straight away. With two messages,
               // for example, message 0 is shown and back returns to the list.
               if (bus == BusType.BUS_TYPE_CAN) {
                  serviceMessageFragment.displayInfoServiceMessage(serviceMessages.get(ZERO));
               }
            }
            break;

         case IMPRINT:
            setHeader(getString(R.string.info_controller_header_imprint_text), R.drawable.info);
            transaction.replace(R.id.info_fragment_holder, new ImprintController(), InfoScreenType.IMPRINT.toString());
            transaction.commit();
            break;

         case LEGAL_INFO:
            setHeader(getString(R.string.info_controller_header_legal_information_text), R.drawable.info);
            transaction.replace(R.id.info_fragment_holder, new LegalDetailsFragment(), InfoScreenType.LEGAL_INFO.toString());
            transaction.commit();
            break;

         case GENERAL_TERMS_CONDITIONS:
            setHeader(getString(R.string.info_controller_header_general_terms_text), R.drawable.info);
            transaction.replace(R.id.info_fragment_holder, new TermsOfUseController(),
                  InfoScreenType.GENERAL_TERMS_CONDITIONS.toString());
            transaction.commit();
            break;

         case INFO_COUNTRY:
            setHeader(getString(R.string.info_controller_header_general_terms_text), R.drawable.info);
            transaction.replace(R.id.info_fragment_holder, new CountrySelectorController(),
                  InfoScreenType.INFO_COUNTRY.toString());
            transaction.commit();
            break;

         case INFO_PRIVACY_POLICY:
            setHeader(getString(R.string.infoMenuPrivacyPolicy), R.drawable.lock);
            transaction.replace(R.id.info_fragment_holder, new PrivacyPolicyController(),
                  InfoScreenType.INFO_PRIVACY_POLICY.toString());
            transaction.commit();
            break;

         // Values with no case here, such as HEADER, commit nothing, yet the steps after the
         // switch still show the empty holder.
         default:
            break;
      }

      // Runs the queued transactions synchronously, so the fragment is attached before the holder
      // is made visible below; postponed ones are completed by the same call.
      getSupportFragmentManager().executePendingTransactions();
      infoListView.setVisibility(View.INVISIBLE);
      fragmentHolder.setVisibility(View.VISIBLE);
      fragmentHolder.bringToFront();
   }

   @Override
   public void inflateLayout() {
      // onCreate calls this before it looks up the list and the holder views.
      LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      layoutInflater.inflate(R.layout.notifications, (ViewGroup) findViewById(R.id.canvas));
   }

   @Override
   public void infoFragmentCreated() {
      // The fetch runs only once the appliance info fragment exists and is the current screen.
      // Callbacks for other screens are ignored.
      if (evlaZoModel != null && currentScreen == InfoScreenType.APPLIANCE_INFO) {
         ((InfoModel) evlaZoModel).fetchApplianceInfo();
      }
   }

   @Override
   public void onActionBarAction(ActionBarFragment.ActionBarAction action) {
      // Any other action bar action is ignored.
      if (action.equals(ActionBarFragment.ActionBarAction.BACK_PRESSED)) {
         onBackPressed();
      }
   }

   @Override
   public void onBackPressed() {
      // Only at the root does back leave the activity. Every other screen returns to the root
      // list.
      if (currentScreen == InfoScreenType.ROOT) {
         super.onBackPressed();
      } else if (currentScreen == InfoScreenType.SERVICE_MESSAGES) {
         // If no service message fragment was created, back does nothing on this screen.
         if (serviceMessageFragment != null) {
            Gateway currentGateway = ServiceFactory.getInstance().getResourceManagerService().getCurrentGateway();
            // The fragment handles back itself only while it shows a detail view and there is a
            // list to return to. With exactly one message, back from the detail goes straight to
            // the root.
            if (serviceMessageFragment.isOnDetailView() && currentGateway.getServiceMessages().size() > 1) {
               serviceMessageFragment.onBackPressed();
               ((InfoView) evlaZoView).refreshScreen(currentScreen);
            } else {
               currentScreen = InfoScreenType.ROOT;
               showScreen(InfoScreenType.ROOT);
            }
         }
      } else if (currentScreen == InfoScreenType.SYSTEM_INFO) {
         FragmentManager fragmentManager = getSupportFragmentManager();
         // The system info fragment is removed explicitly by its tag before the root list is shown
         // again.
         Fragment systemInfoFragment = fragmentManager.findFragmentByTag(InfoScreenType.SYSTEM_INFO.toString());
         if (systemInfoFragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(systemInfoFragment);
            transaction.commit();
         }
         currentScreen = InfoScreenType.ROOT;
         showScreen(InfoScreenType.ROOT);
      } else {
         currentScreen = InfoScreenType.ROOT;
         showScreen(InfoScreenType.ROOT);
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // dataIsValid comes from the superclass. When it is false, no view, model or widgets are set
      // up.
      if (dataIsValid) {
         evlaZoView = new InfoView(this);
         evlaZoModel = new InfoModel(this);
         // The listener must be attached before setupInfoList, which calls
         // onSuccessNotification(true) synchronously. With currentScreen at ROOT, that call makes
         // InfoView.refresh fill the list.
         setModelListener();

         // The layout is inflated before setupInfoList, whose notification looks up the list view
         // by id.
         inflateLayout();

         setHeader(getString(R.string.header_text_info), R.drawable.info);

         ((InfoModel) evlaZoModel).setupInfoList();
         fragmentHolder = (RelativeLayout) findViewById(R.id.info_fragment_holder);
         infoListView = (ListView) findViewById(R.id.info_listview);
         infoListView.setOnItemClickListener(new InfoItemClickListener(this));
      }
   }

   @Override
   public void serviceMessageFragmentCreated() {
      // Once the service message fragment exists, the view pushes the gateway's current messages
      // into it.
      if (evlaZoView != null) {
         ((InfoView) evlaZoView).refreshScreen(currentScreen);
      }
   }

   @Override
   public void storeServiceMessage(ServiceMessage serviceMessage) {
      // The message is added or updated on the current gateway. The badge counter is then
      // recomputed from that gateway's unread messages.
      ResourceManagerService rm = ServiceFactory.getInstance().getResourceManagerService();
      Gateway currentGateway = rm.getCurrentGateway();
      rm.addOrUpdateServiceMessage(serviceMessage, currentGateway);
      setServiceMessagesCounter(currentGateway.unreadServiceMessages().size());

   }

   @Override
   public MainBtnType configureMainBtnType() {
      return MainBtnType.INFO;
   }

   public void setModelListener() {
      evlaZoModel.setEvlaZoModelListener(new EvlaZoModelListener() {

         @Override
         public final void onErrorNotification(Exception exception) {
            exception.getMessage();
            if (exception instanceof HTTPException) {
               HTTPException httpException = (HTTPException) exception;
               // The code arrives as a string. A non-numeric value makes parseInt throw
               // NumberFormatException out of this callback.
               int statusCode = Integer.parseInt(httpException.getCode());
               // Only the forbidden and not-found codes show a dialog. Other HTTP codes and other
               // exception types show nothing.
               if (statusCode == HTTPStatusCodes.HTTP_FORBIDDEN || statusCode == HTTPStatusCodes.HTTP_NOT_FOUND) {
                  DialogUtils.showErrorDialog(InfoController.this, exception.getMessage());
               }
            }
         }

         @Override
         public final void onSuccessNotification(boolean result) {
            // At the root, the whole menu list is rebuilt. On a detail screen, only that screen's
            // fragment is refreshed, and the loading indicator is hidden.
            if (currentScreen == InfoScreenType.ROOT) {
               evlaZoView.refresh(evlaZoModel, result);
            } else {
               ((InfoView) evlaZoView).refreshScreen(currentScreen);
            }
         }
      });
   }
}
