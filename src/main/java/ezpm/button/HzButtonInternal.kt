/*
 * Defines two internal layout pieces for button content: a composable that shows one label
 * centered in a row, and an empty fixed-width box that adds a horizontal gap.
 */
package ezpm.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp

@Composable
internal fun IconTextButtonContent(
    text: String,
    modifier: Modifier = Modifier,
    iconColor: Color?,
    textStyle: TextStyle,
    textColor: Color,
    iconSize: Dp,
    spacing: Dp,
    maxLines: Int,
) {
    // The row centers its children on both axes, so the label sits in the middle of whatever size
    // the modifier gives.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {

        // Text longer than maxLines lines is cut off and ends with an ellipsis.
        Text(
            text = text,
            style = textStyle,
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis,
            color = textColor,
        )

    }
}
@Composable
internal fun SpacerWidth(width: Dp) {
    // The Box has only a width and no content, so it takes up horizontal space without drawing
    // anything.
    Box(modifier = Modifier.width(width))
}
