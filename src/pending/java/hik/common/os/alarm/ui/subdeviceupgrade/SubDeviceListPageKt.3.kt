package hik.common.os.alarm.ui.subdeviceupgrade

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hikvision.commonwidget.compose.core.theme.HzProductLine
import com.hikvision.commonwidget.compose.core.theme.style.RadiusTokenStyle
import ezpm.button.HzPrimaryButton
import ezpm.button.HzPrimaryButtonDecoration
import ezpm.palette.productLineColors
import ezpm.tokens.CommonWidgetTheme
import hik.common.os.alarm.kmp.R
import hik.common.os.localizablemanagement.R.string as RString

/**
 * 骨架占位块。
 */
@Composable
private fun SkeletonBlock(
    modifier: Modifier,
    brush: Brush,
    shape: Shape = RoundedCornerShape(6.dp),
) {
    // The shape bounds only the painted background; the box has no content, so its size comes
    // entirely from the modifier.
    Box(modifier.background(brush, shape))
}

/** 空状态：无升级设备提示图。 */
@Composable
internal fun LazyItemScope.SubDeviceListEmptyState() {
    // fillParentMaxHeight exists only in LazyItemScope, which is why this is an extension on it;
    // it stretches the box to the list's visible height so the content centres in the viewport
    // instead of shrinking to its own height.
    Box(
        modifier = Modifier
            .fillParentMaxHeight()
            .fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Decorative only; the text below carries the message for accessibility.
            Image(
                painter = painterResource(R.drawable.image_default_not_device),
                contentDescription = null,
                modifier = Modifier.size(96.dp),
            )
            Text(
                text = stringResource(RString.ax_alarm_upgrade_empty_title_msg),
                color = Color(0xE6000000),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
            )
        }
    }
}

/** 加载失败：提示文案与重试按钮。 */
@Composable
private fun SubDeviceListErrorState(onRetry: () -> Unit) {
    // Unlike the empty state, this is not a lazy item, so it sits at a fixed top offset rather
    // than being centred vertically.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 114.5.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_load_failed),
            contentDescription = null,
            modifier = Modifier.size(96.dp),
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(RString.ax_alarm_upgrade_load_failed_msg),
                color = Color(0xE6000000),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
            )
            Text(
                text = stringResource(RString.ax_alarm_upgrade_retry_msg),
                color = Color(0x99000000),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
            )
        }
        // The retry button is themed for the hc product line.
        CommonWidgetTheme(colors = productLineColors(HzProductLine.hc)) {
            // copy keeps every default decoration value and changes only the corner radius.
            HzPrimaryButton(
                text = stringResource(RString.kOSCVGRetry),
                onClick = onRetry,
                modifier = Modifier.height(40.dp),
                decoration = HzPrimaryButtonDecoration().copy(radiusTokenStyle = RadiusTokenStyle.Round)
            )
        }
    }
}
