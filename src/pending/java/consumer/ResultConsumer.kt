package consumer

import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.core.util.Consumer
import hik.common.os.webview.WrapperWebView
import kotlin.jvm.internal.Ref

/**
 * Index 0 passes a Boolean to WrapperWebView.onUrlAvailabilityChecked. Any other index passes a
 * SurfaceRequest.Result on with param0 and param1. The casts throw ClassCastException on other
 * types.
 */
class ResultConsumer(obj : Any, index : Int, param0 : Any, param1: Any) : Consumer<Any> {
    val obj = obj
    val index = index
    val param0 = param0
    val param1 = param1

    override fun accept(r: Any) {
        when(index) {
            0 -> {
                WrapperWebView.onUrlAvailabilityChecked(obj as WrapperWebView, param0 as Ref.BooleanRef, param1 as Ref.ObjectRef<String>, r as Boolean)
            }
            else -> {
                DualSurfaceProcessor.c(obj as DualSurfaceProcessor, param0 as SurfaceTexture, param1 as Surface, r as SurfaceRequest.Result)
            }
        }
    }
}
