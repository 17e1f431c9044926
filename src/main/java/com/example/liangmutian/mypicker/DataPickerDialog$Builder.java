/*
 * Builder class constructed from an Android Context; its instances hold no fields or state.
 */
package com.example.liangmutian.mypicker;

import android.content.Context;

import java.util.ArrayList;

public class DataPickerDialog$Builder {

    public DataPickerDialog$Builder(Context context) {
        new ArrayList<>();
    }

}
