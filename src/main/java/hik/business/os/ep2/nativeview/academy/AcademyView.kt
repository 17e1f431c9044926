package hik.business.os.ep2.nativeview.academy

import android.content.Context
import android.view.View
import app.deferred.DispatchFunction
import io.flutter.plugin.platform.PlatformView

/**
 * The academy's native view embedded in a Flutter page. The view is built on the first getView
 * call by the delegate that ComponentBAcademyPlugin holds.
 */
class AcademyView(context: Context) : PlatformView {

    val viewLazy = lazy(DispatchFunction(22, context, this))

    override fun getView(): View? {
        return viewLazy.value as View?
    }

    override fun dispose() {}

    companion object {
        /** Null while no delegate is set, or when the delegate builds no view. */
        @JvmStatic
        fun createView(context: Context, academyView: AcademyView): View? {
            return ComponentBAcademyPlugin.viewGenerateDelegate?.invoke(context, academyView)
        }
    }
}
