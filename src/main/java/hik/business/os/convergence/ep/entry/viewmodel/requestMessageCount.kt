package hik.business.os.convergence.ep.entry.viewmodel

import app.log.Logger2
import app.navigation.EntryProvider
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.pm.business.hppfoundation.rx.awaitFirst

internal suspend fun MainViewModel.requestMessageCountBody() {
    try {
        val data = (
            CloudRetrofitClient.getInstance().getApi().messageCount().map { it.data }
        ).awaitFirst()
        // If the request fails, updateMessageCount is never called, so the previous count stays in
        // place.
        val count = data.total
        val api = EntryProvider.getFrameEntry()
        // setTabIndex sends the count to the portal page as "update_message_count".
        api.setTabIndex(count)
    } catch (e: Exception) {
        Logger2.e("ignoreException", e)
    }
}
