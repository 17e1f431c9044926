package ezpm.lambdas

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.model.bean.param.LanDeviceAccountParam

/**
 * The request step of ezpm.ddns.RemoteConfigPresenter2.bindDeviceAccount (kind 14), handed the
 * device serial. Written from that call site: the account and password it captures are stored for
 * the device with CloudAPIService.setLanDeviceAccount (site/device/v1/account/set, the one request
 * that takes a device's account, serial and password, sent by nothing else); the presenter checks
 * the reply's code next.
 */
class CapturingLambda(
    @JvmField val username: String,
    @JvmField val password: String,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val account = LanDeviceAccountParam.DeviceAccount()
        account.account = username
        account.deviceSerial = p1 as String
        account.password = password
        val param = LanDeviceAccountParam()
        param.deviceAccounts = arrayListOf(account)
        return CloudRetrofitClient.getInstance().api.setLanDeviceAccount(param)
    }
}
