/*
 * Turns the JSON reply to a get request into a Recording block for a RecordingListener. The body
 * from JSONResponse is parsed into a RecordingTemplate and converted with ObjectFactory, and the
 * listener then gets the raw JSON, the request message and the block. The request message is the
 * one built for the path with pathParam appended. Any exception on this path ends in onError.
 */
package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageListener;
import com.bosch.tt.comprovider.retryer.JSONResponse;
import com.bosch.tt.icomdata.block.ObjectFactory;
import com.bosch.tt.icomdata.block.Recording;
import com.bosch.tt.icomdata.block.listeners.RecordingListener;
import com.bosch.tt.icomdata.pojo.RecordingTemplate;
import com.bosch.tt.icomdata.pojo.TemplateFactory;

public final class RecordingMessageListener implements MessageListener {

    public final RecordingListener listener;
    public final Message message;

    public RecordingMessageListener(final RecordingListener recordingListener, final Message message) {
        this.listener = recordingListener;
        this.message = message;
    }

    @Override
    public final void onSuccess(final String jsonMessage) {
        try {
            final RecordingTemplate recordingTemplate = TemplateFactory.create(new JSONResponse(jsonMessage).getBody(),
                    RecordingTemplate.class);
            final Recording recording = ObjectFactory.create(recordingTemplate, Recording.class);
            this.listener.onSuccess(jsonMessage, message, recording);
        } catch (final Exception e) {
            this.listener.onError(jsonMessage, message);
        }
    }

    @Override
    public final void onError(final String jsonMessage) {
        this.listener.onError(jsonMessage, message);
    }
}
