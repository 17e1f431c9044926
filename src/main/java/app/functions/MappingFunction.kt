/*
 * Maps a single value to a result, with the behaviour fixed by the caseNum given at construction.
 * Each call to invoke casts its argument to the type the selected case expects and then does one
 * of four things: returns a derived value, returns an RxJava Single, logs and returns Unit, or
 * throws. Several cases turn a BaseObjectBean response into a success or error Single, keyed on
 * its error code. Case 18 chains a network call into a new instance with case 23, which decides
 * the outcome of that call. A mismatched argument type surfaces as a ClassCastException or
 * NullPointerException from the cast.
 */
package app.functions

import app.account.email.DispatchAdapter
import app.account.email.LoginResult2
import app.account.email.OperationResult
import app.dispatch12.CallbackDispatcher
import io.reactivex.disposables.Disposable
import app.log.Logger2
import app.helpers.CommonHelpers
import ezpm.adposter.AdPosterStore
import io.reactivex.Single
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.account.loginauth.model.EpAuthSyncOfRegisterModel
import hik.business.os.convergence.feature.site.list.model.ShareInfoModel
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil
import hik.business.os.convergence.model.bean.CheckPasswordBean
import hik.business.os.convergence.model.bean.DeviceArcSupportResultBean
import hik.business.os.convergence.model.bean.MailBean
import hik.business.os.convergence.model.bean.account.AccountGrayListV3Model
import hik.business.os.convergence.model.bean.param.DeleteAccountParam
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import java.util.Optional

/**
 * One instance performs one mapping for its whole life. The plain (Any?) -> Any? type lets it be
 * handed to any untyped function slot, such as the DispatchAdapter in case 18.
 */
