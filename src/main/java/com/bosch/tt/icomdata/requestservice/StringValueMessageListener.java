/*
 * Turns the JSON reply to a get request into a StringValue block for a StringValueListener.
 * JSONResponse yields the body, TemplateFactory parses it into a StringValueTemplate, and
 * ObjectFactory builds the StringValue that goes to the listener with the raw JSON and the request
 * message. Any exception in parsing, conversion or the listener's own onSuccess is reported
 * through onError with the same JSON and message.
 */
package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageListener;
import com.bosch.tt.comprovider.retryer.JSONResponse;
import com.bosch.tt.icomdata.block.ObjectFactory;
import com.bosch.tt.icomdata.block.StringValue;
import com.bosch.tt.icomdata.block.listeners.StringValueListener;
import com.bosch.tt.icomdata.pojo.StringValueTemplate;
import com.bosch.tt.icomdata.pojo.TemplateFactory;

public final class StringValueMessageListener implements MessageListener {

    public final StringValueListener listener;
    public final Message message;

    public StringValueMessageListener(final StringValueListener listener, final Message message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void onSuccess(final String jsonMessage) {
        try {
            final StringValueTemplate stringValueTemplate = TemplateFactory.create(new JSONResponse(jsonMessage).getBody(),
                    StringValueTemplate.class);
            final StringValue stringValue = ObjectFactory.create(stringValueTemplate, StringValue.class);
            this.listener.onSuccess(jsonMessage, message, stringValue);

        } catch (final Exception e) {
            this.listener.onError(jsonMessage, message);
        }
    }

    @Override
    public final void onError(final String jsonMessage) {
        this.listener.onError(jsonMessage, message);
    }
}
