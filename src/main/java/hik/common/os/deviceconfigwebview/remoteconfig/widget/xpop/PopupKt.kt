/*
 * Returns a pixel height equal to the screen height minus the toolbar height, the top notch length
 * (truncated to Int) and a fixed 42 dp margin.
 */
@file:JvmName("PopupKt")

package hik.common.os.deviceconfigwebview.remoteconfig.widget.xpop

import android.content.Context

import hik.common.os.deviceconfigwebview.utils.CompatUtils
import hik.common.os.deviceconfigwebview.utils.NotchSizeUtil

fun dialogHeight(context: Context) = CompatUtils.getScreenHeight(context) -
        CompatUtils.getToolBarHeight(context) -
        NotchSizeUtil.getTopNotchLength(context).toInt() -
        CompatUtils.dp2px(context, 42F)
