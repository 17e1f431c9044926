/*
 * Effect result for effects that register nothing, so disposal has nothing to undo.
 */
package com.hikvision.commonwidget.compose.controls.voiceinput

import androidx.compose.runtime.DisposableEffectResult

@Suppress("UNCHECKED_CAST")
class NoOpDisposable : DisposableEffectResult {
    override fun dispose() {
    }
}
