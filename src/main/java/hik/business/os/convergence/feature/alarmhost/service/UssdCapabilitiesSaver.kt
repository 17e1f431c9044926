/*
 * Stores an IsapiData value in DeviceCapStore under the USSDCapResp class, used as the save step
 * of the USSD capability request.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.USSDCapResp
import app.model.DeviceCapStore

// Caches each received USSD capability response.
internal object UssdCapabilitiesSaver : (IsapiData) -> Unit {

	override fun invoke(isapiData: IsapiData) {
		// The class is fixed, so any IsapiData passed here is filed as a USSD capability.
		DeviceCapStore.saveCap(USSDCapResp::class.java, isapiData)
	}

}
