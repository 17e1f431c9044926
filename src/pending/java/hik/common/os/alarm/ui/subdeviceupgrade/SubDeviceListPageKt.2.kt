package hik.common.os.alarm.ui.subdeviceupgrade

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeInfo
import hik.common.os.localizablemanagement.R

/**
 * 设备条目卡片内容。
 *
 * @param state 设备升级状态
 * @param onUpgradeClick 点击单设备升级
 * @param info 设备信息
 * @param tipVisible 失败原因提示是否显示
 * @param helpVisible 帮助是否显示
 */
@Composable
private fun ColumnScope.DeviceItemContent(
    state: SubDeviceUpgradeState,
    onUpgradeClick: (SubDeviceUpgradeInfo) -> Unit,
    info: SubDeviceUpgradeInfo,
    tipVisible: MutableState<Boolean>,
    helpVisible: MutableState<Boolean>,
) {
    Row(
        modifier = Modifier
            .padding(start = 12.dp, top = 12.dp, end = 8.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Row measures the unweighted spacer and action card first, then splits what is left
        // 42:189 between this column and the next. For example, with 231dp left, this column gets
        // 42dp, the same as the icon size.
        Column(
            modifier = Modifier
                .weight(42f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(state.deviceIconRes),
                contentDescription = "设备图标",
                modifier = Modifier.size(42.dp)
            )
            // The format string uses a "{1}" placeholder, filled by plain text replacement rather
            // than by format arguments.
            Text(
                text = stringResource(R.string.ax_alarm_device_no_format)
                    .replace("{1}", info.deviceNo.toString()),
                modifier = Modifier.padding(top = 2.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Column(
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(189f),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = info.name,
                style = TextStyle(
                    color = Color(0xB2000000),
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                ),
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Text(
                text = state.latestVersionText,
                color = Color(0x80000000),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodySmall
            )
            // Only the first matching branch is drawn, so the order sets priority: success, then
            // failure, then the signal and battery row, then the cannot-upgrade text. A state that
            // is both failed and upgrading shows the failure tip. If nothing matches, this line
            // stays empty.
            when {
                state.isUpgradeSuccess() -> {
                    Text(
                        text = state.upgradeStatusTipText,
                        color = Color(0xFF02BF0F),
                        fontSize = 12.sp,
                    )
                }
                state.isUpgradeFailed() -> {
                    // The whole row, text and icon, is the tap target. It only sets tipVisible to
                    // true; the caller owns the state and must reset it.
                    Row(
                        modifier = Modifier
                            .clickable { tipVisible.value = true },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // fill = false lets a long reason shrink and ellipsize so the tip icon
                        // stays visible, without pushing the icon to the far end when the text is
                        // short.
                        Text(
                            text = state.upgradeStatusTipText,
                            modifier = Modifier.weight(1f, fill = false),
                            color = Color(0xFFE81123),
                            fontSize = 12.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        Image(
                            painter = painterResource(hik.common.os.alarm.kmp.R.drawable.tip),
                            contentDescription = stringResource(R.string.kOSCVGFailedReason),
                            modifier = Modifier
                                .size(16.dp)
                        )
                    }
                }
                // This row is entered when the upgrading indicator shows, even if both icon flags
                // are false. In that case it is an empty row that still adds 8dp of top padding.
                state.showUpgradingIndicator || state.showStatusIcons -> {
                    Row(
                        modifier = Modifier.padding(top = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // 信号强度
                        if (state.showSignalIcon) {
                            Image(
                                painter = painterResource(state.signalIconRes),
                                contentDescription = stringResource(R.string.ax_alarm_signal_strength),
                                modifier = Modifier.size(16.dp)
                            )
                        }
                        // 电池
                        if (state.showBatteryIcon) {
                            // The gap is added only when a signal icon comes before the battery,
                            // so the battery never starts with a leading space.
                            if (state.showSignalIcon) {
                                Spacer(modifier = Modifier.width(4.dp))
                            }
                            Image(
                                painter = painterResource(state.batteryIconRes),
                                contentDescription = "电池电量",
                                modifier = Modifier.size(16.dp)
                            )
                        }
                    }
                }
                state.showUnableToUpgradeText -> {
                    Text(
                        text = stringResource(R.string.ax_alarm_upgrade_cant_upgrade_msg),
                        color = Color(0xFFE81123),
                        fontSize = 12.sp,
                    )
                }
                else -> {
                }
            }
        }
        // This spacer is always present, even when no action card follows.
        Spacer(modifier = Modifier.width(12.dp))
        // The upgrading indicator wins over the upgrade button, and the button wins over help.
        // When no flag is set, only the fixed spacer remains on the right.
        when {
            state.showUpgradingIndicator -> {
                Card(
                    modifier = Modifier.size(42.dp),
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                    content = {
                        Row(modifier = Modifier.fillMaxSize()) {}
                    }
                )
            }
            state.showUpgradeButton -> {
                val colors = CardDefaults.cardColors(containerColor = Color(0xFFFF5353))
                Card(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .height(32.dp)
                        .widthIn(min = 68.dp)
                        .clickable { onUpgradeClick(info) },
                    shape = RoundedCornerShape(16.dp),
                    colors = colors,
                    content = upgradeButtonContent,
                )
            }
            state.showHelpButton -> {
                Card(
                    modifier = Modifier
                        .size(42.dp)
                        .clickable { helpVisible.value = true },
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                    content = helpIconContent,
                )
            }
        }
    }
}
