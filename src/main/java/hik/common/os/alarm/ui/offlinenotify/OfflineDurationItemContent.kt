/*
 * Renders one duration row per lazy-list index, marking it selected when its minutes equal
 * selectedMinutes and passing those minutes to onSelect on click.
 */
package hik.common.os.alarm.ui.offlinenotify

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class OfflineDurationItemContent(
    private val items: List<*>,
    private val selectedMinutes: Int,
    private val onSelect: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // A non-Int item throws ClassCastException here.
        val minutes = items[index] as Int
        DurationOptionRow(
            minutes,
            minutes == selectedMinutes,
            { onSelect(minutes) },
        )
    }
}
