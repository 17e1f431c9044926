/*
 * Stores a capability payload in DeviceCapStore tagged with CardReaderModeCapResp's class;
 * CardReaderModeCapApi runs it once for every response it emits.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.CardReaderModeCapResp
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import app.model.DeviceCapStore

object CardReaderModeCapSaveCap : Function1<IsapiData, Unit> {
    override fun invoke(data: IsapiData) {
        DeviceCapStore.database
        DeviceCapStore.saveCap(
            CardReaderModeCapResp::class.java,
            data
        )
    }
}
