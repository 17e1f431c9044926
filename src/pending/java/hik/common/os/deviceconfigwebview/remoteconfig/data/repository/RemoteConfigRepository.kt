package hik.common.os.deviceconfigwebview.remoteconfig.data.repository

import app.coroutine.k0
import ezpm.yz0.d

import hik.common.os.deviceconfigwebview.remoteconfig.data.entry.ChannelDeviceInfo
import hik.common.os.deviceconfigwebview.remoteconfig.data.entry.ChannelList
import hik.common.os.deviceconfigwebview.remoteconfig.data.entry.InputProxyChannelListCap
import hik.common.os.deviceconfigwebview.remoteconfig.data.entry.InputProxyChannelStatusList

class RemoteConfigRepository(private val address: String, private val deviceSerial: String, private val token: String) {
    /**
     * The getter runs on every access, so each request below calls createService again with the
     * current address, serial and token.
     */
    private val isapiService get() = InputProxyChannelService.createService(address, deviceSerial, token)

    suspend fun getChannelCap(): InputProxyChannelListCap = k0.q(d.a) { isapiService.getDeviceCap() }

    suspend fun getChannelList(): ChannelList = k0.q(d.a) { isapiService.getChannelList() }

    suspend fun getChannelInfo(devIndex: String): ChannelDeviceInfo = k0.q(d.a) { isapiService.getChannelInfo(devIndex) }

    suspend fun getChannelStatusList(): InputProxyChannelStatusList = k0.q(d.a) { isapiService.getChannelStatusList() }
}
