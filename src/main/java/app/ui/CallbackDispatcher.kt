package app.ui


import app.arming.callbacks.GroupDetailInitializer
import app.flutter.bridge.OnceResult
import ezpm.dialog10.ActionCallback2
import ezpm.dispatch.DispatchFunction
import app.functional.Consumer1
import app.functional.Mapper
import app.lambdas.DispatchingLambda
import app.display.PermissionCallback2
import app.flutter.callbacks.ApiResultCallback
import app.flutter.callbacks.RsaEncryptFunction


/**
 * Shared callback adapter; [kind] selects which wrapped callback in [value] is used.
 */
class CallbackDispatcher(
    val value: Any?,
    val kind: Int
) : ActionCallback2, Consumer1<Any?>, Mapper<Any?, Any?>, PermissionCallback2 {

    /**
     * The kind must match the runtime type of value. A mismatch throws ClassCastException only
     * when a callback fires, not when the dispatcher is built. Kinds with no branch here fall
     * through to ApiResultCallback.
     */
    override fun accept(msg: Any?) {
        when (kind) {
            2 -> {
                (value as DispatchFunction).invoke(msg)
            }
            3 -> {
                (value as DispatchingLambda).invoke(msg)
            }
            // Kinds 4, 6, 7: their bodies stand inline in the subscribe lambdas of BaseDevicePreviewPresenter and OblatixDevicePreviewPresenter; nothing builds them.
            // Kinds 10 to 13, 17 and 19 all make the same function call and differ only in
            // the kind number.
            10 -> {
                (value as Function1<Any?, *>).invoke(msg)
            }
            11 -> {
                (value as Function1<Any?, *>).invoke(msg)
            }
            12 -> {
                (value as Function1<Any?, *>).invoke(msg)
            }
            13 -> {
                (value as Function1<Any?, *>).invoke(msg)
            }
            14 -> {
                (value as ApiResultCallback).invoke(msg)
            }
            15 -> {
                (value as ApiResultCallback).invoke(msg)
            }
            17 -> {
                val callback = value as Function1<Any?, *>
                callback.invoke(msg)
            }
            19 -> {
                val callback = value as Function1<Any?, *>
                callback.invoke(msg)
            }
            21 -> {
                val callback = value as Function1<Any?, *>
                callback.invoke(msg)
            }
            22 -> {
                val dispatch = value as Function1<Any?, *>
                dispatch.invoke(msg)
            }
            24 -> {
                val callback = value as ApiResultCallback
                callback.invoke(msg)
            }
            25 -> {
                val callback = value as ApiResultCallback
                callback.invoke(msg)
            }
            27 -> {
                val callback = value as RsaEncryptFunction
                callback.invoke(msg)
            }
            else -> {
                val callback = value as ApiResultCallback
                callback.invoke(msg)
            }
        }
    }

    /**
     * Kinds 9, 18, 20, 23 and 26 are matched here; any other kind runs the else branch.
     */
    override fun apply(msg: Any?): Any? {
        return when (kind) {
            9 -> {
                val resolver = value as Function1<Any?, *>
                resolver.invoke(msg)
            }
            18 -> {
                val resolver = value as Function1<Any?, *>
                resolver.invoke(msg)
            }
            20 -> {
                val resolver = value as Function1<Any?, *>
                resolver.invoke(msg)
            }
            23 -> {
                val resolver = value as Function1<Any?, *>
                resolver.invoke(msg)
            }
            26 -> {
                val resolver = value as Function1<Any?, *>
                resolver.invoke(msg)
            }
            // Other kinds (built: 29, CommonServiceImpl's ISAPI pass-through request function).
            else -> {
                val resolver = value as Function1<Any?, *>
                resolver.invoke(msg)
            }
        }
    }

    /**
     * This override and the ones below ignore kind. Each is valid only when value has the single
     * type it casts to.
     */
    // attachCompleter and createProgressiveMediaExtractor: CameraX's AudioSource and media3's ProgressiveMediaSource own lambdas, merged here by R8 with their supertypes; nothing in the program builds them.
    // subscribe(emitter): its body stands inline in OblatixDevicePreviewPresenter (the create lambda that emits the channel list), with the SingleOnSubscribe supertype; nothing builds it.

    override fun onClick() {
        (value as GroupDetailInitializer).invoke()
    }

    /**
     * The Boolean becomes the success payload, so a denial is reported as a success with false
     * rather than as an error.
     */
    override fun onPermission(granted: Boolean) {
        val result = value as OnceResult
        result.success(granted)
    }
}
