package ezpm.imagesearch

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import hik.business.os.aichatviewmodel.entity.ChatSearchTargetPreviewViewState

/**
 * The picture inside one target chip of the image-search card: the target's own image reference,
 * drawn as the result cells draw theirs (CommonResultImage: cropped to fill the tile, with the
 * encrypted-image handling).
 */
@Composable
fun SearchTargetPreview(state: ChatSearchTargetPreviewViewState) {
    CommonResultImage(
        reference = state.imageReference,
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
    )
}
