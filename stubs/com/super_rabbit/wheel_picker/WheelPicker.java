// Stand-in for super_rabbit's com.super_rabbit.wheel_picker.WheelPicker: a vertical picker that
// holds min, max and the selected value (an item index when an adapter is set), lets a vertical
// drag move the selection, and reports the new selection to its listener.
package com.super_rabbit.wheel_picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float rowHeight;
    private WheelAdapter adapter;
    private OnValueChangeListener listener;
    private int minValue;
    private int maxValue;
    private int value;
    private int visibleItemCount = 3;
    private boolean wrapSelectorWheel;
    private float downY;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        rowHeight = 48 * context.getResources().getDisplayMetrics().density;
    }

    /** A row of 48 dp for each visible item, as wide as the widest item's text. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.setTextSize(rowHeight / 2f);
        float textWidth = 0;
        for (int item = minValue; item <= maxValue; item++) {
            textWidth = Math.max(textWidth, textPaint.measureText(getText(item)));
        }
        int width = (int) Math.ceil(textWidth + rowHeight) + getPaddingLeft() + getPaddingRight();
        int height = (int) (rowHeight * visibleItemCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /** Items become the indices 0 to size - 1; the selection is kept inside them. */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            minValue = 0;
            maxValue = Math.max(0, adapter.getSize() - 1);
            value = Math.max(minValue, Math.min(maxValue, value));
        }
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public void setMinValue(int min) {
        minValue = min;
        requestLayout();
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMaxValue(int max) {
        maxValue = max;
        requestLayout();
    }

    public int getMaxValue() {
        return maxValue;
    }

    /** Moves to this value without telling the listener. */
    public void setValue(int value) {
        this.value = value;
        invalidate();
    }

    public int getValue() {
        return value;
    }

    public void setWrapSelectorWheel(boolean wrap) {
        wrapSelectorWheel = wrap;
    }

    public boolean getWrapSelectorWheel() {
        return wrapSelectorWheel;
    }

    public void setSelectorWheelItemCount(int count) {
        visibleItemCount = count;
        requestLayout();
        invalidate();
    }

    /** The values shown, centred on the selected one; null where a slot is past min or max. */
    public List<Integer> getVisibleValues() {
        List<Integer> values = new ArrayList<>();
        for (int i = 0; i < visibleItemCount; i++) {
            int candidate = value + i - visibleItemCount / 2;
            values.add(inRange(candidate) ? Integer.valueOf(wrap(candidate)) : null);
        }
        return values;
    }

    /** Text shown for a value: the adapter's text, or the number itself. */
    public String getText(int value) {
        return adapter != null ? adapter.getValue(value) : String.valueOf(value);
    }

    /** Moves to this value as a user selection and tells the listener if it changed. */
    public void select(int newValue) {
        if (!inRange(newValue) || newValue == value) {
            return;
        }
        int old = value;
        value = newValue;
        invalidate();
        if (listener != null) {
            listener.onValueChange(this, getText(old), getText(newValue));
        }
    }

    private boolean inRange(int candidate) {
        return wrapSelectorWheel || (candidate >= minValue && candidate <= maxValue);
    }

    private int wrap(int candidate) {
        int size = maxValue - minValue + 1;
        if (!wrapSelectorWheel || size <= 0) {
            return candidate;
        }
        return minValue + Math.floorMod(candidate - minValue, size);
    }

    private float itemHeight() {
        return getHeight() > 0 ? (float) getHeight() / visibleItemCount : 1f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return true;
        }
        // Unlike the library's picker, there is no scrolling animation or fling here: the
        // selection jumps once on release by the rounded number of rows dragged, so with 48 px
        // rows a 100 px upward drag gives round(2.08) = 2 and moves two values on.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Dragging up by one item height moves to the next value.
            int steps = Math.round((downY - event.getY()) / itemHeight());
            if (steps != 0) {
                select(wrap(value + steps));
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowHeight = itemHeight();
        textPaint.setTextSize(rowHeight / 2f);
        List<Integer> values = getVisibleValues();
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i) != null) {
                float y = rowHeight * i + rowHeight / 2f - (textPaint.ascent() + textPaint.descent()) / 2f;
                canvas.drawText(getText(values.get(i)), getWidth() / 2f, y, textPaint);
            }
        }
    }
}
