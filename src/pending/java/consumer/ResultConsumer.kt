package consumer

import androidx.core.util.Consumer
import hik.common.os.webview.WrapperWebView
import kotlin.jvm.internal.Ref

/**
 * Index 0 passes a Boolean to WrapperWebView.onUrlAvailabilityChecked; another index does nothing.
 * The casts throw ClassCastException on other types.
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
            // the last branch: CameraX DualSurfaceProcessor's own lambda, merged here by R8; nothing in the program builds it
        }
    }
}
