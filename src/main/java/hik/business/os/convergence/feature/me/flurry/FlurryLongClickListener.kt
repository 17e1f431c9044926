package hik.business.os.convergence.feature.me.flurry

import android.app.Service
import android.view.View

/**
 * The long click of FloatingWindowService's floating "Analytics" button. Written from its one call
 * site: the listener gets only the service, and nothing else ever stops that service (the test
 * page only starts it), so the long click closes the floating window by stopping the service,
 * whose onDestroy removes the button.
 */
class FlurryLongClickListener(private val service: Service) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        service.stopSelf()
        return true
    }
}
