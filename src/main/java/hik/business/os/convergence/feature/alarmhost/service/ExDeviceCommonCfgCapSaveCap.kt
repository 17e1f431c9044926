/*
 * Stores an ExDevice common configuration capability in DeviceCapStore, tagged with the
 * ExDeviceCommonCapResp class.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ExDeviceCommonCapResp
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.room.AXProDatabase
import app.model.DeviceCapStore

internal object ExDeviceCommonCfgCapSaveCap: Function1<IsapiData?, Unit> {
    override fun invoke(isapiData: IsapiData?) {
        // Throws NullPointerException if DeviceCapStore.database is unset or isapiData is null; in
        // the doOnNext caller this ends the stream with an error.
        val database: AXProDatabase = DeviceCapStore.database!!
        DeviceCapStore.saveCap(ExDeviceCommonCapResp::class.java, isapiData!!)
    }
}
