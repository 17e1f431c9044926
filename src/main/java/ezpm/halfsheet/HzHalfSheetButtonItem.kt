package ezpm.halfsheet

import androidx.compose.runtime.Composable

/**
 * One entry of a half sheet's button bar: the composable that draws the button (the geofence tip
 * and offline-duration sheets build their buttons this way).
 */
class HzHalfSheetButtonItem(val content: @Composable () -> Unit)
