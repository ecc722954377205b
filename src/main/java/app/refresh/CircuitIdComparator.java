/*
 * Orders Circuit objects by circuit id for sorting. Both arguments are cast to Circuit, so any
 * other type throws ClassCastException.
 */
package app.refresh;

import com.bosch.de.tt.evlazo.domain.model.Circuit;

import java.util.Comparator;

public final class CircuitIdComparator implements Comparator<Object> {
    // Equal ids are reported as 1, never as 0.
    @Override
    public final int compare(Object left, Object right) {
        Circuit circuit = (Circuit) left;
        Circuit otherCircuit = (Circuit) right;
        // Uses the id type's own compareTo, so a null id on the left throws NullPointerException.
        int compareTo = circuit.getCircuitID().compareTo(otherCircuit.getCircuitID());
        return compareTo == 0 ? 1 : compareTo;
    }
}
