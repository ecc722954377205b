package com.bosch.tt.icomdata.block;

import java.util.ArrayList;

/**
 * A list holding a single switch point.
 *
 */

public final class SwitchPointList extends ArrayList<SwitchPoint> {
    /**
     * Wraps one point so the list-based insert can be reused.
     */
    public SwitchPointList(SwitchPoint switchPoint) {
        super();
        add(switchPoint);
    }
}
