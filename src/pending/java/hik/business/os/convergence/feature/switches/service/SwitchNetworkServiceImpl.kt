package hik.business.os.convergence.feature.switches.service

import android.content.Context
import bj.BarcodeDecoder
import bj.GraphAdapter
import bj.GraphData
import com.alibaba.android.arouter.facade.annotation.Route
import hik.pm.service.network.SwitchNetworkService

/**
 * Both lookups build a fresh object on every call, and nothing is cached per siteId, so callers
 * should keep the instance they need.
 */
@Route(path = "/proSwitch/switchNetworkService")
class SwitchNetworkServiceImpl : SwitchNetworkService {
    override fun getNetworkConfig(): BarcodeDecoder {
        return BarcodeDecoder()
    }

    override fun getNetworkRequest(siteId: String): GraphData {
        return GraphData(siteId)
    }

    override fun getNetworkState(siteId: String): GraphAdapter {
        return GraphAdapter(siteId)
    }

    override fun init(context: Context) {
    }


}
