package hik.business.os.convergence.ep.entry.viewmodel

import app.log.Logger2
import ezpm.adddevice.ScanSceneSelector
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.pm.business.hppfoundation.rx.awaitFirst

internal suspend fun MainViewModel.refreshScanSceneListBody() {
    try {
        val installerEntity = LoginServer.getInstance().installerEntity
        // The selection is cleared before the request, so a failed request leaves it empty
        // rather than still holding the earlier scenes.
        ScanSceneSelector.getInstance().selectedScenes = emptyList()
        val scenes = (
            CloudRetrofitClient.getInstance().getApi()
                .getScanScenes(installerEntity!!.country)
                .map { it.data }
        ).awaitFirst()
        // A null data throws here, is logged below, and nothing is saved.
        ScanSceneSelector.getInstance().saveScenes(scenes!!)
    } catch (e: Exception) {
        Logger2.e("ignoreException", e)
    }
}
