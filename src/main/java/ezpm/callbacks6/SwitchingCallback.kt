/*
 * Runs one of several callback bodies, chosen by an integer case number. The constructor stores
 * three objects and the case index. Each invoke casts those objects and its single argument to the
 * types that case expects, then runs that case's body. The bodies update Compose state for a chat
 * composer and a text field, build Rx steps for access-point Wi-Fi setup, firmware-serial polling
 * and upgrade verification, and handle results for an exception pop-up, an arming-group list and a
 * group-detail list. All fields are vals, so an instance keeps no state of its own between calls
 * beyond what the captured objects hold.
 */
package ezpm.callbacks6

import android.text.TextUtils

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State


import ezpm.util2.CommonUtils2
import ezpm.aichat2.AiChatPageCallbacks
import ezpm.aichat2.AiChatBusinessFunctionUiState as BusinessFunctionUiState
import ezpm.apconfig.ResultHandler2
import app.ui.DialogHelper
import ezpm.util3.MiscUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import app.device.TaskDispatcher
import chat.composer.state.BusinessFunctionSelected
import hik.business.os.aichatviewmodel.viewmodel.chatComposer.ChatComposerViewModel
import hik.business.os.convergence.app.retrofit.isapi.APWifiConfigService
import hik.business.os.convergence.databinding.ActivityArmingGroupListBinding
import hik.business.os.convergence.databinding.ActivityGroupDetailBinding
import hik.business.os.convergence.databinding.PopHandleExceptionBinding
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.alarmhost.projectmaintain.model.UpgradeVerifyParam
import hik.business.os.convergence.feature.alarmhost.service.Axiom2RetrofitClient2
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.device.arming.ArmingGroupListActivity
import hik.business.os.convergence.feature.device.arming.GroupDetailActivity
import hik.business.os.convergence.feature.device.arming.adapter.ArmingGroupListAdapter
import hik.business.os.convergence.feature.device.arming.adapter.GroupDeviceAdapter
import hik.business.os.convergence.feature.device.config.presenter.DeviceConfigPresenter
import hik.business.os.convergence.feature.pridatia.ui.filter.ExceptionHandlePop
import hik.business.os.convergence.model.bean.OblatixInfoBean
import hik.business.os.convergence.model.bean.device.DeviceFirmwareInfoBeanV2
import hik.business.os.convergence.model.bean.hcb.AddDeviceCombineResponse
import hik.business.os.convergence.model.bean.isapi.request.AccessApConfigParam
import hik.business.os.convergence.model.bean.isapi.response.AccessPointListResponse
import hik.pm.business.hppfoundation.error.ErrorMapper
import hik.pm.business.sadp.SadpFlutterApiImpl


