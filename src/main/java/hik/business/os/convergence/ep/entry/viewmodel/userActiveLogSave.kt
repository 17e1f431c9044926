/*
 * Sends one user-activity log request to the cloud API and waits for its data. The result is
 * discarded, and any Exception is only logged.
 */
package hik.business.os.convergence.ep.entry.viewmodel

import app.log.Logger2
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.utils.rx.awaitFirstData

/**
 * 用户活动日志记录
 */
internal suspend fun MainViewModel.userActiveLogSaveBody() {
    try {
        (
            CloudRetrofitClient.getInstance().api.userActiveLogSave()
        ).awaitFirstData()
    } catch (e: Exception) {
        Logger2.e("ignoreException", e)
    }
}
