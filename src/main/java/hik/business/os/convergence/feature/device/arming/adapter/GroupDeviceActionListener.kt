package hik.business.os.convergence.feature.device.arming.adapter

import app.arming.GroupDeviceItemViewModel

/**
 * A group-detail device row's actions (GroupDeviceAdapter's content and delete taps); written from
 * the adapter's calls.
 */
interface GroupDeviceActionListener {
    fun onDeviceClick(item: GroupDeviceItemViewModel)

    fun onDeviceDelete(item: GroupDeviceItemViewModel)
}
