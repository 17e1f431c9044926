package app.dispatch9

import android.content.DialogInterface
import com.hikvision.hikconnect.axiom2.extdev.RepeaterMatchedDeviceActivity
import com.hikvision.hikconnect.axiom2.extdev.WiredExtDevPresenter
import ezpm.dialog10.PositiveClickListener
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.device.config.ui.hikconnect.OpenHikConnectFragment
import hik.business.os.convergence.feature.device.config.ui.wireless.DoorbellConfig2Fragment
import hik.business.os.convergence.feature.device.config.ui.wireless.DoorbellConfigStep2AutoFragment
import io.reactivex.disposables.Disposable

/**
 * Callbacks of the device screens, one object per (target, kind).
 *
 * 3, 4: the doOnSubscribe of RepeaterMatchedDeviceActivity's match-progress request and of
 * WiredExtDevPresenter's status request: the subscription joins the target's disposables (the
 * activity's, released in onDestroy; the presenter's compositeDisposable), so it is disposed
 * with them. 8, 9: "go to open" of the Hik-Connect-not-open prompt of
 * DoorbellConfig2Fragment and DoorbellConfigStep2AutoFragment: OpenHikConnectFragment is added
 * over the step, reporting the device password back to it.
 */
class DispatchFunction(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Unit,
    PositiveClickListener {

    override fun invoke(value: Any?) {
        when (kind) {
            3 -> (target as RepeaterMatchedDeviceActivity).addDisposable(value as Disposable)
            4 -> (target as WiredExtDevPresenter).compositeDisposable?.add(value as Disposable)
            else -> throw IllegalStateException("DispatchFunction kind $kind is no function")
        }
    }

    override fun onConfirm(dialog: DialogInterface?) {
        when (kind) {
            8 -> {
                val fragment = target as DoorbellConfig2Fragment
                // OpenHikConnectFragment reads its host and device from static fields, set before
                // it is added.
                OpenHikConnectFragment.serialListener = fragment
                OpenHikConnectFragment.addDeviceModel = DoorbellConfig2Fragment.addDeviceModel
                fragment.addChildFragment(
                    R.id.device_config_fragment_container,
                    OpenHikConnectFragment(),
                    "OpenHikConnectFragment"
                )
            }
            9 -> {
                val fragment = target as DoorbellConfigStep2AutoFragment
                OpenHikConnectFragment.serialListener = fragment
                OpenHikConnectFragment.addDeviceModel = DoorbellConfigStep2AutoFragment.addDeviceModel
                fragment.addChildFragment(
                    R.id.device_config_fragment_container,
                    OpenHikConnectFragment(),
                    "OpenHikConnectFragment"
                )
            }
            else -> throw IllegalStateException("DispatchFunction kind $kind is no confirm listener")
        }
    }
}
