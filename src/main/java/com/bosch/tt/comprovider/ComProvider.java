/*
 * Gateway transport that messages run through: Message.run calls one of the four JSON request
 * methods with the message identifier, its body for put and post, and a listener whose onSuccess
 * or onError hands the result back to the executor's queue.
 */
package com.bosch.tt.comprovider;

public interface ComProvider {

    void destroy();

    void getConnectionInformation(MessageListener messageListener);


    void head(MessageListener messageListener);


    void deleteJSONFromURI(String server, MessageListener messageListener);

    /**
     * The identifier of a GetMessage arrives here as server.
     */
    void getJSONFromURI(String server, MessageListener messageListener);

    void postJSONToURI(String server, String json, MessageListener messageListener);

    void putJSONToURI(String server, String json, MessageListener messageListener);

    void disconnect();

    void disconnect(MessageListener messageListener);





    /**
     * Deprecated members stay abstract, so every implementation must still provide them.
     */
    @Deprecated
    void init(MessageListener messageListener);

    @Deprecated
    void init(MessageListener messageListener, Object context);

    @Deprecated
    String getComLibBuildTimestamp();

    @Deprecated
    String getComLibChangeSet();

    @Deprecated
    String getComLibVersion();

    @Deprecated
    void getAvailableGateways(MessageListener messageListener);

    @Deprecated
    boolean registerMDNSGatewayEventCallback(ComProviderCallback callback);

    @Deprecated
    boolean unregisterMDNSGatewayEventCallback(ComProviderCallback callback);

    @Deprecated
    void getConfigurationAsJSON(MessageListener messageListener);

    @Deprecated
    void configureAsJSON(String json, MessageListener messageListener);

    @Deprecated
    void onConnectionChanged(String server, MessageListener messageListener);
}
