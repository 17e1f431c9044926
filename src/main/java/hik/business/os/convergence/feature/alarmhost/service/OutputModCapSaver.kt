/*
 * Acts as the save step that OutputModCapApi runs on each response, keying the stored data by the
 * OutputModuleCapabilityResp class.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleCapabilityResp
import com.hikvision.hikconnect.axiom2.room.AXProDatabase
import app.model.DeviceCapStore

/**
 *   Stores each received output module capability in the local capability store.
 */
object OutputModCapSaver: (IsapiData) -> Unit{
    override fun invoke(it: IsapiData) {
        // The !! makes a null DeviceCapStore.database throw here, so the save is never attempted
        // without one.
        val instanceFromBean: AXProDatabase = DeviceCapStore.database!!

        DeviceCapStore.saveCap(OutputModuleCapabilityResp::class.java, it)
    }
}
