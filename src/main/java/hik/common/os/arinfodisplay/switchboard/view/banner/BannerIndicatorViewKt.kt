/*
 * Converts a dp count to whole pixels using the system display density.
 */
@file:JvmName("BannerIndicatorViewKt")

package hik.common.os.arinfodisplay.switchboard.view.banner

import android.content.res.Resources

fun Int.getDp(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
