/*
 * Drives the app's login and demo entry points through the shared ServiceFactory singleton. It
 * seeds stored gateways from a bundled JSON asset in non-release builds, and returns the user to
 * the welcome or login screen after stopping polling and disconnecting. It also starts a demo
 * session from a dump asset, configures the communication library with a CA certificate, and
 * connects to a real gateway. ServiceFactory.init is called with true before a demo connection and
 * with false before a gateway connection. Both screen changes go through createIntent, which
 * finishes the calling activity.
 */
package com.bosch.de.tt.evlazo.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.util.Log;

import com.bosch.de.tt.evlazo.EvlaZoData;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.exception.LoginException;
import com.bosch.de.tt.evlazo.mvc.login.LoginController;
import com.bosch.de.tt.evlazo.mvc.system.SystemController;
import com.bosch.de.tt.evlazo.mvc.welcome.WelcomeController;
import com.bosch.de.tt.evlazo.service.AdministrationService;
import com.bosch.de.tt.evlazo.service.ConsentService;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.tt.comlibprovider.Provider;
import com.bosch.tt.comprovider.MessageListener;
import com.bosch.tt.icomdata.block.LoginData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.system.callbacks.GcmTokenMigrationCallback;
import app.system.callbacks.NoOpCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class LoginUtils {

    /**
     * Asset path of the debug login JSON, a map whose LoginData values become gateways; the map
     * keys are not used.
     */
    public static final String LOGIN_FILE = "login/login.json";
    private static final String TAG = "LoginUtils";
    /**
     * Used when performDemoLoginOperation gets a null dump; other dump names are resolved under
     * ASSETS_DEMO_FOLDER.
     */
    public static final String ASSETS_DEMO_DEFAULT_FILE = "demo/demo_cuhp_ems2_free.dump";
    public static final String ASSETS_DEMO_BOILER = "demo_boiler_ems2.dump";
    public static final String ASSETS_DEMO_FOLDER = "demo";

    /**
     * Seeds the store only in non-release builds and only while no gateway is stored, so a second
     * run after the first insert adds nothing. A missing asset (null string) is skipped. Each map
     * entry becomes one gateway with its ID, gateway password, name, user password and remember-me
     * flag; the remaining constructor fields are null, empty or false.
     */
    public static void storeDebugLoginData(Context context) {
        AdministrationService administrationService = ServiceFactory.getInstance().getAdministrationService();

        if (!FeatureUtils.isReleaseBuildType() && administrationService.getAllGateway().size() == 0) {
            String string = FileUtils.loadJsonFromAssets(context, LoginUtils.LOGIN_FILE);

            if (string != null) {
                Map<String, LoginData> data = new Gson().fromJson(string, new TypeToken<Map<String, LoginData>>() {
                }.getType());
                for (Map.Entry<String, LoginData> stringLoginDataEntry : data.entrySet()) {
                    LoginData value = stringLoginDataEntry.getValue();
                    Gateway gateway = new Gateway(
                            value.getGatewayID(),
                            null,
                            "",
                            null,
                            value.getGatewayPassword(),
                            value.getGatewayName(),
                            value.getUserPassword(),
                            value.isRememberMe(),
                            false
                    );
                    administrationService.insertGateway(gateway);
                }
            }
        }
    }

    /**
     * Clears the cached firmware version and disconnects the current gateway before leaving. The
     * next screen depends on the store: zero stored gateways opens the welcome screen, and one or
     * more opens the login screen.
     */
    public static void redirectToAppInitialPoint(Activity activity) {
        EvlaZoData.firmwareVersion = null;
        // Stop the polling since we return to the initial screen
        ServiceFactory.getInstance().getRefresherService().stopRefreshing();

        ResourceManagerService resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
        resourceManagerService.disconnectFromGateway(resourceManagerService.getCurrentGateway(), new NoOpCallback(1));
        Intent intent;
        AdministrationService administrationService = ServiceFactory.getInstance().getAdministrationService();
        if (administrationService.getAllGateway().size() == 0) {
            intent = new Intent(activity, WelcomeController.class);
        } else {
            intent = new Intent(activity, LoginController.class);
        }

        createIntent(activity, intent);
    }

    /**
     * Looks up the resource "login_exception_" plus the error code. getStringResourceByName
     * returns the bare code text when no such resource exists, so equality with the code means
     * there is no translation and the exception message is kept. For example, code 5 without a
     * resource login_exception_5 returns the original message.
     */
    public static String getTranslatedException(Context context, LoginException ex) {
        String message = ex.getMessage();
        String translatedResponse = MapNamesUtils.getStringResourceByName(context, "login_exception_", Integer.toString(ex.getCode()));
        if (!translatedResponse.equals(Integer.toString(ex.getCode()))) {
            message = translatedResponse;
        }
        return message;
    }

    /**
     * Finishing the caller after starting the target removes it from the back stack, so Back does
     * not return to it.
     */
    public static void createIntent(Activity activity, Intent intent) {
        activity.startActivity(intent);
        // disable exit to next activity animation
        activity.overridePendingTransition(0, 0);
        activity.finish();
    }

    /**
     * Each dump file name is looked up as a string resource of the same name, falling back to the
     * name itself; the result has one label per input, in input order.
     */
    public static List<String> dumpFileLabels(Context context, List<String> dumpNamesList) {
        return MapNamesUtils.getResourceListByName(context, new ArrayList<>(dumpNamesList));
    }

    /**
     * A null dump selects the default file; otherwise the name is placed inside the demo folder,
     * e.g. "x.dump" becomes "demo/x.dump". The system screen opens right after the connect call is
     * issued, without waiting for its callback.
     */
    public static void performDemoLoginOperation(Activity activity, String demoDump) {
        String demoFile;
        if (demoDump != null) {
            demoFile = ASSETS_DEMO_FOLDER + "/" + demoDump;
        } else {
            demoFile = ASSETS_DEMO_DEFAULT_FILE;
        }
        ServiceFactory.init(activity.getApplicationContext(), true);
        ResourceManagerService resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
        resourceManagerService.connectToDemoGateway(demoFile, new GcmTokenMigrationCallback(1));
        Intent intent = new Intent(activity, SystemController.class);
        createIntent(activity, intent);
    }

    /**
     * Release builds keep only names containing the default dump name or the boiler dump name;
     * other builds keep every file in the folder. On IOException the error is logged and an empty
     * list is returned.
     */
    public static List<String> readCompleteDumpAssetsNames(Context context) {
        List<String> dumpNames = new ArrayList<>();
        AssetManager assetManager = context.getAssets();
        try {
            dumpNames = Arrays.asList(assetManager.list(ASSETS_DEMO_FOLDER));
            // Arrays.asList gives a fixed-size list whose remove throws, so removals go to this
            // copy while the loop walks the original.
            List<String> dumpNamesNew = new ArrayList<>(dumpNames);
            if (FeatureUtils.isReleaseBuildType()) {
                for (String file: dumpNames) {
                    boolean keep = file.contains("demo_cuhp_ems2_free.dump") || file.contains(ASSETS_DEMO_BOILER);
                    if (!keep) {
                        dumpNamesNew.remove(file);
                    }
                }
            }
            dumpNames = dumpNamesNew;
        } catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
        }

        return dumpNames;
    }

    //@formatter:off
    public static void initializeComlib(Context context) {
        //Comlib part
        com.bosch.tt.comlibprovider.Provider.init(new com.bosch.tt.comprovider.MessageListener() {

            @Override
            public void onSuccess(String message) {
            }

            @Override
            public void onError(String error) {
                Log.e(TAG, "An ERROR occurred during ComLib initialization");
            }

        }, context);

        // Initialisation is requested first and the configuration below is sent afterwards. The
        // PEM text is passed to the library under the key xmppCACertificate.
        String cert = "-----BEGIN CERTIFICATE-----\n" +
        "MIIFYDCCA0igAwIBAgIURFc0JFuBiZs18s64KztbpybwdSgwDQYJKoZIhvcNAQEL\n" +
        "BQAwSDELMAkGA1UEBhMCQk0xGTAXBgNVBAoTEFF1b1ZhZGlzIExpbWl0ZWQxHjAc\n" +
        "BgNVBAMTFVF1b1ZhZGlzIFJvb3QgQ0EgMiBHMzAeFw0xMjAxMTIxODU5MzJaFw00\n" +
        "MjAxMTIxODU5MzJaMEgxCzAJBgNVBAYTAkJNMRkwFwYDVQQKExBRdW9WYWRpcyBM\n" +
        "aW1pdGVkMR4wHAYDVQQDExVRdW9WYWRpcyBSb290IENBIDIgRzMwggIiMA0GCSqG\n" +
        "SIb3DQEBAQUAA4ICDwAwggIKAoICAQChriWyARjcV4g/Ruv5r+LrI3HimtFhZiFf\n" +
        "qq8nUeVuGxbULX1QsFN3vXg6YOJkApt8hpvWGo6t/x8Vf9WVHhLL5hSEBMHfNrMW\n" +
        "n4rjyduYNM7YMxcoRvynyfDStNVNCXJJ+fKH46nafaF9a7I6JaltUkSs+L5u+9ym\n" +
        "c5GQYaYDFCDy54ejiK2toIz/pgslUiXnFgHVy7g1gQyjO/Dh4fxaXc6AcW34Sas+\n" +
        "O7q414AB+6XrW7PFXmAqMaCvN+ggOp+oMiwMzAkd056OXbxMmO7FGmh77FOm6RQ1\n" +
        "o9/NgJ8MSPsc9PG/Srj61YxxSscfrf5BmrODXfKEVu+lV0POKa2Mq1W/xPtbAd0j\n" +
        "IaFYAI7D0GoT7RPjEiuA3GfmlbLNHiJuKvhB1PLKFAeNilUSxmn1uIZoL1NesNKq\n" +
        "IcGY5jDjZ1XHm26sGahVpkUG0CM62+tlXSoREfA7T8pt9DTEceT/AFr2XK4jYIVz\n" +
        "8eQQsSWu1ZK7E8EM4DnatDlXtas1qnIhO4M15zHfeiFuuDIIfR0ykRVKYnLP43eh\n" +
        "vNURG3YBZwjgQQvD6xVu+KQZ2aKrr+InUlYrAoosFCT5v0ICvybIxo/gbjh9Uy3l\n" +
        "7ZizlWNof/k19N+IxWA1ksB8aRxhlRbQ694Lrz4EEEVlWFA4r0jyWbYW8jwNkALG\n" +
        "cC4BrTwV1wIDAQABo0IwQDAPBgNVHRMBAf8EBTADAQH/MA4GA1UdDwEB/wQEAwIB\n" +
        "BjAdBgNVHQ4EFgQU7edvdlq/YOxJW8ald7tyFnGbxD0wDQYJKoZIhvcNAQELBQAD\n" +
        "ggIBAJHfgD9DCX5xwvfrs4iP4VGyvD11+ShdyLyZm3tdquXK4Qr36LLTn91nMX66\n" +
        "AarHakE7kNQIXLJgapDwyM4DYvmL7ftuKtwGTTwpD4kWilhMSA/ohGHqPHKmd+RC\n" +
        "roijQ1h5fq7KpVMNqT1wvSAZYaRsOPxDMuHBR//47PERIjKWnML2W2mWeyAMQ0Ga\n" +
        "W/ZZGYjeVYg3UQt4XAoeo0L9x52ID8DyeAIkVJOviYeIyUqAHerQbj5hLja7NQ4n\n" +
        "lv1mNDthcnPxFlxHBlRJAHpYErAK74X9sbgzdWqTHBLmYF5vHX/JHyPLhGGfHoJE\n" +
        "+V+tYlUkmlKY7VHnoX6XOuYvHxHaU4AshZ6rNRDbIl9qxV6XU/IyAgkwo1jwDQHV\n" +
        "csaxfGl7w/U2Rcxhbl5MlMVerugOXou/983g7aEOGzPuVBj+D77vfoRrQ+NwmNtd\n" +
        "dbINWQeFFSM51vHfqSYP1kjHs6Yi9TM3WpVHn3u6GBVv/9YUZINJ0gpnIdsPNWNg\n" +
        "KCLjsZWDzYWm3S8P52dSbrsvhXz1SnPnxT7AvSESBT/8twNJAlvIJebiVDj1eYeM\n" +
        "HVOyToV7BjjHLPj4sHKNJeV3UvQDHEimUF+IIDBu8oJDqz2XhOdT+yHBTw8imoa4\n" +
        "WSr2Rz0ZiC3oheGe7IUIarFsNMkd7EgrO3jtZsSOeWmD3n+M\n" +
        "-----END CERTIFICATE-----";

		// Gson turns this one-entry map into the JSON object string that configureAsJSON takes.
		Map<String, String> comlibConfig = new HashMap<>();
        comlibConfig.put("xmppCACertificate", cert);

		// Failures are only logged and nothing is reported to the caller.
		Provider.configureAsJSON(new Gson().toJson(comlibConfig), new MessageListener() {

			@Override
			public void onSuccess(String message) {
			}

			@Override
			public void onError(String error) {
				Log.e(TAG, "An ERROR occurred during ComLib configuration");
			}

		});
    }
    //@formatter:on

    public static void loginProxy(Activity activity, String countryCode) {
        loginProxy(activity, countryCode, false);
    }

    /**
     * Lets the consent service decide whether the country selector is shown. The callback receives
     * the country code, the service, the checkUrl flag and the activity.
     */
    public static void loginProxy(Activity activity, String countryCode, boolean checkUrl) {
        ConsentService consentService = ServiceFactory.getInstance().getConsentService();
        consentService.presentCountrySelectorIfNeeded(new CountrySelectionCallback(countryCode, consentService, checkUrl, activity),
                countryCode);
    }

    /**
     * A null gateway does nothing. Otherwise the gateway is matched by ID against the store: a
     * stored record is reused with its personal login name and password taken from the argument,
     * and an unknown gateway is connected as passed. The gateway password must be non-null, and
     * its dashes are stripped, e.g. "ABCD-EFGH" becomes "ABCDEFGH".
     */
    public static void initializeMessageRepository(Context context, Gateway gateway, boolean rememberMe) {
        if (gateway != null) {

            ServiceFactory.init(context, false);

            Gateway storedGateway = ServiceFactory.getInstance().getAdministrationService().getGateway(gateway.getGatewayId());
            if (storedGateway == null) {
                storedGateway = gateway;
            } else {
                storedGateway.setPersonalLoginName(gateway.getPersonalLoginName());
                storedGateway.setPersonalPassword(gateway.getPersonalPassword());
            }

            // Remove "-" from the gateway password if present
            storedGateway.setGatewayPassword(storedGateway.getGatewayPassword().replaceAll("-", ""));

            // The connection is made with storedGateway, so the changes made above reach it.
            ServiceFactory.getInstance().getResourceManagerService().connectToGateway(storedGateway, rememberMe, new GcmTokenMigrationCallback(2));
        }
    }

}
