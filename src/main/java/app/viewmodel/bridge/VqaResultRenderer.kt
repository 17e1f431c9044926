/*
 * Renders a query result card in Compose: an optional title, up to three tappable event rows, and
 * a centered "more" link that appears only when more than three events exist. Each event row
 * stacks its text on the left and a fixed-size thumbnail on the right. The thumbnail picks one URL
 * from the event's image reference and shows either the picture with a play badge or an encrypted
 * placeholder. These functions hold no state; taps reach the caller only through the passed-in
 * callbacks.
 */
package app.viewmodel.bridge

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ezpm.logging.PlayIconDrawer
import app.picture.UrlImageSource
import app.ui.clipRounded
import app.vqa.result.EventItemViewState
import app.vqa.result.ResultViewState
import com.hikvision.commonwidget.compose.controls.picture.HzPicture
import hik.business.os.aichatComposeui.lib.R

/**
 * Shared by the start and end padding of the result card; paired with verticalPadding for top and
 * bottom.
 */
private val horizontalPadding = 12.dp
private val verticalPadding = 12.dp

// ── 结果卡片 ──

@Composable
fun resultCardContent(
    moreText: String,
    state: ResultViewState,
    onEventClick: (EventItemViewState) -> Unit,
    onMoreClick: () -> Unit
) {
    // Only the first three events are rendered. For example, five events show rows 1 to 3 with
    // hasMore true, while exactly three events show all three and no more link.
    val events = state.allEvents.take(3)
    val hasMore = state.allEvents.size > 3
    Column(
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
            .padding(
                start = horizontalPadding,
                top = verticalPadding,
                end = horizontalPadding,
                bottom = verticalPadding
            ),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // A blank or whitespace-only title is skipped entirely, so the first event row sits at the
        // card's top padding.
        if (state.title.isNotBlank()) {
            Text(
                text = state.title,
                color = Color(0xE6000000),
                style = TextStyle(
                    fontSize = 16.sp,
                    lineHeight = 24.sp,
                    fontWeight = FontWeight.W600
                )
            )
        }
        // The nested column gives event rows their own 8dp spacing instead of the card's 12dp, and
        // it is omitted when the list is empty.
        if (events.isNotEmpty()) {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                events.forEach { event ->
                    resultEventRow(event = event, onClick = { onEventClick(event) })
                }
            }
        }
        // The more text is clickable only on its own bounds, not across the full-width box that
        // centers it.
        if (hasMore) {
            Box(
                modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = moreText,
                    modifier = androidx.compose.ui.Modifier
                        .clickable(onClick = onMoreClick),
                    color = Color(0xFF1192E8),
                    style = TextStyle(
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                        fontWeight = FontWeight.W400
                    )
                )
            }
        }
    }
}

/**
 * Single line of text for the no-results case, with a small vertical padding and no card padding
 * of its own.
 */
@Composable
fun resultCardEmptyContent(
    text: String
) {
    Text(
        text = text,
        modifier = androidx.compose.ui.Modifier
            .padding(vertical = 1.dp),
        color = Color(0xE6000000),
        style = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.W400
        )
    )
}

@Composable
fun resultEventRow(
    event: EventItemViewState,
    onClick: () -> Unit
) {
    // Modifier order matters here: clipping before clickable keeps the press ripple inside the
    // rounded shape, and padding after clickable keeps the padded area inside the touch target.
    Row(
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
            .clipRounded(12f)
            .clickable(onClick = onClick)
            .padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weighted column takes all width left over after the fixed 96dp thumbnail and 12dp
        // gap, so long text ellipsizes instead of pushing the image out.
        Column(
            modifier = androidx.compose.ui.Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Omitted when blank, so the title moves up to the top of the column.
            if (event.alarmTimeText.isNotBlank()) {
                Text(
                    text = event.alarmTimeText,
                    color = Color(0x80000000),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        fontSize = 12.sp,
                        lineHeight = 16.sp,
                        fontWeight = FontWeight.W400
                    )
                )
            }
            // When the event title is blank, the event id is shown, so the row always has a main
            // line of up to two lines.
            Text(
                text = event.eventTitle.ifBlank { event.eventId },
                color = Color(0xE6000000),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyle(
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    fontWeight = FontWeight.W400
                )
            )
            // Checked with isNotEmpty, so a whitespace-only camera name still takes a line.
            if (event.cameraName.isNotEmpty()) {
                Text(
                    text = event.cameraName,
                    color = Color(0x80000000),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        fontSize = 12.sp,
                        lineHeight = 16.sp,
                        fontWeight = FontWeight.W400
                    )
                )
            }
        }
        eventThumbnail(event = event)
    }
}

@Composable
fun eventThumbnail(event: EventItemViewState) {
    // Fixed 96 by 54 dp box whose light grey fill shows behind the picture and around any
    // transparent parts of the overlay.
    Box(
        modifier = androidx.compose.ui.Modifier
            .size(width = 96.dp, height = 54.dp)
            .clipRounded(12f)
            .background(Color(0xFFF5F5F5)),
        contentAlignment = Alignment.Center
    ) {
        // An encrypted image without a decrypted URL falls through to the encrypted overlay
        val displayUrl = event.imageReference.decryptedImageUrl
            ?: if (!event.imageReference.isImageEncrypted) {
                // For an unencrypted image the first non-null value wins, in this order: imageUrl,
                // then encryptedImageUrl, then imageName.
                event.imageReference.imageUrl
                    ?: event.imageReference.encryptedImageUrl
                    ?: event.imageReference.imageName
            } else {
                null
            }
        // A non-null but blank value counts as no image and shows the encrypted overlay.
        if (!displayUrl.isNullOrBlank()) {
            HzPicture(
                modifier = androidx.compose.ui.Modifier.matchParentSize(),
                source = UrlImageSource(displayUrl),
                contentDescription = event.eventTitle
            )
            // Drawn after the picture so it sits on top of it, centered by the box's alignment.
            playBadge()
        } else {
            encryptedOverlay()
        }
    }
}

@Composable
fun playBadge() {
    Canvas(
        modifier = androidx.compose.ui.Modifier
            .size(18.dp),
        onDraw = PlayIconDrawer(3)
    )
}

@Composable
fun encryptedOverlay() {
    // Fills the thumbnail box, so the overlay takes the box's size and rounded clip.
    Box(
        modifier = androidx.compose.ui.Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Cropping lets the background cover the box without distortion, whatever its aspect
        // ratio.
        Image(
            painter = painterResource(R.drawable.osai_bg_card_channel_encrypted),
            contentDescription = null,
            modifier = androidx.compose.ui.Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // The explicit center alignment overrides the parent's top-start default, placing the lock
        // icon in the middle of the background.
        Image(
            painter = painterResource(R.drawable.osai_ic_encrypted),
            contentDescription = null,
            modifier = androidx.compose.ui.Modifier.align(Alignment.Center)
        )
    }
}
