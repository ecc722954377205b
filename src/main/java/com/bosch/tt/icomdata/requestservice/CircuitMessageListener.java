/*
 * Turns the JSON reply to a get request into a Circuit block for a CircuitListener. The body from
 * JSONResponse is read as a RefEnumTemplate, and ObjectFactory converts it to Circuit, so only the
 * target class differs from the other RefEnumTemplate-based listeners here. Success passes the raw
 * JSON, the request message and the block on, and any exception passes the JSON and message to
 * onError.
 */
package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageListener;
import com.bosch.tt.comprovider.retryer.JSONResponse;
import com.bosch.tt.icomdata.block.Circuit;
import com.bosch.tt.icomdata.block.ObjectFactory;
import com.bosch.tt.icomdata.block.listeners.CircuitListener;
import com.bosch.tt.icomdata.pojo.RefEnumTemplate;
import com.bosch.tt.icomdata.pojo.TemplateFactory;

public final class CircuitMessageListener implements MessageListener {

    public final CircuitListener listener;
    public final Message message;

    public CircuitMessageListener(final CircuitListener listener, final Message message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void onSuccess(final String jsonMessage) {
        try {

            final RefEnumTemplate refEnumTemplate = TemplateFactory.create(new JSONResponse(jsonMessage).getBody(), RefEnumTemplate.class);
            final Circuit circuit = ObjectFactory.create(refEnumTemplate, Circuit.class);
            this.listener.onSuccess(jsonMessage, message, circuit);

        } catch (final Exception e) {
            this.listener.onError(jsonMessage, message);
        }
    }

    @Override
    public final void onError(final String jsonMessage) {
        this.listener.onError(jsonMessage, message);
    }
}
