/*
 * Pairs one display item of the settings list with the SettingsScreenType it leads to; the item
 * can be swapped through setItem, while no setter is offered for the screen type.
 */
package com.bosch.de.tt.evlazo.mvc.settings;

import com.bosch.de.tt.evlazo.util.listutil.ListItem;

public class SettingsScreenItemType {
    public ListItem           item;
    public SettingsScreenType screenType;

    public SettingsScreenItemType(ListItem item, SettingsScreenType screenType) {
        this.screenType = screenType;
        this.item = item;
    }

    public ListItem getItem() {
        return item;
    }

    public SettingsScreenType getScreenType() {
        return screenType;
    }

    public void setItem(ListItem item) {
        this.item = item;
    }


}
