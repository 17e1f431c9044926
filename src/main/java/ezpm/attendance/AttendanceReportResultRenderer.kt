/*
 * Draws a fixed-size, clickable card for an attendance report file, showing the file name and a
 * status icon on the right. attendanceReportCard builds the card, and ellipsizeKeepSuffixText
 * fills the space left beside the icon. That function splits the name into a prefix and a suffix
 * based on the file type. It then measures the text against the width it is given and trims only
 * the prefix, so the extension or last characters stay visible.
 */
package ezpm.attendance

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ezpm.tokens.LocalColors
import hik.business.os.aichatviewmodel.viewmodel.custom.attendanceReportResult.AttendanceReportDownloadState
import hik.business.os.aichatviewmodel.viewmodel.custom.attendanceReportResult.AttendanceReportFileType

/**
 * The whole card is clickable with no ripple indication, and it calls onImportClick in every
 * download state, including while a download is in progress.
 */
@Composable
fun attendanceReportCard(
    fileName: String,
    type: AttendanceReportFileType,
    isEncrypted: Boolean,
    downloadState: AttendanceReportDownloadState,
    onImportClick: () -> Unit,
) {
    // The card is clipped and bordered with the same 12 dp radius, so the border follows the
    // rounded corners.
    Surface(
        modifier = Modifier
            .width(224.dp)
            .height(56.dp)
            .clip(RoundedCornerShape(12.dp))
            // Old token core.palette.border: the current border token.
            .border(1.dp, Color(LocalColors.current.core.border.cBorder.toULong()), RoundedCornerShape(12.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onImportClick,
            ),
        shape = RoundedCornerShape(12.dp),
        // Old token core.primary.background: the card's background token.
        color = Color(LocalColors.current.comp.card.cCard.toULong()),
    ) {
        Box(
            modifier = Modifier
                .width(224.dp)
                .height(56.dp)
                .padding(horizontal = 8.dp),
        ) {
            Row(
                modifier = Modifier.align(Alignment.CenterStart),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f, true) makes the text fill the row width left after the 20 dp icon;
                // that width becomes the maxWidth that ellipsizeKeepSuffixText measures against.
                ellipsizeKeepSuffixText(
                    fileName,
                    type,
                    // Old token core.text.secondary: the second-level text token.
                    Color(LocalColors.current.core.text.txt2th.toULong()),
                    14.sp,
                    FontWeight.Normal,
                    Modifier
                        .wrapContentWidth(Alignment.CenterHorizontally)
                        .wrapContentHeight(Alignment.CenterVertically)
                        .weight(1f, true),
                )
                // The spinner and both icons are 20 dp, so switching state does not move the text.
                // When not downloading, the lock icon shows for encrypted files and the down arrow
                // for all others.
                when (downloadState) {
                    AttendanceReportDownloadState.Downloading ->
                        CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)

                    else ->
                        Icon(
                            imageVector = if (isEncrypted) Icons.Filled.Lock else Icons.Filled.KeyboardArrowDown,
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                        )
                }
            }
        }
    }
}

@Composable
fun ellipsizeKeepSuffixText(
    fileName: String,
    fileType: AttendanceReportFileType,
    color: Color,
    fontSize: TextUnit,
    fontWeight: FontWeight,
    modifier: Modifier,
) {
    val textMeasure = rememberTextMeasurer()
    val textStyle = TextStyle(
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
    )
    // For Unknown types, the last three characters are kept, e.g. "report2024" splits into
    // "report2" and "024". Names of three characters or fewer get an empty suffix.
    val (prefix, suffix) = when (fileType) {
        AttendanceReportFileType.Unknown -> {
            if (fileName.length > 3) {
                val prefix = fileName.take(fileName.length - 3)
                val suffix = fileName.substring(fileName.length - 3)
                prefix to suffix
            } else {
                fileName to ""
            }
        }

        else -> {
            // The extension, dot included, is the part kept visible
            val dotIndex = fileName.lastIndexOf('.')
            // The dot must not be the first or last character. "a.xlsx" splits into "a" and
            // ".xlsx", while ".xlsx" and "report." are not split.
            if (1 <= dotIndex && dotIndex < fileName.length - 1) {
                fileName.substring(0, dotIndex) to fileName.substring(dotIndex)
            } else {
                fileName to ""
            }
        }
    }
    BoxWithConstraints(
        modifier = modifier,
    ) {
        // Both constraints.maxWidth and the measured widths are in pixels, so they can be compared
        // directly.
        val maxWidthPx = constraints.maxWidth
        var displayText = fileName
        // The name is shortened only when the full name overflows the width; otherwise it is shown
        // unchanged.
        if (textMeasure.measure(fileName, textStyle, maxLines = 1).size.width > maxWidthPx) {
            // Shorten only the prefix until prefix, ellipsis and suffix fit on one line
            var count = prefix.length
            displayText = "${prefix.take(count)}...$suffix"
            // Each pass removes one prefix character and measures again, so a 20-character prefix
            // can take up to 20 measurements per composition. When count reaches 0, "...suffix" is
            // kept even if it is still too wide.
            while (count > 0 && textMeasure.measure(displayText, textStyle, maxLines = 1).size.width > maxWidthPx) {
                count -= 1
                displayText = "${prefix.take(count)}...$suffix"
            }
        }

        // maxLines = 1 keeps even the shortest candidate on a single line.
        Text(
            text = displayText,
            style = textStyle,
            maxLines = 1,
        )
    }
}
