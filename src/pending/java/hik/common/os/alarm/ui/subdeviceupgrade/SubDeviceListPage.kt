package hik.common.os.alarm.ui.subdeviceupgrade

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.hikvision.commonwidget.compose.core.theme.HzProductLine
import ezpm.palette.productLineColors
import ezpm.theme.WidgetTheme
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeInfo

// Card for one sub-device, with an optional status tag pinned to its top-left corner.
@Composable
fun DeviceItem(
    device: SubDeviceUpgradeInfo,
    onRequestUpgrade: (String) -> Unit,
) {
    val context = LocalContext.current
    // Rebuilt only when the device or context changes, so the tip shown below tracks a new device
    // value without being recomputed on every recomposition.
    val state = remember(device, context) { SubDeviceUpgradeState(device, context) }
    // These flags are not keyed on the device, so an open dialog stays open if a new device value
    // arrives.
    var showDetailDialog by remember { mutableStateOf(false) }
    var showTipDialog by remember { mutableStateOf(false) }

    // The Box lets the status tag overlay the card; it is declared after the Card, so it draws on
    // top.
    Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp)) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = Color.White),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
            ) {
                Text(text = device.id)
                TextButton(onClick = { showDetailDialog = true }) {
                    Text(text = "Details")
                }
                TextButton(onClick = { onRequestUpgrade(device.id) }) {
                    Text(text = "Upgrade")
                }
                // The Status button appears only when there is a tip, and the tag below uses the
                // same check.
                if (state.getTipTriple() != null) {
                    TextButton(onClick = { showTipDialog = true }) {
                        Text(text = "Status")
                    }
                }
            }
        }
        // Status tag: text, tag colour (drawn half transparent) and text colour
        state.getTipTriple()?.let { (tip, tagColor, tipTextColor) ->
            Surface(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .height(20.dp)
                    .wrapContentWidth(),
                shape = RoundedCornerShape(topStart = 12.dp, bottomEnd = 8.dp),
                color = tagColor.copy(alpha = 0.5f),
            ) {
                // The tag's height is fixed at 20dp and its width follows the text plus 8dp on
                // each side.
                Text(
                    text = tip,
                    color = tipTextColor,
                    modifier = Modifier.padding(horizontal = 8.dp),
                )
            }
        }
    }
    // Only the dialogs are wrapped in this theme; the card keeps the surrounding one.
    WidgetTheme(colors = productLineColors(HzProductLine.hc)) {
        if (showDetailDialog) {
            // If the tip goes away while this dialog is open, it shows empty text instead of
            // closing.
            AlertDialog(
                onDismissRequest = { showDetailDialog = false },
                confirmButton = {
                    TextButton(onClick = { showDetailDialog = false }) {
                        Text(text = "OK")
                    }
                },
                text = { Text(text = state.getTipTriple()?.first.orEmpty()) },
            )
        }
        if (showTipDialog) {
            AlertDialog(
                onDismissRequest = { showTipDialog = false },
                confirmButton = {
                    TextButton(onClick = { showTipDialog = false }) {
                        Text(text = "OK")
                    }
                },
                text = { Text(text = state.getTipTriple()?.first.orEmpty()) },
            )
        }
    }
}
