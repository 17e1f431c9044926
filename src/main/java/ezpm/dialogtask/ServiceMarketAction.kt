/*
 * A no-argument callback that opens the service market route, marks remote maintenance pro as
 * viewed, then finishes the bound task.
 */
package ezpm.dialogtask

import androidx.fragment.app.FragmentActivity
import app.callback6.AccountPrefs
import hik.common.os.universalrouter.UniversalRouter

class ServiceMarketAction(val activity: FragmentActivity, val dialogTask: DialogTask) : () -> Unit {
    override fun invoke() {
        UniversalRouter.push(activity, "universalRouter://service/servicemarket?flag=0")
        AccountPrefs.getInstance().markRemoteMaintenanceProViewed()
        dialogTask.finish(true)
    }
}
