/*
 * Decides when the app must show country-selection and consent screens, and which legal document
 * fits the user's country and language. The constructor builds one document provider per document
 * kind; each provider is fed from local resource values and, for most kinds, an online value
 * provider. getAvailableCountries loads supported_countries.json once, waits for a background
 * DispatchingRunnable to fill a list of MetaDocuments, and caches the countries that have a
 * document. getSelectedCountry resolves codes against that cached list, and
 * getMetaDocumentForCurrentLocale picks a model through a chain of fallbacks. Each
 * present...IfNeeded method runs its check in an AsyncTask's doInBackground, then starts the
 * matching activity and notifies the listener on the main thread.
 */
package com.bosch.de.tt.evlazo.service.consent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import dispatch.DispatchingRunnable;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.Country;
import com.bosch.de.tt.evlazo.mvc.info.ConsentActivity;
import com.bosch.de.tt.evlazo.mvc.info.CountrySelectorActivity;
import com.bosch.de.tt.evlazo.mvc.usagestatistics.UsageStatisticsActivity;
import com.bosch.de.tt.evlazo.service.ConsentDisplayListener;
import com.bosch.de.tt.evlazo.service.ConsentService;
import com.bosch.de.tt.evlazo.service.LocalStorageService;
import com.bosch.de.tt.evlazo.service.constants.ConsentConstants;
import com.bosch.de.tt.evlazo.util.ActivityOnlineValueProvider;
import com.bosch.de.tt.evlazo.util.Assembler;
import com.bosch.de.tt.evlazo.util.ConsentLocalValueProvider;
import com.bosch.de.tt.evlazo.util.FileManagerUtil;
import com.bosch.de.tt.evlazo.util.ImprintLocalValueProvider;
import com.bosch.de.tt.evlazo.util.PrivacyOnlineValueProvider;
import com.bosch.de.tt.evlazo.util.PushLocalValueProvider;
import com.bosch.de.tt.evlazo.util.TermsOfUseLocalValueProvider;
import com.bosch.de.tt.evlazo.util.UsageStatisticsOfflineValueProvider;
import com.bosch.de.tt.evlazo.util.listutil.ConsentStorage;
import com.bosch.tt.privacypolicy.core.MetaActivityDocument;
import com.bosch.tt.privacypolicy.core.MetaDocument;
import com.bosch.tt.privacypolicy.core.Model;
import com.bosch.tt.privacypolicy.core.TTActivityProvider;
import com.bosch.tt.privacypolicy.core.TTActivityProviderBuilder;
import com.bosch.tt.privacypolicy.core.TTBaseProvider;
import com.bosch.tt.privacypolicy.core.TTImprintProvider;
import com.bosch.tt.privacypolicy.core.TTImprintProviderBuilder;
import com.bosch.tt.privacypolicy.core.TTPrivacyProvider;
import com.bosch.tt.privacypolicy.core.TTPrivacyProviderBuilder;
import com.bosch.tt.privacypolicy.core.util.DocumentAssembler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;

/**
 * Silences the lint warning raised for the anonymous AsyncTask subclasses below, which keep a
 * reference to this service until they finish.
 */
@SuppressLint("StaticFieldLeak")
public class GDPRConsentService implements ConsentService {

	/**
	 * Holds the application context, not the caller's, so the service outlives no activity;
	 * activities started from it need FLAG_ACTIVITY_NEW_TASK.
	 */
	public final Context appContext;

	public final LocalStorageService localStorage;

	public final TTPrivacyProvider privacyProvider;

	public final TTPrivacyProvider termsOfUseProvider;

	public final TTActivityProvider tbsoTermsProvider;

	public final TTImprintProvider imprintProvider;

	public TTActivityProvider pushTermsProvider;

	public final TTActivityProvider usageStatisticsProvider;

	/**
	 * Full country list parsed from supported_countries.json on the first getAvailableCountries
	 * call; stays null if the file yields no JSON array.
	 */
	public List<Country> countries;

	/**
	 * A list of the available countries, i.e. countries for which GDPR documents
	 * exists. Caches the result of getAvailableCountries.
	 */
	public ArrayList availableCountries;

