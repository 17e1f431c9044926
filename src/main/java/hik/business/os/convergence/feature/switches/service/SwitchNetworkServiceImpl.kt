/*
 * Routed service that builds fresh switch network helpers on each call: a BarcodeDecoder for the
 * config, and a GraphAdapter or GraphData wrapping the given siteId for the two site-scoped
 * getters.
 */
package hik.business.os.convergence.feature.switches.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import hik.pm.service.network.SwitchNetworkService
import switchapi.BarcodeDecoder
import switchapi.GraphAdapter
import switchapi.GraphData

@Route(path = "/proSwitch/switchNetworkService")
class SwitchNetworkServiceImpl : SwitchNetworkService {
    override fun getNetworkConfig(): BarcodeDecoder {
        return BarcodeDecoder()
    }

    // The two return types follow the interface (the impl had them swapped).
    override fun getNetworkRequest(siteId: String): GraphAdapter {
        return GraphAdapter(siteId)
    }

    override fun getNetworkState(siteId: String): GraphData {
        return GraphData(siteId)
    }

    /**
     * Does nothing, so no setup is needed before calling the getters.
     */
    override fun init(context: Context) {
    }


}
