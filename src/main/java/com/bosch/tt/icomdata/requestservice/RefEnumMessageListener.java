/*
 * Turns the JSON reply to a get request into a RefEnum block for a RefEnumListener. The reply body
 * from JSONResponse is parsed into a RefEnumTemplate and converted with ObjectFactory, and the raw
 * JSON, the request message and the block go to the listener. Any exception in parsing, conversion
 * or the listener's onSuccess is reported as onError with the same JSON and message.
 */
package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageListener;
import com.bosch.tt.comprovider.retryer.JSONResponse;
import com.bosch.tt.icomdata.block.ObjectFactory;
import com.bosch.tt.icomdata.block.RefEnum;
import com.bosch.tt.icomdata.block.listeners.RefEnumListener;
import com.bosch.tt.icomdata.pojo.RefEnumTemplate;
import com.bosch.tt.icomdata.pojo.TemplateFactory;

public final class RefEnumMessageListener implements MessageListener {

    public final RefEnumListener listener;
    public final Message message;

    public RefEnumMessageListener(final RefEnumListener listener, final Message message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void onSuccess(final String jsonMessage) {
        try {

            final RefEnumTemplate refEnumTemplate = TemplateFactory.create(new JSONResponse(jsonMessage).getBody(), RefEnumTemplate.class);
            final RefEnum refEnum = ObjectFactory.create(refEnumTemplate, RefEnum.class);
            this.listener.onSuccess(jsonMessage, message, refEnum);

        } catch (final Exception e) {
            this.listener.onError(jsonMessage, message);
        }
    }

    @Override
    public final void onError(final String jsonMessage) {
        this.listener.onError(jsonMessage, message);
    }
}
