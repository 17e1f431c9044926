package ezpm.completer

import ezpm.devicedetail.MiscUtils
import ezpm.mb0.ConvergenceStore
import hik.business.os.convergence.app.retrofit.RequestUtil
import hik.business.os.convergence.component.utils.safety.model.RSAKeyModel
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.common.os.platformclient.param.LoginParam
import hik.pm.business.hppfoundation.error.APIException
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * The fresh-login step of LoginServer.createLoginObservable (kind 12): the RSA public-key reply
 * becomes the login request. Written from that call site, its cached twin just above it (which
 * reads "login_public_key", encrypts the param with the key and hands a Map on) and the register
 * twin app.bias.CallbackRouter kind 18 (the same key reply, "0" the only success code, any other
 * code an APIException): the param is encrypted with the key, the key is kept for the cached
 * path, and the platform's request delegate makes the login request, whose Map goes on to
 * LoginServer's LoginResultMapper. A failed login fails through the chain's error path.
 */
class CompleterAdapter(@JvmField val param: LoginParam, @JvmField val kind: Int) :
    Function<Any?, ObservableSource<Any?>> {

    override fun apply(value: Any): ObservableSource<Any?> {
        val bean = value as BaseObjectBean<*>
        if (bean.errorCode != "0") {
            return Observable.error(APIException(bean.errorCode, bean.message))
        }
        val publicKey = (bean.data as RSAKeyModel).publicKey
        MiscUtils.encryptLoginParams(param, publicKey)
        ConvergenceStore.getConvergenceKv().encode("login_public_key", publicKey)
        // A blocking call: flatMap runs it on the key reply's (io) thread.
        return Observable.just(RequestUtil.requestDelegate.login(param) as Any?)
    }
}
