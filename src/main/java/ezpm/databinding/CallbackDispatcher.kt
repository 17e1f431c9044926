package ezpm.databinding

import android.content.Context
import android.content.Intent

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.add.qrcode.activity.QrCodeCaptureActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import com.hikvision.hikconnect.axiom2.http.bean.constant.UserLevelEnum
import com.hikvision.hikconnect.axiom2.main.nex.Axiom2AddSubSystemFragment
import com.hikvision.hikconnect.axiom2.main.nex.Axiom2FaultCheckFragment
import com.hikvision.hikconnect.axiom2.setting.system.select.WirelessReceiverSelectActivity
import com.hikvision.hikconnect.axiom2.util.Axiom2CacheHelper

import ezpm.axiom.SubsystemAddObserver
import ezpm.channel.ResultCallback
import app.util4.DeviceConfigCache
import app.dispatch8.TaskDispatchRunnable
import ezpm.dispatch23.TaskDispatcher
import app.enums.ExtDeviceModelLookup
import ezpm.hub.ActionHelper
import app.log.Logger2
import app.qrcode2.QrSectionTemplates
import app.textstate.TextState
import ezpm.util6.CommonUtils2

import hik.business.os.convergence.component.serverfiles.configresource.WebRes
import hik.business.os.convergence.component.serverfiles.configresource.WebResUtils
import hik.business.os.convergence.ep.entry.HPCMainPageTaskEntry
import hik.business.os.convergence.feature.device.add.manual.LocalDeviceAddFragment
import hik.business.os.convergence.feature.site.delivery.DeliveryAccountListAdapter
import hik.common.os.alarm.usecase.interactor.subdevice.*
import hik.common.os.axalarmmodule.common.dialog.DeviceFaultCheckBottomFragmentDialog
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper

import kotlin.jvm.internal.Ref

import org.json.JSONObject

/**
 * One function object whose behaviour is picked by kind: each branch casts target and p to the
 * types it expects, so a kind paired with the wrong objects throws ClassCastException. Any kind
 * without a branch here throws IllegalArgumentException.
 */
