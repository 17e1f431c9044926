/*
 * Draws one picture slot inside a Box. A shimmer placeholder in the loading colors is shown while
 * loading. Otherwise the picture is loaded from the source with the given decoration and
 * description.
 */
package app.picture

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.hikvision.commonwidget.compose.controls.picture.HzPictureAsyncContent
import com.hikvision.commonwidget.compose.controls.picture.HzPictureLoadingPlaceholder

class HzPictureContent(
    private val decoration: HzPictureDecoration,
    private val contentDescription: String,
    private val fallbackSource: ResourceKey2?,
    private val loading: Boolean,
    private val loadingBaseColor: Color,
    private val loadingHighlightColor: Color
) {
    @Composable
    fun BoxScope.Content() {
        // loading is checked first, so the placeholder hides the picture even when a source is
        // present.
        when {
            loading -> HzPictureLoadingPlaceholder(
                baseColor = loadingBaseColor,
                highlightColor = loadingHighlightColor
            )

            // Nothing is drawn when there is no source
            fallbackSource != null -> HzPictureAsyncContent(
                source = fallbackSource,
                contentDescription = contentDescription,
                decoration = decoration,
                baseColor = loadingBaseColor,
                highlightColor = loadingHighlightColor
            )
        }
    }
}
