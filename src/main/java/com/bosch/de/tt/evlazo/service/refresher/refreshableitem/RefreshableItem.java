/*
 * Single-method contract for items whose refresh starts a reload asynchronously.
 */
package com.bosch.de.tt.evlazo.service.refresher.refreshableitem;

public interface RefreshableItem {
    void refresh();
}
