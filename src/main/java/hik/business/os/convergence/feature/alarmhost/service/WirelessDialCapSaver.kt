/*
 * Stores an IsapiData value in DeviceCapStore under the WirelessDialCap class, serving as the save
 * step of the wireless dial capability request.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.WirelessDialCap
import app.model.DeviceCapStore

// Caches each received wireless dial capability response.
internal object WirelessDialCapSaver : (IsapiData) -> Unit {

	override fun invoke(isapiData: IsapiData) {

		// No SIM id is stored with the value, only the fixed class.
		DeviceCapStore.saveCap(WirelessDialCap::class.java, isapiData)
	}

}
