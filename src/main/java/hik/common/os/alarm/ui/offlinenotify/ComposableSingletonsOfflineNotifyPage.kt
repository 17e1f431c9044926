/*
 * Two small composables: a 24 dp close icon tinted black at 90% opacity, and a 48 dp square spacer
 * that, as a RowScope extension, can only be placed inside a Row.
 */
package hik.common.os.alarm.ui.offlinenotify

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun closeIconContent() {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = "Close",
        modifier = Modifier.size(24.dp),
        tint = Color.Black.copy(alpha = 0.9f),
    )
}

@Composable
internal fun RowScope.topAppBarSpacerContent() {
    Spacer(Modifier.size(48.dp))
}
