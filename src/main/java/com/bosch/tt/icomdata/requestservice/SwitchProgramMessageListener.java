/*
 * Turns the JSON reply to a get request into a SwitchProgram block for a SwitchProgramListener.
 * The body from JSONResponse is parsed into a SwitchProgramTemplate, converted by ObjectFactory,
 * and handed to the listener with the raw JSON and the request message. Any exception on that
 * path, including one thrown by the listener itself, becomes onError for the same reply, and the
 * exception is not passed on.
 */
package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageListener;
import com.bosch.tt.comprovider.retryer.JSONResponse;
import com.bosch.tt.icomdata.block.ObjectFactory;
import com.bosch.tt.icomdata.block.SwitchProgram;
import com.bosch.tt.icomdata.block.listeners.SwitchProgramListener;
import com.bosch.tt.icomdata.pojo.SwitchProgramTemplate;
import com.bosch.tt.icomdata.pojo.TemplateFactory;

public final class SwitchProgramMessageListener implements MessageListener {

    public final SwitchProgramListener listener;
    public final Message message;

    public SwitchProgramMessageListener(final SwitchProgramListener listener, final Message message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void onSuccess(final String jsonMessage) {
        try {

            final SwitchProgramTemplate switchProgramTemplate = TemplateFactory.create(new JSONResponse(jsonMessage).getBody(),
                    SwitchProgramTemplate.class);
            final SwitchProgram switchProgram = ObjectFactory.create(switchProgramTemplate, SwitchProgram.class);
            this.listener.onSuccess(jsonMessage, message, switchProgram);

        } catch (final Exception e) {
            this.listener.onError(jsonMessage, message);
        }
    }

    @Override
    public final void onError(final String jsonMessage) {
        this.listener.onError(jsonMessage, message);
    }
}
