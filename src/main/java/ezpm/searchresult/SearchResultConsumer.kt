package ezpm.searchresult

import app.log.Logger2
import io.reactivex.functions.Consumer

/**
 * The result of the SADP search that DeviceDetailActivity.bindDeviceInfo issues on a running
 * server (kind 13), written from that call site: the devices themselves arrive through the search's
 * listener, so the result is only logged, as its error twin (ActionHelper kind 13) and the start
 * branch's result (DeviceTaskHandler kind 13) are.
 */
class SearchResultConsumer(@JvmField val kind: Int) : Consumer<Any?> {

    override fun accept(t: Any?) {
        Logger2.d("DeviceUpgradeServer", "startLanDeviceDetectSearch: $t")
    }
}
