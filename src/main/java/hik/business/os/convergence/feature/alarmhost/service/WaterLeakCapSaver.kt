/*
 * Stores an IsapiData value in DeviceCapStore tagged with the WaterLeakCapResp class, serving as
 * the save step of the water leak capability request.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.WaterLeakCapResp
import app.model.DeviceCapStore

// Caches each received water leak capability response.
internal object WaterLeakCapSaver : (IsapiData) -> Unit {

	override fun invoke(isapiData: IsapiData) {

		// The class is fixed, so whatever IsapiData arrives here is filed as a water leak
		// capability.
		DeviceCapStore.saveCap(WaterLeakCapResp::class.java, isapiData)
	}

}
