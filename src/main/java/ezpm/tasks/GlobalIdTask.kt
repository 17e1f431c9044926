package ezpm.tasks

import app.device.account.DeviceAccountManager

/**
 * Queued by the app start (ezpm.startup.TaskRunnable kind 1) on DeviceAccountManager's executor once
 * the account store is set up, only when an installer (global) id is known. Written from that call
 * site: it loads that installer's global device credential into the account cache off the main
 * thread, so the first readers (device password plugin, local play service) find it cached.
 */
class GlobalIdTask(private val globalId: String, private val kind: Int) : Runnable {
    override fun run() {
        // getGlobalCredential reads the stored credential of the current installer id (globalId)
        // and caches it.
        DeviceAccountManager.getGlobalCredential()
    }
}
