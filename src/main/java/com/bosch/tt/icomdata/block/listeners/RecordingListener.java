package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.comprovider.Message;
import com.bosch.tt.icomdata.block.Recording;

/**
 * Callback for requests answered with Recording data; errors are reported through onError from
 * BlockListener.
 */
public interface RecordingListener extends BlockListener {

    /**
     * This method is triggered only if your request is successfully executed.
     *
     * @param blockKey  indicates which block is concerned by the message.
     * @param id        this gives you the complete name of the value you have requested.
     * @param recording this object contains all information of the received data. It stores the
     *                  information in a very simple way. With the help of "blockKey" and "id" you
     *                  are able to retrieve the important information to this request.
     */
    void onSuccess(String blockKey, Message id, Recording recording);
}
