/*
 * Stores each IsapiData response through DeviceCapStore.saveCap, tagged with the
 * InputProxyChannelListCap class; DeviceCapStore.database must be set first, since the !! throws
 * on null.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelListCap
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.room.AXProDatabase

import app.model.DeviceCapStore

object InputChannelListCapSaver : Function1<IsapiData, Unit> {

    override fun invoke(data: IsapiData) {
        val database: AXProDatabase = DeviceCapStore.database!!
        DeviceCapStore.saveCap(InputProxyChannelListCap::class.java, data)
    }
}
