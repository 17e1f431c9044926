package hik.common.os.videoplayer.view.access

import app.core.AppUtils2

internal val ACCESS_DRAG_HANDLE_TOUCH_HEIGHT = AppUtils2.dpToPx(12f)

internal val ACCESS_ACTION_ROW_HEIGHT = AppUtils2.dpToPx(64f)

/**
 * Exact match against these six keys only; any other string, including an empty one, returns
 * false.
 */
internal fun String.isAccessDoorButton(): Boolean = this == "main_access_door_open" ||
    this == "main_access_door_close" ||
    this == "main_access_door_lock_1" ||
    this == "main_access_door_always_open" ||
    this == "main_access_door_always_close" ||
    this == "main_access_door_lock_2"
