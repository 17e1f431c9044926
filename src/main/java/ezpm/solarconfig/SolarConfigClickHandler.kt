/*
 * Handles clicks for SolarConfigFragment, and the action fixed at construction picks the response.
 * Action 0 adds a RegisterEzPlatformFragment for the fragment's addDeviceModel into the device
 * config container. Actions 1 and 2 show the offline or reset popup with dragging turned off. Any
 * other value sends a back press to the host activity. Each view gets its own instance, bound to
 * one action.
 */
package ezpm.solarconfig

import android.view.View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.device.config.ui.register.RegisterEzPlatformFragment
import hik.business.os.convergence.feature.device.config.ui.solar.SolarConfigFragment
import hik.business.os.convergence.feature.device.config.ui.solar.SolarConfigOfflinePop
import hik.business.os.convergence.feature.device.config.ui.solar.SolarConfigResetPop

/**
 * SolarConfigFragment 的点击监听器，[action] 决定执行哪种操作
 */
class SolarConfigClickHandler(
    val solarConfigFragment: SolarConfigFragment,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> solarConfigFragment.addChildFragment(
                R.id.device_config_fragment_container,
                RegisterEzPlatformFragment.newInstance(SolarConfigFragment.addDeviceModel),
                "RegisterEzPlatformFragment"
            )
            // While the fragment has no context, for example when detached, the click does
            // nothing.
            1 -> solarConfigFragment.context?.let {
                val builder = XPopup.Builder(it)
                builder.enableDrag(false)
                val popupView: BasePopupView = SolarConfigOfflinePop(it)
                // asCustom applies the builder's settings, such as disabled drag, to popupView, so
                // it must run before show.
                builder.asCustom(popupView)
                popupView.show()
            }
            2 -> solarConfigFragment.context?.let {
                val builder = XPopup.Builder(it)
                builder.enableDrag(false)
                val popupView: BasePopupView = SolarConfigResetPop(it)
                builder.asCustom(popupView)
                popupView.show()
            }
            else -> solarConfigFragment.activity?.onBackPressed()
        }
    }
}
