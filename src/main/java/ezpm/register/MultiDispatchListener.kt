/*
 * Serves as one callback object for several screens, with the constructor's kind and arg choosing
 * what each callback does. onConfirm either applies a chosen country and submits the registration
 * form, removes a linkage responder item, or refreshes one ARC service row. apply, used as an
 * RxJava mapping function, turns an add-device-to-HCC reply into either the finished result or a
 * delayed task-status poll. Each poll feeds its reply back into a new instance built with arg 3,
 * with the retry count kept in the DeviceServer's counter field. onOptionsSelect saves a zone
 * timeout picked in an options picker.
 */
package ezpm.register

import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.ZoneSettingHelper
import app.device.server.DeviceServer
import app.device.server.ResponseMapper
import ezpm.dialog10.NegativeClickListener
import ezpm.dialog10.PositiveClickListener
import app.device.TaskDispatcher
import app.log.Logger2
import app.callback6.AccountPrefs
import io.reactivex.Observable
import ezpm.builder.Helpers as RxErrors
import io.reactivex.functions.Function as o
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.account.register.LoginV3ImproveCompanyInfoFragment
import hik.business.os.convergence.feature.device.arc.ArcServiceManageActivity
import hik.business.os.convergence.feature.site.linkage.stepset.fragment.LinkageRuleSetResponderFragment
import hik.business.os.convergence.model.bean.AddDeviceToHccResponse
import hik.business.os.convergence.model.bean.AddDeviceToHccResult
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.HCCDeviceStatusParam
import hik.pm.business.hppfoundation.error.APIException
import java.util.concurrent.TimeUnit

// kind selects which of the callbacks below this instance serves
class MultiDispatchListener(
    val target: Any,
    val arg: Int,
    val kind: Int
) :
    PositiveClickListener, o<Any, Any?>, OnOptionsSelectListener,
    NegativeClickListener {

    override fun onConfirm(dialog: DialogInterface?) {
        when (kind) {
            0 -> {
                val fragment = target as LoginV3ImproveCompanyInfoFragment
                fragment.setCountryIndex(arg)
                // The !! throws if setCountryIndex left no selected country.
                val country = fragment.selectedCountry!!
                Logger2.debug("devuser", "3333 areaid" + country.index)
                // The area id and the cloud server area are both set before the form is submitted,
                // so the sign-in request uses the newly chosen region.
                AccountPrefs.setAreaId(country.index)
                CloudRetrofitClient.getInstance().setServerArea(country.belongServer)
                // The form is submitted by clicking the sign-in button, so it goes through that
                // button's own click handler; a null binding skips this quietly.
                if (fragment.validateForm()) {
                    val v = fragment.binding
                    if (v != null) {
                        v.registerSignInBtn.performClick()
                    }
                }
            }
            5 -> {
                // Here target is a TaskDispatcher that holds the fragment, not the fragment
                // itself.
                val fragment = (target as TaskDispatcher).target as LinkageRuleSetResponderFragment
                fragment.adapter.remove(arg)
                fragment.updateAdapterAndHint()
            }
            else -> {
                // Every kind other than 0 and 5 lands here; a null arcAdapter does nothing, and
                // the payload 0 asks for a partial rebind of row arg.
                val adapter = (target as ArcServiceManageActivity).arcAdapter
                adapter?.notifyItemChanged(arg, 0)
            }
        }
    }

    override fun apply(o: Any): Any? {
        val target = target as DeviceServer
        val resp = o as BaseObjectBean<*>
        val data: AddDeviceToHccResult? = resp.data as AddDeviceToHccResult?
        if ("0" == resp.errorCode) {
            if (data != null) {
                val addDeviceResponse = data.addDeviceToHccResponse
                var taskId: String? = ""
                if (addDeviceResponse != null) {
                    taskId = addDeviceResponse.taskId
                }
                // With no task id the add has already finished, so the reply is judged by
                // succeeded rather than by polling.
                if (TextUtils.isEmpty(taskId)) {
                    return if (addDeviceResponse != null && addDeviceResponse.succeeded > 0) {
                        Observable.just(addDeviceResponse)
                    } else {
                        RxErrors.errorResult<Any>(
                            DeviceServer.getHccErrorCode(addDeviceResponse as AddDeviceToHccResponse?),
                            ""
                        )
                    }
                } else {
                    // Re-polls of the task status are counted; any other call starts the count over
                    if (arg == 3) {
                        // Trace: the first call resets the counter to 0 and polls, and re-polls
                        // raise it to 1 through 10 and keep polling. At 11 the error OSCVG000005
                        // is returned, so there are at most 11 status requests.
                        target.counter++
                    } else {
                        target.counter = 0
                    }
                    if (target.counter <= 10) {
                        val deviceStatusParam = HCCDeviceStatusParam()
                        deviceStatusParam.taskId = taskId
                        // The first poll waits arg seconds and every re-poll waits 3.
                        // ResponseMapper(17) fetches the status, and its reply re-enters apply on
                        // a new arg-3 instance.
                        return Observable.just(deviceStatusParam)
                            .delay(arg.toLong(), TimeUnit.SECONDS)
                            .flatMap(ResponseMapper(17) as o<HCCDeviceStatusParam, Observable<Any?>>)
                            .flatMap(MultiDispatchListener(target, 3, 3) as o<Any?, Observable<Any?>>)
                    } else {
                        return RxErrors.errorResult<Any>(
                            "OSCVG000005",
                            ""
                        )
                    }
                }
            } else {
                return RxErrors.errorResult<Any>(
                    "OSCVG000001",
                    ""
                )
            }
        } else {
            // On a failure code, an HCC error code from the response wins over the server's
            // errorCode and message.
            if (data != null) {
                val addDeviceToHccResponse =
                    data.addDeviceToHccResponse
                if (addDeviceToHccResponse != null) {
                    return RxErrors.errorResult<Any>(
                        DeviceServer.getHccErrorCode(addDeviceToHccResponse),
                        ""
                    )
                }
            }
            return Observable.error<Any>(
                APIException(
                    resp.errorCode, resp.message
                )
            )
        }
    }

    // ListenerSet.Event (media3 SimpleBasePlayer's own listener lambdas) and
    // AccessibilityViewCommand (Material SideSheetBehavior's own lambda): library lambdas merged
    // here by R8; nothing in the program builds them.

    // PlayerFECDisplayCB role: its body stands inline in FecFunction.startFish3DAnimation (setFECDisplayCB lambda); nothing builds it.

    override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
        val target = target as ZoneSettingHelper
        val presenter: DefendZoneSettingListPresenter? =
            target.presenter
        if (presenter != null) {
            val zoneConfigResp: ZoneConfigResp? = presenter.zoneConfigResp
            if (zoneConfigResp != null) {
                // The new timeout is written to the copy returned by copy(), not to the
                // presenter's stored response. For example, options1 2 with arg 5 saves timeout 7.
                val responseCopy = zoneConfigResp.copy()
                if (responseCopy != null) {
                    responseCopy.timeout = options1 + arg
                    presenter.saveZoneConfig(responseCopy, target.zoneItem)
                }
            }
        }
    }
}
