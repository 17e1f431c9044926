/*
 * Saves given IsapiData in DeviceCapStore under the NetTestCap class. NetTestCapGetApi runs this
 * on each response.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.NetTestCap
import app.model.DeviceCapStore

object NetTestCapSaveCap : (IsapiData) -> Unit {

    override fun invoke(it: IsapiData) {
        DeviceCapStore.saveCap(NetTestCap::class.java, it)
    }
}
