package com.bosch.de.tt.evlazo.mvc.tbso.adapter;

/**
 * Wizard item holding item actual status.
 */
public class WizardItem {

    /**
     * The text.
     */
    public String text;

    /**
     * Flag if selected.
     */
    public boolean selected;

    /**
     * Instantiates a new wizard item.
     *
     * @param text
     *            the text
     * @param isSelected
     *            the is selected
     */
    public WizardItem(final String text, final boolean isSelected) {
        this.text = text;
        selected = isSelected;
    }

    /**
     * Gets the text.
     *
     * @return the text
     */
    public String getText() {
        return text;
    }

    /**
     * Checks if it is selected.
     *
     * @return true, if is selected
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * Sets the checks if is selected.
     *
     * @param isSelected
     *            the new checks if is selected
     */
    public void setSelected(final boolean isSelected) {
        // Changing this does not redraw the list; the adapter must be notified separately.
        selected = isSelected;
    }

    /**
     * Sets the text.
     *
     * @param text
     *            the new text
     */
    public void setText(final String text) {
        this.text = text;
    }

}
