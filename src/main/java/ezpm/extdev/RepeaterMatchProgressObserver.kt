/*
 * Turns a repeater match-progress response into the list of devices matched to activity.deviceId
 * and shows that list. Each response replaces the contents of activity.matchedList. The empty view
 * or the recycler view is shown depending on whether entries exist. The adapter is created on the
 * first response and only refreshed after that. finally_ dismisses the waiting dialog once the
 * subscription ends.
 */
package ezpm.extdev

import android.view.View
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.extdev.RepeaterMatchedDeviceActivity
import com.hikvision.hikconnect.axiom2.extdev.adapter.MatchDeviceAdapter
import com.hikvision.hikconnect.axiom2.http.bean.RepeatersMatchProgressResp
import ezpm.device.info.ExtDeviceInfo2
import ezpm.subscriber.BaseISAPISubscriber

class RepeaterMatchProgressObserver(private val activity: RepeaterMatchedDeviceActivity) :
    BaseISAPISubscriber<RepeatersMatchProgressResp>(activity) {
    override fun finally_() {
        activity.dismissWaitingDialog()
    }

    override fun onNext(o: RepeatersMatchProgressResp) {
        val list = activity.matchedList
        // Cleared before the lookup, so a response with no entry for this repeater leaves the list
        // empty and shows the empty view.
        list.clear()
        val matchedList =
            o.repeatersMatchProgress?.matchList?.firstOrNull { it.id == activity.deviceId }
        matchedList?.extDevList?.forEach {
            // Maps each entry's id to deviceId, model to serial and name to address. devType is
            // left null when findByModel does not recognise the model.
            val deviceInfo = ExtDeviceInfo2().also { devInfo ->
                devInfo.deviceId = it.id
                devInfo.serial = it.model
                devInfo.address = it.name
                devInfo.devType = ExtDeviceModelEnum.findByModel(it.model)?.type
            }
            list.add(deviceInfo)
        }
        if (list.isEmpty()){
            activity.binding.emptyView.visibility = View.VISIBLE
            activity.binding.recyclerView.visibility = View.GONE
        }else{
            activity.binding.emptyView.visibility = View.GONE
            activity.binding.recyclerView.visibility = View.VISIBLE
        }
        // A missing adapter is built once from this list and attached to the recycler view; later
        // responses refill the same list and only call notifyDataSetChanged.
        activity.adapter?.notifyDataSetChanged() ?: run {
            activity.adapter = MatchDeviceAdapter(list, activity, null)
            activity.binding.recyclerView.adapter = activity.adapter
        }

    }
}
