/*
 * Holds two stored composable lambdas for the geofence settings top app bar. One draws the
 * localized geofence title, and the other, which takes a RowScope receiver, emits a fixed spacer.
 * Both are object properties, so every read returns the same instance.
 */
package hik.common.os.alarm.geofence.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import hik.common.os.localizablemanagement.R

object ComposableSingletonsGeofenceSettingPageKt {

    @Composable
    private fun renderTitle() {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.ax_alarm_geofence),
                color = Color.Black.copy(alpha = 0.9f),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }

    @Suppress("FunctionName")
    internal val `lambda$1235123380`: @Composable () -> Unit = {
        renderTitle()
    }

    // Placeholder keeping the top app bar title centred against the navigation icon.
    @Suppress("FunctionName")
    @Composable
    private fun RowScope.renderAppBarSpacer() {
        // 48 dp equals the standard Material icon button touch target, so the spacer matches the
        // navigation icon's width.
        Spacer(Modifier.size(48.dp))
    }

    @Suppress("FunctionName")
    internal val `lambda$2028285737`: @Composable RowScope.() -> Unit = {
        renderAppBarSpacer()
    }
}
