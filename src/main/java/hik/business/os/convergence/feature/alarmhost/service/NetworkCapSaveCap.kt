/*
 * Puts given IsapiData into DeviceCapStore, always tagged with the NetworkCapResp class.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.NetworkCapResp
import app.model.DeviceCapStore

object NetworkCapSaveCap : (IsapiData) -> Unit {

    override fun invoke(it: IsapiData) {
        DeviceCapStore.saveCap(NetworkCapResp::class.java, it)
    }
}
