/*
 * Holds one stored composable lambda that draws a 24 dp filled my-location icon in dark grey, with
 * "Locate" as its accessibility text; because it is an object property, every read returns the
 * same lambda instance.
 */
package hik.common.os.alarm.geofence.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object ComposableSingletonsGeofenceRadiusPageKt {

    @Composable
    private fun renderLocateIcon() {
        Icon(
            imageVector = Icons.Filled.MyLocation,
            contentDescription = "Locate",
            modifier = Modifier.size(24.dp),
            tint = Color(0xFF4C4C4C)
        )
    }

    @Suppress("FunctionName")
    internal val `lambda$-943842152`: @Composable () -> Unit = {
        renderLocateIcon()
    }
}
