package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.comprovider.Message;
import com.bosch.tt.icomdata.block.SystemInfo;

/**
 * Callback for system information replies; errors are reported through onError from BlockListener.
 */
public interface SystemInfoListener extends BlockListener {

    /**
     * Returning system information.
     *
     * @param blockKey       block name
     * @param message        containing the whole message string
     * @param systemInfo system information
     */
    void onSuccess(String blockKey, Message message, SystemInfo systemInfo);

}
