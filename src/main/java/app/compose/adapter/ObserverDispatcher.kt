package app.compose.adapter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner


import app.vqa.result.VqaIntent
import hik.business.os.aichatviewmodel.viewmodel.custom.vqaResult.BaseVqaResultViewModel


/** Forwards lifecycle events to one of several handlers, chosen by [kind]. */
class ObserverDispatcher(
    val target: Any?,
    val kind: Int,
) : LifecycleEventObserver {
    /**
     * Every event is passed to the handler chosen by kind, and each handler decides which events
     * matter. Any kind other than 2 throws.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // target must be the type cast for kind, or the first event throws ClassCastException.
        when (kind) {
            // Kinds 0, 1, 3, 4, 6 and other: Compose, Lifecycle, Navigation, biometric and SavedState's own lifecycle observers, merged here by R8; nothing in the program builds them (other kinds now throw).
            2 -> {
                val viewModel = target as BaseVqaResultViewModel
                // Only ON_RESUME is acted on. Every other event is ignored for this view model.
                if (event == Lifecycle.Event.ON_RESUME) {
                    println("HctVqaSearchResultViewModel  nON_RESUME")
                    viewModel.handleIntent(VqaIntent)
                }
            }
            // Kind 5 (MapView lifecycle) stands inline in GeofenceRadiusPage's DisposableEffect observer.
            else -> throw IllegalStateException("ObserverDispatcher: unknown kind $kind")
        }
    }
}
