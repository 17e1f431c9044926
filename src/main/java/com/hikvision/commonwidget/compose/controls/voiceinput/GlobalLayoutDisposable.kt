/*
 * Effect result that unregisters a global-layout listener from the view's tree observer when the
 * owning effect is disposed.
 */
package com.hikvision.commonwidget.compose.controls.voiceinput

import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import app.voiceinput.GlobalLayoutListener

@Suppress("UNCHECKED_CAST")
class GlobalLayoutDisposable(
    val view: View,
    val globalLayoutListener: GlobalLayoutListener
) : DisposableEffectResult {
    override fun dispose() {
        // Removal matches by instance, so this must be the same listener object that was added.
        view.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }
}
