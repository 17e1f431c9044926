/*
 * Handles two clicks on a group-device row. The position argument picks the action rather than
 * naming a row: 0 removes the device from the group and closes the row's toggle button, and any
 * other value opens the device.
 */
package arming.ui

import android.view.View
import app.arming.GroupDeviceItemViewModel
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.device.arming.GroupDetailActivity
import hik.business.os.convergence.feature.device.arming.adapter.GroupDeviceAdapter

class GroupDeviceClickListener(
    val holder: GroupDeviceAdapter.GroupDeviceViewHolder,
    val itemViewModel: GroupDeviceItemViewModel,
    val position: Int
) : View.OnClickListener {
    override fun onClick(view: View){
        when (position) {
            0 -> {
                // The activity is reached through the holder's listener field, and the cast throws
                // if that value is not a GroupDetailActivity.
                val activity = holder.wifiListener.onWifiEnabled as GroupDetailActivity
                activity.groupDetailViewModel.removeDevice(itemViewModel)
                holder.toggleBinding.button.close()
            }
            else -> {
                val activity = holder.wifiListener.onWifiEnabled as GroupDetailActivity
                // A row without a siteId does nothing, and a row lacking hasVelraVio shows an
                // error toast and never reaches openDevice.
                itemViewModel.siteId?.let {
                    if (!itemViewModel.hasVelraVio) {
                        activity.loadingManager?.showErrorToast(activity.getString(R.string.kOSCVGNoVelraVioOfTheDevice))
                        return
                    }
                    activity.groupDetailViewModel.openDevice(
                        it,
                        itemViewModel.deviceSerial
                    )
                }
            }
        }
    }
}
