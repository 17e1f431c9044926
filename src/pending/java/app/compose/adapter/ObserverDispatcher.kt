package app.compose.adapter

import androidx.biometric.internal.AuthenticationManager
import androidx.compose.material3.internal.AccessibilityServiceStateProvider_androidKt
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy_androidKt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.internal.NavControllerImpl
import androidx.savedstate.internal.SavedStateRegistryImpl

import com.google.android.gms.maps.MapView

import app.vqa.result.VqaIntent
import hik.business.os.aichatviewmodel.viewmodel.custom.vqaResult.BaseVqaResultViewModel
import hik.common.os.alarm.geofence.ui.onMapLifecycleEvent

import kotlinx.coroutines.flow.h0

/** Forwards lifecycle events to one of several handlers, chosen by [kind]. */
class ObserverDispatcher(
    val target: Any?,
    val kind: Int,
) : LifecycleEventObserver {
    /**
     * Every event is passed to the handler chosen by kind, and each handler decides which events
     * matter. Any kind outside 0 to 6 goes to the else branch.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // target must be the type cast for kind, or the first event throws ClassCastException.
        when (kind) {
            0 -> AccessibilityServiceStateProvider_androidKt.c(target as Function1<Boolean, Unit>, source, event)
            1 -> ViewCompositionStrategy_androidKt.a(target as AbstractComposeView, source, event)
            2 -> {
                val viewModel = target as BaseVqaResultViewModel
                // Only ON_RESUME is acted on. Every other event is ignored for this view model.
                if (event == Lifecycle.Event.ON_RESUME) {
                    println("HctVqaSearchResultViewModel  nON_RESUME")
                    viewModel.handleIntent(VqaIntent)
                }
            }
            3 -> Lifecycle.a(target as h0, source, event)
            4 -> NavControllerImpl.g(target as NavControllerImpl, source, event)
            5 -> onMapLifecycleEvent(target as MapView, source, event)
            6 -> AuthenticationManager.b(target as AuthenticationManager, source, event)
            else -> SavedStateRegistryImpl.a(target as SavedStateRegistryImpl, source, event)
        }
    }
}
