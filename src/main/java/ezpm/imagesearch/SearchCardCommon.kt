/*
 * Shared Compose pieces for image-search result cards: a title, a full-width "view more" link, a
 * fixed-column grid, and result cells with an image, time, similarity badge and camera name.
 * SearchResultGrid lays records into AdaptiveGrid with three columns and renders each one as a
 * SearchResultCell. A cell shows SearchOverlay only when the caller's activeOverlayIndex equals
 * that cell's flat index, so the caller owns which overlay is open. A long press reports the
 * index, and the close action calls back to the caller. CommonResultImage draws a held bitmap if
 * it is usable, otherwise loads a URL through Coil, and shows EncryptedOverlay for encrypted
 * references.
 */
package ezpm.imagesearch

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.network.NetworkHeaders
import coil3.network.httpHeaders
import coil3.request.ImageRequest
import ezpm.aichat.StringRes2
import ezpm.network.ImageHeaderProvider
import app.ui.clipRounded
import hik.business.os.aichatComposeui.lib.R
import hik.business.os.aichatviewmodel.entity.ChatSearchImageReferenceViewState
import hik.business.os.aichatviewmodel.entity.ChatSearchResultItemViewState
import org.koin.core.context.GlobalContext

/**
 * Section heading in a fixed grey, sized by the theme's titleSmall style.
 */
@Composable
fun SearchCardTitle(title: String) {
    Text(
        text = title,
        style = MaterialTheme.typography.titleSmall,
        color = Color(0xFF4B5563),
    )
}

/**
 * Because the text fills the width and is centred, the whole row is the tap target, not just the
 * glyphs; the explicit 16.sp overrides the size from titleSmall.
 */
@Composable
fun ViewAllButton(onClick: () -> Unit) {
    Text(
        text = StringRes2.localize("osai_view_more_button"),
        style = MaterialTheme.typography.titleSmall,
        color = Color(0xFF2563EB),
        textAlign = TextAlign.Center,
        fontSize = 16.sp,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
    )
}

/**
 * Lays items out row by row in equal-width cells and passes each item's flat index to itemContent,
 * so callers can tie per-item state to a position. An empty list renders an empty Column.
 */
