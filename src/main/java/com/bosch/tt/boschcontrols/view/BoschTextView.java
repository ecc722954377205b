/*
 * A TextView that swaps any requested typeface for a font file loaded from the app assets, picking
 * the file by style.
 */
package com.bosch.tt.boschcontrols.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * extension to take advantage of the modeled font.
 *
 */
public class BoschTextView extends TextView {

  public BoschTextView(final Context context) {
    super(context);
  }

  public BoschTextView(final Context context, final AttributeSet attrs) {
    super(context, attrs);

  }

  /**
   * Gives callers outside this view the regular font file; each call loads the asset again.
   */
  public static Typeface createBoschTypeface(Context context) {
    return Typeface.createFromAsset(context.getAssets(), "fonts/BoschSans-Regular.ttf");
  }

  /**
   * The passed typeface is ignored and only the style picks the file, with unknown styles falling
   * back to regular. In the layout editor nothing is set, so the default font stays.
   */
  @Override
  public final void setTypeface(final Typeface tp, final int style) {
    if (!isInEditMode()) {
      switch (style) {
        case Typeface.BOLD:
          super.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
              "fonts/BoschSans-Bold.ttf"));
          break;
        case Typeface.ITALIC:
          super.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
              "fonts/BoschSans-RegularItalic.ttf"));
          break;
        case Typeface.BOLD_ITALIC:
          super.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
              "fonts/BoschSans-BoldItalic.ttf"));
          break;
        case Typeface.NORMAL:
        default:
          super.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
              "fonts/BoschSans-Regular.ttf"));
          break;
      }
    }
  }
}
