/*
 * Turns the active switch program result into a program-active flag and hands it to the
 * ConfigCallback held by the parent OperationModeCallback.
 */
package app.melvavex.callbacks;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.SwitchProgram;
import com.bosch.de.tt.evlazo.domain.model.SwitchProgramType;

/**
 * Callback for handling the active switch program of the page's circuit.
 *
 */
public final class SwitchProgramCallback implements Callback {

    public final OperationModeCallback parent;

    public SwitchProgramCallback(OperationModeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object value) {
        final SwitchProgram program = (SwitchProgram) value;
        // Any error gives false without reading the program; otherwise only an UNKNOWN program
        // type gives false.
        final boolean isProgramActive = error == null
                && program.getType() != SwitchProgramType.UNKNOWN;

        // Because the error is folded into the flag, null is always passed on.
        parent.callback.onResult(null, isProgramActive);
    }


}
