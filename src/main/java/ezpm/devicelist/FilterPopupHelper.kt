package ezpm.devicelist

import android.content.Context
import android.view.View
import android.widget.TextView
import app.transfer.listener.DeviceListListeners
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.site.transfer.ui.DeviceListActivity
import hik.business.os.convergence.feature.site.transfer.ui.fragment.DeviceSelectFragment

/**
 * The device filter dropdown of DeviceListActivity. Written from its two users: the activity hands
 * it the filter bar (filterLayout, whose click opens or closes the dropdown, the arrow filterIcon
 * and the label filterText), the dropdown panel contentView and its DeviceListListeners;
 * DeviceSelectFragment, the panel's option list (all / my devices / other share devices), reaches
 * it through its static sharedDropdown, hands over each pick as its shown text (dealWithShareCheck)
 * and closes it on an outside tap through contentView / filterIcon / isShowing. A pick becomes the
 * activity's filterType (0 all, 1 own, 2 shared: the activity's codes) and the listener rebuilds
 * the list from it.
 */
class FilterPopupHelper : View.OnClickListener {

    /** Set false by the activity; nothing reads it. */
    @JvmField
    var adapterAll = false

    @JvmField
    var listener: DeviceListListeners? = null

    /** The activity's context (the filter bar's root view's). */
    lateinit var context: Context

    lateinit var contentView: View

    lateinit var filterIcon: View

    lateinit var filterLayout: View

    lateinit var filterText: TextView

    @JvmField
    var isShowing = false

    override fun onClick(v: View) {
        if (isShowing) {
            collapse()
        } else {
            // The option list reports its picks to the dropdown that is open
            DeviceSelectFragment.sharedDropdown = this
            contentView.visibility = View.VISIBLE
            filterIcon.setBackgroundResource(R.drawable.ic_common_angle_up_sm)
            isShowing = true
        }
    }

    /**
     * The option list's pick, as the text it shows (DeviceSelectFragment forwards the raw display
     * string, so it is matched against the same strings).
     */
    fun dealWithShareCheck(value: String?) {
        val activity = context as DeviceListActivity
        activity.filterType = when (value) {
            context.getString(R.string.kOSCVGMyDevice) -> 1
            context.getString(R.string.kOSCVGOtherShareDevice) -> 2
            else -> 0
        }
        filterText.text = value
        collapse()
        listener?.onClick()
    }

    private fun collapse() {
        contentView.visibility = View.GONE
        filterIcon.setBackgroundResource(R.drawable.ic_common_angle_down_sm)
        isShowing = false
    }
}