class CallbackDispatcher(val target: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                val callback = target as ResultCallback
                val result = p as JSONObject
                Logger2.debug("getUnusedIPList", "from flutter getUnusedIPList callback $result")
                callback.invoke(result)
                return Unit
            }
            // kind 1: the Kotlin standard library's own lambda (MatchResult groups); 2-5: Compose foundation text's; 6, 7: androidx.navigationevent's; 8: androidx.window's; merged here by R8; nothing in the program builds them
            // kinds 9, 10: their bodies stand inline in HandleAlarmPushEventUseCaseImpl.updateEnergyMode / updateHost (the enqueuePushUpdate lambdas); nothing builds them
            11 -> {
                val fragment = target as Axiom2AddSubSystemFragment
                val content = p as String
                // An empty name does no request and only reopens the name popup.
                if (content.isNotEmpty()) {
                    // the first subsystem that is not enabled yet gets the new name
                    val paddingPosition = DeviceConfigCache.getInstance().subsysList.firstOrNull { item: SubsysConfigItem? ->
                        item?.subSys?.enabled != true
                    } ?: return Unit
                    val presenter = fragment.presenter
                    // Without a presenter the name is dropped silently.
                    if (presenter != null) {
                        val ref = Ref.BooleanRef()
                        // The request body carries only the id of the chosen slot, enabled = true
                        // and the new name.
                        val newItem = SubsysConfigItem()
                        newItem.subSys = SubsysConfigItem.SubsysConfigInfo()
                        val subSys = newItem.subSys!!
                        subSys.id = paddingPosition.subSys?.id
                        newItem.subSys!!.enabled = true
                        newItem.subSys!!.name = content
                        presenter.view.showWaitingDialog()
                        // Requires the chosen slot to have a subsystem id; the !! throws after the
                        // waiting dialog is already up.
                        val request = Axiom2HttpUtil.setSubsystemConfig(presenter.deviceId, newItem.subSys!!.id!!, newItem)
                        presenter.subscribeAsync(request, SubsystemAddObserver(presenter, ref, content, paddingPosition, presenter.view))
                    }
                    return Unit
                }
                fragment.showSubsysNamePopup()
                return Unit
            }
            12 -> {
                val fragment = target as Axiom2FaultCheckFragment
                fragment.searchCheckResultListener = p as DeviceFaultCheckBottomFragmentDialog.SearchCheckResultListener
                val presenter = fragment.presenter
                if (presenter != null) {
                    // Reset before every check, so a new search does not continue from the
                    // previous one's id and count.
                    presenter.subsysId = -1
                    presenter.requestCount = 0
                    val subsysInfoList = presenter.subsysInfoList
                    val subSystemList = Axiom2CacheHelper.getSubSystemList(presenter.deviceId)
                    // An empty cache keeps whatever list the presenter already holds instead of
                    // clearing it.
                    if (!subSystemList.isEmpty()) {
                        subsysInfoList.clear()
                        subsysInfoList.addAll(subSystemList)
                    }
                    presenter.checkFault(2, true)
                }
                return Unit
            }
            // kind 13: its body stands inline in AbsNPDevicePlayer.actionOnStop (`{ port -> ... }`, the snapshot on stop); kind 14: in OSVPMainToolbarPortFragment's OSVPMainToolbarEditDialog.onSaveCommit `{ count -> ... }`; nothing builds them
            // kinds 15-17: camera2-pipe's own PruningCamera2DeviceManager lambdas, merged here by R8; nothing in the program builds them
            18 -> {
                val fragment = target as HPCMainPageTaskEntry
                val isShow = p as Boolean

                // A null dialogManager makes both calls no-ops.
                if (isShow) {
                    fragment.dialogManager?.showLoading()
                } else {
                    fragment.dialogManager?.dismissLoading()
                }
                return Unit
            }
            19 -> {
                val fragmentAddDevice = target as LocalDeviceAddFragment
                val numData = p as Int
                val activity = fragmentAddDevice.requireActivity()

                WebResUtils.launchOrDownload(activity, WebRes.BatchConfig,
                    TaskDispatchRunnable(activity, 5, numData, 2))
                return Unit
            }
            20 -> {
                val errorInfo = target as ErrorInfo
                val context = p as Context
                // Silent error codes show nothing. This branch returns null, not Unit.
                if (!ErrorMapper.isIgnorableCode(errorInfo.errorCodeString)) {
                    CommonUtils2.showToast(context, errorInfo.errorMessage!!)
                }
                return null
            }
            21 -> {
                val presenter = target as DeliveryAccountListAdapter
                // The result is ignored; the list is redrawn whatever the outcome.
                val result = p as Boolean?

                presenter.notifyDataSetChanged()
                return Unit
            }
            // kinds 22, 23: their bodies stand inline in the AlarmStore.commit lambdas of updateHostImageModel (SubDeviceMapper.kt: page.applyHostImageModel(device) and its log) and UpdateSubDeviceLinkageUseCaseImpl (`{ applyLinkage(params, it) }`); nothing builds them
            // kinds 24, 25: their bodies stand inline in DefendZoneConfigPresenter's and axalarm DetectorStatusActivity's `doOnSubscribe { addDisposable(it) }`; nothing builds them
            // kind 26: its body stands inline in BasePresenter.subscribe's doOnSubscribe { compositeDisposable.add(it) }; nothing builds it
            27 -> {
                val params = target as TaskDispatcher
                val state = p as TextState?
                if (QrSectionTemplates.locked) {
                    return Unit
                }
                // loaded lets only the first scan through; it is set at the end whatever the
                // outcome, including the error toasts, so later results are ignored until it is
                // reset.
                if (!QrSectionTemplates.loaded) {
                    // A null state throws here once the lock is off and nothing has loaded yet.
                    val result = state!!
                    val activity = params.target as QrCodeCaptureActivity
                    // A code with text but no hint is treated as a manual entry of that text.
                    if (result.hint.isEmpty() && result.text.isNotEmpty()) {
                        activity.startManualAddDevice(result.text)
                        activity.finish()
                    } else {
                        val modelWrapper = ExtDeviceModelLookup.fromModel(result.hint)
                        // An unknown model, or a model other than a remote control while only
                        // remote controls may be added, ends in the illegal-serial toast.
                        if (modelWrapper != null && (!activity.isAddRemoteCtrl || modelWrapper.type == ExtDevType.RemoteControl)) {
                            var z = false

                            val remotePermission = DeviceConfigCache.getInstance().remotePermission
                            // No permission record grants access. A record whose parameterConfig
                            // is null denies it.
                            if (remotePermission == null) {
                                z = true
                            } else {
                                val parameterConfig = remotePermission.parameterConfig
                                if (parameterConfig != null) {
                                    z = parameterConfig
                                }
                            }
                            val manager = DeviceConfigCache.getInstance().deviceModel
                            val enums = UserLevelEnum.Administrator.values

                            val haveManagAuth = manager in enums
                            // Together with the inner test: z = true always proceeds. With z =
                            // false, it proceeds only when deviceModel is among the Administrator
                            // values and the device is a remote control. Every other case shows
                            // no_permission.
                            if (haveManagAuth || z) {
                                if (!enums.contains(DeviceConfigCache.getInstance().deviceModel) || z
                                    || modelWrapper.type == ExtDevType.RemoteControl
                                ) {
                                    // While refreshing, a wireless receiver is picked first;
                                    // otherwise the add screen opens directly.
                                    if (DeviceConfigCache.getInstance().isRefreshing) {
                                        val intent = Intent(activity, WirelessReceiverSelectActivity::class.java)
                                        intent.putExtra("com.hikvision.hikconnectEXTRA_LIST_TYPE", 2)
                                        intent.putExtra("device_id_key", result.text)
                                        intent.putExtra("device_model_key", modelWrapper.modelStr)
                                        intent.putExtra("device_type_key", modelWrapper.type.name)
                                        // The user id extra is added only when userId is not null.
                                        activity.userId?.toInt()?.let { intent.putExtra("user_id_key", it) }
                                        intent.putExtra("INTENT_FROM_SINGLE_ALARM", activity.isFromSingleAlarm)
                                        activity.startActivity(intent)
                                    } else {
                                        ActionHelper.startAddDeviceWithDefaults(activity, result.text, modelWrapper.modelStr,
                                            modelWrapper.type.name, null, null, activity.userId, activity.isFromSingleAlarm, 240)
                                    }
                                    // The scanner closes after either route, but stays open when a
                                    // toast is shown.
                                    activity.finish()
                                } else {
                                    activity.showToast(R.string.no_permission)
                                }
                            } else {
                                activity.showToast(R.string.no_permission)
                            }
                        } else {
                            activity.showToast(R.string.serial_number_is_illegal)
                        }
                    }
                    QrSectionTemplates.loaded = true
                }
                return Unit
            }
            // kind 28: its body stands inline in OSVPAccessWalkieControl.onPlayFailure's `forEachCallback { it.onPlayFailure(entity) }`; nothing builds it
            // the former default (an app.timer.IpFinder target: the per-task ping result that OnSiteIpFinder.pingIps' PingTask callback holds inline;
            // written against another version of IpFinder: completedTasks / unavailableIPConnectTaskList / maxCount / allTasks): nothing builds it
            else -> throw IllegalArgumentException("CallbackDispatcher: unknown kind $kind")
        }
    }
}
