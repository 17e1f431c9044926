package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ConfigOutputInfo
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * configOutputInfo is forwarded as the payload with deviceId and id, and invoke returns the API's
 * ObservableSource<*> directly.
 */
class SetOutputConfigFunction(
    private val deviceId: String,
    private val id: Int,
    private val configOutputInfo: ConfigOutputInfo
) : (OblatixInfoBean) -> ObservableSource<*> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).setOutputConfig(deviceId, id, configOutputInfo)
    }
}
