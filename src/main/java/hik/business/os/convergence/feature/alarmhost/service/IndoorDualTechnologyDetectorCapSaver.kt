/*
 * Hands a fetched IsapiData capability response to DeviceCapStore.saveCap under the
 * IndoorDualTechnologyDetectorCapResp class; DeviceCapStore.database must be non-null before
 * invocation, or the !! throws.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.IndoorDualTechnologyDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.room.AXProDatabase

import app.model.DeviceCapStore

object IndoorDualTechnologyDetectorCapSaver : Function1<IsapiData, Unit> {

    override fun invoke(data: IsapiData) {
        val database: AXProDatabase = DeviceCapStore.database!!
        DeviceCapStore.saveCap(IndoorDualTechnologyDetectorCapResp::class.java, data)
    }
}