	/**
	 * Configures the user privacy consent handler.
	 * 
	 * @param context Used to register a local storage to persist the consent
	 *        states and to get local resources like translations and metaFiles.
	 */
	public GDPRConsentService(Context context, LocalStorageService localStorageService) {

		this.appContext = context.getApplicationContext();
		this.localStorage = localStorageService;
		// The privacy provider reads local values from resources named with the "privacy_policy" /
		// "Privacy_policy_" pair, fetches online values too, and keeps consent state in a
		// ConsentStorage.
		this.privacyProvider = new TTPrivacyProviderBuilder(context, "PRIVACY_POLICY_APP_ID",
				new ConsentLocalValueProvider(context, "privacy_policy", "Privacy_policy_")).onlineProvider(new PrivacyOnlineValueProvider("PRIVACY_POLICY_APP_ID")).storage(new ConsentStorage(context)).build();
		// For terms of use, the same TermsOfUseLocalValueProvider setup serves as both the local
		// and the online value source.
		this.termsOfUseProvider = new TTPrivacyProviderBuilder(context, "com.bosch.tt.IVT",
			new TermsOfUseLocalValueProvider(context, "terms_of_use", "Terms_of_use_")).
				onlineProvider(new TermsOfUseLocalValueProvider(context, "terms_of_use", "Terms_of_use_")).storage(new ConsentStorage(context)).build();
		// Neither this provider nor the imprint and push-terms providers is given a
		// ConsentStorage; only the privacy, terms-of-use and usage-statistics builders call
		// storage().
		this.tbsoTermsProvider = new TTActivityProviderBuilder(context, "1874",
				new ConsentLocalValueProvider(context, "tbso_terms", "tbso_terms_")).
				onlineProvider(new ActivityOnlineValueProvider("1874")).build();
		this.imprintProvider = new TTImprintProviderBuilder(context,
	             new ImprintLocalValueProvider(context, "imprint", "imprint_")).build();
		this.pushTermsProvider = new TTActivityProviderBuilder(context, "1940",
			new PushLocalValueProvider(context, "push_terms", "push_terms_")).
			                   onlineProvider(new ActivityOnlineValueProvider("1940")).build();
		// The identifier passed to this builder differs from the one given to its
		// ActivityOnlineValueProvider, so local and online lookups use different ids.
		this.usageStatisticsProvider = new TTActivityProviderBuilder(context, "USAGE_STATISTICS_ID",
			            				new UsageStatisticsOfflineValueProvider(context, "analytics", "analytics_")).
						               onlineProvider(new ActivityOnlineValueProvider("3386"))
						               .storage(new ConsentStorage(context)).build();

	}

	/**
	 * Finds the first model whose country matches the given country and whose
	 * language starts with the first two letters of the given language.
	 *
	 * @param models List A list of available models
	 * @return Model Selected model or Null if no matching model is found
	 */
	public static Model findModel(List models, String country, String language) {
		// An empty list returns null at once, before the language is truncated.
		if(models.isEmpty()){
			return null;
		}
		// Only the first two characters of the language count, and matching is case-insensitive.
		// For example, "de_DE" becomes "de", which matches a model language of "de" or "DE-at".
		// The first match in list order wins.
		String langCode = language.substring(0, 2);
		for (Model model : (List<Model>) models) {
			boolean isCountryMatch = country.toLowerCase().equals(model.getCountry().toLowerCase());
			boolean isLanguageMatch = model.getLanguage().toLowerCase().startsWith(langCode.toLowerCase());
			if (isCountryMatch && isLanguageMatch) {
				return model;
			}
		}
		return null;
	}

	/**
	 * Returns the list of supported countries; blocks while the available
	 * documents are loaded.
	 * @return	list of supported countries
	 */
	@Override
	public List<Country> getAvailableCountries() {
		// The result is computed once and cached; later calls return the same list without loading
		// or waiting again.
		if (availableCountries == null && privacyProvider != null) {
			// get all available countries
			if (countries == null) {
				JSONArray jsonCountries = FileManagerUtil.jsonArrayFromFile(
						appContext, "supported_countries.json");
				if (null != jsonCountries) {
					countries = Assembler.countryListFromJsonArray(appContext, jsonCountries);
				}

			}
			List<Country> allSupportedCountriesList = countries;
			// A latch of one lets this thread block until the runnable has filled
			// supportedCountriesList and counted down. Because await blocks, the present methods
			// reach this only from doInBackground.
			CountDownLatch countriesCount = new CountDownLatch(1);
			ArrayList<MetaDocument> supportedCountriesList = new ArrayList<>();
			new Thread(new DispatchingRunnable(this,supportedCountriesList,countriesCount,6)).start();

			try{
				// If the wait is interrupted, it ends early, and the filter below runs over
				// whatever the list holds at that moment.
				countriesCount.await();
			}catch (InterruptedException ex){
				//ignore
			}
			// The map is keyed by country code, so documents that share a country in several
			// languages add it only once. For example, documents DE/de and DE/en both match
			// country "de", which yields one entry. The resulting order is HashMap order, not file
			// order.
			Map<String, Country> results = new HashMap<String, Country>();
			for (MetaDocument doc : supportedCountriesList) {
				for (Country country : allSupportedCountriesList) {
					// The country code is upper-cased before comparison, so country "at" matches a
					// document country of "AT". The break stops at the first country that matches
					// each document.
					if (country.getCode().toUpperCase().equals(doc.getCountry())) {
						results.put(country.getCode(), country);
						break;
					}

				}
			}
			availableCountries = new ArrayList<Country>(results.values());
		}
		return availableCountries;
	}

