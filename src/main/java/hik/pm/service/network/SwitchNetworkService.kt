/*
 * ARouter provider contract giving, per device IP, a GraphAdapter and GraphData, plus a
 * BarcodeDecoder.
 */
package hik.pm.service.network

import com.alibaba.android.arouter.facade.template.IProvider
import switchapi.BarcodeDecoder
import switchapi.GraphAdapter
import switchapi.GraphData

interface SwitchNetworkService : IProvider {
    fun getNetworkRequest(ip: String): GraphAdapter
    fun getNetworkState(ip: String): GraphData
    fun getNetworkConfig(): BarcodeDecoder
}
