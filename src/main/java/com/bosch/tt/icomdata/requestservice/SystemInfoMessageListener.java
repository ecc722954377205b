/*
 * Turns the JSON reply to a get request into a SystemInfo block for a SystemInfoListener. The
 * reply body from JSONResponse is parsed into a SystemInfoTemplate and converted with
 * ObjectFactory, and the listener gets the raw JSON, the request message and the block. Any
 * exception while parsing, converting or calling the listener's onSuccess is caught and reported
 * through onError with the same JSON and message.
 */
package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageListener;
import com.bosch.tt.comprovider.retryer.JSONResponse;
import com.bosch.tt.icomdata.block.ObjectFactory;
import com.bosch.tt.icomdata.block.SystemInfo;
import com.bosch.tt.icomdata.block.listeners.SystemInfoListener;
import com.bosch.tt.icomdata.pojo.SystemInfoTemplate;
import com.bosch.tt.icomdata.pojo.TemplateFactory;

public final class SystemInfoMessageListener implements MessageListener {

    public final SystemInfoListener listener;
    public final Message message;

    public SystemInfoMessageListener(final SystemInfoListener listener, final Message message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void onSuccess(final String jsonMessage) {
        try {

            final SystemInfoTemplate systemInfoTemplate = TemplateFactory.create(new JSONResponse(jsonMessage).getBody(),
                    SystemInfoTemplate.class);
            final SystemInfo systemInfo = ObjectFactory.create(systemInfoTemplate, SystemInfo.class);
            this.listener.onSuccess(jsonMessage, message, systemInfo);

        } catch (final Exception e) {
            this.listener.onError(jsonMessage, message);
        }
    }

    @Override
    public final void onError(final String jsonMessage) {
        this.listener.onError(jsonMessage, message);
    }
}
