/*
 * Enables the confirm button of a device sort screen only when a finished drag has left the device
 * order different from the reference order in mainDevices. The check runs on each drag end. It
 * compares activity.allDevices with activity.mainDevices position by position, using typeEnum and
 * id. Drag start does nothing, and moving only logs.
 */
package ezpm.extdev

import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.extdev.ExtDevSortActivity
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import com.chad.library.adapter.base.listener.OnItemDragListener
import app.util4.AppLogger

class ExtDevDragListener(val activity: ExtDevSortActivity) : OnItemDragListener {
    /**
     * Runs after every drop, so dragging an item away and back again disables the button once
     * more.
     */
    override fun onItemDragEnd(holder: RecyclerView.ViewHolder?, position: Int) {
        val allDevices = activity.allDevices
        AppLogger.logDebug("list::$allDevices")
        activity.binding.btnConfirm.isEnabled =
            !checkListSame(activity.mainDevices, allDevices)
    }

    private fun checkListSame(
        mainDevices: List<DeviceInfo>,
        allDevices: List<DeviceInfo>
    ): Boolean {
        // Different sizes count as a change straight away. Equal sizes are compared index by
        // index, and the first mismatch stops the loop. For example, main [A, B] and all [B, A]
        // differ at index 0, so this returns false and the button is enabled.
        var same = mainDevices.size == allDevices.size
        if (same) {
            for (i in mainDevices.indices) {
                val deviceInfo = mainDevices[i]
                val dInfo = allDevices[i]
                if (dInfo.typeEnum != deviceInfo.typeEnum || dInfo.id != deviceInfo.id) {
                    same = false
                    break
                }
            }
        }
        return same
    }

    override fun onItemDragStart(holder: RecyclerView.ViewHolder?, position: Int) {
    }

    override fun onItemDragMoving(
        source: RecyclerView.ViewHolder?, from: Int,
        target: RecyclerView.ViewHolder?, to: Int
    ) {
        // Only logs the move; the button is re-evaluated in onItemDragEnd.
        AppLogger.logDebug("from::$from----to::$to")
    }

}
