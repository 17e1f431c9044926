/*
 * Stores any given IsapiData in DeviceCapStore, always tagged with the ModuleLockCapResp class.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockCapResp
import app.model.DeviceCapStore

object ModuleLockCapSaveCap : (IsapiData) -> Unit {

    /**
     * The class argument is fixed here, whatever the concrete type of it.
     */
    override fun invoke(it: IsapiData) {
        DeviceCapStore.saveCap(ModuleLockCapResp::class.java, it)
    }
}
