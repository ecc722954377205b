package com.bosch.de.tt.evlazo.mvc.general.model;

/**
* A ControlItem describes a list element.
* @param <T> type of the item attached to the element.
*/
public class ControlItem<T> {

    public final T item;

    public final String title;

    public final String unitOfMeasure;

    /**
     * The unit defaults to an empty string and the item to null, so getters never need a null
     * check for the unit.
     */
    public ControlItem(String title) {
        this(title, "");
    }

    public ControlItem(String title, String unitOfMeasure) {
        this(title, unitOfMeasure, null);
    }

    public ControlItem(String title, String unitOfMeasure, T item) {
        this.title = title;
        this.item = item;
        this.unitOfMeasure = unitOfMeasure;
    }

    public T getItem() {
        return item;
    }

    public String getTitle() {
        return title;
    }

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }
}
