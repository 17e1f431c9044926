package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.AllCardReaderResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean
import kotlin.jvm.functions.Function1

/**
 * Lists every card reader config for one device. The OblatixInfoBean chooses which API answers.
 */
class Axiom2HttpServiceImplGetAllCardReaderConfigApi(private val deviceId: String) :
    Function1<OblatixInfoBean, ObservableSource<AllCardReaderResp>> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<AllCardReaderResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getAllCardReaderConfig(deviceId)
    }
}
