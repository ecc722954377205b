/*
 * Callback that receives a decoded ApList on success; failures arrive through the inherited
 * onError.
 */
package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.comprovider.Message;
import com.bosch.tt.icomdata.block.ApList;

public interface ApListListener extends BlockListener {

    public abstract void onSuccess(String blockKey, Message id, ApList apList);

}
