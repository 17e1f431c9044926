/*
 * Keeps the given context and opens the private SharedPreferences file named "skin_plugin_pref"
 * once, when the object is constructed.
 */
package com.hikvision.changeskin.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * shareprefrence 对全局资源替换的状态值 进行存储
 */

public class PrefUtils {

    private Context context;
    private SharedPreferences sharedPreferences;

    public PrefUtils(Context context) {
        this.context =context;
        sharedPreferences=context.getSharedPreferences("skin_plugin_pref", Context.MODE_PRIVATE);
    }


}
