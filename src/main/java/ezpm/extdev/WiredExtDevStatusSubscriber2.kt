/*
 * Handles the alarm host status response for the wired external device screen. It prunes the
 * presenter's zone and output lists in place before passing the status on to the presenter. Mode 2
 * drops only the devices whose ids are listed, using excludedIds for zones and deviceList for
 * outputs. Other modes empty both lists. Errors hide the device list and show the loading text
 * instead. finally_ closes the waiting dialog and ends the refresh on the view.
 */
package ezpm.extdev

import android.view.View
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.extdev.WiredExtDevActivity
import com.hikvision.hikconnect.axiom2.extdev.WiredExtDevPresenter
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import ezpm.subscriber.BaseISAPISubscriber

class WiredExtDevStatusSubscriber2(
    private val mode: Int,
    private val presenter: WiredExtDevPresenter,
    private val excludedIds: ArrayList<Int>?,
    private val deviceList: ArrayList<Int>?,
    callback: ViewCallback?
) : BaseISAPISubscriber<Any>(callback) {

    override fun onNext(response: Any) {
        val status = response as AlarmHostStatusResp
        val outputs = presenter.outputDevices
        val zones = presenter.zoneDevices

        // In mode 2 only the devices whose ids are listed are dropped; otherwise both lists are cleared
        if (mode == 2) {
            // A null id list makes contains yield null, which is not true, so every device is
            // kept. For example, zones 1, 2, 3 with excludedIds [2] leave 1 and 3.
            val kept = ArrayList<DeviceInfo>()
            for (z in zones) {
                val excluded = excludedIds?.contains(z.id) == true
                if (!excluded) kept.add(z)
            }
            // Clearing and refilling keeps the presenter's list instances, so anything holding
            // them sees the pruned contents.
            zones.clear()
            zones.addAll(kept)

            val keptOutputs = ArrayList<DeviceInfo>()
            for (o in outputs) {
                val m = deviceList?.contains(o.id) == true
                if (!m) keptOutputs.add(o)
            }
            outputs.clear()
            outputs.addAll(keptOutputs)
        } else {
            zones.clear()
            outputs.clear()
        }

        // Pruning happens before this call, so the presenter works on the reduced lists.
        WiredExtDevPresenter.onStatusLoaded(presenter, status)
    }

    override fun onError(t: Throwable) {
        super.onError(t)
        val view = presenter.view as WiredExtDevActivity
        // On failure the list, the add text and the add button are hidden and only the loading
        // text stays visible.
        view.binding.deviceRv.visibility = View.GONE
        view.addTextView?.visibility = View.GONE
        view.loadTextView?.visibility = View.VISIBLE
        view.addButton?.visibility = View.GONE
    }

    override fun finally_() {
        (presenter.view as BaseActivity).dismissWaitingDialog()
        (presenter.view as WiredExtDevActivity).refreshComplete()
    }
}
