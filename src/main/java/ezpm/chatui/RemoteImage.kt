package ezpm.chatui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

/**
 * Shows the image at a url: an http(s) address, a content uri or a file path (the user's sent
 * images, AiChatPage's UserImageContent). Written from that caller: the image fills the modifier's
 * box with the given scale; until it has loaded (or when it can't be read) the box stays empty.
 */
@Composable
fun RemoteImage(
    url: String,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
) {
    val context = LocalContext.current
    val image by produceState<ImageBitmap?>(null, url) {
        value = withContext(Dispatchers.IO) {
            runCatching {
                val bitmap: Bitmap? = when {
                    url.startsWith("http://") || url.startsWith("https://") ->
                        URL(url).openStream().use { BitmapFactory.decodeStream(it) }
                    url.startsWith("content://") ->
                        context.contentResolver.openInputStream(Uri.parse(url))?.use { BitmapFactory.decodeStream(it) }
                    else -> BitmapFactory.decodeFile(url.removePrefix("file://"))
                }
                bitmap?.asImageBitmap()
            }.getOrNull()
        }
    }
    val loaded = image
    if (loaded != null) {
        Image(bitmap = loaded, contentDescription = null, modifier = modifier, contentScale = contentScale)
    } else {
        Box(modifier = modifier)
    }
}
