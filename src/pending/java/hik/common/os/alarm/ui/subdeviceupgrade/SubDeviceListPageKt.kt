package hik.common.os.alarm.ui.subdeviceupgrade

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.rememberNavController
import hik.common.os.alarm.ui.navigation.AlarmNavigator
import hik.common.os.localizablemanagement.R

/** Composable lambdas shared by the sub-device list page. */
internal object SubDeviceListPageComposables {

    // Preview of the page with a sample device serial.
    val previewContent: @Composable () -> Unit = {
        val controller = rememberNavController()
        val navigator = remember(controller) { AlarmNavigator(controller) }
        SubDeviceListPage(navigator, "894561")
    }

    /**
     * One line with an ellipsis keeps a long localized title from wrapping inside the top bar.
     */
    val topBarTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.ax_alarm_detector_peripherals_update),
            color = Color.Black.copy(alpha = 0.9f),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

    /**
     * Black at 90% alpha, matching the title color.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(
            Icons.Filled.ArrowBackIos,
            contentDescription = stringResource(R.string.kOSCVGBack),
            tint = Color.Black.copy(alpha = 0.9f)
        )
    }

    /**
     * Color.Unspecified skips tinting, so the drawable keeps its own colors. The size is fixed at
     * 24dp.
     */
    val closeIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(hik.common.os.alarm.kmp.R.drawable.home_icon_close),
            contentDescription = "Close",
            modifier = Modifier.size(24.dp),
            tint = Color.Unspecified
        )
    }

    /**
     * 0x80000000 is black at 50% alpha. The explicit size, weight and line height take precedence
     * over the titleMedium values.
     */
    val pendingDeviceHeader: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.ax_alarm_upgrade_pending_device_name),
            modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
            color = Color(0x80000000),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 20.sp,
            style = MaterialTheme.typography.titleMedium
        )
    }

    /**
     * Like the other vals here, this is a single lambda instance shared by every use.
     */
    val skeletonItem: @Composable LazyItemScope.() -> Unit = {
        SubDeviceListSkeleton()
    }

    val emptyStateItem: @Composable LazyItemScope.() -> Unit = {
        SubDeviceListEmptyState()
    }

    /**
     * The box fills the card's height and is at least 68dp wide, so the one-line label stays
     * centered. Long translations are ellipsized rather than wrapped.
     */
    val upgradeCardContent: @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxHeight().widthIn(min = 68.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.kOSCVGUpgrade),
                modifier = Modifier.padding(horizontal = 12.dp),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }

    /**
     * Fills the whole card, so the 20dp help icon is centered whatever size the caller gives it.
     */
    val helpCardContent: @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(hik.common.os.alarm.kmp.R.drawable.help),
                contentDescription = stringResource(R.string.kOSCVGHelp),
                modifier = Modifier.size(20.dp)
            )
        }
    }
}
