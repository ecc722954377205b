// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend:
// keeps the legend entries and settings a chart was given.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm {
        /**
         * Only two forms here; the library also has NONE, EMPTY, DEFAULT and CIRCLE.
         */
        SQUARE, LINE
    }

    /**
     * Stays empty unless setCustom is called, since nothing here computes entries from the data.
     */
    private LegendEntry[] entries = new LegendEntry[0];
    private boolean custom;
    private LegendForm form = LegendForm.SQUARE;
    private boolean drawInside;
    private boolean wordWrapEnabled;

    /** Uses these entries instead of ones taken from the data. */
    public void setCustom(LegendEntry[] entries) {
        this.entries = entries;
        this.custom = true;
    }

    public LegendEntry[] getEntries() {
        return entries;
    }

    public boolean isLegendCustom() {
        return custom;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }

    public void setDrawInside(boolean drawInside) {
        this.drawInside = drawInside;
    }

    public boolean isDrawInsideEnabled() {
        return drawInside;
    }

    public void setWordWrapEnabled(boolean enabled) {
        this.wordWrapEnabled = enabled;
    }

    public boolean isWordWrapEnabled() {
        return wordWrapEnabled;
    }
}