	@Override
	public Model getMetaDocumentForCurrentLocale(TTBaseProvider baseProvider, String countryCode) {
		// Default
		Model metaDocument = null;
		Country selectedCountry = this.getSelectedCountry(countryCode);
		List models = baseProvider.getAvailableDocuments();
		// With no documents available, a default model is parsed from the default_meta_document
		// string resource, and no locale matching is done.
		if (models == null || models.isEmpty()) {
			String defaultMetaDocument = this.appContext.getString(R.string.default_meta_document);
			DocumentAssembler metaFileBuilder = new DocumentAssembler();
			metaDocument = metaFileBuilder.modelFromJSON(defaultMetaDocument);
			return metaDocument;
		}
		// 1. try model for current language
		String languageCode = ConsentConstants.getLanguageCode();
		// Fallback chain: for selected country AT and device language "en", the lookup tries AT/en
		// first, then AT with the country's own language, then the app's default country and
		// language. If all three fail, it takes the first model.
		metaDocument = findModel(models, selectedCountry.getCode(), languageCode);
		if (metaDocument ==  null) {
			// 2. try model for current country's language
			languageCode = selectedCountry.getLanguage();
			metaDocument = this.findModel(models, selectedCountry.getCode(),
					languageCode);
			if (metaDocument == null) {
				// 3. try model for the application's default country code and
				// language.
				String defaultCountry = ConsentConstants.getDefaultCountryCode(this.appContext);
				languageCode = ConsentConstants.getDefaultLanguageCode(this.appContext);
				metaDocument = this.findModel(models, defaultCountry, languageCode);
				if (metaDocument ==  null) {
					// 4. return first of models
					metaDocument = (Model) models.get(0);
				}
			}
		}
		return metaDocument;
	}

	@Override
	public Country getSelectedCountry() {
		// Reads the persisted country code from local storage; when none is stored, the overload
		// returns null.
		return this.getSelectedCountry(this.localStorage.getSelectedCountryCode());
	}

	@Override
	public void presentCountrySelectorIfNeeded(final ConsentDisplayListener listener,final String countryCode) {
		/* Run Async task to get the available countries */
		new AsyncTask<Void, Void, Boolean>() {

			/*count the available countries to start the Selector activity*/
			@Override
			protected Boolean doInBackground(Void... params) {
				Country selectedCountry = getSelectedCountry(countryCode);
				// The selector is needed only when no country resolves and the available count is
				// not exactly one. With a single available country, no picker is shown; with zero
				// available countries, 0 != 1, so the picker still opens.
				return selectedCountry == null && getAvailableCountries().size() != 1;
			}

			@Override
			protected void onPostExecute(Boolean uiIsDisplayed) {
				super.onPostExecute(uiIsDisplayed);
				// onPostExecute runs on the main thread. The listener is told the outcome whether
				// or not an activity was started.
				if (uiIsDisplayed) {
					Intent countrySelectionIntent = new Intent(appContext,
							CountrySelectorActivity.class);
					countrySelectionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					appContext.startActivity(countrySelectionIntent);
				}
				listener.onConsentDisplay(uiIsDisplayed);
			}
		}.execute();
	}

	@Override
	public void presentPrivacyPolicyIfNeeded(final ConsentDisplayListener listener,final String countryCode) {
		/* Run Async task to check whether the privacy policy still needs to be accepted */
		new AsyncTask<Void, Void, Boolean>() {
			/*check the current document's acceptance to start the consent activity*/
			@Override
			protected Boolean doInBackground(Void... params) {
				boolean uiIsDisplayed = true;
				Model metaDocument = GDPRConsentService.this.getMetaDocumentForCurrentLocale(privacyProvider, countryCode);
				MetaDocument uiDocument = privacyProvider.getDocument(metaDocument.getCountry(), metaDocument.getLanguage());
				// No consent screen opens when the provider has no document for the chosen model's
				// country and language, or when that document's id is already accepted.
				if (uiDocument == null || privacyProvider.isAccepted(uiDocument.getId())){
					uiIsDisplayed = false;
				}
				return uiIsDisplayed;
			}

			@Override
			protected void onPostExecute(Boolean uiIsDisplayed) {
				super.onPostExecute(uiIsDisplayed);
				if (uiIsDisplayed) {
					Intent privacyIntent = new Intent(appContext,
							ConsentActivity.class);
					privacyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// ConsentActivity is shared between privacy policy and terms of use; the
					// layout extra selects which screen it shows, and country_code carries the
					// caller's code through.
					privacyIntent.putExtra("consent_layout_res_extra_key", R.layout.activity_privacy_policy);
					privacyIntent.putExtra("country_code",countryCode);
					appContext.startActivity(privacyIntent);
				}
				listener.onConsentDisplay(uiIsDisplayed);
			}
		}.execute();
	}


