/*
 * Turns the JSON reply to a get request into an ArrayData block for an ArrayDataListener.
 * onSuccess unwraps the reply body with JSONResponse, parses it as an ArrayDataTemplate and
 * converts that with ObjectFactory; the listener then gets the raw JSON, the request message and
 * the block. A parse failure, a conversion failure or an exception from the listener's own
 * onSuccess is reported through onError.
 */
package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageListener;
import com.bosch.tt.comprovider.retryer.JSONResponse;
import com.bosch.tt.icomdata.block.ArrayData;
import com.bosch.tt.icomdata.block.ObjectFactory;
import com.bosch.tt.icomdata.block.listeners.ArrayDataListener;
import com.bosch.tt.icomdata.pojo.ArrayDataTemplate;
import com.bosch.tt.icomdata.pojo.TemplateFactory;

public final class ArrayDataMessageListener implements MessageListener {

    public final ArrayDataListener listener;
    public final Message message;

    public ArrayDataMessageListener(final ArrayDataListener listener, final Message message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void onSuccess(final String jsonMessage) {
        try {

            final ArrayDataTemplate arrayDataTemplate = TemplateFactory.create(new JSONResponse(jsonMessage).getBody(),
                    ArrayDataTemplate.class);
            final ArrayData arrayData = ObjectFactory.create(arrayDataTemplate, ArrayData.class);
            this.listener.onSuccess(jsonMessage, message, arrayData);

        } catch (final Exception e) {
            this.listener.onError(jsonMessage, message);
        }
    }

    @Override
    public final void onError(final String jsonMessage) {
        // A reply that has already failed is passed on as it is, with no attempt to parse it.
        this.listener.onError(jsonMessage, message);
    }
}
