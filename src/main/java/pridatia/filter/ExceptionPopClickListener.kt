/*
 * Handles the buttons of the exception pop-up, with mode choosing the action. Mode 0 closes the
 * pop. Mode 1 does something only when the pop has an event model: it opens a
 * SelectProcessResultPop preset with that event, the pop's current status and remark, and a
 * MultiActionFunction(pop, 1) as status listener. Other modes open a Flutter device-detail page
 * for the event's site and device, log an event and close the pop.
 */
package pridatia.filter

import android.view.View

import app.dispatch13.MultiActionFunction
import app.navigation.EntryProvider
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.pridatia.ui.filter.ExceptionHandlePop
import hik.business.os.convergence.feature.pridatia.ui.filter.SelectProcessResultPop

class ExceptionPopClickListener(private val pop: ExceptionHandlePop, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> pop.dismiss()
            1 -> {
                //单据ID
                pop.eventModel?.let {
                    // The result pop takes a list, so the single event id is wrapped as a
                    // one-element list.
                    val idList = listOf(it.id)
                    val fragmentManager = pop.parentFragmentManager
                    val currentStatus = pop.messageStatus
                    val remark = pop.eventModel?.remark
                    val listener = MultiActionFunction(pop, 1)
                    val selectProcessResultPop = SelectProcessResultPop().apply {
                        this.currentStatus = currentStatus
                        this.selectedList = idList
                        statusListener = listener
                        remarkText = remark ?: ""
                    }
                    selectProcessResultPop.show(fragmentManager)
                }
            }
            else -> {
                val map = HashMap<String, String>()
                // A missing site id or serial is sent as an empty string rather than being left
                // out of the map.
                map["siteId"] = pop.eventModel?.siteId ?: ""
                map["serialNo"] = pop.eventModel?.filterModel?.deviceSerial ?: ""
                EntryProvider.getFrameEntry()
                    .openFlutterPage(pop.requireContext(), "hm_site_to_device_detail_page", map)
                FlurryReporter.logEventKey(FlurryAnalysisEnum.SINGLE_EVENT_POP_HEALTH_MONITOR_CLICK)
                pop.dismiss()
            }
        }
    }
}
