/*
 * Handles navigation requests from the web container: it closes the HPC entry, opens the
 * authentication page through the support service, and starts the add-device flow on the current
 * screen.
 */
package hik.business.os.convergence.feature.web.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import app.navigation.EntryProvider
import app.torvarex.AppHelper
import ezpm.service.ServiceLocator
import hik.business.os.convergence.entry.IHPCEntry
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.hpc.webview.arouter.RouterService
import hik.hpc.webview.arouter.SupportService

@Route(path = "/hpcweb/router/RouterServiceImpl")
class RouterServiceImpl:RouterService {
    override fun init(context: Context?) {
    }

    /**
     * The entry's value is cast to IHPCEntry, so a value of any other type throws
     * ClassCastException.
     */
    override fun releaseHpcEntry() {
        (EntryProvider.hpcEntry.value as IHPCEntry).closeHpc()
    }

    /**
     * The same my-authentication flow as the support bridge's go2MyAuth.
     */
    override fun goToMyAuth() {
        // SupportService is looked up through ServiceLocator on each call rather than kept in a
        // field.
        ServiceLocator.getService<SupportService>(SupportService::class.java).go2MyAuth()
    }

    /**
     * Opens the add-device flow on the top activity with no site preselected.
     */
    override fun goToAddDevice() {
        // With no current activity the call returns without opening anything.
        val topActivity = AppHelper.getInstance().currentActivity ?: return
        BusinessViewManager.openAddDeviceForSite(topActivity, "")
    }
}
