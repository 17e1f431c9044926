/*
 * Factory only reads the application context of the given one and keeps nothing.
 */
package com.renvino.hzkv

import android.content.Context

object SharedPreferencesStorage {
    class Factory(context: Context) {
        init {
            context.applicationContext
        }
    }
}
