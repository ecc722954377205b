package com.bosch.de.tt.evlazo.mvc;

/**
 * Common abstract view class for EvlaZo views. A view extending this class has to provide a
 * refresh method. A refresh with the optional parameter forces a refresh of all view elements.
 */

public abstract class EvlaZoView {
    /**
     * @param forced true if a refresh of every view element should happen.
     */
    public abstract void refresh(final EvlaZoModel model, boolean forced);
}
