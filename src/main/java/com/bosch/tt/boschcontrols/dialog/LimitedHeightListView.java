/*
 * A ListView whose measured height is capped at a maximum read from layout attributes, so the list
 * never grows past it.
 */
package com.bosch.tt.boschcontrols.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

import com.bosch.tt.IVT.R;

public class LimitedHeightListView extends ListView {
  /**
   * In pixels. It is Integer.MAX_VALUE when the layout omits the attribute and 0 when the view is
   * built without attributes, and onMeasure treats 0 as no cap.
   */
  public final int maxHeight;

  public LimitedHeightListView(final Context context, final AttributeSet attrs) {
    super(context, attrs, 0);

    if (attrs != null) {
      final TypedArray typedArray =
          getContext().obtainStyledAttributes(attrs, R.styleable.LimitedHeightListView);

      this.maxHeight =
          typedArray.getDimensionPixelSize(R.styleable.LimitedHeightListView_maxHeight,
              Integer.MAX_VALUE);

      typedArray.recycle();
    } else {
      this.maxHeight = 0;
    }
  }

  @Override
  public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    final int height =
        MeasureSpec.getSize(heightMeasureSpec);

    final int newHeightMeasureSpec;
    // The cap only shrinks the spec: with a 600 px limit, a 400 px spec stays 400, while a 900 px
    // spec becomes 600 with its mode kept.
    if (this.maxHeight > 0 && this.maxHeight < height) {
      final int mode =
          MeasureSpec.getMode(heightMeasureSpec);
      newHeightMeasureSpec =
          MeasureSpec.makeMeasureSpec(this.maxHeight, mode);
    } else {
      newHeightMeasureSpec = heightMeasureSpec;
    }

    super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
  }
}
