package hik.common.os.universalrouter

import android.content.Context
import android.content.Intent
import hik.common.os.universalrouter.internal.FlutterRouteHandler
import io.flutter.embedding.android.FlutterFragment
import io.flutter.plugin.common.MethodChannel

/**
 * A Flutter fragment whose engine carries the universal router's channel, like
 * AbsRouteFlutterActivity: the Flutter side pushes native pages from the fragment's activity.
 */
abstract class AbsRouteFlutterFragment : FlutterFragment() {

    private var routeHandler: FlutterRouteHandler? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val engine = flutterEngine ?: return
        val handler = FlutterRouteHandler(requireActivity())
        routeHandler = handler
        MethodChannel(engine.dartExecutor, FlutterRouteHandler.METHOD_CHANNEL).setMethodCallHandler(handler)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        routeHandler?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDetach() {
        flutterEngine?.let { engine ->
            MethodChannel(engine.dartExecutor, FlutterRouteHandler.METHOD_CHANNEL).setMethodCallHandler(null)
        }
        routeHandler = null
        super.onDetach()
    }
}
