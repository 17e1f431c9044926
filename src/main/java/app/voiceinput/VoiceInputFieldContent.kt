/*
 * Draws the inside of a voice input text field, with a single-line placeholder shown beneath the
 * editable text while that text is blank.
 */
package app.voiceinput

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun VoiceInputFieldContent(
    text: String,
    textStyle: TextStyle,
    colors: HzVoiceInputColors,
    endPadding: Float,
    placeholder: String,
    innerTextField: @Composable() (() -> Unit)
) {

    // TopStart alignment stacks the placeholder and the inner field at the same top-left corner.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // A text made only of spaces also counts as blank, so the placeholder stays visible;
        // endPadding is taken as dp, and a placeholder that still does not fit on one line ends in
        // an ellipsis.
        if (text.isBlank()) {
            // Show hint text when empty
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = endPadding.dp),
                text = placeholder,
                style = textStyle.copy(
                    fontSize = 16.sp, fontWeight = FontWeight.W400
                ),
                color = colors.placeholder,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        // The inner field is always drawn, and drawn last, so it sits above the placeholder.
        innerTextField()
    }
}
