/*
 * Turns the JSON reply to a get request into a GroupValue block for a GroupValueListener. The
 * reply body from JSONResponse is parsed into a GroupValueTemplate and then converted with
 * ObjectFactory; the listener gets the raw JSON, the request message and the block. Any exception
 * in those steps or in the listener's onSuccess is reported through onError with the same JSON and
 * message.
 */
package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageListener;
import com.bosch.tt.comprovider.retryer.JSONResponse;
import com.bosch.tt.icomdata.block.GroupValue;
import com.bosch.tt.icomdata.block.ObjectFactory;
import com.bosch.tt.icomdata.block.listeners.GroupValueListener;
import com.bosch.tt.icomdata.pojo.GroupValueTemplate;
import com.bosch.tt.icomdata.pojo.TemplateFactory;

public final class GroupValueMessageListener implements MessageListener {

    public final GroupValueListener listener;
    public final Message message;

    public GroupValueMessageListener(final GroupValueListener listener, final Message message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void onSuccess(final String jsonMessage) {
        try {

            final GroupValueTemplate groupValueTemplate = TemplateFactory.create(new JSONResponse(jsonMessage).getBody(),
                    GroupValueTemplate.class);
            final GroupValue groupValue = ObjectFactory.create(groupValueTemplate, GroupValue.class);
            this.listener.onSuccess(jsonMessage, message, groupValue);

        } catch (final Exception e) {
            this.listener.onError(jsonMessage, message);
        }
    }

    @Override
    public final void onError(final String jsonMessage) {
        // Failed replies bypass parsing and go straight to the listener together with the request
        // message.
        this.listener.onError(jsonMessage, message);
    }
}
