/*
 * Turns the JSON reply to a get request into a HistoricalData block for a HistoricalDataListener.
 * It also writes to the shared logger of RequestServiceBlock. The body from JSONResponse is parsed
 * into a HistoricalDataTemplate and converted with ObjectFactory before the listener gets the raw
 * JSON, the request message and the block. Failures reach the listener through onError and are
 * also logged, with a different level on each path.
 */
package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageListener;
import com.bosch.tt.comprovider.retryer.JSONResponse;
import com.bosch.tt.icomdata.block.HistoricalData;
import com.bosch.tt.icomdata.block.ObjectFactory;
import com.bosch.tt.icomdata.block.listeners.HistoricalDataListener;
import com.bosch.tt.icomdata.pojo.HistoricalDataTemplate;
import com.bosch.tt.icomdata.pojo.TemplateFactory;

import java.util.logging.Level;

public final class HistoricalDataMessageListener implements MessageListener {

    public final HistoricalDataListener listener;
    public final Message message;

    public HistoricalDataMessageListener(final HistoricalDataListener listener, final Message message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void onSuccess(final String jsonMessage) {
        try {

            final HistoricalDataTemplate historicalDataTemplate = TemplateFactory.create(new JSONResponse(jsonMessage).getBody(),
                    HistoricalDataTemplate.class);
            final HistoricalData historicalData = ObjectFactory.create(historicalDataTemplate, HistoricalData.class);
            this.listener.onSuccess(jsonMessage, message, historicalData);

        } catch (final Exception e) {
            // The listener is told first, then the exception text is logged at SEVERE; if onError
            // itself throws, that log line is never written.
            this.listener.onError(jsonMessage, message);
            RequestServiceBlock.logger.log(Level.SEVERE, e.getMessage());
        }
    }

    @Override
    public final void onError(final String jsonMessage) {
        // The failed reply's raw text is logged at WARNING before the listener is called, so it is
        // recorded even if the listener throws.
        RequestServiceBlock.logger.log(Level.WARNING, jsonMessage);
        this.listener.onError(jsonMessage, message);
    }
}
