/*
 * PUT request carrying a JSON body to an identifier; queued writes run before GETs, oldest write
 * first, and an error also fails queued messages with the same identifier.
 */
package com.bosch.tt.comprovider;

public class PutMessage extends Message {

    /**
     * Runs once, in a random group.
     */
    public PutMessage(String identifier, String jsonString, ComProvider provider) {
        super(identifier, jsonString, provider, -1);
    }

    public PutMessage(String identifier, String jsonString, ComProvider provider, long delay) {
        super(identifier, jsonString, provider, delay);
    }

    public PutMessage(String identifier, String jsonString, ComProvider provider, long delay, String groupIdentifier) {
        super(identifier, jsonString, provider, delay, groupIdentifier);
    }

    public PutMessage(String identifier, String jsonString, ComProvider provider, String groupIdentifier) {
        super(identifier, jsonString, provider, -1, groupIdentifier);
    }
}
