package hik.business.os.convergence.feature.device.arc.server

import hik.business.os.convergence.feature.device.arc.model.ArcInfoViewModel

/*
 * Publishes an unchanged state, leaving the other fields at their defaults.
 */
internal suspend fun ArcServer.readArcInfoReset() {
    // This replaces any previously published site and arc ids with the defaults.
    arcInfoLiveData.value = ArcInfoViewModel(isShowPrompt = false)
}
