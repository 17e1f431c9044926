package hik.business.os.aichatComposeui.chat

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.hikvision.commonwidget.compose.components.skeleton.HzSkeletonDirection
import com.hikvision.commonwidget.compose.components.skeleton.HzSkeletonMode
import ezpm.modifier.clipRounded
import app.skeleton.ui.SkeletonDecoration
import ezpm.skeleton.hzSkeleton
import ezpm.theme.currentTokens

@Composable
internal fun ChatLoadingSkeletonBlocks() {
    // One 40.dp bar per width, top to bottom with 8.dp gaps, so the block is 4 × 40 + 3 × 8 =
    // 184.dp tall.
    val widths = listOf(172.dp, 242.dp, 214.dp, 312.dp)
    // Each shimmer pass takes 1500 ms and restarts from the start; the first pass waits 250 ms.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .hzSkeleton(
                SkeletonDecoration(
                    null,
                    RoundedCornerShape(currentTokens().radius.small),
                    true,
                    infiniteRepeatable(
                        animation = tween(durationMillis = 1500, easing = LinearEasing),
                        repeatMode = RepeatMode.Restart,
                        initialStartOffset = StartOffset(250),
                    ),
                    0.2f,
                    HzSkeletonMode.Overlay,
                    HzSkeletonDirection.Horizontal,
                )
            ),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        widths.forEach { width ->
            Box(
                modifier = Modifier
                    .width(width)
                    .height(40.dp)
                    .clipRounded(8.dp)
                    .background(Color(0x0F000000))
            )
        }
    }
}

// Returns the part of fullText that the streamed text covers so far.
internal fun alignStreamedText(streamedText: String, fullText: String): String {
    // The result is always a prefix of fullText of length min(streamedText.length,
    // fullText.length), so fullText's characters win wherever they differ; e.g. "abX" against
    // "abcdef" gives "abc", and an empty streamedText gives "".
    return when {
        // Streamed characters past the end of fullText are dropped.
        streamedText.length > fullText.length -> fullText
        fullText.startsWith(streamedText) -> streamedText
        else -> fullText.take(streamedText.length)
    }
}
