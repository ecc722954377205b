/*
 * Runs the TBSO settings screen as an activity that shows either a subscription wizard or a
 * management view in one fragment holder, depending on AngleUtils.tbsoConfigured. User actions
 * come in through the fragment listener methods. The controller writes the user's choices into the
 * TBSOModel configuration and asks the model for the next data. The model answers through the
 * listener set in setModelListener, which refreshes the view or switches screens. The fields
 * screen, gridScreenType and subscriptionFragment hold the navigation state that onBackPressed
 * reads. The view and model must exist, and inflateLayout must have run, before any handler casts
 * evlaZoView or evlaZoModel.
 */
package com.bosch.de.tt.evlazo.mvc.tbso;

import app.dialog.AlertDialogFragment;
import app.dialog.AlertDialogFragment.DialogButton;
import app.melvavex.callbacks.SwitchCallback;
import app.billing.BillingManager;
import app.evlazo.callbacks.DialogCancelListener;
import app.dialog.ExclusiveOptionsDialogRunnable;
import app.dialog.ListOption;
import app.dialog.ValueSelectionListener;
import util.AngleUtils;
import app.tasks.TargetErrorCallback;
import app.tasks.TargetResultCallback;
import tbso.MetaDocumentLoader;
import tbso.TBSOOptionSelector;
import app.dialog.DialogUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.mvc.EvlaZoController;
import com.bosch.de.tt.evlazo.mvc.EvlaZoModelListener;
import com.bosch.de.tt.evlazo.mvc.fragment.ActionBarFragment;
import com.bosch.de.tt.evlazo.mvc.fragment.MainBtnType;
import com.bosch.de.tt.evlazo.mvc.settings.TBSOConsentController;
import com.bosch.de.tt.evlazo.mvc.tbso.fragment.TBSOAboutFragment;
import com.bosch.de.tt.evlazo.mvc.tbso.fragment.TBSOManagementFragment;
import com.bosch.de.tt.evlazo.mvc.tbso.fragment.TBSOSubscriptionFragment;
import com.bosch.de.tt.evlazo.mvc.tbso.fragment.TBSOSubscriptionInfo;
import com.bosch.de.tt.evlazo.service.ConsentService;
import com.bosch.de.tt.evlazo.service.LocalStorageService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.util.MapNamesUtils;
import com.bosch.tt.privacypolicy.core.TTActivityProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class TBSOController extends EvlaZoController implements TBSOSubscriptionFragment.TBSOSubscriptionListener, TBSOManagementFragment.TBSOManagementListener
{
  /**
   * Index to mark as checked in the option picker when the current value is not in the list.
   * Callers put the reset option at index 0, so that option is checked.
   */
  public static final int defaultIndex = 0;
  /**
   * Which sub-screen the inner management holder shows. ROOT means none is open, and onBackPressed
   * then finishes the activity instead of closing a sub-screen.
   */
  public TBSOGridScreenType gridScreenType = TBSOGridScreenType.ROOT;
  /**
   * Localized "none" text that onConfigurationOptionSelected puts first in every picker list. It
   * stays null until inflateLayout sets it.
   */
  public String resetOption;
  /**
   * Top-level screen in tbso_fragment_holder. Its name is also used as the fragment tag.
   * onBackPressed and onSuccessNotification branch on it, so it must be updated whenever the
   * holder's fragment is replaced.
   */
  public TBSOScreen screen = TBSOScreen.SUBSCRIPTION;
  /**
   * Progress view found in inflateLayout. While it is null, showLoading and hideLoading do
   * nothing.
   */
  public View progressLayout;
  /**
   * Set only when inflateLayout shows the subscription fragment, so onBackPressed can ask which
   * wizard page is open. It stays null when the activity starts on the management screen.
   */
  public TBSOSubscriptionFragment subscriptionFragment;

  /**
   * Runs the consent check on a new background thread, so the callback is not on the UI thread
   * unless MetaDocumentLoader switches to it.
   */
  public final void checkTbsoConsent(Callback<Boolean> callback)
  {

    ConsentService consentService = ServiceFactory.getInstance().getConsentService();
    TTActivityProvider tbsoTermsProvider = consentService.getTbsoTermsProvider();
    LocalStorageService localStorageService = ServiceFactory.getInstance().getLocalStorageService();
    // The callback decides what follows the check. inflateLayout passes a SwitchCallback and
    // onPresentTBSOConsent passes a TargetErrorCallback.
    new Thread(new MetaDocumentLoader(this, consentService, tbsoTermsProvider, localStorageService, callback)).start();
  }

  /**
   * Builds a single-choice dialog with the current value checked. Example: options [none, DE, AT]
   * with current "AT" gives index 2, so only AT is checked. With current "FR", indexOf returns -1,
   * so index 0 ("none") is checked. Because indexOf finds the first match, only the first of two
   * equal entries can be checked.
   */
  public final void showOptionPicker(@NonNull final List<String> listOptions,
                                     @NonNull final String currentSetOption,
                                     @NonNull final TBSOManagementFragment.TBSOConfigurationOption configurationOption)
  {

    int indexCurrentOption = listOptions.indexOf(currentSetOption);
    if (indexCurrentOption == -1)
    {
      indexCurrentOption = defaultIndex;
    }
    // The dialog title resource is looked up from the prefix plus the lower-cased option name,
    // e.g. COUNTRY becomes "country". Locale.ENGLISH keeps that lower-casing the same on every
    // device locale.
    String tag = MapNamesUtils.getStringResourceByName(this, "settings_select_dialog_smart_grid_", configurationOption.toString().toLowerCase(Locale.ENGLISH));
    ArrayList<ListOption> listOptionsToShow = new ArrayList<>();
    for (int i = 0; i < listOptions.size(); i++)
    {
      if (i != indexCurrentOption)
      {
        listOptionsToShow.add(new ListOption(listOptions.get(i), false));
      }
      else
      {
        listOptionsToShow.add(new ListOption(listOptions.get(i), true));
      }
    }

    // The selector gets its own copy of the texts in the same order as the dialog entries. Later
    // changes to the caller's list do not reach it.
    ValueSelectionListener singleChoiceSelectedListener = new TBSOOptionSelector(this, new OptionList(listOptions), configurationOption);

    // runOnUiThread runs the runnable at once when already on the UI thread, and otherwise posts
    // it there.
    runOnUiThread(new ExclusiveOptionsDialogRunnable(this, singleChoiceSelectedListener, tag, listOptionsToShow));
  }

  public final void showManagementScreen()
  {
    // Each call creates a fresh management fragment. screen is set before it is used as the
    // fragment tag, so back handling and model notifications follow the management branch from
    // then on.
    TBSOManagementFragment managementFragment = new TBSOManagementFragment();
    screen = TBSOScreen.MANAGEMENT;
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction ft = fragmentManager.beginTransaction();
    ft.replace(R.id.tbso_fragment_holder, managementFragment, screen.toString());
    // Unlike commit(), this does not throw if the activity state is already saved. The change may
    // then be lost when the activity is restored.
    ft.commitAllowingStateLoss();
  }

  /**
   * Launches the billing flow for the subscription details held by the billing service
   */
  public final void launchBillingFlow()
  {
    // result ends up true only when subscription details exist and the billing client answers with
    // response code 0.
    boolean result = false;
    BillingManager billingManager = ServiceFactory.getInstance().getBillingService();
    // The callback is stored on the billing manager before any launch attempt, so it is in place
    // even when no flow starts.
    billingManager.pendingCallback = new TargetResultCallback(this, 3);
    SkuDetails spotPriceDetails = billingManager.spotPriceDetails;
    if (spotPriceDetails != null)
    {
      BillingClient billingClient = billingManager.billingClient;
      BillingResult billingResult = billingClient.launchBillingFlow(this,
          BillingFlowParams.newBuilder().setSkuDetails(spotPriceDetails).build());
      result = true;
      // Code 0 is BillingClient.BillingResponseCode.OK. Any other code is treated as failure and
      // leads to the message below.
      if (billingResult.getResponseCode() != 0)
      {
        result = false;
      }
    }
    if (!result)
    {
      DialogUtils.showMessage(this, getString(R.string.global_cannot_set_value));
    }
  }

  @Override
  public void hideLoading()
  {
    // Hiding runs on the UI thread through a posted task. Calls made before inflateLayout has
    // found the progress view have no effect.
    if (progressLayout != null)
    {
      runOnUiThread(new HideLoadingTask(this, 2));
    }
  }

  @Override
  public void inflateLayout()
  {
    Fragment fragment;
    // The TBSO layout is inflated into the shared canvas first, because the reset text and the
    // progress view are read right after it.
    LayoutInflater li = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    ViewGroup container = findViewById(R.id.canvas);
    li.inflate(R.layout.tbso, container);
    resetOption = getResources().getString(R.string.settings_smartgrid_none_option);
    progressLayout = container.findViewById(R.id.progress_layout);

    //Shows management fragment directly
    if (AngleUtils.tbsoConfigured)
    {
      // Already configured: the management view opens directly and consent is checked again.
      // subscriptionFragment stays null in this path.
      fragment = new TBSOManagementFragment();
      screen = TBSOScreen.MANAGEMENT;
      //check the TBSO consent again
      checkTbsoConsent(new SwitchCallback(this, 5));
    }
    else
    {
      // Stored in the field so onBackPressed can let the wizard handle its own back steps.
      subscriptionFragment = new TBSOSubscriptionFragment();
      fragment = subscriptionFragment;
      screen = TBSOScreen.SUBSCRIPTION;
    }
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction ft = fragmentManager.beginTransaction();
    ft.replace(R.id.tbso_fragment_holder, fragment, screen.toString());
    ft.commit();
  }

  @Override
  public void onAboutSelected()
  {
    // gridScreenType is set first, so a later back press closes this page and returns to ROOT
    // rather than finishing.
    gridScreenType = TBSOGridScreenType.SMART_GRID_ABOUT;
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    setHeader(getString(R.string.settings_smartgrid_general_info_about), R.drawable.info);
    fragmentTransaction.replace(R.id.fragment_management_fragment_holder, new TBSOAboutFragment(), gridScreenType.toString());
    fragmentTransaction.commit();
    // Runs the commit at once, so the About fragment is attached before the inner holder is made
    // visible.
    getSupportFragmentManager().executePendingTransactions();
    ((TBSOView) evlaZoView).showManagementFragmentHolder();
  }

  @Override
  public void onActionBarAction(ActionBarFragment.ActionBarAction action)
  {
    action.toString();
    // Only BACK_PRESSED is handled. It goes through the same back logic as the hardware key.
    if (action.equals(ActionBarFragment.ActionBarAction.BACK_PRESSED))
    {
      onBackPressed();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // For request code 1524, RESULT_OK continues straight into launchBillingFlow. Other result
    // codes are passed to the superclass.
    if (requestCode == 1524)
    {
      if (resultCode == RESULT_OK)
      {
        launchBillingFlow();
      }
      else
      {
        super.onActivityResult(requestCode, resultCode, data);
      }
    }
  }

  @Override
  public void onBackPressed()
  {
    // On management, an open About or subscription-info page is closed first: the header is
    // restored, the holder is hidden and the state returns to ROOT. At ROOT the activity finishes.
    // On the subscription screen, the TERMS and WIZARD pages handle back inside the fragment,
    // while SUBSCRIPTION, no current page or no fragment finishes.
    if (screen.equals(TBSOScreen.MANAGEMENT))
    {
      switch (gridScreenType)
      {
        case SMART_GRID_SUBSCRIPTION:
        case SMART_GRID_ABOUT:
          setHeader(getString(R.string.tbso_settings_header), R.drawable.settings);
          gridScreenType = TBSOGridScreenType.ROOT;
          ((TBSOView) evlaZoView).hideManagementFragmentHolder();
          break;
        case ROOT:
        default:
          finish();
          break;
      }
    }
    else
    {
      if (subscriptionFragment != null)
      {
        if (subscriptionFragment.getCurrentScreen() != null)
        {
          switch (subscriptionFragment.getCurrentScreen())
          {
            case TERMS:
            case WIZARD:
              subscriptionFragment.onBackPressed();
              break;
            case SUBSCRIPTION:
              finish();
              break;
          }
        }
        else
        {
          finish();
        }
      }
      else
      {
        finish();
      }
    }
  }

  @Override
  public void onConfigurationOptionSelected(TBSOManagementFragment.TBSOConfigurationOption configurationOption, String focusedValue)
  {
    // The reset option always comes first, so index 0 means "none" and matches defaultIndex.
    // Example: countries [DE, AT] with AT selected gives [none, DE, AT] with AT checked.
    List<String> options = new ArrayList<String>()
    {
      {
        add(resetOption);
      }
    };
    TBSOConfiguration configuration = ((TBSOModel) evlaZoModel).getTBSOConfiguration();

    switch (configurationOption)
    {
      case COUNTRY:
        options.addAll(configuration.getCountryList());
        showOptionPicker(options, configuration.getSelectedCountry(), configurationOption);
        break;
      case PROVIDER:
        options.addAll(configuration.getProviderList());
        showOptionPicker(options, configuration.getSelectedProvider(), configurationOption);
        break;
      case CURRENCY:
        options.addAll(configuration.getCurrencyList());
        showOptionPicker(options, configuration.getSelectedCurrency(), configurationOption);
        break;
      case TARIFFNAME:
        options.addAll(configuration.getTariffNameList());
        showOptionPicker(options, configuration.getSelectedTariffName(), configurationOption);
        break;
    }
  }

  /**
   * Sets up view, model and layout of the TBSO screen when the data is valid.
   *
   * @param savedInstanceState The data from last saved instance if app has been recreated.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // When the data is not valid, no view, model or layout is set up, and later casts of
    // evlaZoView and evlaZoModel would fail.
    if (dataIsValid)
    {
      showLoading();
      evlaZoView = new TBSOView(this);
      evlaZoModel = new TBSOModel();
      // Must come after evlaZoModel is created, because the listener is set on that model object.
      setModelListener();
      setHeader(getString(R.string.tbso_settings_header), R.drawable.settings);
      showBackButton(true);
      //inflates the different layouts of this Controller
      inflateLayout();
    }
  }

  @Override
  public void onPause()
  {
    super.onPause();
    // disable the animation while closing
    overridePendingTransition(0, 0);
  }

  @Override
  public void onSubscriptionInfoSelected()
  {
    gridScreenType = TBSOGridScreenType.SMART_GRID_SUBSCRIPTION;
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    // placeholder values for price and subscription date
    Bundle bundle = new Bundle();
    bundle.putString("price", "-");
    bundle.putLong("subscription_date", 0L);
    TBSOSubscriptionInfo subscriptionInfoFregment = new TBSOSubscriptionInfo();
    subscriptionInfoFregment.setArguments(bundle);
    // Like the About page, this goes into the inner management holder. It is tagged with the grid
    // screen name, and the commit is run at once before the holder is shown.
    fragmentTransaction.replace(R.id.fragment_management_fragment_holder, subscriptionInfoFregment, gridScreenType.toString());
    fragmentTransaction.commit();
    getSupportFragmentManager().executePendingTransactions();
    ((TBSOView) evlaZoView).showManagementFragmentHolder();
  }

  @Override
  public void onTBSOEnableStatusChange(boolean status)
  {
    // Loading stays visible until the model reports success or error. Both listener paths end with
    // hideLoading.
    showLoading();
    ((TBSOModel) evlaZoModel).setTBSOEnabled(status);
  }

  @Override
  public void onTBSOManagementFragmentCreated()
  {
    // The model then builds the configuration. Its success notification refreshes this fragment,
    // because screen is MANAGEMENT at that point.
    hideLoading();
    setHeader(getString(R.string.tbso_settings_header), R.drawable.settings);
    ((TBSOModel) evlaZoModel).createTBSOConfiguration();
  }

  @Override
  public void onWizardStepSelected(TBSOSubscriptionFragment.TBSOWizardSteps step, String selection)
  {
    step.toString();
    // Each step stores the choice, asks the model for the next step's options and sets the next
    // header. Example: COUNTRY with "DE" sets the country, requests providers and shows the step 2
    // header. TARIFF_NAME instead requests tariff information and keeps the header.
    showLoading();
    switch (step)
    {
      case COUNTRY:
        ((TBSOModel) evlaZoModel).getTBSOConfiguration().setSelectedCountry(selection);
        ((TBSOModel) evlaZoModel).createTBSOProvidersOptions();
        setWizardHeader(TBSOSubscriptionFragment.TBSOWizardSteps.PROVIDER);
        break;
      case PROVIDER:
        ((TBSOModel) evlaZoModel).getTBSOConfiguration().setSelectedProvider(selection);
        ((TBSOModel) evlaZoModel).createTBSOCurrenciesOptions();
        setWizardHeader(TBSOSubscriptionFragment.TBSOWizardSteps.CURRENCY);
        break;
      case CURRENCY:
        ((TBSOModel) evlaZoModel).getTBSOConfiguration().setSelectedCurrency(selection);
        ((TBSOModel) evlaZoModel).createTBSOTariffNameOptions();
        setWizardHeader(TBSOSubscriptionFragment.TBSOWizardSteps.TARIFF_NAME);
        break;
      case TARIFF_NAME:
        ((TBSOModel) evlaZoModel).getTBSOConfiguration().setSelectedTariffName(selection);
        ((TBSOModel) evlaZoModel).createTBSOTariffInformation();
        break;
      default:
        step.toString();
        break;
    }
  }

  public void setWizardHeader(TBSOSubscriptionFragment.TBSOWizardSteps nextStep)
  {
    // Maps the step about to be shown to headers 1 to 4. Any other step falls back to the general
    // settings header.
    switch (nextStep)
    {
      case COUNTRY:
        setHeader(getString(R.string.tbso_wizard_step_1_header), R.drawable.settings);
        break;
      case PROVIDER:
        setHeader(getString(R.string.tbso_wizard_step_2_header), R.drawable.settings);
        break;
      case CURRENCY:
        setHeader(getString(R.string.tbso_wizard_step_3_header), R.drawable.settings);
        break;
      case TARIFF_NAME:
        setHeader(getString(R.string.tbso_wizard_step_4_header), R.drawable.settings);
        break;
      default:
        setHeader(getString(R.string.tbso_settings_header), R.drawable.settings);
        break;
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public void showLoading()
  {
    if (progressLayout != null)
    {
      // Shown on the UI thread through a posted task. This is a no-op until inflateLayout has
      // found the progress view.
      runOnUiThread(new ShowLoadingTask(this, 2));
    }
  }


  @Override
  public MainBtnType configureMainBtnType()
  {
    return MainBtnType.SETTINGS;
  }

  @Override
  public void onDoItLaterPressed()
  {
    // Skips the wizard. screen becomes MANAGEMENT, so later back presses and model notifications
    // use the management branch.
    showManagementScreen();
  }

  @Override
  public void onPresentTBSOConsent()
  {
    // Same consent check as in inflateLayout, but this one reports through a TargetErrorCallback.
    checkTbsoConsent(new TargetErrorCallback(this, 2));
  }

  @Override
  public void onSubscriptionFragmentCreated()
  {
    hideLoading();
  }

  @Override
  public void onTermsAndConditionsSelected()
  {
    // Opens the consent screen as a separate activity on top of this one.
    startActivity(new Intent(this, TBSOConsentController.class));
  }

  public void setModelListener()
  {
    evlaZoModel.setEvlaZoModelListener(new EvlaZoModelListener()
    {

      @Override
      public void onErrorNotification(Exception e)
      {
        Log.e("TBSOController", "On Error TBSO Controller");
        // Only SetTBSOException shows the wrong-configuration dialog and then refreshes the
        // management fragment from the model's configuration. Other exceptions are only logged
        // before loading is hidden.
        if (e instanceof SetTBSOException)
        {
          AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance(TBSOController.this, getString(R.string.settings_smartgrid_wrong_configuration_title));
          dialogFragment.setMessage(getString(R.string.settings_smartgrid_wrong_configuration_description));
          // The single OK button closes the dialog through DialogCancelListener.
          DialogButton dialogButton1 = new DialogButton(getString(R.string.ok), AlertDialogFragment.TYPE_POSITIVE, new DialogCancelListener(dialogFragment, 5));
          List<DialogButton> buttons = Collections.singletonList(dialogButton1);
          dialogFragment.setButtons(buttons);

          // Uses the platform fragment manager, not the support one used for the screen fragments.
          dialogFragment.show(getFragmentManager(), "EMS2_" + "tbso_controller_dialog");
          ((TBSOView) evlaZoView).refreshManagementFragment(((TBSOModel) evlaZoModel).getTBSOConfiguration());
        }
        hideLoading();
      }

      @Override
      public void onSuccessNotification(boolean showSuccessPage)
      {
        // A subscription-screen success with all properties filled moves to management. Otherwise
        // the wizard is refreshed with the model's new options.
        if (screen.equals(TBSOScreen.MANAGEMENT))
        {
          ((TBSOView) evlaZoView).refreshManagementFragment(((TBSOModel) evlaZoModel).getTBSOConfiguration());
        }
        else
        {
          // Configuration already done, show the management view and skip the wizard
          if (((TBSOModel) evlaZoModel).getTBSOConfiguration().arePropertiesFilled())
          {
            showManagementScreen();
          }
          else
          {
            ((TBSOView) evlaZoView).refreshSubscriptionFragment((TBSOModel) evlaZoModel);
          }
        }
        hideLoading();
      }
    });
  }

  /**
   * Option texts of one picker, in the order they are shown.
   */
  public static final class OptionList extends ArrayList<String>
  {
    public OptionList(Collection<String> options)
    {
      // The ArrayList copy constructor copies the elements in the collection's iteration order.
      super(options);
    }
  }

  /**
   * The constant names also serve as fragment tags in tbso_fragment_holder.
   */
  public enum TBSOScreen
  {
    SUBSCRIPTION, MANAGEMENT
  }
}
