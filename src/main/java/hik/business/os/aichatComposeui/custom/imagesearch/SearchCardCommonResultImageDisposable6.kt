/*
 * Effect result whose dispose does nothing, so no cleanup runs.
 */
package hik.business.os.aichatComposeui.custom.imagesearch

import androidx.compose.runtime.DisposableEffectResult

class SearchCardCommonResultImageDisposable6 : DisposableEffectResult {
    override fun dispose() = Unit
}
