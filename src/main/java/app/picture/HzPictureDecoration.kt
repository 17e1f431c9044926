/*
 * Holds the size and style of a picture: 320 by 180 dp with crop scaling by default, and null
 * leaves an option unset.
 */
package app.picture

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class HzPictureDecoration(
    val width: Dp = 320.dp,
    val height: Dp = 180.dp,
    val shape: Shape? = null,
    val backgroundColor: Color? = null,
    val loadingBaseColor: Color? = null,
    val loadingHighlightColor: Color? = null,
    val failureIconSize: Dp? = null,
    val contentScale: ContentScale = ContentScale.Crop
)
