/*
 * Runs one of three tool actions on the owner's activity, chosen by kind. Kind 0 opens the barcode
 * scanner for firmware version queries and then finishes the activity. Kind 1 launches or
 * downloads the batch configuration web resource. Any other kind opens the LAN batch upgrade
 * screen.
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

class ToolWebTask(
    @JvmField
    val owner: ToolWebJsInterface,
    @JvmField
    val kind: Int,
) : Runnable {

    override fun `run`() {
        when (kind) {
            0 -> {
                val entryTypes = LinkedHashSet<EntryType>()
                entryTypes.add(EntryType.QUERY_FIRMWARE_VERSION)
                // The scan config gets 7 here, while the batch config callback below gets 5.
                BarScanner.start(owner.activity, ScanActionConfig(entryTypes, 7), null)
                owner.activity.finish()
            }
            1 -> WebResUtils.launchOrDownload(owner.activity, WebRes.BatchConfig, TaskDispatchRunnable(owner.activity, 5, null, null))
            else ->owner.activity.startActivity(Intent(owner.activity, LanDeviceBatchUpgradeActivity::class.java))
        }
    }
}
