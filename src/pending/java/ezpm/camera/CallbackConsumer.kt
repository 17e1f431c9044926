package ezpm.camera

import android.content.Context
import android.net.Uri
import android.view.Surface

import androidx.camera.core.SurfaceRequest
import androidx.camera.core.processing.SurfaceProcessorNode
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.VideoSpec
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.window.layout.WindowLayoutInfo

import ezpm.callbacks.CallbackLambda

import app.capability.FunctionCapabilityViewModel

import ezpm.dialogs.DialogLauncher

import io.flutter.embedding.android.FlutterView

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
            0 -> {
                Recorder.j(target as Recorder, value as Uri)
            }

            1 -> {
                val builder: VideoSpec.Builder = value as VideoSpec.Builder
                Recorder.Builder.a(target as QualitySelector, builder)
            }

            2 -> {
                val surface: Surface = target as Surface
                val result: SurfaceRequest.Result = value as SurfaceRequest.Result
                // The surface is released once the request reports a result, whatever the result
                // code is.
                surface.release()
                result.getResultCode()
            }

            3 -> {
                val flutterView: FlutterView = target as FlutterView
                val windowLayout: WindowLayoutInfo = value as WindowLayoutInfo
                flutterView.setWindowInfoListenerDisplayFeatures(windowLayout)
            }

            4 -> {
                val ref: Ref.ObjectRef<*> = target as Ref.ObjectRef<*>
                val capability: FunctionCapabilityViewModel = value as FunctionCapabilityViewModel
                val context: Context = ref.element as Context
                // The same ref.element serves as both Context and FragmentActivity, so it must be
                // a FragmentActivity.
                val manager: FragmentManager = (ref.element as FragmentActivity).getSupportFragmentManager()
                DialogLauncher.show(context, manager, capability, 0, CallbackLambda(ref, 2))
            }

            5 -> {
                val completer: CallbackToFutureAdapter.Completer<SurfaceRequest.Result> = target as CallbackToFutureAdapter.Completer<SurfaceRequest.Result>
                val result: SurfaceRequest.Result = value as SurfaceRequest.Result
                // Completes the pending future with the result the request reported.
                completer.set(result)
            }

            else -> {
                // Every kind outside 0 to 5 lands here, so an unknown kind is treated as a map and
                // transformation pair.
                val infoMap: MutableMap<Any, Any> = target as MutableMap<Any, Any>
                val transformInfo: SurfaceRequest.TransformationInfo = value as SurfaceRequest.TransformationInfo
                SurfaceProcessorNode.b(infoMap, transformInfo)
            }
        }
    }
}
