/*
 * Effect result that restores the window's previous callback when the effect is disposed.
 */
package com.hikvision.commonwidget.compose.controls.voiceinput

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult
import app.voiceinput.WindowCallbackWrapper

@Suppress("UNCHECKED_CAST")
class WindowCallbackRestore(
    val window: Window,
    val installedCallback: WindowCallbackWrapper,
    val previousCallback: Window.Callback
) : DisposableEffectResult {
    override fun dispose() {
        // Identity check: a callback installed after the wrapper is left in place.
        if (window.callback === installedCallback) {
            window.callback = previousCallback
        }
    }
}
