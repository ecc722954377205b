/*
 * Turns the JSON reply to a get request into a FloatValue block for a FloatValueListener. The
 * reply body from JSONResponse is parsed into a FloatValueTemplate, which ObjectFactory converts
 * to FloatValue; the listener then receives the raw JSON, the request message and the value. Any
 * exception in parsing, conversion or the listener's onSuccess is caught and passed on as onError.
 */
package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageListener;
import com.bosch.tt.comprovider.retryer.JSONResponse;
import com.bosch.tt.icomdata.block.FloatValue;
import com.bosch.tt.icomdata.block.ObjectFactory;
import com.bosch.tt.icomdata.block.listeners.FloatValueListener;
import com.bosch.tt.icomdata.pojo.FloatValueTemplate;
import com.bosch.tt.icomdata.pojo.TemplateFactory;

public final class FloatValueMessageListener implements MessageListener {

    public final FloatValueListener listener;
    public final Message message;

    public FloatValueMessageListener(final FloatValueListener listener, final Message message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void onSuccess(final String jsonMessage) {
        try {

            final FloatValueTemplate floatValueTemplate = TemplateFactory.create(new JSONResponse(jsonMessage).getBody(),
                    FloatValueTemplate.class);
            final FloatValue floatValue = ObjectFactory.create(floatValueTemplate, FloatValue.class);
            this.listener.onSuccess(jsonMessage, message, floatValue);

        } catch (final Exception e) {
            this.listener.onError(jsonMessage, message);
        }
    }

    @Override
    public final void onError(final String jsonMessage) {
        // A failed reply skips parsing completely; only the raw text and the request reach the
        // listener.
        this.listener.onError(jsonMessage, message);
    }
}
