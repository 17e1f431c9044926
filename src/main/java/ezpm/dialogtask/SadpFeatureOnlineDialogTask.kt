/*
 * Opens the native sadp_feature_online_dialog page once per installer, recording this in
 * AccountPrefs under a key built from the installer id. The task finishes at once when there is no
 * installer, when the flag is already set, or when there is no FragmentActivity.
 */
package ezpm.dialogtask

import androidx.fragment.app.FragmentActivity
import app.callback6.AccountPrefs
import ezpm.dispatch12.CallbackDispatcher
import app.navigation.EntryProvider
import hik.business.os.convergence.feature.account.login.server.LoginServer

class SadpFeatureOnlineDialogTask(name: String?, priority: Float) : DialogTask(name, priority) {
    override fun start(callback: CallbackDispatcher) {
        super.start(callback)
        val activity = resolveActivity()
        val installerEntity = LoginServer.getInstance().installerEntity
        if (installerEntity == null) {
            finish(true)
            return
        }
        val sb = StringBuilder()
        // Installer A1 gives the key A1_sadp_feature_online_dialog.
        sb.append(installerEntity.installerId).append("_sadp_feature_online_dialog")
        val sb2 = sb.toString()
        if (!AccountPrefs.getInstance().isFlagEnabled(sb2)) {
            if (activity is FragmentActivity) {
                EntryProvider.getFrameEntry()
                    .openNativePage(activity, "sadp_feature_online_dialog", LinkedHashMap<String, Any>())
                // The flag is set only once the page opens, and the task is left running.
                AccountPrefs.getInstance().setFlag(sb2, true)
                return
            }
            finish(true)
            return
        }
        finish(true)
    }
}
