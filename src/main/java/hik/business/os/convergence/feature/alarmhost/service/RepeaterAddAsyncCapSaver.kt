/*
 * Passes a repeater add capability response to DeviceCapStore.saveCap, tagged with the
 * RepeaterModCapResp class that the request parses into.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterModCapResp
import com.hikvision.hikconnect.axiom2.room.AXProDatabase

import app.model.DeviceCapStore

object RepeaterAddAsyncCapSaver : (IsapiData) -> Unit {
	override fun invoke(data: IsapiData) {
		// A null database fails here, before saving.
		val database: AXProDatabase = DeviceCapStore.database!!
		DeviceCapStore.saveCap(RepeaterModCapResp::class.java, data)
	}
}
