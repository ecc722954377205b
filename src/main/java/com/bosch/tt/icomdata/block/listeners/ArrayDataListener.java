package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.comprovider.Message;
import com.bosch.tt.icomdata.block.ArrayData;

/**
 * Callback for requests whose reply is parsed into ArrayData; failures go through the onError
 * method inherited from BlockListener.
 */
public interface ArrayDataListener extends BlockListener {

  /**
   * This method is triggered only if your request is successfully executed.
   *
   * @param blockKey        indicates which block is concerned by the message
   * @param id              this gives you the complete name of the value you have requested
   * @param genericGateway  this object contains all information of the received data. It
   *                        stores the information in a very simple way. With the help of
   *                        "blockKey" and "id" you are able to retrieve the important
   *                        information to this request.
   */
  public abstract void onSuccess(String blockKey, Message id, ArrayData genericGateway);
}
