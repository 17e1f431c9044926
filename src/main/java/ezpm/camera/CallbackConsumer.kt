package ezpm.camera

import android.content.Context
import android.view.Surface

import androidx.camera.core.SurfaceRequest
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import ezpm.callbacks.ObjectRefCallback as CallbackLambda

import app.capability.FunctionCapabilityViewModel

import netutil.NetworkUtils


import kotlin.jvm.internal.Ref

/**
 * Consumer that forwards the accepted value to one of several callbacks, chosen by [kind].
 */
public class CallbackConsumer(@JvmField public val target: Any, @JvmField public val kind: Int) : Consumer<Any> {
    /**
     * Each kind expects its own target and value types; a mismatched pair throws
     * ClassCastException at the cast.
     */
    override fun accept(value: Any) {
        when (kind) {
            // kinds 0, 1: CameraX Recorder's own lambdas, merged here by R8; nothing in the program builds them.
            2 -> {
                val surface: Surface = target as Surface
                val result: SurfaceRequest.Result = value as SurfaceRequest.Result
                // The surface is released once the request reports a result, whatever the result
                // code is.
                surface.release()
                result.getResultCode()
            }

            // kind 3: Flutter embedding FlutterView's own window-layout listener, merged here by R8; nothing in the program builds it.

            4 -> {
                val ref: Ref.ObjectRef<*> = target as Ref.ObjectRef<*>
                val capability: FunctionCapabilityViewModel = value as FunctionCapabilityViewModel
                val context: Context = ref.element as Context
                // The same ref.element serves as both Context and FragmentActivity, so it must be
                // a FragmentActivity.
                val manager: FragmentManager = (ref.element as FragmentActivity).getSupportFragmentManager()
                NetworkUtils.showAuthenticateDialog(context, manager, capability, 0, CallbackLambda(ref, 2))
            }

            // Kind 5, also the default branch.
            else -> {
                val completer: CallbackToFutureAdapter.Completer<SurfaceRequest.Result> = target as CallbackToFutureAdapter.Completer<SurfaceRequest.Result>
                val result: SurfaceRequest.Result = value as SurfaceRequest.Result
                // Completes the pending future with the result the request reported.
                completer.set(result)
            }

            // the old default: CameraX SurfaceProcessorNode's own lambda, merged here by R8; nothing in the program builds it.
        }
    }
}
