// A small replacement for the Android-PickerView library (com.bigkoo.pickerview), written for this
// project from its callers: told which option of each column was confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
