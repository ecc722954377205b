package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.comprovider.Message;

/**
 * Base of all block listeners: every request reports failure through onError, while each
 * subinterface adds its own typed onSuccess.
 */
public interface BlockListener {

  /**
   * This method is triggered if the request did not successfully execute.
   */
  void onError(String blockKey, Message id);
}