	@Override
	public void presentTermsOfUseIfNeeded(final ConsentDisplayListener listener, final String countryCode) {
		/* Run Async task to check whether the terms of use still need to be accepted */
		new AsyncTask<Void, Void, Boolean>() {
			/*check the current document's acceptance to start the consent activity*/
			@Override
			protected Boolean doInBackground(Void... params) {
				boolean uiIsDisplayed = true;
				Model metaDocument = GDPRConsentService.this.getMetaDocumentForCurrentLocale(termsOfUseProvider, countryCode);

				MetaDocument uiDocument = termsOfUseProvider.getDocument(metaDocument.getCountry(), metaDocument.getLanguage());
				if (uiDocument == null || termsOfUseProvider.isAccepted(uiDocument.getId()))
                uiIsDisplayed = false;
				return uiIsDisplayed;
			}
			@Override
			protected void onPostExecute(Boolean uiIsDisplayed) {
				super.onPostExecute(uiIsDisplayed);
				if (uiIsDisplayed) {
					Intent termsOfUseIntent = new Intent(appContext, ConsentActivity.class);
					// Same check as the privacy flow, but it opens ConsentActivity with the
					// terms-of-use layout.
					termsOfUseIntent.putExtra("consent_layout_res_extra_key", R.layout.activity_terms_of_use);
					termsOfUseIntent.putExtra("country_code",countryCode);
					termsOfUseIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					appContext.startActivity(termsOfUseIntent);
				}
				listener.onConsentDisplay(uiIsDisplayed);
			}
		}.execute();
	}



	@Override
	public void presentUsageStatisticsIfNeeded(final ConsentDisplayListener listener,
			final String countryCode) {
		/* Run Async task to check whether the usage statistics terms still need to be accepted */

		new AsyncTask<Void, Void, Boolean>() {

			/* check the current document's acceptance to start the usage statistics activity */
			@Override
			protected Boolean doInBackground(final Void... params) {

				boolean uiIsDisplayed = true;
				// This local variable shadows the field of the same name and is read through the
				// getter.
				final TTActivityProvider usageStatisticsProvider = getUsageStatisticsProvider();
				// The cast relies on the selected model being a MetaActivityDocument, which holds
				// when it comes from an activity provider's document list.
				final MetaActivityDocument metaDocument =
						 (MetaActivityDocument) getMetaDocumentForCurrentLocale(usageStatisticsProvider, countryCode);

				final Model uiDocument = usageStatisticsProvider.getDocument(
						metaDocument.getCountry(), metaDocument.getLanguage());

				if (uiDocument == null
						|| usageStatisticsProvider.isAccepted(uiDocument.getUniqueId())) {
					uiIsDisplayed = false;
				}

				return uiIsDisplayed;
			}

			@Override
			protected void onPostExecute(final Boolean uiIsDisplayed) {
				super.onPostExecute(uiIsDisplayed);
				if (uiIsDisplayed) {
					final Intent usageStatisticsIntent = new Intent(appContext,
							UsageStatisticsActivity.class);
					usageStatisticsIntent.putExtra("country_code", countryCode);
					usageStatisticsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					appContext.startActivity(usageStatisticsIntent);
				}
				listener.onConsentDisplay(uiIsDisplayed);
			}
		}.execute();
	}


	@Override
	public Country getSelectedCountry(String countryCode) {
		// A null code returns null without loading countries. Any other code triggers
		// getAvailableCountries, which may block, and then needs an exact, case-sensitive match.
		if (countryCode == null){
			return null;
		}
		for (Country country : this.getAvailableCountries()) {
			if (countryCode.equals(country.getCode())) {
				return country;
			}
		}
		return null;
	}

	@Override
	public TTPrivacyProvider getPrivacyProvider() {
		return this.privacyProvider;
	}

	@Override
	public TTPrivacyProvider getTermsOfUseProvider() {
		return this.termsOfUseProvider;
	}

	@Override
	public TTActivityProvider getTbsoTermsProvider() {
		return this.tbsoTermsProvider;
	}

	@Override
	public TTImprintProvider getImprintProvider()
	{
		return this.imprintProvider;
	}

	@Override
	public TTActivityProvider getPushTermsProvider() {
		return this.pushTermsProvider;
	}

	/**
	 * presentUsageStatisticsIfNeeded also goes through this getter rather than the field.
	 */
	@Override
	public TTActivityProvider getUsageStatisticsProvider() {
		return this.usageStatisticsProvider;
	}

}
