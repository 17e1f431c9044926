package hik.common.os.commonwidget.dialog.xpop

import android.content.Context

import hik.common.os.deviceconfigwebview.utils.NotchSizeUtil
import hik.common.os.commonwidget.util.ScreenUtils
import hik.common.os.commonwidget.util.Util

/**
 * Usable height is the screen height minus the toolbar, the top notch and a further 42dp.
 */
fun getDialogHeight(context: Context) = ScreenUtils.getScreenHeight(context) -
        ScreenUtils.getToolBarHeight(context) -
        NotchSizeUtil.getTopNotchLength(context).toInt() - Util.dp2px(context,42f)
