package com.bosch.de.tt.evlazo.mvc.tbso;

import alerts.AlertDialogFragment;
import alerts.AlertDialogFragment.DialogButton;
import app.melvavex.callbacks.SwitchCallback;
import app.billing.BillingManager;
import billingflow.BillingResponse;
import billingflow.BillingResponses;
import billingflow.BuyIntentExtraParamsTask;
import billingflow.BuyIntentTask;
import billingsupport.ReadOnlyList;
import billingsupport.ReadOnlyListDefaults;
import billingsupport.StatusCodes;
import app.evlazo.callbacks.DialogCancelListener;
import app.dialog.ExclusiveOptionsDialogRunnable;
import app.dialog.ListOption;
import dialog.SingleChoiceSelectedListener;
import geometry.AngleUtils;
import app.tasks.TargetErrorCallback;
import app.tasks.TargetResultCallback;
import tbsotasks.ConsentCheckTask;
import uihelpers.HideLoadingTask;
import uiutils.DialogUtils;
import viewhelpers.ShowLoadingTask;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.c_2;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Settings screen for TBSO: a subscription wizard when not yet configured, otherwise a management
 * screen with about and subscription-info sub-screens. It also starts the billing flow for the
 * spot price subscription.
 */
public class TBSOController extends EvlaZoController implements TBSOSubscriptionFragment.TBSOSubscriptionListener, TBSOManagementFragment.TBSOManagementListener
{
  public static final int defaultIndex = 0;
  public TBSOGridScreenType gridScreenType = TBSOGridScreenType.ROOT;
  public String noneOptionLabel;
  public TBSOScreen screen = TBSOScreen.SUBSCRIPTION;
  public View progressLayout;
  public TBSOSubscriptionFragment subscriptionFragment;

  /**
   * Runs the consent check on a new background thread, so the callback is not on the UI thread
   * unless ConsentCheckTask switches to it.
   */
  public final void checkTbsoConsent(Callback<Boolean> callback)
  {

    ConsentService consentService = ServiceFactory.getInstance().getConsentService();
    TTActivityProvider tbsoTermsProvider = consentService.getTbsoTermsProvider();
    LocalStorageService localStorageService = ServiceFactory.getInstance().getLocalStorageService();
    new Thread(new ConsentCheckTask(this, consentService, tbsoTermsProvider, localStorageService, callback)).start();
  }

  public final void showOptionPicker(@NonNull final List<String> listOptions,
                                     @NonNull final String currentSetOption,
                                     @NonNull final TBSOManagementFragment.TBSOConfigurationOption configurationOption)
  {

    // A current value that is not in the list, including an empty one, preselects index 0. In the
    // picker that is the "none" label placed first by onConfigurationOptionSelected.
    int indexCurrentOption = listOptions.indexOf(currentSetOption);
    if (indexCurrentOption == -1)
    {
      indexCurrentOption = defaultIndex;
    }
    String tag = MapNamesUtils.getStringResourceByName(this, "settings_select_dialog_smart_grid_", configurationOption.toString().toLowerCase(Locale.ENGLISH));
    List<ListOption> listOptionsToShow = new ArrayList<>();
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

    // value is an index into listOptions, so the list must not change while the dialog is open.
    SingleChoiceSelectedListener singleChoiceSelectedListener = value ->
    {
      switch (configurationOption)
      {
        case COUNTRY:
          ((TBSOModel) evlaZoModel).createTBSOConfiguration(listOptions.get(value));
          break;
        case PROVIDER:
          ((TBSOModel) evlaZoModel).storeProviderSelection(listOptions.get(value));
          break;
        case CURRENCY:
          ((TBSOModel) evlaZoModel).storeCurrencySelection(listOptions.get(value));
          break;
        case TARIFFNAME:
          ((TBSOModel) evlaZoModel).storeTariffNameSelection(listOptions.get(value));
          break;
      }
    };

    runOnUiThread(new ExclusiveOptionsDialogRunnable(this, singleChoiceSelectedListener, tag, listOptionsToShow));
  }

