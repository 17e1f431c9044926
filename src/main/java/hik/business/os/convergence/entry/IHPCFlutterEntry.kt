/*
 * Flutter-side HPC provider: opens Flutter routes or tabs in a FragmentActivity, passes argument
 * maps, reports readiness, and closes or resets the Flutter page.
 */
package hik.business.os.convergence.entry

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider
import hik.business.os.ep2.activity.BaseFlutterActivity

interface IHPCFlutterEntry : IProvider {
    /**
     * Has an empty default body, so implementations override it only when they react to events.
     */
    fun onFlutterEvent(
        activity: BaseFlutterActivity,
        event: String,
        details: String,
    ) {
    }

    fun isFlutterReady(): Boolean

    fun sendFlutterParams(arguments: Map<Any, Any>)

    fun updateFlutterParams(arguments: Map<Any, Any>)

    fun finishFlutter()

    fun openFlutterTab(
        activity: FragmentActivity,
        pageName: String,
    )

    fun openFlutterRoute(
        activity: FragmentActivity,
        pageName: String,
    )

    fun openFlutterWithFlag(
        activity: FragmentActivity,
        showFeedback: Boolean,
    )

    fun closeFlutter()

    fun resetFlutter()
}