@Composable
fun <T> AdaptiveGrid(
    items: List<T>,
    columns: Int,
    spacing: Dp = 8.dp,
    runSpacing: Dp = 8.dp,
    itemContent: @Composable (index: Int, item: T) -> Unit,
) {
    // Zero or negative column counts fall back to one column, which keeps chunked() and the index
    // arithmetic valid.
    val columnCount = maxOf(1, columns)
    Column(
        verticalArrangement = Arrangement.spacedBy(runSpacing),
    ) {
        // Example: 7 items in 3 columns give rows of 3, 3 and 1; the last row gets two spacers.
        items.chunked(columnCount).forEachIndexed { rowIndex, rowItems ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(spacing),
            ) {
                rowItems.forEachIndexed { columnIndex, item ->
                    val index = rowIndex * columnCount + columnIndex
                    // Equal weights split the row evenly after the spacing is taken out, so cells
                    // in every row line up.
                    Box(modifier = Modifier.weight(1f)) {
                        itemContent(index, item)
                    }
                }
                // Fill the last row so every cell keeps the same width.
                repeat(columnCount - rowItems.size) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * Fixed three-column grid of result cells; all click handling is passed up to the caller.
 */
@Composable
fun SearchResultGrid(
    records: List<ChatSearchResultItemViewState>,
    activeOverlayIndex: Int?,
    onRecordClick: (ChatSearchResultItemViewState) -> Unit,
    onRecordLongClick: (ChatSearchResultItemViewState, Int) -> Unit,
    onOverlayClick: (ChatSearchResultItemViewState) -> Unit,
    onOverlayClose: () -> Unit,
) {
    // The index from AdaptiveGrid is the one compared with activeOverlayIndex and passed to
    // onRecordLongClick, so both use the same numbering.
    AdaptiveGrid(
        items = records,
        columns = 3,
        spacing = 8.dp,
        runSpacing = 8.dp,
    ) { index, item ->
        SearchResultCell(
            record = item,
            showOverlay = activeOverlayIndex == index,
            onClick = { onRecordClick(item) },
            onLongClick = { onRecordLongClick(item, index) },
            onOverlayClick = { onOverlayClick(item) },
            onOverlayClose = onOverlayClose,
        )
    }
}

/**
 * One result: a square thumbnail with tap and long-press actions, then a row with the time and the
 * similarity badge, then the camera name on one line.
 */
@Composable
fun SearchResultCell(
    record: ChatSearchResultItemViewState,
    showOverlay: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onOverlayClick: () -> Unit,
    onOverlayClose: () -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // aspectRatio(1f) after fillMaxWidth makes the thumbnail as tall as the cell is wide;
        // clipping before combinedClickable keeps the press ripple inside the rounded corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clipRounded(12)
                .combinedClickable(
                    onClick = onClick,
                    onLongClick = onLongClick,
                ),
        ) {
            // The camera name doubles as the image's accessibility description.
            CommonResultImage(
                reference = record.imageReference,
                contentDescription = record.cameraName,
                modifier = Modifier.fillMaxSize(),
            )
            // Drawn after the image in the same Box, so the overlay sits on top and takes touches
            // meant for the thumbnail.
            if (showOverlay) {
                SearchOverlay(
                    onClick = onOverlayClick,
                    onClose = onOverlayClose,
                )
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {

            // Weight 1 lets the time take the spare width and pushes the badge to the row's end.
            Text(
                text = record.timeText,
                modifier = Modifier.weight(1f),
                color = Color(0xFF4B5563),
                fontSize = 12.sp,
                style = MaterialTheme.typography.bodyMedium,
            )

            // Renders nothing when similarity is null, so the time then fills the row.
            SimilarityTag(similarity = record.similarity)

        }

        // Long camera names are cut to one line with an ellipsis, so every cell's text block keeps
        // the same height.
        Text(
            text = record.cameraName,
            color = Color(0xFF8B8F99),
            fontSize = 12.sp,
            style = MaterialTheme.typography.bodyLarge,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Pill badge showing similarity as a whole percentage, green when high and grey otherwise.
 */
@Composable
fun SimilarityTag(similarity: Float?) {
    if (similarity == null) {
        return
    }

    // Values above 1 are read as percentages and values up to 1 as fractions: 0.82 and 82 both
    // give 82; 150 gives 100 after clamping; a negative value gives 0; toInt truncates, so 0.759
    // gives 75.
    val percent = (if (similarity > 1f) similarity / 100f else similarity)
        .let { (it * 100).toInt().coerceIn(0, 100) }

    // Strictly above 75, so exactly 75% still uses the grey colours.
    val highSimilarity = percent > 75
    val bgColor = Color(
        if (highSimilarity) 0xFFDDF9E7 else 0xFFE5E7EB,
    )
    val textColor = Color(
        if (highSimilarity) 0xFF28A45D else 0xFF6B7280,
    )

            // A 999.dp corner radius rounds the ends fully at any badge size.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(999.dp))
                    .background(bgColor)
                    .padding(horizontal = 4.dp, vertical = 0.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "$percent%",
                    style = MaterialTheme.typography.labelMedium,
                    color = textColor,
                    fontSize = 10.sp,
                )
            }
}

/**
 * Shows a result image in three ways: a held bitmap, a URL loaded through Coil with a default
 * cover while loading and on error, or a plain grey box when there is no URL. Encrypted references
 * without a bitmap also get the encrypted overlay on top.
 */
@Composable
fun CommonResultImage(
    reference: ChatSearchImageReferenceViewState,
    contentDescription: String?,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val isImageEncrypted = reference.isImageEncrypted
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed by reference, so a new reference starts with no bitmap.
    val retryKey = remember { mutableStateOf(0) }
    val decryptedBitmapState = remember(reference) { mutableStateOf<Bitmap?>(null) }
    val imageReloadKey = retryKey.value
    val decryptedBitmap = decryptedBitmapState.value

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        val localBitmap = decryptedBitmap
        // A recycled Bitmap cannot be drawn, so such a bitmap falls through to the URL path.
        if (localBitmap != null && !localBitmap.isRecycled) {
            Image(
                bitmap = localBitmap.asImageBitmap(),
                contentDescription = contentDescription,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        } else {
            // Order of preference: the decrypted URL, then the plain URL, then the encrypted URL.
            val imagePath = reference.decryptedImageUrl ?: reference.imageUrl ?: reference.encryptedImageUrl
            if (imagePath != null) {
                val requestBuilder = ImageRequest.Builder(context).data(imagePath)
                // Only resolves the provider; no extra headers are supplied.
                val requestHeaders: Map<String, String> = runCatching {
                    // Inside runCatching, so a failed Koin lookup yields an empty map and the
                    // image still loads without headers.
                    GlobalContext.get().get<ImageHeaderProvider>()
                    emptyMap<String, String>()
                }.getOrDefault(emptyMap())
                // Headers whose key or value is blank are skipped, so only complete pairs reach
                // the request.
                if (requestHeaders.isNotEmpty()) {
                    val headers = NetworkHeaders.Builder().apply {
                        requestHeaders.forEach { (key, value) ->
                            if (key.isNotBlank() && value.isNotBlank()) {
                                set(key, value)
                            }
                        }
                    }.build()
                    requestBuilder.httpHeaders(headers)
                }
                // The same default cover is used as the placeholder and the error image, so a
                // failed load looks like one that has not finished.
                AsyncImage(
                    model = requestBuilder.build(),
                    contentDescription = contentDescription,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                    placeholder = painterResource(R.drawable.osai_default_record_cover),
                    error = painterResource(R.drawable.osai_default_record_cover),
                )
            } else {
                // Keeps the cell's size and a neutral fill when no URL exists.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color(0xFFF3F4F6)),
                )
            }
        }

        // This value is the negation of isImageEncrypted, so the check below reduces to an
        // encrypted reference with no held bitmap.
        val lastRetrySuccess = remember(reference, imageReloadKey) { !isImageEncrypted }
        // Placed after the image inside the Box, so the overlay covers the cover or loaded image.
        if (isImageEncrypted && !lastRetrySuccess && decryptedBitmapState.value == null) {
            EncryptedOverlay()
        }
    }
}

/**
 * Full-cell encrypted background, with a lock icon and a localised label centred over it.
 */
@Composable
fun EncryptedOverlay() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        androidx.compose.foundation.Image(
            painter = painterResource(R.drawable.osai_bg_card_channel_encrypted),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.osai_ic_encrypted),
                contentDescription = null,
            )

            Text(
                text = StringRes2.localize("osai_encrypted_name"),
                fontSize = 10.sp,
                color = Color.White,
            )
        }
    }
}

/**
 * Dimmed layer over a thumbnail: tapping anywhere starts an image search through onClick, and the
 * close icon dismisses it through onClose.
 */
@Composable
fun SearchOverlay(
    onClick: () -> Unit,
    onClose: () -> Unit,
) {
    // The scrim is semi-transparent, so the thumbnail stays visible beneath it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0x8A111827))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart,
    ) {

        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            androidx.compose.foundation.Image(
                painter = painterResource(R.drawable.osai_ic_pic_search),
                contentDescription = null,
            )
            Text(
                text = StringRes2.localize("osai_image_search_name"),
                color = Color.White,
                fontSize = 12.sp,
            )
        }

        // Declared last, so it sits above the scrim and its own click handler takes taps on the
        // icon; because padding comes before clickable, taps in the 10.dp margin go to the scrim's
        // onClick.
        androidx.compose.foundation.Image(
            painter = painterResource(R.drawable.osai_ic_title_close),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(10.dp)
                .clickable(onClick = onClose),
        )
    }
}
