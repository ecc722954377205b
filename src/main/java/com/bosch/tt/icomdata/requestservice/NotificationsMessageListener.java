/*
 * Turns the JSON reply to a get request into a Notifications block for a NotificationsListener.
 * JSONResponse yields the body, TemplateFactory parses it into a NotificationsTemplate, and
 * ObjectFactory builds Notifications, which is handed on with the raw JSON and the request
 * message. Any exception in these steps or in the listener's own onSuccess is caught and reported
 * as onError with the same JSON and message.
 */
package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageListener;
import com.bosch.tt.comprovider.retryer.JSONResponse;
import com.bosch.tt.icomdata.block.Notifications;
import com.bosch.tt.icomdata.block.ObjectFactory;
import com.bosch.tt.icomdata.block.listeners.NotificationsListener;
import com.bosch.tt.icomdata.pojo.NotificationsTemplate;
import com.bosch.tt.icomdata.pojo.TemplateFactory;

public final class NotificationsMessageListener implements MessageListener {

    public final NotificationsListener listener;
    public final Message message;

    public NotificationsMessageListener(final NotificationsListener notificationsListener, final Message message) {
        this.listener = notificationsListener;
        this.message = message;
    }

    @Override
    public final void onSuccess(final String jsonMessage) {
        try {
            final NotificationsTemplate notificationsTemplate = TemplateFactory.create(new JSONResponse(jsonMessage).getBody(),
                    NotificationsTemplate.class);
            final Notifications notifications = ObjectFactory.create(notificationsTemplate, Notifications.class);
            this.listener.onSuccess(jsonMessage, message, notifications);
        } catch (final Exception e) {
            this.listener.onError(jsonMessage, message);
        }
    }

    @Override
    public final void onError(final String jsonMessage) {
        // A reply that has already failed is not parsed; the listener receives the raw text and
        // the request.
        this.listener.onError(jsonMessage, message);
    }
}
