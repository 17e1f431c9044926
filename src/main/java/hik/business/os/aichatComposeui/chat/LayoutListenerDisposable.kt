/*
 * Wraps a view and its global layout listener as a Compose effect result, so disposing the effect
 * removes that listener from the view's tree observer.
 */
package hik.business.os.aichatComposeui.chat

import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import app.voiceinput.GlobalLayoutListener

class LayoutListenerDisposable(
	val view: View,
	val layoutListener: GlobalLayoutListener
) : DisposableEffectResult {
	override fun dispose() {
		view.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
	}
}
