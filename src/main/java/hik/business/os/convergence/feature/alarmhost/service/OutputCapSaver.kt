/*
 * Serves as the save step that OutputCapApi runs on each response, filing the data in
 * DeviceCapStore under the OutputCapResp class.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.OutputCapResp
import com.hikvision.hikconnect.axiom2.room.AXProDatabase
import app.model.DeviceCapStore

/**
 *   Stores each received output capability in the local capability store.
 */
object OutputCapSaver: (IsapiData) -> Unit{
    override fun invoke(it: IsapiData) {
        // DeviceCapStore.database must be set; if it is null, the !! throws before anything is
        // saved.
        val instanceFromBean: AXProDatabase = DeviceCapStore.database!!

        DeviceCapStore.saveCap(OutputCapResp::class.java, it)
    }
}
