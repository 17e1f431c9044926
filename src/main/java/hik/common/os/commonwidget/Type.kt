/*
 * Groups integer constants for dialog title layouts, dialog button layouts and item content kinds,
 * plus three binary-retained annotations named after those groups. Title and button values both
 * use 0 to 3; content values are 1, 16 and 256.
 */
package hik.common.os.commonwidget

import kotlin.annotation.AnnotationRetention

object Type {

    const val TITLE_TEXT = 0
    const val TITLE_ICON = 1
    const val TITLE_ICON_TEXT = 2
    const val TITLE_NULL = 3
    const val BTN_DEFAULT = 0
    const val BTN_LEFT_RIGHT = 1
    const val BTN_TOP_BOTTOM = 2
    const val BTN_NONE = 3
    const val BTN_SUB_BTN = 4
    const val CONTENT_TEXT_ONE_LINE = 1
    const val CONTENT_TEXT_TWO_LINE = 16
    const val CONTENT_IMAGE_TWO_LINE = 256

    @Retention(AnnotationRetention.BINARY)
    annotation class DialogTitle

    @Retention(AnnotationRetention.BINARY)
    annotation class DialogBtn

    @Retention(AnnotationRetention.BINARY)
    annotation class ItemContent


}
