// Stand-in for super_rabbit WheelPicker's com.super_rabbit.wheel_picker.WheelAdapter: supplies the
// texts of the picker's items.
package com.super_rabbit.wheel_picker;

public interface WheelAdapter {

    int getSize();

    String getValue(int position);

    String getTextWithMaximumLength();
}
