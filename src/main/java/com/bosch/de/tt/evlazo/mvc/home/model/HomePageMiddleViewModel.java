/*
 * Holds what the home page middle control shows: the selectable items, the index that starts
 * selected, and whether the revert button is hidden. The constructor sets all three public fields,
 * and the getters return them unchanged.
 */
package com.bosch.de.tt.evlazo.mvc.home.model;

import com.bosch.de.tt.evlazo.mvc.general.model.ControlItem;

import java.util.List;

public class HomePageMiddleViewModel<T> {

    public List<ControlItem<T>> items;
    /**
     * This is an index into items. The mapper falls back to 0 when no item matches the current
     * value.
     */
    public int selectedIndex;
    public boolean revertButtonHidden;

    public HomePageMiddleViewModel(List<ControlItem<T>> items, int selectedIndex, boolean revertButtonHidden) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.revertButtonHidden = revertButtonHidden;
    }

    public List<ControlItem<T>> getItems() {
        return items;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public boolean isRevertButtonHidden() {
        return revertButtonHidden;
    }
}
