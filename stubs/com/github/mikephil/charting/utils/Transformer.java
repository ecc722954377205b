// Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.Transformer (only the type,
// as returned by the data-provider interfaces).
package com.github.mikephil.charting.utils;

public class Transformer {

    protected final ViewPortHandler mViewPortHandler;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }
}
