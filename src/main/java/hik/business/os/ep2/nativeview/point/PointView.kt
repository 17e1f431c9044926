/*
 * Wraps a native view from the module manager as a Flutter platform view and sends height values
 * back to Dart. The view is built lazily on the first getView call, with this object passed in;
 * its invoke forwards a height over the method channel.
 */
package hik.business.os.ep2.nativeview.point

import android.content.Context
import android.view.View
import hik.common.hi.framework.manager.HiModuleManager
import io.flutter.plugin.platform.PlatformView
import module.ViewModelObserver
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

class PointView constructor(context: Context, messenger: BinaryMessenger) :
    PlatformView, Function1<Any, Unit> {
    /**
     * The view is created once and then reused by every later getView call.
     */
    val viewLazy = lazy {
        HiModuleManager.getInstance()
            .getNewObjectWithInterface(ViewModelObserver::class.java).createView(context, this)
    }
    val channel = MethodChannel(messenger, "platform_point_view_channel")

    override fun getView(): View {
        return viewLazy.value
    }

    override fun dispose() {}

    /**
     * 120.7 is sent as 120. A value that is not a Number throws ClassCastException. No result
     * handler is given, so Dart's reply is ignored.
     */
    override fun invoke(height: Any): Unit {
        channel.invokeMethod("updatePointViewHeight", (height as Number).toInt(), null)
        return Unit
    }

    override fun onFlutterViewAttached(flutterView: View) {}

    override fun onFlutterViewDetached() {}

    override fun onInputConnectionLocked() {}

    override fun onInputConnectionUnlocked() {}
}
