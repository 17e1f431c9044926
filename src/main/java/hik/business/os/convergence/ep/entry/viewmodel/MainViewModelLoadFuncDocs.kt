/*
 * Loads the function-document page list for the current country into the global page registry.
 */
package hik.business.os.convergence.ep.entry.viewmodel

import app.pagename.PageNameRegistry
import app.log.Logger2
import ezpm.serverfiles.ServerFileHelper
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient

internal suspend fun loadFuncDocsBody() {
    try {
        val serverConfigApi = CloudRetrofitClient.getInstance().serverConfigApi
        val funcDocsList = serverConfigApi.getFuncDocs(ServerFileHelper.getCurrentCountry()!!.areaShorthand);
        // A null country or null list throws and is logged, leaving the previous page list in
        // place.
        PageNameRegistry.pageList = funcDocsList!!
    } catch (exception: Exception) {
        Logger2.e("MainViewModel", exception)
    }

}
