/*
 * Suspends the caller until the IHPPNativeToFlutterEntry provider from the router answers a map
 * request built from the given pairs, resuming through ResumeCallback with the result typed as
 * Boolean.
 */
package hik.business.os.convergence.feature.device.remoteconfig

import app.device.dispatch.ResumeCallback
import app.router.RouterFacade
import hik.business.os.convergence.entry.IHPPNativeToFlutterEntry
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun dynamicIdentifierCallbackSync(vararg params: Pair<String, Any?>) =
    suspendCancellableCoroutine<Boolean> { cont ->
        (RouterFacade.findProvider(IHPPNativeToFlutterEntry::class.java) as IHPPNativeToFlutterEntry).onMapWithListener(
            mapOf(*params),
            @Suppress("UNCHECKED_CAST")
            ResumeCallback(cont as CancellableContinuation<Any?>, 0)
        )
    }
