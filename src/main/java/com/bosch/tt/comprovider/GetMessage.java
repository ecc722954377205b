/*
 * GET request for an identifier, which the queue appends behind writes; one success also answers
 * queued GETs with the same identifier.
 */
package com.bosch.tt.comprovider;

public class GetMessage extends Message {

    public GetMessage(String identifier, ComProvider provider) {
        super(identifier, null, provider, -1);
    }

    public GetMessage(String identifier, ComProvider provider, long delay) {
        super(identifier, null, provider, delay);
    }

    public GetMessage(String identifier, ComProvider provider, long delay, String groupIdentifier) {
        super(identifier, null, provider, delay, groupIdentifier);
    }

    /**
     * A null group identifier gets a random UUID group.
     */
    public GetMessage(String identifier, ComProvider provider, String groupIdentifier) {
        super(identifier, null, provider, -1, groupIdentifier);
    }
}