import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/** Runs one of several callback bodies, picked by [caseIndex], on the three captured values. */
class SwitchingCallback(
    val first: Any?,
    val caseIndex: Int,
    val second: Any?,
    val third: Any?,
) : Function1<Any?, Any?> {
    /**
     * The captured objects must match the case, because a mismatched type fails with
     * ClassCastException on the first cast. Any index without its own branch runs the else body.
     * Cases that only update state return Unit, case 14 returns null, and cases 17, 18 and 22
     * return what their last expression yields.
     */
    override fun invoke(value: Any?): Any? =
        when (caseIndex) {
            // kinds 0, 5, 7-13, 19, 20: Compose foundation (text selection, tooltip, border, selection gestures), DataStore SimpleActor, Ktor's timed channel write, Room AutoClosing and Coil's AsyncImage state lambdas, merged here by R8; nothing in the program builds them.
            // kind 1: its body stands inline in langupdate Downloader.start (the checkCommonResourceUpdate error lambda { de -> callSafely(latch) { .. failRef .. } }); nothing builds it.
            2 -> {
                val list = first as List<*>
                val model = second as ChatComposerViewModel
                val state = third as MutableState<Boolean>
                val s = value as String
                // The flag is cleared first, so it is already false when the selection intent is
                // sent.
                state.value = false
                var selected: Any? = null
                for (item in list) {
                    if ((item as BusinessFunctionUiState).id == s) {
                        selected = item
                        break
                    }
                }
                val selectedFunction = selected as BusinessFunctionUiState?
                model.handleIntent(BusinessFunctionSelected(s))
                Unit
            }
            3 -> {
                val callbacks = first as AiChatPageCallbacks
                val state = second as MutableState<String>
                val state1 = third as MutableState<String>
                val s = value as String
                // state keeps the last non-blank text. For example, typing "abc" and then "  "
                // leaves state at "abc" while state1 becomes "  ".
                if (!s.isBlank()) {
                    state.value = s
                }
                // state1 always mirrors the raw text, blanks included, and the page callback then
                // receives the same text.
                state1.value = s
                callbacks.onTextChange.invoke(s)
                Unit
            }
            4 -> {
                val state = first as MutableState<String>
                val state1 = second as MutableIntState
                val state2 = third as MutableState<Set<String>>
                val s = value as String
                // Replacing the string resets the counter and the set in the same call. A count of
                // 3 and a set {"x"} become 0 and {} when "ab" arrives.
                state.value = s
                state1.intValue = 0
                state2.value = emptySet<String>()
                Unit
            }
            // kind 6: written against another version of SystemDevicePresenter (its updateExtDevStatus2 step per AlarmDevice; the current one updates the KMP alarm store); nothing builds it.
            14 -> {
                // Passes the observable to the presenter's static helper together with the
                // captured response and model.
                DeviceConfigPresenter.subscribeAddDevice(
                    first as DeviceConfigPresenter,
                    second as AddDeviceCombineResponse,
                    third as AddDeviceModel,
                    value as Observable<Any?>
                )
                null
            }
            // kind 15: its body stands inline in BaseApConnectUseCase.configWifiAfterActive (getWifiListFromDevice's { securityInfo -> configWifi(it, securityInfo, context) }); nothing builds it.
            // kind 16: OSVPAudioAlarmEditableButton.onButtonOperationClick's setAudioAlarmState result lambda, whose body stands inline there; nothing builds it.
            17 -> {
                val ssid = first as String?
                val password = second as String?
                val service = third as APWifiConfigService
                val response = value as AccessPointListResponse
                val pointList = response.pointList
                // Falls back to WPA2-personal when the first access point reports no security mode.
                var securityMode: String =
                    if (pointList == null || pointList.isEmpty()) {
                        "WPA2-personal"
                    } else {
                        // Only the first access point is consulted. If its securityMode is empty,
                        // WPA2-personal is used even when later points report a mode.
                        val point = pointList.get(0)
                        TextUtils.isEmpty(point.networkMode)
                        val mode = point.securityMode
                        if (TextUtils.isEmpty(mode)) "WPA2-personal" else mode
                    }

                val param = AccessApConfigParam()
                param.enabled = true
                param.ssid = ssid
                val security = AccessApConfigParam.WirelessSecurity()
                security.securityMode = securityMode
                val wpa = AccessApConfigParam.Wpa()
                wpa.sharedKey = password
                // The key length is the password's character count, so "abc12345" gives 8. A null
                // password throws NullPointerException here, so the captured password must be
                // non-null.
                wpa.wpaKeyLength = password!!.length
                security.wpa = wpa
                param.wirelessSecurity = security
                // The result of setAccessApConfig is this case's return value.
                service.setAccessApConfig(param)
            }
            18 -> {
                val list = first as ArrayList<*>
                val dispatcher = second as TaskDispatcher
                val emitter = third as ObservableEmitter<Any?>
                val list1 = value as List<DeviceFirmwareInfoBeanV2>
                // The serial list starts from what MiscUtils.newArrayList returns, and each
                // non-null deviceSerial is then appended.
                val list2 = MiscUtils.newArrayList("beans", list1)
                for (v in list1) {
                    if (v.deviceSerial != null) {
                        list2.add(v.deviceSerial)
                    }
                }
                // Emission happens only once every awaited serial is present. Awaiting [A, B] with
                // beans A, B and C emits, while beans with only A emit nothing. An empty awaited
                // list always passes containsAll, so it emits at once.
                if (list2.containsAll(list)) {
                    // target is cleared before emitting, and onNext precedes onComplete as Rx
                    // requires.
                    dispatcher.target = false
                    emitter.onNext(list1)
                    emitter.onComplete()
                }
                // The beans are returned whether or not the emitter fired.
                list1
            }
            // kind 21: its body stands inline in PortInfoPopup.showEditDeviceNamePopup (the input popup's { inputText -> .. } submit lambda); nothing builds it.
            22 -> {
                val s = first as String
                val s1 = second as String
                val param = third as UpgradeVerifyParam
                val bean = value as OblatixInfoBean
                // The API instance is picked per bean, and the upgradeVerify call built from the
                // captured strings and param is returned.
                Axiom2RetrofitClient2.getInstance().getApi(bean)
                    .upgradeVerify(s, s1, param)
            }
            // kind 23: its body stands inline in WizardLinkageSubSysFragmentDialog.showSubSysDlg (the multi-checked popup's confirm lambda); nothing builds it.
            24 -> {
                val map = first as HashMap<String, Any?>
                val callback = second as ResultHandler2
                val impl = third as SadpFlutterApiImpl
                val error = value as Throwable
                // Any error reports the device as neither in the LAN nor activated, and the
                // Throwable itself is never inspected.
                val unavailable = false
                map.put("inLan", unavailable)
                map.put("isActivate", unavailable)
                // The result map reaches the callback before the subscription is disposed.
                callback.invoke(map)
                val disposable = impl.disposable
                // Nothing is disposed when no subscription is held.
                if (disposable != null) disposable.dispose()
                Unit
            }
            25 -> {
                val binding = first as PopHandleExceptionBinding
                val dialogHelper = second as DialogHelper
                val pop = third as ExceptionHandlePop
                val error = value as Throwable
                // Both loading indicators stop first, so they end even when no listener is set.
                binding.eventProcessBtn.stopLoading()
                dialogHelper.dismissLoading()
                val callback = pop.handleListener
                if (callback != null) {
                    // The error is converted with ErrorMapper.toErrorInfo, and the listener's
                    // other two arguments are always null here.
                    callback.onHandle(ErrorMapper.toErrorInfo(error), null, null)
                }
                // The pop-up is dismissed whether or not a listener handled the error.
                pop.dismiss()
                Unit
            }
            // kind 26: OSVPLightAlarmEditableButton's setWhiteLightAlarmState result lambda, whose body stands inline there; nothing builds it.
            27 -> {
                val binding = first as ActivityArmingGroupListBinding
                val activity = second as ArmingGroupListActivity
                val adapter = third as ArmingGroupListAdapter
                val result = value as Result<*>
                // The refresh spinner stops on both success and failure.
                binding.refresh.setRefreshing(false)
                if (result.isSuccess) {
                    val list = result.getOrNull() as List<*>
                    val empty = list.isEmpty()
                    // Visibility uses Android's View constants, where 0 is visible and 8 is gone.
                    // An empty list shows addGroupEmptyView and hides list, and a non-empty one
                    // does the reverse. Both are skipped when the activity's binding is null.
                    val currentBinding = activity.binding as ActivityArmingGroupListBinding?
                    if (currentBinding != null) {
                        val listView = currentBinding.list
                        listView.setVisibility(if (!empty) 0 else 8)
                        val emptyView = currentBinding.addGroupEmptyView
                        emptyView.setVisibility(if (empty) 0 else 8)
                    }
                    // toList makes a copy, so the adapter receives a list instance distinct from
                    // the result's.
                    adapter.submitList(list.toList() as List<app.arming.ArmingGroupItemViewModel>)
                    // The initialized flag makes this run once. The first non-empty success clears
                    // it and saves log entry "40". Empty results leave it set, so a later
                    // non-empty load still logs.
                    if (activity.initialized && !list.isEmpty()) {
                        activity.initialized = false
                        val loginServer = LoginServer.getInstance()
                        loginServer.saveLogEntry("40", true)
                    }
                }
                // On failure the throwable is shown through CommonUtils2. On success
                // exceptionOrNull is null and nothing is shown.
                val error = result.exceptionOrNull()
                if (error != null) {
                    CommonUtils2.showThrowableError(activity, error)
                }
                Unit
            }
            // Kind 28, also the default branch.
            else -> {
                // Uses the same refresh and error handling as case 27 but without visibility
                // toggles or logging. A null success value reaches submitList as null.
                val binding = first as ActivityGroupDetailBinding
                val adapter = second as GroupDeviceAdapter
                val activity = third as GroupDetailActivity
                val result = value as Result<*>
                binding.refresh.setRefreshing(false)
                if (result.isSuccess) {
                    val list = result.getOrNull() as List<*>?
                    adapter.submitList(list as List<app.arming.GroupDeviceItemViewModel>?)
                }
                val error = result.exceptionOrNull()
                if (error != null) {
                    CommonUtils2.showThrowableError(activity, error)
                }
                Unit
            }
            // the old default: its body stands inline in BleLoginManager.retryOrDispatch (reconnect's { reconnectResult -> .. retryAction() .. } lambda); nothing builds it. Kind 28 is the default now.
        }
}
