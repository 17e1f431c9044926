package hik.business.os.ep2.nativeview.academy

import android.content.Context
import android.view.View

/**
 * Host side of the academy page: the main screen hands it the delegate that builds the academy's
 * native view, and each AcademyView asks it for its view.
 */
class ComponentBAcademyPlugin {

    companion object {
        /**
         * Builds the academy view for a context and the AcademyView that asks for it; null until
         * the host sets it (MainFlutterActivity sets it by reflection on this field).
         */
        @JvmStatic
        var viewGenerateDelegate: ((Context, Any?) -> View?)? = null
    }
}
