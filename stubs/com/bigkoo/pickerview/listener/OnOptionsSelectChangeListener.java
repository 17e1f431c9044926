// A small replacement for the Android-PickerView library (com.bigkoo.pickerview), written for this
// project from its callers: told each time the wheels settle on other options.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
