/*
 * Holds reusable composable lambdas for a title, an OK button label and a back icon. They sit in
 * one object, so each lambda is created only once.
 */
package hik.common.os.alarm.hpp.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import hik.common.os.localizablemanagement.R

internal object ComposableSingletons {
    /**
     * The title text is black at 90% alpha, so it looks a little softer than pure black.
     */
    val titleContent: @Composable (() -> Unit) = {
        Text(
            text = stringResource(R.string.ax_alarm_detector_peripherals_update),
            color = Color.Black.copy(alpha = 0.9f),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold
        )
    }

    /**
     * It is typed as a RowScope extension so it fits the content slot of Material buttons, which
     * lay out their children in a row.
     */
    val okButtonContent: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.ax_alarm_public_ok),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium
        )
    }

    /**
     * The icon takes its default tint from the surrounding content colour.
     */
    val backIconContent: @Composable (() -> Unit) = {
        Icon(
            imageVector = Icons.Filled.ArrowBackIos,
            contentDescription = "返回"
        )
    }
}
