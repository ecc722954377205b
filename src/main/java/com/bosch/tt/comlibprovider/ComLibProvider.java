/*
 * Implements the ComProvider interface on top of the native ComLib bindings for one connection,
 * identified by a userdata_t and a service_type_t held for the object's lifetime. Per-connection
 * operations such as disconnect, get, post, put, delete and head pass both values to the matching
 * static ComLib call. Each wraps the caller's MessageListener in a new
 * ComLibProviderCallbackListener inside a new ComLibProviderCallbackNotifier, so native results
 * come back as onSuccess or onError. Operations that take no connection data, such as init,
 * configuration, gateway discovery and version queries, are forwarded to the static Provider
 * class, whose state every instance shares.
 */
package com.bosch.tt.comlibprovider;

import com.bosch.de.tt.comlib.ComLib;
import com.bosch.de.tt.comlib.ComlibCallbackListener;
import com.bosch.de.tt.comlib.service_type_t;
import com.bosch.de.tt.comlib.userdata_t;
import com.bosch.tt.comprovider.ComProvider;
import com.bosch.tt.comprovider.ComProviderCallback;
import com.bosch.tt.comprovider.MessageListener;

public class ComLibProvider extends ComlibCallbackListener implements ComProvider {

    /**
     * Connection data passed to every native call, either supplied as is by the first constructor
     * or built field by field by the string constructors.
     */
    private final userdata_t userData;

    private final service_type_t serviceType;

    static {
        // Loads the native library before any ComLib call is made from this class. Off Android,
        // the lowercased os.name picks the library: "Windows" becomes "windows" and matches "win",
        // while "Linux" matches neither test and gets comlib-linux. The "win" test runs first, so
        // a name containing both substrings picks the Windows library. If os.name is missing or
        // empty, no library is loaded here.
        if (ProviderUtil.isAndroid()) {
            System.loadLibrary("comlib-android");
        } else {
            String operatingSystem = System.getProperty("os.name");
            if (operatingSystem != null && !operatingSystem.isEmpty()) {
                operatingSystem = operatingSystem.toLowerCase();
                if (operatingSystem.contains("win")) {
                    System.loadLibrary("comlib-windows");
                } else if (operatingSystem.contains("mac")) {
                    System.loadLibrary("comlib-macos");
                } else {
                    System.loadLibrary("comlib-linux");
                }
            }
        }
    }

    public ComLibProvider(final userdata_t userData, final service_type_t serviceType) {
        this.userData = userData;
        this.serviceType = serviceType;
    }

    @Override
    public void disconnect() {
        // Disconnects without a listener, so no callback objects are created, unlike the overload
        // below.
        ComLib.Disconnect(this.userData, this.serviceType);
    }

    @Deprecated
    @Override
    public void init(final MessageListener messageListener) {
        // Uses neither userData nor serviceType; initialization is global state handled by
        // Provider.
        Provider.init(messageListener);
    }

    @Override
    public void disconnect(final MessageListener messageListener) {
        // A fresh notifier and listener pair is built for each call, so separate requests do not
        // share a callback object.
        ComLib.Disconnect(this.userData,
                new ComLibProviderCallbackNotifier(new ComLibProviderCallbackListener(messageListener)),
                this.serviceType);
    }

    @Deprecated
    @Override
    public void init(final MessageListener messageListener, final Object context) {
        Provider.init(messageListener, context);
    }

    public ComLibProvider(final String gatewayId, final String gatewayPwd, final String userAgent,
            final String userPwd, final String serverHost, final String jumpHost, final String jumpHostPort,
            final boolean useSecureCommunication, final service_type_t serviceType) {
        // A new userdata_t is created for each provider and only the fields set below are filled.
        this.userData = new userdata_t();
        this.userData.setGatewayId(gatewayId);
        this.userData.setGatewayPassword(gatewayPwd);
        this.userData.setUserAgent(userAgent);
        this.userData.setUserPassword(userPwd);
        this.userData.setServerHost(serverHost);
        this.userData.setJumpHost(jumpHost);
        this.userData.setJumpHostPort(jumpHostPort);
        this.userData.setUseSecureCommunication(useSecureCommunication);
        this.serviceType = serviceType;
    }

