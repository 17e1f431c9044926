package hik.common.os.alarm.ui.subdeviceupgrade

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import hik.common.os.alarm.properties.PlatformProperties
import hik.common.os.alarm.ui.navigation.AlarmNavigator
import hik.common.os.alarm.ui.navigation.Route
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeIntent
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeViewModel

// Starts the upgrade of one sub-device; asks for the PIN code first when the platform needs one.
private fun startSingleUpgrade(
    properties: PlatformProperties,
    navigator: AlarmNavigator,
    platformId: String,
    model: SubDeviceUpgradeViewModel,
    updatingTarget: MutableState<String?>,
    updatingTargets: MutableState<List<String>>,
    selectedTarget: MutableState<String?>,
    deviceId: String,
) {
    updatingTarget.value = deviceId
    // A single upgrade replaces any batch selection, so the two kinds of upgrade are never tracked
    // at once.
    updatingTargets.value = emptyList()
    selectedTarget.value = deviceId
    if (properties.needPinCode) {
        navigator.navigate(Route.ApplyPinCode(platformId))
    } else {
        // The PIN argument is null because this branch runs only when the platform needs no PIN
        // code.
        model.handleIntent(
            SubDeviceUpgradeIntent.Upgrade(deviceId, null)
        )
        // Cleared only when no PIN is needed. In the PIN branch it stays set while the PIN page is
        // shown, so the device being upgraded is still recorded there.
        updatingTarget.value = null
    }
}

@Composable
internal fun SubDeviceListSkeleton() {
    val skeletonColor = Color(0xFFF0F2F5)
    val shimmerColor = Color(0xFFF8FAFC)
    val transition = rememberInfiniteTransition(label = "subDeviceSkeleton")
    // Sweeps the gradient's end from x = -320 to 960 in 1100 ms, then jumps back. The band is 220
    // wide, so it runs from -540..-320 at the start and 740..960 at the end. That range lets it
    // enter and leave a block fully before restarting.
    val translateAnim = transition.animateFloat(
        initialValue = -320f,
        targetValue = 960f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1100, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "subDeviceSkeletonOffset"
    )
    // Every block shares this one brush, so all placeholders shimmer in the same phase. It is
    // rebuilt on every frame because it reads the animated value.
    val shimmerBrush = Brush.linearGradient(
        colors = listOf(skeletonColor, shimmerColor, skeletonColor),
        start = Offset(translateAnim.value - 220f, 0f),
        end = Offset(translateAnim.value, 220f)
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Seven placeholder cards stand in for the list while it loads.
        repeat(7) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(110.dp)
                        .padding(horizontal = 20.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A 24 dp corner on a 48 dp square gives a circle.
                    SkeletonBlock(
                        modifier = Modifier.size(48.dp),
                        brush = shimmerBrush,
                        shape = RoundedCornerShape(24.dp)
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    // Takes the remaining width, so the trailing block keeps its fixed 68 dp.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        SkeletonBlock(
                            modifier = Modifier
                                .fillMaxWidth(0.62f)
                                .height(16.dp),
                            brush = shimmerBrush
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        SkeletonBlock(
                            modifier = Modifier
                                .fillMaxWidth(0.46f)
                                .height(12.dp),
                            brush = shimmerBrush
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // An 8 dp corner on a 16 dp square gives a circle.
                            SkeletonBlock(
                                modifier = Modifier.size(16.dp),
                                brush = shimmerBrush,
                                shape = RoundedCornerShape(8.dp)
                            )
                            SkeletonBlock(
                                modifier = Modifier.size(16.dp),
                                brush = shimmerBrush,
                                shape = RoundedCornerShape(8.dp)
                            )
                            SkeletonBlock(
                                modifier = Modifier
                                    .width(72.dp)
                                    .height(12.dp),
                                brush = shimmerBrush
                            )
                        }
                    }
                    Spacer(modifier = Modifier.width(16.dp))
                    // A 16 dp corner on a 32 dp height gives a pill shape.
                    SkeletonBlock(
                        modifier = Modifier
                            .width(68.dp)
                            .height(32.dp),
                        brush = shimmerBrush,
                        shape = RoundedCornerShape(16.dp)
                    )
                }
            }
        }
    }
}

@Preview(backgroundColor = 0xFFFFFFFF, showBackground = true)
@Composable
fun SubDevicePreviewPage(){
    MaterialTheme {
       SubDeviceListPage(
           platformId = "platform-1",
           navigator = hik.common.os.alarm.ui.navigation.AlarmNavHostController(),
           platformProperties = TestPlatformProperties.ISAP,
       )
    }
}
