/*
 * Runs one of three tool actions on the owner's activity, chosen by kind. Kind 0 opens the barcode
 * scanner for firmware version queries and closes the activity. Kind 1 launches or downloads the
 * batch configuration web resource. Any other value opens the LAN batch upgrade screen.
 */
package app.home.web

import android.content.Intent
import ezpm.databinding.ScanActionConfig
import app.dispatch8.TaskDispatchRunnable
import hik.business.os.convergence.component.serverfiles.configresource.WebRes
import hik.business.os.convergence.component.serverfiles.configresource.WebResUtils
import hik.business.os.convergence.feature.device.batchupgrade.LanDeviceBatchUpgradeActivity
import hik.common.os.scanqrcode.BarScanner
import hik.common.os.scanqrcode.type.EntryType

class SecurityToolTask(
    @JvmField
    val owner: SecurityToolJsInterface,
    @JvmField
    val kind: Int,
) : Runnable {

    override fun `run`() {
        when (kind) {
            0 -> {
                val entryTypes = LinkedHashSet<EntryType>()
                entryTypes.add(EntryType.QUERY_FIRMWARE_VERSION)
                BarScanner.start(owner.activity, ScanActionConfig(entryTypes, 5), null)
                // The activity is finished only after the scanner has been started, so backing out
                // of the scanner does not return to this page.
                owner.activity.finish()
            }
            1 -> WebResUtils.launchOrDownload(owner.activity, WebRes.BatchConfig, TaskDispatchRunnable(owner.activity, 5, null, null))
            else ->owner.activity.startActivity(Intent(owner.activity, LanDeviceBatchUpgradeActivity::class.java))
        }
    }
}
