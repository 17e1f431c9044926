package hik.business.os.convergence.entry

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider
import hik.business.os.ep2.activity.BaseFlutterActivity

/**
 * Only onFlutterEvent has a default body. Every other member must be implemented.
 */
interface IHPCFlutterEntry : IProvider {
    /**
     * Empty default body, so providers that do not override it ignore Flutter events.
     */
    fun onFlutterEvent(
        activity: BaseFlutterActivity,
        event: String,
        details: String,
    ) {
    }

    fun loginSuccessFlutterData(data: Map<*, *>)

    fun isFlutterReady(): Boolean

    fun changeLanguage()

    fun returnBaseFlutterData(data: Map<*, *>)

    fun openFlutterHome(
        activity: FragmentActivity,
        autoLogin: Boolean,
    )

    fun callFlutterViews()

    fun loadFlutterData(
        activity: FragmentActivity,
        data: String,
    )

    fun refreshFlutterData()

    fun openFlutterRoute(
        activity: FragmentActivity,
        route: String,
    )
}
