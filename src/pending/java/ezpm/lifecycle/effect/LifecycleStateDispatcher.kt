/*
 * Forwards each lifecycle event to one of three handlers, chosen by _index. Index 0 treats the
 * fields as a start/stop effect scope, index 1 as a resume/pause effect scope, and any other value
 * as a MenuHostHelper with its Lifecycle.State and MenuProvider.
 */
package ezpm.lifecycle.effect

import androidx.core.view.MenuHostHelper
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import java.io.Serializable
import kotlin.jvm.internal.Ref

class LifecycleStateDispatcher(
    val _scope: Any,
    val _extra: Serializable,
    val _callback: Any,
    val _index: Int,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Each branch casts _scope, _extra and _callback, so they must match the chosen branch or
        // a ClassCastException is thrown. For example, _index 1 needs a
        // LifecycleResumePauseEffectScope and a Ref.ObjectRef.
        when (_index) {
            0 -> LifecycleEffectKt.j(
                _scope as LifecycleStartStopEffectScope,
                _extra as Ref.ObjectRef<*>,
                _callback as Function1<*, *>, source, event
            )

            1 -> LifecycleEffectKt.r(
                _scope as LifecycleResumePauseEffectScope,
                _extra as Ref.ObjectRef<*>,
                _callback as Function1<*, *>, source, event
            )

            else -> MenuHostHelper.a(
                _scope as MenuHostHelper,
                _extra as Lifecycle.State,
                _callback as MenuProvider, source, event
            )
        }
    }
}
