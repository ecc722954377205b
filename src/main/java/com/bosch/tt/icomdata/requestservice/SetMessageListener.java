/*
 * Forwards the reply to a put request to a SetListener without parsing it. onSuccess passes the
 * raw JSON and the sent message straight on, and onError does the same for a failed reply. An
 * exception thrown by the SetListener's own onSuccess is caught and turned into an onError call
 * for the same reply.
 */
package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageListener;
import com.bosch.tt.icomdata.block.listeners.SetListener;

public final class SetMessageListener implements MessageListener {

    public final SetListener listener;
    public final Message message;

    public SetMessageListener(final SetListener listener, final Message message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void onSuccess(final String jsonMessage) {
        try {
            this.listener.onSuccess(jsonMessage, message);
        } catch (final Exception e) {
            this.listener.onError(jsonMessage, message);
        }
    }

    @Override
    public final void onError(final String jsonMessage) {
        this.listener.onError(jsonMessage, message);
    }
}