class MappingFunction(val caseNum: Int) : (Any?) -> Any? {
    override fun invoke(obj0: Any?): Any? {
        when (caseNum) {
            0 -> {
                // A null model gives null rather than throwing, because of the safe call.
                val item = obj0 as ShareInfoModel?
                return item?.shareState
            }
            // 1-3 (AddNotificationSettingFragment.getErrorMsg, PlayWindowAdapter.getChannelNo / getDeviceSerial) were written against another version of those hosts; nothing builds them.
            4 -> {
                val model = obj0 as SADPDeviceModel?
                return "(" + model!!.serialNo + "," + model.iPV4Address + ")"
            }
            5 -> {
                // The result is 30 minus the input: 7 gives 23, 30 gives 0, and anything above 30
                // goes negative. A null input throws at the cast.
                val obj = obj0 as Long
                return 30 - obj
            }
            6 -> {
                // The argument plays no part in the result; each call starts a SADP device refresh
                // and returns Unit.
                val obj = obj0 as Disposable?
                SadpServer.getInstance().refreshDevices(CallbackDispatcher(2))
                return Unit
            }
            7 -> {
                // Every non-null item fails the type check
                if (obj0 == null) {
                    // A null input throws NullPointerException with the message "item", and any
                    // other input throws ClassCastException, so this case never returns.
                    throw NullPointerException("item")
                }
                throw ClassCastException()
            }
            // Behaves exactly like case 7 for every input.
            8 -> {
                // Every non-null item fails the type check
                if (obj0 == null) {
                    throw NullPointerException("item")
                }
                throw ClassCastException()
            }
            9 -> {
                val list = obj0 as List<*>
                // This case never returns. An empty list throws NoSuchElementException, a null
                // first element throws NullPointerException, and any other list ends in
                // ClassCastException.
                list.first()!!
                throw ClassCastException()
            }
            10 -> {
                // The throwable is accepted and nothing is done with it.
                val throwable = obj0 as Throwable?
                return Unit
            }
            11 -> {
                // Formats a frame as class.method:line, for example "a.B", "run", 42 gives
                // "a.B.run:42". The line part is negative when the frame has no line information.
                val ste = obj0 as StackTraceElement
                val sb = StringBuilder()
                sb.append(ste.className)
                sb.append(".")
                sb.append(ste.methodName)
                sb.append(":")
                sb.append(ste.lineNumber)
                return sb.toString()
            }
            12 -> {
                // Builds the same format as case 11.
                val ste = obj0 as StackTraceElement
                val sb = StringBuilder()
                sb.append(ste.className)
                sb.append(".")
                sb.append(ste.methodName)
                sb.append(":")
                sb.append(ste.lineNumber)
                return sb.toString()
            }
            13 -> {
                // Builds the same format as case 11.
                val ste = obj0 as StackTraceElement
                val sb = StringBuilder()
                sb.append(ste.className)
                sb.append(".")
                sb.append(ste.methodName)
                sb.append(":")
                sb.append(ste.lineNumber)
                return sb.toString()
            }
            14 -> {
                // Error code "0" yields a success result carrying MailBean.retryTime. Any other
                // code yields a failure with that code, a retry time of 0 and the bean's message.
                // Both outcomes are wrapped in Single.just, so callers always receive a Single. On
                // success, null data throws at the cast.
                val mailBean = obj0 as BaseObjectBean<*>
                val result: Any
                if (mailBean.errorCode == "0") {
                    val retryTime = (mailBean.data as MailBean).retryTime
                    result = Single.just(OperationResult(true, "0", retryTime, ""))
                } else {
                    result = Single.just(
                        OperationResult(
                            false,
                            mailBean.errorCode, 0, mailBean.message
                        )
                    )
                }
                return result
            }
            15 -> {
                Logger2.error("LoginV2Presenter", "关闭广告页失败", obj0 as Throwable?)
                return Unit
            }
            16 -> {
                // Logs renewal success whatever the Boolean holds, including false or null.
                val response = obj0 as Boolean?
                Logger2.debug("marlowe", "登录token续期成功")
                return Unit
            }
            17 -> {
                // A null throwable throws at this cast before anything is logged; a null message
                // is passed on as is.
                val response = obj0 as Throwable
                CommonHelpers.logWarn("登录token续期失败 ", response.message, "marlowe")
                return Unit
            }
            18 -> {
                // A null bean payload or a null token becomes an empty checkToken, because let
                // runs without a null guard. The deregistration request is still sent in that
                // case, and its response goes through case 23.
                val data = obj0 as BaseObjectBean<*>
                (data.data as CheckPasswordBean?)?.checkToken.let {
                    var checkToken: String = ""
                    if (it != null) {
                        checkToken = it
                    }

                    return CloudRetrofitClient.getInstance().getApi().deRegist(DeleteAccountParam(checkToken))
                        .flatMap(DispatchAdapter(MappingFunction(23), 10) as io.reactivex.functions.Function<BaseObjectBean<Unit>, io.reactivex.ObservableSource<Any?>>)
                }
            }
            19 -> {
                // Exactly one of the two LoginResult2 slots is filled, the second here and the
                // first in case 20.
                val gray = obj0 as EpAuthSyncOfRegisterModel
                return LoginResult2(null, gray)
            }
            20 -> {
                val installer = obj0 as InstallerEntity
                return LoginResult2(installer, null)
            }
            21 -> {
                // The gray-list model is taken without effect and Unit is returned.
                val installer = obj0 as AccountGrayListV3Model?
                return Unit
            }
            22 -> {
                val th = obj0 as Throwable?
                Logger2.error("LoginV2Presenter", th)
                return Unit
            }
            23 -> {
                val bean = obj0 as BaseObjectBean<*>
                // Success is code "0" and gives Single(true). Otherwise an error Single carries
                // the code and errorMessage; note this reads errorMessage, whereas cases 14 and
                // AppCallbacks read message.
                if (bean.errorCode == "0") {
                    return Single.just(true)
                } else {
                    return Single.error<Any>(APIException(bean.errorCode, bean.errorMessage))
                }
            }
            24 -> {
                val bean = obj0 as BaseObjectBean<*>
                // Success here is judged by the numeric code 200, not by errorCode. On success the
                // stored poster url, close-persist flag and id are reset so that an earlier poster
                // fetch does not leave its url in place.
                if (bean.code == 200) {
                    Logger2.debug("广告数据", "关闭广告页成功,清空下close数据,避免广告获取接口早于这个接口返回了导致url又有了")

                    val store = AdPosterStore.instance
                    store.adPosterUrl = ""
                    store.allowClosePersist = false
                    store.adPosterId = -1
                } else {
                    Logger2.error("LoginV2Presenter", "虽然接口成功,但是实际不是成功")
                }
                return Unit
            }
            25 -> {
                val bean = obj0 as BaseObjectBean<Any>
                // The unwrapped value must be a DeviceArcSupportResultBean, or the cast throws.
                return BaseObjectBeanUtil.unwrap(bean) as DeviceArcSupportResultBean
            }
            26 -> {
                val bean = obj0 as BaseObjectBean<Any>
                // The unwrapped value is discarded and Unit is returned.
                BaseObjectBeanUtil.unwrap(bean)
                return Unit
            }
            27 -> {
                val bean = obj0 as BaseObjectBean<Any?>
                return BaseObjectBeanUtil.unwrapAsOptional(bean)
            }
            28 -> {
                // The cast serves only as a type check: any Optional, empty or not, gives true,
                // and anything else throws.
                obj0 as Optional<*>
                return true
            }
            else -> {
                // Every caseNum not listed above, including values above 28, takes this branch,
                // which matches case 27.
                val bean = obj0 as BaseObjectBean<Any?>
                return BaseObjectBeanUtil.unwrapAsOptional(bean)
            }
        }
    }
}
