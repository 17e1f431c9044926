/*
 * When invoked, shows the SUPPORT and FLASH_LIGHT views of a scan activity, but only while the
 * activity is neither destroyed nor finishing and implements IScanActivity; otherwise nothing
 * happens.
 */
package hik.business.os.convergence.feature.manager.view

import android.app.Activity

import hik.common.os.scanqrcode.IScanActivity
import hik.common.os.scanqrcode.type.ViewType

class ScanCodePopAction(private val activity: Activity) : () -> Unit {

    override fun invoke() {
        if (!activity.isDestroyed && !activity.isFinishing) {
            if (activity is IScanActivity) {
                activity.showView(true, ViewType.SUPPORT, ViewType.FLASH_LIGHT)
            }
        }
    }
}
