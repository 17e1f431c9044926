/*
 * Loads input-proxy channel data for one device. Each suspend method moves to the IO dispatcher,
 * calls a service built from the address, serial and token, and asserts the result is non-null, so
 * a null response reaches the caller as a NullPointerException.
 */
package hik.common.os.deviceconfigwebview.remoteconfig.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import hik.common.os.deviceconfigwebview.remoteconfig.data.entry.ChannelDeviceInfo
import hik.common.os.deviceconfigwebview.remoteconfig.data.entry.ChannelList
import hik.common.os.deviceconfigwebview.remoteconfig.data.entry.InputProxyChannelListCap
import hik.common.os.deviceconfigwebview.remoteconfig.data.entry.InputProxyChannelStatusList

class RemoteConfigRepository(private val address: String, private val deviceSerial: String, private val token: String) {
    /**
     * This is a getter, not a stored value, so every access calls createService again rather than
     * reusing one instance.
     */
    private val isapiService get() = InputProxyChannelService.createService(address, deviceSerial, token)

    suspend fun getChannelCap(): InputProxyChannelListCap = withContext(Dispatchers.IO) { isapiService.getDeviceCap()!! }

    suspend fun getChannelList(): ChannelList = withContext(Dispatchers.IO) { isapiService.getChannelList()!! }

    suspend fun getChannelInfo(devIndex: String): ChannelDeviceInfo = withContext(Dispatchers.IO) { isapiService.getChannelInfo(devIndex)!! }

    suspend fun getChannelStatusList(): InputProxyChannelStatusList = withContext(Dispatchers.IO) { isapiService.getChannelStatusList()!! }
}
