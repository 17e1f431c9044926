/*
 * Handles clicks on the device list screen, and the type fixed at construction picks the action.
 * Type 0 hands off to the activity's back-press handling. Any other type opens a tip dialog about
 * syncing devices per site, with one acknowledge button and a close control at the top right.
 */
package app.transfer.listener

import android.view.View
import app.callback8.DialogDismissListener
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.site.transfer.ui.DeviceListActivity
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType

class DeviceListClickListener(
    private val activity: DeviceListActivity,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> activity.onBackPressed()
            else -> {
                PromptDialog.Builder(activity)
                    .showDialogWithType(
                        DialogType.TIP,
                        activity.getString(R.string.hpp_device_sync_device_per_site_name),
                        activity.getString(R.string.hpp_device_sync_device_per_site_tip_msg),
                        listOf(
                            activity.getString(R.string.kOSCVGIKonw)
                        ),
                        listOf(
                            DialogDismissListener(3)
                        )
                    )
                    .setDialogDismissType(DialogDismissType.RIGHT_TOP)
                    .build()
                    .show(activity.supportFragmentManager)
            }
        }
    }
}
