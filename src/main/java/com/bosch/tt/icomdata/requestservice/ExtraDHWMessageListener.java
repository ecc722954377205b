/*
 * Turns the JSON reply to a get request into an ExtraDHW block for an ExtraDHWListener.
 * JSONResponse yields the body, TemplateFactory reads it as a RefEnumTemplate, and ObjectFactory
 * builds ExtraDHW from that. The listener gets the raw JSON, the request message and the block.
 * Any exception on the way, including one thrown by the listener, is reported as onError with the
 * same JSON and message.
 */
package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageListener;
import com.bosch.tt.comprovider.retryer.JSONResponse;
import com.bosch.tt.icomdata.block.ExtraDHW;
import com.bosch.tt.icomdata.block.ObjectFactory;
import com.bosch.tt.icomdata.block.listeners.ExtraDHWListener;
import com.bosch.tt.icomdata.pojo.RefEnumTemplate;
import com.bosch.tt.icomdata.pojo.TemplateFactory;

public final class ExtraDHWMessageListener implements MessageListener {

    public final ExtraDHWListener listener;
    public final Message message;

    public ExtraDHWMessageListener(final ExtraDHWListener listener, final Message message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void onSuccess(final String jsonMessage) {
        try {

            final RefEnumTemplate refEnumTemplate = TemplateFactory.create(new JSONResponse(jsonMessage).getBody(),
                    RefEnumTemplate.class);
            final ExtraDHW extraDHW = ObjectFactory.create(refEnumTemplate, ExtraDHW.class);
            this.listener.onSuccess(jsonMessage, message, extraDHW);

        } catch (final Exception e) {
            this.listener.onError(jsonMessage, message);
        }
    }

    @Override
    public final void onError(final String jsonMessage) {
        this.listener.onError(jsonMessage, message);
    }
}
