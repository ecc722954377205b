package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.comprovider.Message;
import com.bosch.tt.icomdata.block.Notifications;

/**
 * Callback for notification replies; errors are reported through onError from BlockListener.
 */
public interface NotificationsListener extends BlockListener {

    /**
     * Called with the received notifications.
     *
     * @param blockKey      the sent blocks from the device
     * @param message       the sent id, block name.id name
     * @param notifications the whole values of the payload
     */
    public abstract void onSuccess(String blockKey, Message message,
                                   Notifications notifications);

}
