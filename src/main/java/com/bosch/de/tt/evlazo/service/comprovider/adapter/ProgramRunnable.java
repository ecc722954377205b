/*
 * Task and listener in one: run sends a switch program, recording or reference list request with
 * itself as the listener, and the answer comes back to one of its own callbacks. Every outcome,
 * whether a block, a reported error or an exception while sending, first lowers the adapter's
 * ongoing request count once and then reaches the callback. A block goes through deliver with a
 * null error; a failure goes through reportError.
 */
package com.bosch.de.tt.evlazo.service.comprovider.adapter;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.path.PathURI;
import com.bosch.tt.icomdata.block.Recording;
import com.bosch.tt.icomdata.block.RefEnum;
import com.bosch.tt.icomdata.block.SwitchProgram;
import com.bosch.tt.icomdata.block.listeners.RecordingListener;
import com.bosch.tt.icomdata.block.listeners.RefEnumListener;
import com.bosch.tt.icomdata.block.listeners.SwitchProgramListener;

/**
 * Requests a structured block (0: switch program, 1: recording, 2: reference list) and is itself
 * the listener: the block goes to the callback as it is, errors go through reportError.
 */
public final class ProgramRunnable implements Runnable, SwitchProgramListener, RecordingListener, RefEnumListener {

    public final IComDataCommunicationAdapter adapter;
    public final PathURI uri;
    public final Callback callback;
    public final String pathId;
    /**
     * 0 selects a switch program and 1 a recording; every other number selects a reference list.
     */
    public final int kind;

    public ProgramRunnable(IComDataCommunicationAdapter adapter, PathURI uri, Callback callback, String pathId, int kind) {
        this.adapter = adapter;
        this.uri = uri;
        this.callback = callback;
        this.pathId = pathId;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            switch (kind) {
                case 0:
                    adapter.requestService.requestSwitchProgram(uri, this, pathId);
                    break;
                case 1:
                    // The query (interval etc.) is already part of the path.
                    adapter.requestService.requestRecording(uri, "", this, pathId);
                    break;
                default:
                    adapter.requestService.requestRefEnum(uri, this, pathId);
                    break;
            }
        } catch (RuntimeException e) {
            // An exception while sending is treated like a failed answer; its message takes the
            // place of the block key, and there is no message object.
            onError(e.getMessage(), null);
        }
    }

    @Override
    public void onSuccess(String blockKey, Message id, SwitchProgram switchingPgm) {
        deliver(switchingPgm);
    }

    @Override
    public void onSuccess(String blockKey, Message id, Recording recording) {
        deliver(recording);
    }

    @Override
    public void onSuccess(String blockKey, Message id, RefEnum refenum) {
        deliver(refenum);
    }

    @Override
    public void onError(String blockKey, Message id) {
        adapter.decrementOngoingRequests();
        IComDataCommunicationAdapter.reportError(adapter, blockKey, callback);
    }

    @SuppressWarnings("unchecked")
    private void deliver(Object block) {
        // The three success overloads share this step, so the count is lowered before the callback
        // runs and stays right even when the callback throws.
        adapter.decrementOngoingRequests();
        callback.onResult(null, block);
    }
}
