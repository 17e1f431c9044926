/*
 * Stores a keypad-add capability response through DeviceCapStore.saveCap tagged with
 * KeypadModCapResp; DeviceCapStore.database must be non-null beforehand, because the !! throws a
 * NullPointerException otherwise.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.KeypadModCapResp
import com.hikvision.hikconnect.axiom2.room.AXProDatabase

import app.model.DeviceCapStore

object KeypadAddAsyncCapSaver : Function1<IsapiData, Unit> {

    override fun invoke(data: IsapiData) {
        val database: AXProDatabase = DeviceCapStore.database!!
        DeviceCapStore.saveCap(KeypadModCapResp::class.java, data)
    }
}
