package com.bosch.de.tt.evlazo.util.listutil;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.util.SwitchStatusUtils;

/**
 * An Object to represent an item inflated in the {@link android.widget.ListView}.
 *
 *
 */
public class ListItem implements Comparable<ListItem> {
    /**
     * -1 marks no icon; ListAdapter shows the icon only for other values.
     */
    public int imageResource = -1;
    public boolean drawRow = false;
    public boolean header = false;
    public boolean drawSeparator = true;
    public boolean clickable = true;
    public boolean enabled = true;
    public boolean valueSelected = false;
    public String text;
    public String textValue;
    public boolean drawSwitch;
    /**
     * Unknown by default, which ListAdapter shows as a disabled switch.
     */
    public SwitchStatusUtils switchStatus = SwitchStatusUtils.UNKNOWN;

    @Override
    public boolean equals(Object o) {
        // Items compare equal by text alone, so two rows with the same label are equal whatever
        // their other settings are.
        if (!(o instanceof ListItem)) {
            return false;
        }

        // Check if the object reference equals.
        if (o == this) {
            return true;
        }

        ListItem item = (ListItem) o;
        // A null text throws NullPointerException here, as it does in compareTo and hashCode;
        // withEmptySpace sets "" to avoid this.
        return this.getText().equals(item.getText());
    }

    @Override
    public int compareTo(ListItem another) {
        return this.getText().compareTo(another.getText());
    }

    /**
     * @return the imageResource
     */
    public int getImageResource() {
        return imageResource;
    }


    /**
     * @return the layout
     */
    public int getLayoutToInflate() {
        // The switch layout is chosen whenever drawSwitch is set, so the switch view it holds can
        // be found by ListAdapter.
        return isDrawSwitch() ? R.layout.adapter_menu_list_switch_item
                : R.layout.adapter_menu_list_item;
    }

    /**
     * @return the switch status
     */
    public SwitchStatusUtils getSwitchStatus() {
        return switchStatus;
    }

    /**
     * @return the text
     */
    public String getText() {
        return text;
    }

    /**
     * @return the value
     */
    public String getTextValue() {
        return textValue;
    }

    @Override
    public int hashCode() {
        return getText().hashCode();
    }

    /**
     * @return the clickable
     */
    public boolean isClickable() {
        return clickable;
    }

    /**
     * @return the drawArrow
     */
    public boolean isDrawRow() {
        return drawRow;
    }

    /**
     * @return the drawSeparator
     */
    public boolean isDrawSeparator() {
        return drawSeparator;
    }

    /**
     * @return the drawSwitch
     */
    public boolean isDrawSwitch() {
        return drawSwitch;
    }

    /**
     * @return the isEnabled
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * @return the isHeader
     */
    public boolean isHeader() {
        return header;
    }

    /**
     * @return the isSelected
     */
    public boolean isValueSelected() {
        return valueSelected;
    }

    /**
     * @param drawSwitch
     *            the drawSwitch to set
     */
    public void setDrawSwitch(boolean drawSwitch) {
        this.drawSwitch = drawSwitch;
    }

    /**
     * @param imageResource
     *            the imageResource to set
     */
    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    /**
     * @param clickable
     *            the clickable to set
     */
    public void setIsClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * @param drawRow
     *            the drawRow to set
     */
    public void setIsDrawRow(boolean drawRow) {
        this.drawRow = drawRow;
    }

    /**
     * @param drawSeparator
     *            the drawSeparator to set
     */
    public void setIsDrawSeparator(boolean drawSeparator) {
        this.drawSeparator = drawSeparator;
    }

    /**
     * @param isEnabled
     *            the isEnabled to set
     */
    public void setIsEnabled(boolean isEnabled) {
        this.enabled = isEnabled;
    }

    /**
     * @param isHeader
     *            the isHeader to set
     */
    public void setIsHeader(boolean isHeader) {
        this.header = isHeader;
    }

    /**
     * @param isSelected
     *            the isSelected to set
     */
    public void setIsValueSelected(boolean isSelected) {
        this.valueSelected = isSelected;
    }

    /**
     * @param switchstatus
     *            the switch status to set
     */
    public void setSwitchStatus(int switchstatus) {
        this.switchStatus = SwitchStatusUtils.getSwitchStatus(switchstatus);
    }

    /**
     * @param text
     *            the text to set
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * @param value
     *            the value to set
     */
    public void setTextValue(String value) {
        this.textValue = value;
    }
}
