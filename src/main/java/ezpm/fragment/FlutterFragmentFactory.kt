package ezpm.fragment

import android.os.Bundle
import ezpm.flutter2.FlutterPreviewChannel
import hik.business.os.ep2.fragment.Ep2FlutterFragment

/**
 * Builds the Flutter fragment that shows one route. The route goes in the "route" argument, like
 * the "route" extra of the Flutter activities, and the route's parameters in "arguments". The
 * listener becomes the one Ep2FlutterFragment tells when its Flutter UI is first displayed.
 */
object FlutterFragmentFactory {
    @JvmStatic
    fun newInstance(route: String, arguments: Map<*, *>?, listener: FlutterPreviewChannel?): Ep2FlutterFragment {
        Ep2FlutterFragment.flutterUiListener = listener
        val fragment = Ep2FlutterFragment()
        val bundle = Bundle()
        bundle.putString("route", route)
        if (arguments != null) {
            bundle.putSerializable("arguments", HashMap<Any?, Any?>(arguments.entries.associate { it.key to it.value }))
        }
        fragment.arguments = bundle
        return fragment
    }
}
