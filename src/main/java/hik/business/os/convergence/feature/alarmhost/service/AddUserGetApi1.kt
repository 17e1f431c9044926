package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.UserInfo

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 设备添加用户
 */
class AddUserGetApi1(
    private val deviceId: String,
    private val req: UserInfo
) : Function1<OblatixInfoBean, ObservableSource<UserInfo>> {
    /**
     * Each call builds the request again from its argument, so one instance can be reused for any
     * OblatixInfoBean passed.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<UserInfo> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).addUser(deviceId, req)
    }
}
