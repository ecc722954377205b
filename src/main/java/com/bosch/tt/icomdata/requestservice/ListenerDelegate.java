package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.comprovider.MessageListener;

/**
 * Message listener that forwards onSuccess and onError callbacks to another listener.
 */
public final class ListenerDelegate implements MessageListener {

    /** The listener. */
    private final MessageListener listener;

    /**
     * Instantiates a new listener delegate.
     *
     * @param listener the listener
     */
    public ListenerDelegate(MessageListener listener) {
        // A null listener is accepted here, and each callback would then throw a
        // NullPointerException.
        this.listener = listener;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.bosch.tt.comprovider.MessageListener#onError(java.lang.String)
     */
    @Override
    public final void onError(String msgId) {
        // The methods are final so that forwarding cannot be overridden. Each call goes straight
        // to the wrapped listener with its argument unchanged.
        listener.onError(msgId);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.bosch.tt.comprovider.MessageListener#onSuccess(java.lang.String)
     */
    @Override
    public final void onSuccess(String data) {
        listener.onSuccess(data);
    }
}
