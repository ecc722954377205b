/*
 * Callback that receives a decoded ApProp on success; failures arrive through the inherited
 * onError.
 */
package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.comprovider.Message;
import com.bosch.tt.icomdata.block.ApProp;

public interface ApPropListener extends BlockListener {

    public abstract void onSuccess(String blockKey, Message id, ApProp apProp);

}
