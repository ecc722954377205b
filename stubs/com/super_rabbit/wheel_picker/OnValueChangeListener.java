// Stand-in for super_rabbit WheelPicker's com.super_rabbit.wheel_picker.OnValueChangeListener:
// told when the user moves the picker to another item.
package com.super_rabbit.wheel_picker;

public interface OnValueChangeListener {

    void onValueChange(WheelPicker picker, String oldVal, String newVal);
}
