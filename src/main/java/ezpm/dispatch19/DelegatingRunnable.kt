@file:OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)

package ezpm.dispatch19

import android.app.Dialog
import android.content.Context
import hik.business.os.convergence.feature.device.add.view.InputVerifyCodeDialog
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity
import hik.business.os.convergence.feature.device.config.model.HCCDeviceType

// Runs one of several captured actions, chosen by opcode, on the stored target and argument.
class DelegatingRunnable(val opcode: Int, val target: Any?, val argument: Any?) :
    Runnable {
    override fun run() {
        when (opcode) {
            // Opcodes 0 and the former last branch (WorkManager), 3 (kotlinx.coroutines), 4-12 and 18-26 (CameraX), 13-14 (Firebase components), 17 (Flutter webview_flutter): those libraries' own lambdas, merged here by R8; nothing in the program builds them.
            // Opcodes 1 (AXPROWebConfigFragment.notifyClosed's runOnUiThread block), 2 (a ReportDelegateImpl exec task), 15 (MediaMp4Loader's delayed texture check), 16 (BaseCall.execute's executeInternal task): their bodies stand inline in those hosts; nothing builds them.
            27 -> {
                val dialog = target as InputVerifyCodeDialog
                val hostDialog = argument as Dialog
                val callback = dialog.contextCallback
                if (callback != null) {
                    val context: Context = hostDialog.context
                    callback.invoke(context)
                }
            }
            28 -> (target as DeviceConfigActivity).navigateToDeviceType(argument as HCCDeviceType, DeviceConfigActivity.deviceModel!!.deviceSubType)
            else -> throw IllegalArgumentException("DelegatingRunnable: unknown opcode $opcode")
        }
    }
}
