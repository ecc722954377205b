/*
 * Turns the JSON reply to a get request into a HeatingCircuit block for a HeatingCircuitListener.
 * The reply body is read as a RefEnumTemplate, the same template used for Circuit and DHWCircuit,
 * and ObjectFactory converts it to HeatingCircuit. The listener gets the raw JSON, the request
 * message and the block, and any exception on that path turns into onError with the same JSON and
 * message.
 */
package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageListener;
import com.bosch.tt.comprovider.retryer.JSONResponse;
import com.bosch.tt.icomdata.block.HeatingCircuit;
import com.bosch.tt.icomdata.block.ObjectFactory;
import com.bosch.tt.icomdata.block.listeners.HeatingCircuitListener;
import com.bosch.tt.icomdata.pojo.RefEnumTemplate;
import com.bosch.tt.icomdata.pojo.TemplateFactory;

public final class HeatingCircuitMessageListener implements MessageListener {

    public final HeatingCircuitListener listener;
    public final Message message;

    public HeatingCircuitMessageListener(final HeatingCircuitListener listener, final Message message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void onSuccess(final String jsonMessage) {
        try {
            final RefEnumTemplate refEnumTemplate = TemplateFactory.create(new JSONResponse(jsonMessage).getBody(), RefEnumTemplate.class);
            final HeatingCircuit heatingCircuit = ObjectFactory.create(refEnumTemplate, HeatingCircuit.class);
            this.listener.onSuccess(jsonMessage, message, heatingCircuit);

        } catch (final Exception e) {
            this.listener.onError(jsonMessage, message);
        }
    }

    @Override
    public final void onError(final String jsonMessage) {
        this.listener.onError(jsonMessage, message);
    }
}
