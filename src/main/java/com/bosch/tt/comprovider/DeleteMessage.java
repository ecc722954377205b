/*
 * DELETE request for an identifier with no body, which Message.run maps to deleteJSONFromURI.
 */
package com.bosch.tt.comprovider;

public class DeleteMessage extends Message {

    /**
     * Delay -1 runs it once, since MessageExecutor.add queues it at once instead of scheduling it.
     */
    public DeleteMessage(String identifier, ComProvider provider) {
        super(identifier, null, provider, -1);
    }

    public DeleteMessage(String identifier, ComProvider provider, long delay) {
        super(identifier, null, provider, delay);
    }

    public DeleteMessage(String identifier, ComProvider provider, String groupIdentifier) {
        super(identifier, null, provider, -1, groupIdentifier);
    }

    /**
     * Any other delay repeats it every delay seconds.
     */
    public DeleteMessage(String identifier, ComProvider provider, int delay, String groupIdentifier) {
        super(identifier, null, provider, delay, groupIdentifier);
    }
}
