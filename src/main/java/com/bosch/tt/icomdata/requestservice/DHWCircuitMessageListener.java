/*
 * Turns the JSON reply to a get request into a DHWCircuit block for a DHWCircuitListener. The
 * reply body is read as a RefEnumTemplate and converted by ObjectFactory into DHWCircuit. The
 * listener then receives the raw JSON, the request message and the block. Because the listener
 * call sits inside the same try, an exception it throws leads to onError for that same reply.
 */
package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageListener;
import com.bosch.tt.comprovider.retryer.JSONResponse;
import com.bosch.tt.icomdata.block.DHWCircuit;
import com.bosch.tt.icomdata.block.ObjectFactory;
import com.bosch.tt.icomdata.block.listeners.DHWCircuitListener;
import com.bosch.tt.icomdata.pojo.RefEnumTemplate;
import com.bosch.tt.icomdata.pojo.TemplateFactory;

public final class DHWCircuitMessageListener implements MessageListener {

    public final DHWCircuitListener listener;
    public final Message message;

    public DHWCircuitMessageListener(final DHWCircuitListener listener, final Message message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void onSuccess(final String jsonMessage) {
        try {

            final RefEnumTemplate refEnumTemplate = TemplateFactory.create(new JSONResponse(jsonMessage).getBody(), RefEnumTemplate.class);
            final DHWCircuit dhwCircuit = ObjectFactory.create(refEnumTemplate, DHWCircuit.class);
            this.listener.onSuccess(jsonMessage, message, dhwCircuit);

        } catch (final Exception e) {
            this.listener.onError(jsonMessage, message);
        }
    }

    @Override
    public final void onError(final String jsonMessage) {
        this.listener.onError(jsonMessage, message);
    }
}
