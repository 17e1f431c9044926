/*
 * Saves an EHome capability response into DeviceCapStore, tagged with the EHomeCap class.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.EHomeCap
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.room.AXProDatabase
import app.model.DeviceCapStore

internal object EHomeCapSaveCap: Function1<IsapiData?, Unit> {
    override fun invoke(isapiData: IsapiData?) {
        // Throws NullPointerException if the store's database is not yet set or if isapiData is
        // null.
        val database: AXProDatabase = DeviceCapStore.database!!
        DeviceCapStore.saveCap(EHomeCap::class.java, isapiData!!)
    }

}
