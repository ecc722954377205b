/*
 * Enumerates the six kinds of refreshable item, each paired with a fixed integer code from 1 to 6
 * that is readable through the value field or getValue.
 */
package com.bosch.de.tt.evlazo.service.refresher.refreshableitem;

public enum RefreshableItemType {
    REFRESHABLE_ITEM_TYPE_BUS_TYPE(1),
    REFRESHABLE_ITEM_TYPE_SYSTEM_TYPE(2),
    REFRESHABLE_ITEM_TYPE_HEATINGCIRCUIT(3),
    REFRESHABLE_ITEM_TYPE_DHWCIRCUIT(4),
    REFRESHABLE_ITEM_TYPE_SOLARCIRCUIT(5),
    REFRESHABLE_ITEM_TYPE_TEMPERATURELEVEL(6);

    public final int value;

    RefreshableItemType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
