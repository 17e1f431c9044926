package hik.common.os.videoplayer.view.access

import android.view.View
import android.view.ViewGroup
import kotlin.sequences.Sequence
import kotlin.sequences.sequence

private const val ACCESS_SCREEN_SWITCH_BUTTON_ID = "access_window_screen_switch"

/**
 * Lazy. childCount is read when iteration starts, and null children are skipped.
 */
internal fun ViewGroup.children(): Sequence<View> = sequence {
    for (index in 0 until childCount) {
        val child = getChildAt(index) ?: continue
        yield(child)
    }
}
