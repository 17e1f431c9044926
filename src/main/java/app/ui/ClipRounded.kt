package app.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/**
 * Clips the content to a rounded rectangle whose corner radius is given in dp, as
 * app.device.CommonUtils2.clipRounded does for a modifier passed in.
 */
fun Modifier.clipRounded(radius: Float): Modifier = clip(RoundedCornerShape(radius.dp))

fun Modifier.clipRounded(radius: Int): Modifier = clip(RoundedCornerShape(radius.dp))
