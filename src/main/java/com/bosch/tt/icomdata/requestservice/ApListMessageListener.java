/*
 * Turns the JSON reply to a get request into an ApList block and hands it to an ApListListener.
 * onSuccess takes the body out of the reply with JSONResponse, fills an ApListTemplate through
 * TemplateFactory, converts that with ObjectFactory, and then passes the listener the raw JSON,
 * the request message and the block. A failure anywhere on that path is reported through onError
 * instead.
 */
package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageListener;
import com.bosch.tt.comprovider.retryer.JSONResponse;
import com.bosch.tt.icomdata.block.ApList;
import com.bosch.tt.icomdata.block.ObjectFactory;
import com.bosch.tt.icomdata.block.listeners.ApListListener;
import com.bosch.tt.icomdata.pojo.ApListTemplate;
import com.bosch.tt.icomdata.pojo.TemplateFactory;

public final class ApListMessageListener implements MessageListener {

    public final ApListListener listener;
    public final Message message;

    public ApListMessageListener(final ApListListener listener, final Message message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void onSuccess(final String jsonMessage) {
        try {
            final ApListTemplate apListTemplate = TemplateFactory.create(new JSONResponse(jsonMessage).getBody(),
                    ApListTemplate.class);
            final ApList apList = ObjectFactory.create(apListTemplate, ApList.class);
            // This call is inside the try, so an exception thrown by the listener itself is also
            // caught and leads to onError for the same reply.
            this.listener.onSuccess(jsonMessage, message, apList);

        } catch (final Exception e) {
            this.listener.onError(jsonMessage, message);
        }
    }

    @Override
    public final void onError(final String jsonMessage) {
        this.listener.onError(jsonMessage, message);
    }
}
