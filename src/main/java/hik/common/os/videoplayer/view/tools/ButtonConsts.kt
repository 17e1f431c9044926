/*
 * Defines two integer button view-type codes, plus a source-only annotation that limits int values
 * to them.
 */
package hik.common.os.videoplayer.view.tools

import androidx.annotation.IntDef

object ButtonConsts {
    const val BTN_VIEW_TYPE_COMMON = 1

    const val BTN_VIEW_TYPE_DOWNLOAD = 2


    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        BTN_VIEW_TYPE_COMMON,
        BTN_VIEW_TYPE_DOWNLOAD,
    )
    annotation class ButtonViewType
}
