/*
 * Builder class constructed from an Android Context, which its constructor does not store.
 */
package com.example.liangmutian.mypicker;

import android.content.Context;

public class DatePickerDialog$Builder {

    public DatePickerDialog$Builder(Context context) {
    }

}
