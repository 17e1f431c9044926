/*
 * When a heartbeat unit is picked, stores its subtitle as the integer timeUnit, clears the typed
 * heartbeat and heartBeatSeconds, relabels the unit, then refreshes the timeout filter and the
 * shown range.
 */
package ezpm.arcconfig

import ezpm.dialog9.OnActionItemClickListener

class PortItemClickListener(
    val panel: ArcConfigPanel,
) : OnActionItemClickListener {

    override fun onActionItemClick(position: Int) {
        with(panel) {
            val form = basicViews
            // Picking the unit already in use returns early, so the typed heartbeat is kept.
            if (form.timeUnit == pickerState.heartBeatUnitList[position].subtitle!!.toInt()) return

            form.timeUnit = pickerState.heartBeatUnitList[position].subtitle!!.toInt()
            form.heartBeatInput.setText("")
            form.heartBeatSeconds = null
            heartBeatText.setText(pickerState.heartBeatUnitList[position].title)
            updateTimeoutFilter()
            form.showHeartBeatRange()
        }
    }
}
