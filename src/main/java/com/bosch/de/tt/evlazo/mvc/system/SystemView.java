/*
 * View for the system screen whose refresh does nothing, whatever model or refresh kind it
 * receives.
 */
package com.bosch.de.tt.evlazo.mvc.system;

import com.bosch.de.tt.evlazo.mvc.EvlaZoModel;
import com.bosch.de.tt.evlazo.mvc.EvlaZoView;

public class SystemView extends EvlaZoView {

    @Override
    public void refresh(final EvlaZoModel model, final boolean isInitialRefresh) {

    }

}
