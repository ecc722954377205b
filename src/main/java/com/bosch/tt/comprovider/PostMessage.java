/*
 * POST request carrying a JSON body, placed ahead of pending GETs and mapped by Message.run to
 * postJSONToURI.
 */
package com.bosch.tt.comprovider;

public class PostMessage extends Message {


    public PostMessage(String identifier, String jsonString, ComProvider provider) {
        super(identifier, jsonString, provider, -1);
    }

    public PostMessage(String identifier, String jsonString, ComProvider provider, String groupIdentifier) {
        super(identifier, jsonString, provider, -1, groupIdentifier);
    }

    /**
     * A delay other than -1 repeats it every delay seconds.
     */
    public PostMessage(String identifier, String jsonString, ComProvider provider, long delay) {
        super(identifier, jsonString, provider, delay);
    }
}
