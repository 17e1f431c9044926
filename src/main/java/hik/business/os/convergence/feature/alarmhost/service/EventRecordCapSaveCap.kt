/*
 * Stores an event record capability response in DeviceCapStore, tagged with the EventRecordCapResp
 * class.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.EventRecordCapResp
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.room.AXProDatabase
import app.model.DeviceCapStore

internal object EventRecordCapSaveCap: Function1<IsapiData?, Unit> {
    override fun invoke(isapiData: IsapiData?) {
        // Both the store's database and the incoming data must be non-null, or the !! throws
        // NullPointerException.
        val database: AXProDatabase = DeviceCapStore.database!!
        DeviceCapStore
                .saveCap(EventRecordCapResp::class.java, isapiData!!)
    }
}
