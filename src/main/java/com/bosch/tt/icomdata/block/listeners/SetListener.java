package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.comprovider.Message;

/**
 * Set requests carry no payload back, so success reports only the block key and message.
 */
public interface SetListener extends BlockListener {

  /**
   * This method is triggered only if your request is successfully executed. This response is an
   * empty message. This indicates that you have sent a set request successfully to this device.
   *
   * @param blockKey     indicates which block is concerned by the message.
   * @param id           this gives you the complete name of the value you have requested.
   */
  void onSuccess(String blockKey, Message id);

}
