/*
 * Turns the JSON reply to a get request into a CANPrineNix block for a CANPrineNixListener. The
 * reply body is parsed as a RefEnumTemplate rather than a template of its own, and ObjectFactory
 * builds CANPrineNix from it. The listener then gets the raw JSON, the request message and the
 * block. Any exception while parsing, converting or calling the listener's onSuccess is turned
 * into onError with the same JSON and message.
 */
package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageListener;
import com.bosch.tt.comprovider.retryer.JSONResponse;
import com.bosch.tt.icomdata.block.CANPrineNix;
import com.bosch.tt.icomdata.block.ObjectFactory;
import com.bosch.tt.icomdata.block.listeners.CANPrineNixListener;
import com.bosch.tt.icomdata.pojo.RefEnumTemplate;
import com.bosch.tt.icomdata.pojo.TemplateFactory;

public final class CANPrineNixMessageListener implements MessageListener {

    public final CANPrineNixListener listener;
    public final Message message;

    public CANPrineNixMessageListener(final CANPrineNixListener listener, final Message message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void onSuccess(final String jsonMessage) {
        try {

            final RefEnumTemplate refEnumTemplate = TemplateFactory.create(new JSONResponse(jsonMessage).getBody(),
                    RefEnumTemplate.class);
            final CANPrineNix prineNix = ObjectFactory.create(refEnumTemplate, CANPrineNix.class);
            this.listener.onSuccess(jsonMessage, message, prineNix);

        } catch (final Exception e) {
            this.listener.onError(jsonMessage, message);
        }
    }

    @Override
    public final void onError(final String jsonMessage) {
        this.listener.onError(jsonMessage, message);
    }
}
