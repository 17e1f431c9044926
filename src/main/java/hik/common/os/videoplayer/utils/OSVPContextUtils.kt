/*
 * Supplies the application Context, reading it from AppUtils2 on every access.
 */
package hik.common.os.videoplayer.utils

import android.content.Context

import app.core.AppUtils2

internal object OSVPContextUtils {
    val context: Context get() = AppUtils2.application().applicationContext
}
