/*
 * App Startup initializer with no dependencies; it stores the application context in
 * MmkvFactory.appContext and returns that context.
 */
package com.renvino.hzkv

import android.content.Context
import androidx.startup.Initializer
import ezpm.storage.MmkvFactory

internal class MmkvStorageInitializer : Initializer<Any> {
    override fun create(context: Context): Any = context.applicationContext.also { MmkvFactory.appContext = it }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
