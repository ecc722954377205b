/*
 * Turns the JSON reply to a get request into an HCMode block for an HCModeListener. The body from
 * JSONResponse is parsed into an HCModeTemplate and converted with ObjectFactory, and the listener
 * gets the raw JSON, the request message and the block. An exception in any of these steps,
 * including one from the listener, ends in onError for the same reply.
 */
package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageListener;
import com.bosch.tt.comprovider.retryer.JSONResponse;
import com.bosch.tt.icomdata.block.HCMode;
import com.bosch.tt.icomdata.block.ObjectFactory;
import com.bosch.tt.icomdata.block.listeners.HCModeListener;
import com.bosch.tt.icomdata.pojo.HCModeTemplate;
import com.bosch.tt.icomdata.pojo.TemplateFactory;

public final class HCModeMessageListener implements MessageListener {

    public final HCModeListener listener;
    public final Message message;

    public HCModeMessageListener(final HCModeListener listener, final Message message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void onSuccess(final String jsonMessage) {
        try {

            final HCModeTemplate hcModeTemplate = TemplateFactory.create(new JSONResponse(jsonMessage).getBody(), HCModeTemplate.class);
            final HCMode hcMode = ObjectFactory.create(hcModeTemplate, HCMode.class);
            this.listener.onSuccess(jsonMessage, message, hcMode);

        } catch (final Exception e) {
            this.listener.onError(jsonMessage, message);
        }
    }

    @Override
    public final void onError(final String jsonMessage) {
        this.listener.onError(jsonMessage, message);
    }
}