  public final void showManagementScreen()
  {
    TBSOManagementFragment managementFragment = new TBSOManagementFragment();
    screen = TBSOScreen.MANAGEMENT;
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction ft = fragmentManager.beginTransaction();
    ft.replace(R.id.tbso_fragment_holder, managementFragment, screen.toString());
    // Allowing state loss lets this run from model callbacks even after the activity state was
    // saved, at the cost of the commit being lost on restore.
    ft.commitAllowingStateLoss();
  }

  /**
   * Launches the billing flow for the subscription details held by the billing service
   */
  public final void launchBillingFlow()
  {
    // Stays false when the billing manager has no spot price details, so a missing product still
    // ends in the "cannot set value" message.
    boolean result = false;
    BillingManager billingManager = ServiceFactory.getInstance().getBillingService();
    billingManager.callback = new TargetResultCallback(this, 3);
    SkuDetails spotPriceDetails = billingManager.spotPriceDetails;
    if (spotPriceDetails != null)
    {
      ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
      skuDetailsList.add(spotPriceDetails);
      // validate the SKU list before building the flow parameters
      if (skuDetailsList.isEmpty())
      {
        throw new IllegalArgumentException("Details of the products must be provided.");
      }
      if (skuDetailsList.contains(null))
      {
        throw new IllegalArgumentException("SKU cannot be null.");
      }
      // Type and package checks only matter with more than one SKU. A "play_pass_subs" SKU on
      // either side of a comparison is exempt from both checks.
      if (skuDetailsList.size() > 1)
      {
        SkuDetails firstDetails = skuDetailsList.get(0);
        String firstType = firstDetails.a();
        for (int i = 0; i < skuDetailsList.size(); i++)
        {
          SkuDetails details = skuDetailsList.get(i);
          if (!firstType.equals("play_pass_subs") && !details.a().equals("play_pass_subs") && !firstType.equals(details.a()))
          {
            throw new IllegalArgumentException("SKUs should have the same type.");
          }
        }
        String packageName = firstDetails.b.optString("packageName");
        for (int i = 0; i < skuDetailsList.size(); i++)
        {
          SkuDetails details = skuDetailsList.get(i);
          if (!firstType.equals("play_pass_subs") && !details.a().equals("play_pass_subs") && !packageName.equals(details.b.optString("packageName")))
          {
            throw new IllegalArgumentException("All SKUs must have the same package name.");
          }
        }
      }
      com.android.billingclient.api.d_2 flowParams = new com.android.billingclient.api.d_2();
      // Set to true whenever the first SKU carries a package name. That makes the extra-params
      // path mandatory below, and the flow fails if the client does not support it.
      flowParams.a = !skuDetailsList.get(0).b.optString("packageName").isEmpty();
      flowParams.b = null;
      flowParams.d = null;
      flowParams.c = null;
      flowParams.e = 0;
      flowParams.g = new ArrayList<>(skuDetailsList);
      flowParams.h = false;
      flowParams.f = ReadOnlyListDefaults.DEFAULT_LIST;
      com.android.billingclient.api.b billingClient = billingManager.billingClient;
      BillingResponse billingResult;
      // Every failing branch sets billingResult, reports it through billingClient.d and leaves
      // this block. The code after the block maps any non-zero response code to a failed launch.
      launch:
      {
        if (!billingClient.a())
        {
          billingResult = BillingResponses.SERVICE_UNAVAILABLE;
          billingClient.d(billingResult);
        }
        else
        {
          ArrayList<SkuDetails> skuList = new ArrayList<>();
          skuList.addAll(flowParams.g);
          ReadOnlyList productParamsList = flowParams.f;
          Iterator<SkuDetails> skuIterator = skuList.iterator();
          // skuList always holds the single spot price SKU here, so firstSku is not null. The
          // product params list is the default list, so firstProductParams depends on its content.
          SkuDetails firstSku = skuIterator.hasNext() ? skuIterator.next() : null;
          Iterator productParamsIterator = productParamsList.iterator();
          c_2 firstProductParams = (c_2) (productParamsIterator.hasNext() ? productParamsIterator.next() : null);
          String skuId = firstSku.b.optString("productId");
          String skuType = firstSku.a();
          // The support checks run in a fixed order, and only the first unmet one is reported.
          if (skuType.equals("subs") && !billingClient.h)
          {
            billingResult = BillingResponses.SUBSCRIPTIONS_NOT_SUPPORTED;
            billingClient.d(billingResult);
          }
          else if ((flowParams.h || flowParams.b != null || flowParams.d != null || flowParams.e != 0 || flowParams.a) && !billingClient.j)
          {
            billingResult = BillingResponses.EXTRA_PARAMS_NOT_SUPPORTED;
            billingClient.d(billingResult);
          }
          else if (skuList.size() > 1 && !billingClient.o)
          {
            billingResult = BillingResponses.MULTI_ITEM_NOT_SUPPORTED;
            billingClient.d(billingResult);
          }
          else if (!productParamsList.isEmpty() && !billingClient.p)
          {
            billingResult = BillingResponses.PRODUCT_DETAILS_NOT_SUPPORTED;
            billingClient.d(billingResult);
          }
          else
          {
            boolean alternativeBilling = billingClient.r;
            if (alternativeBilling && !billingClient.j)
            {
              billingResult = BillingResponses.ALTERNATIVE_BILLING_NOT_SUPPORTED;
              billingClient.d(billingResult);
            }
            else
            {
              Future future;
              // With extra-params support the request is built from a bundle and an API version.
              // Without it the plain buy intent task is used with only the SKU id and type.
              if (billingClient.j)
              {
                boolean supportsVersion9 = billingClient.k;
                boolean pendingPurchases = billingClient.q;
                String libraryVersion = billingClient.b;
                // extras of the buy intent request
                Bundle bundle = new Bundle();
                bundle.putString("playBillingLibraryVersion", libraryVersion);
                int prorationMode = flowParams.e;
                if (prorationMode != 0)
                {
                  bundle.putInt("prorationMode", prorationMode);
                }
                if (!TextUtils.isEmpty(flowParams.b))
                {
                  bundle.putString("accountId", flowParams.b);
                }
                if (!TextUtils.isEmpty(flowParams.d))
                {
                  bundle.putString("obfuscatedProfileId", flowParams.d);
                }
                if (flowParams.h)
                {
                  bundle.putBoolean("vr", true);
                }
                // TextUtils.isEmpty(null) is true, so these guarded puts never run.
                if (!TextUtils.isEmpty(null))
                {
                  bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                }
                if (!TextUtils.isEmpty(flowParams.c))
                {
                  bundle.putString("oldSkuPurchaseToken", flowParams.c);
                }
                if (!TextUtils.isEmpty(null))
                {
                  bundle.putString("oldSkuPurchaseId", null);
                }
                if (!TextUtils.isEmpty(null))
                {
                  bundle.putString("paymentsPurchaseParams", null);
                }
                // Pending purchases are only announced when the client supports version 9 as well.
                if (supportsVersion9 && pendingPurchases)
                {
                  bundle.putBoolean("enablePendingPurchases", true);
                }
                if (alternativeBilling)
                {
                  bundle.putBoolean("enableAlternativeBilling", true);
                }
                List productParams;
                if (!skuList.isEmpty())
                {
                  ArrayList<String> skuDetailsTokens = new ArrayList<>();
                  ArrayList<String> offerIdTokens = new ArrayList<>();
                  ArrayList<String> offerIds = new ArrayList<>();
                  ArrayList<Integer> offerTypes = new ArrayList<>();
                  ArrayList<String> serializedDocIds = new ArrayList<>();
                  boolean hasOfferIdToken = false;
                  boolean hasOfferId = false;
                  boolean hasOfferType = false;
                  boolean hasSerializedDocId = false;
                  for (SkuDetails details : skuList)
                  {
                    if (!details.b.optString("skuDetailsToken").isEmpty())
                    {
                      skuDetailsTokens.add(details.b.optString("skuDetailsToken"));
                    }
                    // Falls back to the snake_case key when the camelCase token is absent.
                    String offerIdToken = details.b.optString("offerIdToken");
                    if (offerIdToken.isEmpty())
                    {
                      offerIdToken = details.b.optString("offer_id_token");
                    }
                    String offerId = details.b.optString("offer_id");
                    int offerType = details.b.optInt("offer_type");
                    String serializedDocId = details.b.optString("serializedDocid");
                    // Each list gets one entry per SKU, even an empty one, so index i lines up
                    // with SKU i. A list is only sent when at least one entry is non-empty or
                    // non-zero.
                    offerIdTokens.add(offerIdToken);
                    hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                    offerIds.add(offerId);
                    hasOfferId |= !TextUtils.isEmpty(offerId);
                    offerTypes.add(Integer.valueOf(offerType));
                    hasOfferType |= offerType != 0;
                    hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                    serializedDocIds.add(serializedDocId);
                  }
                  productParams = productParamsList;
                  if (!skuDetailsTokens.isEmpty())
                  {
                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                  }
                  if (hasOfferIdToken)
                  {
                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                  }
                  if (hasOfferId)
                  {
                    bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                  }
                  if (hasOfferType)
                  {
                    bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                  }
                  if (hasSerializedDocId)
                  {
                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                  }
                  // The first SKU travels as skuId. Only SKUs from index 1 onward go into the
                  // additional lists; for 3 SKUs that is 2 entries.
                  if (skuList.size() > 1)
                  {
                    ArrayList<String> additionalSkus = new ArrayList<>(skuList.size() - 1);
                    ArrayList<String> additionalSkuTypes = new ArrayList<>(skuList.size() - 1);
                    for (int i = 1; i < skuList.size(); i++)
                    {
                      additionalSkus.add(skuList.get(i).b.optString("productId"));
                      additionalSkuTypes.add(skuList.get(i).a());
                    }
                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                  }
                }
                else
                {
                  productParams = productParamsList;
                  // Reached only with an empty SKU list. Capacity size() - 1 is -1 for an empty
                  // list, and the ArrayList constructor throws IllegalArgumentException on a
                  // negative capacity.
                  ArrayList<String> additionalSkus = new ArrayList<>(productParams.size() - 1);
                  ArrayList<String> additionalSkuTypes = new ArrayList<>(productParams.size() - 1);
                  ArrayList<String> skuDetailsTokens = new ArrayList<>();
                  ArrayList<String> offerIdTokens = new ArrayList<>();
                  if (productParams.size() > 0)
                  {
                    c_2 params = (c_2) productParams.get(0);
                    throw null;
                  }
                  bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                  if (!skuDetailsTokens.isEmpty())
                  {
                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                  }
                  if (!additionalSkus.isEmpty())
                  {
                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                  }
                }
                // The check runs after the bundle is built because this key may be added by either
                // branch above.
                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.m)
                {
                  billingResult = BillingResponses.OFFER_ID_TOKEN_NOT_SUPPORTED;
                  billingClient.d(billingResult);
                  break launch;
                }
                boolean hasSkuPackage;
                if (!TextUtils.isEmpty(firstSku.b.optString("packageName")))
                {
                  bundle.putString("skuPackageName", firstSku.b.optString("packageName"));
                  hasSkuPackage = true;
                }
                else
                {
                  if (firstProductParams != null)
                  {
                    throw null;
                  }
                  hasSkuPackage = false;
                }
                if (!TextUtils.isEmpty(null))
                {
                  bundle.putString("accountName", null);
                }
                // The proxy package is taken from this activity's own launch intent. When the
                // package is not installed, the version is reported as a fixed text rather than
                // failing the flow.
                Intent intent = getIntent();
                if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE")))
                {
                  String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                  bundle.putString("proxyPackage", proxyPackage);
                  try
                  {
                    bundle.putString("proxyPackageVersion", billingClient.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                  }
                  catch (PackageManager.NameNotFoundException e)
                  {
                    bundle.putString("proxyPackageVersion", "package not found");
                  }
                }
                // The highest supported API level wins. For example, a client supporting version 9
                // but without a SKU package gets 9, and an older client gets 7 with the "vr" flag
                // or 6 without it.
                int apiVersion;
                if (billingClient.p && !productParams.isEmpty())
                {
                  apiVersion = 17;
                }
                else if (billingClient.n && hasSkuPackage)
                {
                  apiVersion = 15;
                }
                else if (billingClient.k)
                {
                  apiVersion = 9;
                }
                else
                {
                  apiVersion = flowParams.h ? 7 : 6;
                }
                future = billingClient.f(new BuyIntentExtraParamsTask(billingClient, apiVersion, skuId, skuType, flowParams, bundle), 5000L, null, billingClient.c);
              }
              else
              {
                future = billingClient.f(new BuyIntentTask(billingClient, skuId, skuType), 5000L, null, billingClient.c);
              }
              try
              {
                // Blocks the calling thread for up to 5000 ms. A timeout or cancellation is
                // reported as SERVICE_TIMEOUT, and any other failure as SERVICE_UNAVAILABLE.
                Bundle resultBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                int responseCode = StatusCodes.getResponseCode(resultBundle);
                String debugMessage = StatusCodes.getDebugMessage(resultBundle);
                if (responseCode != 0)
                {
                  billingResult = new BillingResponse();
                  billingResult.responseCode = responseCode;
                  billingResult.debugMessage = debugMessage;
                  billingClient.d(billingResult);
                  break launch;
                }
                // The buy PendingIntent is handed to ProxyBillingActivity, which starts the
                // purchase UI. Only after that does the result become OK.
                Intent proxyIntent = new Intent(this, ProxyBillingActivity.class);
                proxyIntent.putExtra("BUY_INTENT", (PendingIntent) resultBundle.getParcelable("BUY_INTENT"));
                startActivity(proxyIntent);
              }
              catch (TimeoutException | CancellationException e)
              {
                billingResult = BillingResponses.SERVICE_TIMEOUT;
                billingClient.d(billingResult);
                break launch;
              }
              catch (Exception e)
              {
                billingResult = BillingResponses.SERVICE_UNAVAILABLE;
                billingClient.d(billingResult);
                break launch;
              }
              billingResult = BillingResponses.OK;
            }
          }
        }
      }
      result = true;
      if (billingResult.responseCode != 0)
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
    // Before inflateLayout has run there is no progress view, and the call does nothing.
    if (progressLayout != null)
    {
      runOnUiThread(new HideLoadingTask(this, 2));
    }
  }

  @Override
  public void inflateLayout()
  {
    Fragment fragment;
    LayoutInflater li = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    ViewGroup container = findViewById(R.id.canvas);
    li.inflate(R.layout.tbso, container);
    // Read before any option list is built, because onConfigurationOptionSelected puts this label
    // first.
    noneOptionLabel = getResources().getString(R.string.settings_smartgrid_none_option);
    progressLayout = container.findViewById(R.id.progress_layout);

    //Shows management fragment directly
    if (AngleUtils.tbsoConfigured)
    {
      fragment = new TBSOManagementFragment();
      screen = TBSOScreen.MANAGEMENT;
      //check the TBSO consent again
      checkTbsoConsent(new SwitchCallback(this, 5));
    }
    else
    {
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
    gridScreenType = TBSOGridScreenType.SMART_GRID_ABOUT;
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    setHeader(getString(R.string.settings_smartgrid_general_info_about), R.drawable.info);
    fragmentTransaction.replace(R.id.fragment_management_fragment_holder, new TBSOAboutFragment(), gridScreenType.toString());
    fragmentTransaction.commit();
    // Executes the commit at once so the holder has its fragment before it is shown.
    getSupportFragmentManager().executePendingTransactions();
    ((TBSOView) evlaZoView).showManagementFragmentHolder();
  }

  @Override
  public void onActionBarAction(ActionBarFragment.ActionBarAction action)
  {
    action.toString();
    if (action.equals(ActionBarFragment.ActionBarAction.BACK_PRESSED))
    {
      onBackPressed();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Only request code 1524 is handled: success relaunches billing, anything else goes to the
    // superclass. Other request codes are ignored completely.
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
    // In management, back first closes an open about or subscription-info sub-screen; from root it
    // closes the activity. In the wizard, the terms and wizard steps go back inside the fragment.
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
    // The "none" label is always index 0, ahead of the configuration's values.
    List<String> options = new ArrayList<String>()
    {
      {
        add(noneOptionLabel);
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
      // showLoading does nothing at this point because progressLayout is only set by inflateLayout
      // below.
      showLoading();
      evlaZoView = new TBSOView(this);
      evlaZoModel = new TBSOModel();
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
    // 0 is used as the subscription date alongside "-" as the price.
    bundle.putLong("subscription_date", 0L);
    TBSOSubscriptionInfo subscriptionInfoFregment = new TBSOSubscriptionInfo();
    subscriptionInfoFregment.setArguments(bundle);
    fragmentTransaction.replace(R.id.fragment_management_fragment_holder, subscriptionInfoFregment, gridScreenType.toString());
    fragmentTransaction.commit();
    getSupportFragmentManager().executePendingTransactions();
    ((TBSOView) evlaZoView).showManagementFragmentHolder();
  }

  @Override
  public void onTBSOEnableStatusChange(boolean status)
  {
    showLoading();
    ((TBSOModel) evlaZoModel).setTBSOEnabled(status);
  }

  @Override
  public void onTBSOManagementFragmentCreated()
  {
    hideLoading();
    setHeader(getString(R.string.tbso_settings_header), R.drawable.settings);
    ((TBSOModel) evlaZoModel).createTBSOConfiguration();
  }

  @Override
  public void onWizardStepSelected(TBSOSubscriptionFragment.TBSOWizardSteps step, String selection)
  {
    step.toString();
    showLoading();
    // Each step stores its selection, asks the model for the next step's options and sets the
    // header of the following step. The last step asks for the tariff information instead.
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
    showManagementScreen();
  }

  @Override
  public void onPresentTBSOConsent()
  {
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
        if (e instanceof SetTBSOException)
        {
          AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance(TBSOController.this, getString(R.string.settings_smartgrid_wrong_configuration_title));
          dialogFragment.setMessage(getString(R.string.settings_smartgrid_wrong_configuration_description));
          DialogButton dialogButton1 = new DialogButton(getString(R.string.ok), 1, new DialogCancelListener(dialogFragment, 5));
          List<DialogButton> buttons = Collections.singletonList(dialogButton1);
          dialogFragment.setButtons(buttons);

          dialogFragment.show(getFragmentManager(), "EMS2_" + "tbso_controller_dialog");
          ((TBSOView) evlaZoView).refreshManagementFragment(((TBSOModel) evlaZoModel).getTBSOConfiguration());
        }
      }

      @Override
      public void onSuccessNotification(boolean showSuccessPage)
      {
        // On the subscription screen, a filled configuration skips the rest of the wizard and
        // switches to management.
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

  public enum TBSOScreen
  {
    SUBSCRIPTION, MANAGEMENT
  }
}
