package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleModCapResp
import com.hikvision.hikconnect.axiom2.room.AXProDatabase
import app.model.DeviceCapStore

/**
 *   Stores each received output module async capability in the local capability store.
 */
object OutputModuleAddAsyncCapSaver: (IsapiData) -> Unit{
    override fun invoke(it: IsapiData) {
        val instanceFromBean: AXProDatabase = DeviceCapStore.database!!

        // Stored under OutputModuleModCapResp, the type OutputModuleAddAsyncCapApi emits, not a
        // class named after this saver.
        DeviceCapStore.saveCap(OutputModuleModCapResp::class.java, it)
    }
}
