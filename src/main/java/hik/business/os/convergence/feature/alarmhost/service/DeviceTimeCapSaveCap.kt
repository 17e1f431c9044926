/*
 * Stores a time capability response in DeviceCapStore, tagged with the DeviceTimeCapResp class.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.DeviceTimeCapResp
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.room.AXProDatabase
import app.model.DeviceCapStore

internal object DeviceTimeCapSaveCap : Function1<IsapiData?, Unit>  {
    override fun invoke(isapiData: IsapiData?) {
        // Both DeviceCapStore.database and isapiData must be non-null, or the !! throws
        // NullPointerException before anything is saved.
        val database: AXProDatabase = DeviceCapStore.database!!
        DeviceCapStore.saveCap(DeviceTimeCapResp::class.java, isapiData!!)
    }
}
