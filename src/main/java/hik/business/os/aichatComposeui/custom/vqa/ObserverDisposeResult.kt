/*
 * Returned from a DisposableEffect, so that leaving composition or changing the effect's key
 * removes the observer from the owner's lifecycle.
 */
package hik.business.os.aichatComposeui.custom.vqa

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ObserverDisposeResult(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {

    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
