/*
 * Fetches the installer info from the cloud API and stores it in the login server when the
 * response carries data. It then tells the frame entry that the info was updated, and any
 * Exception is logged and dropped.
 */
package hik.business.os.convergence.ep.entry.viewmodel

import app.log.Logger2
import app.navigation.EntryProvider
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.utils.rx.awaitFirstData
import hik.business.os.convergence.feature.account.login.server.LoginServer

internal suspend fun MainViewModel.requestInstallerInfoBody() {
    try {
        val data = (
            CloudRetrofitClient
                .getInstance().getApi().installerInfo()
        ).awaitFirstData()
        val loginServer = LoginServer.getInstance()
        if (data != null) {
            loginServer.updateInstallInfo(data)
        }
        // This is reached even when the response held no data.
        val api = EntryProvider.getFrameEntry();
        api.onInstallerInfoUpdated()
    } catch (e: Exception) {
        Logger2.e("ignoreException", e)
    }
}
