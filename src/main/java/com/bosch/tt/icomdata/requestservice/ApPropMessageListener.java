/*
 * Turns the JSON reply to a get request into an ApProp block for an ApPropListener. The reply body
 * goes through JSONResponse, then TemplateFactory fills an ApPropTemplate, and ObjectFactory
 * builds the ApProp that is handed on with the raw JSON and the request message. Any exception on
 * that path becomes an onError call carrying the same JSON and message.
 */
package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageListener;
import com.bosch.tt.comprovider.retryer.JSONResponse;
import com.bosch.tt.icomdata.block.ApProp;
import com.bosch.tt.icomdata.block.ObjectFactory;
import com.bosch.tt.icomdata.block.listeners.ApPropListener;
import com.bosch.tt.icomdata.pojo.ApPropTemplate;
import com.bosch.tt.icomdata.pojo.TemplateFactory;

public final class ApPropMessageListener implements MessageListener {

    public final ApPropListener listener;
    public final Message message;

    public ApPropMessageListener(final ApPropListener listener, final Message message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void onSuccess(final String jsonMessage) {
        try {

            final ApPropTemplate apPropTemplate = TemplateFactory.create(new JSONResponse(jsonMessage).getBody(),
                    ApPropTemplate.class);
            final ApProp apProp = ObjectFactory.create(apPropTemplate, ApProp.class);
            this.listener.onSuccess(jsonMessage, message, apProp);

        } catch (final Exception e) {
            // The exception itself is dropped here, so the listener only learns which raw reply
            // and which request failed, not why.
            this.listener.onError(jsonMessage, message);
        }
    }

    @Override
    public final void onError(final String jsonMessage) {
        this.listener.onError(jsonMessage, message);
    }
}
