/*
 * Handles the reply to switching an output on or off. On success, it writes ON or OFF into the
 * cached record whose ID equals outputId and redraws the list; in finally_, it closes the waiting
 * dialog. The two public constructors fix mode: 0 for the main page and 1 for the wired extension
 * device page. Every cast below depends on that pairing: mode 0 expects an AXProMainPresenter
 * whose view is an Axiom2MainActivity, and mode 1 expects a WiredExtDevPresenter whose view is a
 * WiredExtDevActivity.
 */
package ezpm.armprocess

import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.constant.WirelessDeviceStatus
import com.hikvision.hikconnect.axiom2.extdev.WiredExtDevActivity
import com.hikvision.hikconnect.axiom2.extdev.WiredExtDevPresenter
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.main.AXProMainPresenter
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import ezpm.extdev.ViewCallback
import ezpm.subscriber.BaseISAPISubscriber
import ezpm.subscriber.PresenterView

class DeviceStatusSubscriber private constructor(
    // 0: main page presenter, otherwise wired extension device presenter
    val mode: Int,
    val presenter: BasePresenter,
    val on: Boolean,
    val outputId: Int,
    view: PresenterView
) : BaseISAPISubscriber<BaseResponseStatusResp>(view) {

    constructor(presenter: WiredExtDevPresenter, on: Boolean, outputId: Int, view: ViewCallback) :
            this(1, presenter, on, outputId, view)

    /**
     * The argument order differs from the other constructor, and the view here is an
     * Axiom2MainView.
     */
    constructor(outputId: Int, presenter: AXProMainPresenter, view: Axiom2MainView, on: Boolean) :
            this(0, presenter, on, outputId, view)

    override fun finally_() {

        when (mode) {
            0 -> {
                ((presenter as AXProMainPresenter).view as BaseActivity).dismissWaitingDialog()
            }

            else -> {
                ((presenter as WiredExtDevPresenter).view as BaseActivity).dismissWaitingDialog()
            }
        }
    }

    override fun onNext(resp: BaseResponseStatusResp) {
        when (mode) {
            0 -> {
                // The output list and the extension module list are both searched with the same
                // outputId. Only the first match in each list is updated, and when nothing
                // matches, the list is still redrawn unchanged.
                val curOutputObj =
                    (AlarmHostStatusManager.outputIds).find { it.outputId == outputId }
                curOutputObj?.run {
                    outputStatus = if (on) WirelessDeviceStatus.ON.status else WirelessDeviceStatus.OFF.status
                }
                val curDeviceObj =
                    (AlarmHostStatusManager.extensionModuleIds).find { it.id == outputId }
                curDeviceObj?.run {
                    status = if (on) WirelessDeviceStatus.ON.status else WirelessDeviceStatus.OFF.status
                }
                (presenter as AXProMainPresenter).run {
                    (view as Axiom2MainActivity).showDevice(this.allDevices)
                }
            }

            else -> {
                (presenter as WiredExtDevPresenter).run {
                    // Only the first output device with a matching id changes.
                    val curDeviceObj = this.outputDevices.find {
                        it.id == outputId
                    }
                    curDeviceObj?.run {
                        status = if (on) WirelessDeviceStatus.ON.status else WirelessDeviceStatus.OFF.status
                    }
                    (view as WiredExtDevActivity).showDevice(this.displayList)
                }
            }
        }

    }
}
