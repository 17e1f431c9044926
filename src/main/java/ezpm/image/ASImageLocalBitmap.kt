package ezpm.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import ezpm.chatui.RemoteImage

/**
 * Shows a local image reference (a file path or content uri: the thumbnails of the user's sent
 * images in AiChatPage's ChatMessageRow). Written from that caller; RemoteImage reads both kinds.
 */
@Composable
fun ASImageLocalBitmap(
    reference: String,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
) {
    RemoteImage(url = reference, modifier = modifier, contentScale = contentScale)
}
