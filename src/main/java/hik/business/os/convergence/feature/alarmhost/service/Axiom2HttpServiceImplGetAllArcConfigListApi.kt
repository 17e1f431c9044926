/*
 * Binds a device ID so that each OblatixInfoBean passed in yields that device's full arc config
 * list from the API the bean selects, with no caching of the response.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ArcConfigListResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean
import kotlin.jvm.functions.Function1

class Axiom2HttpServiceImplGetAllArcConfigListApi(private val deviceId: String) :
    Function1<OblatixInfoBean, ObservableSource<ArcConfigListResp>> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<ArcConfigListResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getAllArcConfigList(deviceId)
    }
}
