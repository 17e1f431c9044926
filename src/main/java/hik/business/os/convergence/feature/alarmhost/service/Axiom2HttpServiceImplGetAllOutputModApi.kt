package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean
import kotlin.jvm.functions.Function1

/**
 * Fetches all output modules for one device, with the API resolved from each OblatixInfoBean passed
 * in.
 */
class Axiom2HttpServiceImplGetAllOutputModApi(private val deviceId: String) :
    Function1<OblatixInfoBean, ObservableSource<OutputModuleResp>> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<OutputModuleResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getAllOutputMod(deviceId)
    }
}
