/*
 * Saves a keypad capability response via DeviceCapStore.saveCap under the KeypadCapResp class;
 * DeviceCapStore.database must already be set, as the !! throws on a null value.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.KeypadCapResp
import com.hikvision.hikconnect.axiom2.room.AXProDatabase

import app.model.DeviceCapStore

object KeypadCapSaver : Function1<IsapiData, Unit> {

    override fun invoke(data: IsapiData) {
        val database: AXProDatabase = DeviceCapStore.database!!
        DeviceCapStore.saveCap(KeypadCapResp::class.java, data)
    }
}
