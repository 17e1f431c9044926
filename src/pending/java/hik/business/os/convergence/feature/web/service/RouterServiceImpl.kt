package hik.business.os.convergence.feature.web.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import app.navigation.EntryProvider
import hik.business.os.convergence.entry.IHPCEntry
import hik.hpc.webview.arouter.RouterService

@Route(path = "/hpcweb/router/RouterServiceImpl")
class RouterServiceImpl:RouterService {
    override fun init(context: Context?) {
    }

    /**
     * Throws if hpcEntry holds null or something that is not an IHPCEntry.
     */
    override fun releaseHpcEntry() {
        (EntryProvider.hpcEntry.value as IHPCEntry).closeHpc()
    }
}
