/*
 * Effect result whose dispose does nothing, so no cleanup runs.
 */
package hik.business.os.aichatComposeui.custom.logicalresourcesearch

import androidx.compose.runtime.DisposableEffectResult

class LogicalResourceImageDisposable7 : DisposableEffectResult {
    override fun dispose() = Unit
}