    public ComLibProvider(final String gatewayId, final String gatewayPwd, final String userAgent,
            final String userPwd, final service_type_t serviceType) {
        // Leaves server host, jump host and jump host port null and turns secure communication
        // off.
        this(gatewayId, gatewayPwd, userAgent, userPwd, null, null, null, false, serviceType);
    }

    @Deprecated
    @Override
    public void configureAsJSON(final String json, final MessageListener messageListener) {
        Provider.configureAsJSON(json, messageListener);
    }

    @Override
    public void deleteJSONFromURI(final String uri, final MessageListener messageListener) {
        ComLib.DeleteJSONFromURI(uri, this.userData,
                new ComLibProviderCallbackNotifier(new ComLibProviderCallbackListener(messageListener)),
                this.serviceType);
    }

    @Override
    public void destroy() {
        // Releases the native state for this user data and service type; no callback is involved.
        ComLib.Destroy(userData, this.serviceType);
    }

    @Deprecated
    @Override
    public void getAvailableGateways(final MessageListener messageListener) {
        Provider.getAvailableGateways(messageListener);
    }

    @Deprecated
    @Override
    public String getComLibBuildTimestamp() {
        return Provider.getComLibBuildTimeStamp();
    }

    @Deprecated
    @Override
    public String getComLibChangeSet() {
        return Provider.getComLibChangeset();
    }

    @Deprecated
    @Override
    public String getComLibVersion() {
        return Provider.getComLibVersion();
    }

    @Deprecated
    @Override
    public void getConfigurationAsJSON(final MessageListener messageListener) {
        Provider.getConfigurationAsJSON(messageListener);
    }

    @Override
    public void getConnectionInformation(final MessageListener messageListener) {
        // ComLib.GetConnectionInformation takes the service type before the notifier, the reverse
        // of the argument order in the other request methods.
        ComLib.GetConnectionInformation(this.userData, this.serviceType,
                new ComLibProviderCallbackNotifier(new ComLibProviderCallbackListener(messageListener)));

    }

    @Override
    public void getJSONFromURI(final String uri, final MessageListener messageListener) {
        ComLib.GetJSONFromURI(uri, this.userData,
                new ComLibProviderCallbackNotifier(new ComLibProviderCallbackListener(messageListener)), serviceType);
    }

    @Override
    public void head(final MessageListener messageListener) {
        // Head sends only the connection data, with no URI or body.
        ComLib.Head(this.userData, new ComLibProviderCallbackNotifier(new ComLibProviderCallbackListener(messageListener)), this.serviceType);
    }

    @Deprecated
    @Override
    public void onConnectionChanged(final String gatewayId, final MessageListener messageListener) {
        Provider.onConnectionChanged(gatewayId, messageListener);
    }

    @Override
    public void postJSONToURI(final String uri, final String json, final MessageListener messageListener) {
        ComLib.PostJSONToURI(uri, this.userData, json,
                new ComLibProviderCallbackNotifier(new ComLibProviderCallbackListener(messageListener)), this.serviceType);
    }

    @Override
    public void putJSONToURI(final String uri, final String json, final MessageListener messageListener) {
        ComLib.PutJSONToURI(uri, this.userData, json,
                new ComLibProviderCallbackNotifier(new ComLibProviderCallbackListener(messageListener)), this.serviceType);
    }

    @Deprecated
    @Override
    public boolean registerMDNSGatewayEventCallback(final ComProviderCallback comProviderCallback) {
        // Returns false both when the callback is already registered and when native registration
        // fails; see Provider.
        return Provider.registerMDNSGatewayEventCallback(comProviderCallback);
    }

    @Deprecated
    @Override
    public boolean unregisterMDNSGatewayEventCallback(final ComProviderCallback comProviderCallback) {
        return Provider.unregisterMDNSGatewayEventCallback(comProviderCallback);
    }
}
