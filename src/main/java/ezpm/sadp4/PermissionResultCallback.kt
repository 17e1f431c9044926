/*
 * Serves two callbacks picked by kind, with the three constructor arguments cast differently for
 * each. Kind 0 runs after a discovery-only login: it sets the shared flag and wraps a
 * MultiTaskCallable in Observable.defer, so the follow-up observable is built only when
 * subscribed. Any other kind handles the answer to an install-permission request: it installs the
 * file through AppContext.installApk, or runs the optional fallback runnable.
 */
package ezpm.sadp4

import android.app.Activity
import ezpm.callback7.MultiTaskCallable
import app.log.Logger2
import io.reactivex.Observable
import ezpm.util.AppContext
import hik.pm.business.sadp.sdk.model.DiscoveryOnlyLoginResult
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import java.io.File
import kotlin.jvm.internal.Ref

class PermissionResultCallback(
    private val arg1: Any,
    private val kind: Int,
    private val arg2: Any?,
    private val arg3: Any?
) : Function1<Any?, Any?> {
    override fun invoke(granted: Any?): Any? {
        when (kind) {
            0 -> {
                val loginSucceeded = arg1 as Ref.BooleanRef
                val deviceModel = arg2 as io.reactivex.functions.Function<*, *>
                val callback = arg3 as SADPDeviceModel
                // The cast only checks the type; the login result's contents are not used.
                granted as DiscoveryOnlyLoginResult

                // Setting this flag is what lets a DeferredLoginRunnable sharing the same Ref
                // release the session later.
                loginSucceeded.element = true
                @Suppress("UNCHECKED_CAST")
                return Observable.defer(MultiTaskCallable(4, deviceModel, callback) as java.util.concurrent.Callable<io.reactivex.ObservableSource<Any?>>)
            }
            else -> {
                val callback = arg1 as Activity
                val deviceModel = arg2 as File
                val dialog = arg3 as Runnable?

                if (granted as Boolean) {
                    Logger2.warn("installApk", "requestInstallApkPermission success")
                    AppContext.installApk(callback, deviceModel)
                } else {
                    Logger2.warn("installApk", "requestInstallApkPermission error")
                    // With a null runnable a refusal is only logged.
                    dialog?.run()
                }
                return null
            }
        }
    }
}
