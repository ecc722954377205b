package com.bosch.de.tt.evlazo.util.listutil;

/**
 * Builder to construct a {@link ListItem} menu entry.
 *
 *
 */
public class ListBuilder {

    public ListItem item;

    /**
     * Constructs a list builder.
     */
    public ListBuilder() {
        this.item = new ListItem();
    }

    /**
     * Disables clicking and enables the disabled look for this list item.
     *
     * @return
     *      this builder
     */
    public ListBuilder disableField() {
        // Disabled means both not clickable and shown in the disabled colour by ListAdapter.
        item.setIsClickable(false);
        item.setIsEnabled(false);
        return this;
    }

    /**
     * Makes the item an empty space without separator.
     *
     * @return
     *      this builder
     */
    public ListBuilder withEmptySpace() {
        // Text is set to "" rather than left null, so equals, hashCode and compareTo on this item
        // do not throw.
        item.setText("");
        item.setIsDrawSeparator(false);
        return this;
    }

    /**
     * Makes the item a non-clickable header with the given label.
     *
     * @param label
     *      The label
     * @return
     *      this builder
     */
    public ListBuilder withHeader(String label) {
        item.setText(label);
        // Headers get the large heading style and hide the icon in ListAdapter.
        item.setIsHeader(true);
        item.setIsClickable(false);
        return this;
    }

    /**
     * Sets the given value and marks it as selected.
     *
     * @param value
     *      The value
     * @return
     *      this builder
     */
    public ListBuilder withSelectedValue(String value) {
        item.setTextValue(value);
        item.setIsValueSelected(true);
        return this;
    }

    /**
     * Draws a switch with the given status.
     *
     * @param status
     *      The switch status as int
     *
     * @return
     *      this builder
     *
     */
    public ListBuilder withSwitch(int status) {
        item.setDrawSwitch(true);
        // The int is mapped to a SwitchStatusUtils value by ListItem.setSwitchStatus.
        item.setSwitchStatus(status);
        return this;
    }

    /**
     * Sets the given value.
     *
     * @param value
     *      The value
     * @return
     *      this builder
     */
    public ListBuilder withValue(String value) {
        item.setTextValue(value);
        // A plain value row has its arrow turned off; calling withArrow afterwards turns it back
        // on.
        item.setIsDrawRow(false);
        return this;
    }

    /**
     * Makes the item non-clickable.
     *
     * @return
     *      this builder
     */
    public ListBuilder disableClickable() {
        item.setIsClickable(false);
        return this;
    }

    /**
     * Draws an arrow on the row.
     *
     * @return
     *      this builder
     */
    public ListBuilder withArrow() {
        item.setIsDrawRow(true);
        return this;
    }

    /**
     * Sets the given resource id.
     *
     * @param resId
     *      The resource id
     * @return
     *      this builder
     */
    public ListBuilder withIcon(int resId) {
        item.setImageResource(resId);
        return this;
    }

    /**
     * Sets the given label.
     *
     * @param label
     *      The label
     * @return
     *      this builder
     */
    public ListBuilder withText(String label) {
        item.setText(label);
        return this;
    }

    /**
     * Gives the constructed menuItem.
     *
     * @return
     *      The constructed menuItem
     */
    public ListItem build() {
        // The same instance is returned each time, so further builder calls change an item already
        // built.
        return item;
    }
}
