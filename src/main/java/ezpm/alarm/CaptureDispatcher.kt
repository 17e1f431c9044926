package ezpm.alarm

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import com.hikvision.hikconnect.axiom2.http.bean.CrossZoneInfo
import com.hikvision.hikconnect.axiom2.http.bean.ZoneCapInfo
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.main.model.SubsysInfo
import com.hikvision.hikconnect.axiom2.room.AreaPicture
import com.hikvision.hikconnect.axiom2.setting.zone.helper.ZoneSettingHelper
import app.model.AreaPictureDao_Impl as AreaPictureStore
import app.model.AreaPictureWriteAction
import ezpm.biometric.BiometricCredentials
import ezpm.callback.DispatchFunction1
import ezpm.function.FunctionAdapter
import app.common.AppHelpers.createCaptureUri
import ezpm.channel.ResultCallback
import ezpm.util6.GsonUtils as BeanConverter
import app.dbtask.AreaPictureAction
import ezpm.dialogtask.DialogTask
import ezpm.dialogtask.BiometricGuideDialogTask
import ezpm.handlers.ResultHandler
import app.log.Logger2
import ezpm.callbacks.DispatchFunction as QueryAction
import io.flutter.plugin.common.MethodChannel.Result
import ezpm.subsystem.AreaLinkItem
import ezpm.dispatch16.TaskRunnable
import hik.business.os.convergence.app.retrofit.otap.OtapFlutterServer
import hik.business.os.convergence.feature.account.biometric.BiometricAuthPayload
import hik.business.os.convergence.model.bean.OblatixInfoBean
import hik.business.os.convergence.model.bean.hcb.HCBTimeZone
import hik.business.os.convergence.model.bean.hcb.TranslateSetResponse
import hik.business.os.convergence.model.repository.HCBTimeZoneManager
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import java.util.ArrayList
import kotlin.jvm.internal.Ref

/** Captures four values and adapts them to a one-argument callback; [caseIndex] selects the action. */
class CaptureDispatcher(
    @JvmField val caseIndex: Int,
    @JvmField val capture1: Any?,
    @JvmField val capture2: Any?,
    @JvmField val capture3: Any?,
    @JvmField val capture4: Any?
) : (Any?) -> Any? {

    /** Always dispatches to the switch-state action; [index] is ignored. */
    constructor(
        index: Int,
        capture1: MutableState<*>?,
        capture2: MutableState<*>?,
        capture3: MutableState<*>?,
        capture4: MutableState<*>?
    ) : this(28, capture1 as Any?, capture2, capture3, capture4)

    /** [text] becomes the second captured value, [capture3] the third. */
    constructor(
        caseIndex: Int,
        text: String?,
        capture1: Any?,
        capture3: Any?,
        capture4: Any?
    ) : this(caseIndex, capture1, text as Any?, capture3, capture4)

    /**
     * otapIdentity is stored first and serialNumber second, the order case 13 reads them in;
     * otapParams ends up fourth.
     */
    constructor(
        serialNumber: String?,
        otapIdentity: String?,
        otapArea: String?,
        otapParams: Map<*, *>?
    ) : this(13, otapIdentity as Any?, serialNumber, otapArea, otapParams)

    /**
     * The ref is always stored as the fourth capture, whatever caseIndex is given. The other three
     * keep their order.
     */
    constructor(
        ref: Ref.ObjectRef<*>?,
        capture1: Any?,
        capture2: Any?,
        capture3: Any?,
        caseIndex: Int
    ) : this(caseIndex, capture1, capture2, capture3, ref)

    /**
     * Each branch casts the captures and [value] to fixed types, so a capture of the wrong type
     * throws ClassCastException here rather than at construction.
     */
    override fun invoke(value: Any?): Any? {
        // Any caseIndex not listed, including negative ones, reaches the else branch.
        when (caseIndex) {
            // kind 0: its body stands inline in AlamServiceDelegate's updateDeviceName (the rename's success lambda); nothing builds it.
            // kinds 1, 2, 4, 7-9, 12, 23, 24 (and kind 8's constructor): Compose material3 (FAB menu, search bar), foundation (lazy layout, text field, text selection), ui text, CameraX and Navigation's NavControllerImpl own lambdas, merged here by R8; nothing in the program builds them.
            // kind 3: its body stands inline in SubDeviceListPageKt.onPinEntered; nothing builds it.
            // kind 5 (and its (helper, activityRef, service, upgradeDevice) constructor): the device-account dialog before a firmware upgrade, written against another version of DeviceUpgradeServiceImpl.startUpgrade (the current one has no credentials step, and its confirm action ezpm.upgrade.UpgradeDialogAction is in no file); nothing builds it.
            // kind 6: its body stands inline in BaseExtDevConfigActivity.showEditNameDlg (onDialogClickConfirm); nothing builds it.
            10 -> {
                val sadpDevice = capture1 as SADPDeviceModel
                val revIp = capture2 as String
                val passWd = capture3 as String
                val callback = capture4 as ResultCallback
                val loginResult = value as Map<String, Any?>
                // Only a Boolean true counts as success; a missing key or any other value takes
                // the failure branch.
                if (loginResult["loginSuccess"] == true) {
                    // Falls back to encode type 6 when the result carries none
                    val devEncodeType: Int = (loginResult["deviceEncodeType"] as? Int) ?: 6
                    SadpServer.getInstance().login(sadpDevice, revIp, passWd)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(FunctionAdapter(ResultHandler(sadpDevice, callback, devEncodeType, 7), 20), FunctionAdapter(DispatchFunction1(callback, devEncodeType, 5), 21))
                } else {
                    // On failure the login map goes to the callback unchanged, and no SADP login
                    // is attempted.
                    callback.invoke(loginResult)
                }
                return Unit
            }
            // Display names are changed in place on the HCBTimeZone objects. A zone with no
            // matching translation keeps its current displayName.
            11 -> {
                val getHCBTimeZoneList = capture1 as List<HCBTimeZone>
                val success = capture2 as Result
                val map = capture3 as ArrayList<Any?>
                val it = value as TranslateSetResponse
                if (it.translateContentList.isNotEmpty()) {
                    it.translateContentList.forEach { translateContent ->
                        if (translateContent.dataInfos.isNotEmpty()) {
                            translateContent.dataInfos.forEach { (key, value) ->
                                getHCBTimeZoneList.forEach {
                                    // The key is built from the zone id with
                                    // these two fixed affixes. A zone whose id matches no key is
                                    // left alone.
                                    if ("ccfdic.timezonev2.${it.id}.name" == key) {
                                        // The bias-derived prefix comes first and the translated
                                        // text follows it.
                                        it.displayName = HCBTimeZoneManager.getDisplayName(it.bias) + value
                                    }
                                }
                            }
                        }
                    }
                }
                // Every zone is converted and appended, translated or not, so an empty response
                // still reports the full list. Anything already in map stays ahead of the new
                // entries.
                getHCBTimeZoneList.forEach { map.add(BeanConverter.toMap(it)) }
                success.success(map)
                return Unit
            }
            13 -> {
                val serialNumber = capture2 as String?
                val otapIdentity = capture1 as String
                val otapArea = capture3 as String?
                val otapParams = capture4 as Map<String, Any?>?
                val oblatixInfo = value as OblatixInfoBean
                // serialNumber, otapArea and otapParams must all be captured: a null throws at its !!.
                return OtapFlutterServer.otapRequest(serialNumber!!, otapIdentity, otapArea!!, otapParams!!, oblatixInfo)
            }
            // kinds 14-19: their bodies stand inline in DeviceCapDao_Impl.getDeviceCap, SubSystemDao_Impl.update, GeofenceManagerImpl.fetchCurrentLocation (the last-location listener), OtapHelper.setSingleSubsystemBasicByCompletion (the flatMap), DeviceServer2.enableHikConnect (the SADP check subscriber) and GeofenceRadiusPage's DisposableEffect; nothing builds them.
            20 -> {
                val oldZoneConfig = capture1 as ZoneConfigResp
                val linkZoneIds = capture2 as ArrayList<AreaLinkItem>
                val zoneCapInfo = capture3 as ZoneCapInfo?
                val zoneSettingHelper = capture4 as ZoneSettingHelper
                // Only whether the set is empty is read. The zones themselves come from the
                // checked flags in linkZoneIds.
                val hashSet = value as Set<Int>
                val zoneConfigResp = oldZoneConfig.copy()
                if (zoneConfigResp.crossZoneInfo == null) {
                    zoneConfigResp.crossZoneInfo = CrossZoneInfo()
                }
                // With an empty set the link lists are not cleared; only isAssociated becomes
                // false.
                zoneConfigResp.crossZoneInfo?.isAssociated = hashSet.isNotEmpty()
                if (hashSet.isNotEmpty()) {
                    zoneConfigResp.crossZoneInfo?.associateZoneCfg?.clear()
                    zoneConfigResp.crossZoneInfo?.linkageChannelID?.clear()
                    linkZoneIds.forEach {
                        // A checked zone that can be edited goes into associateZoneCfg and a
                        // checked read-only one into linkageChannelID; unchecked zones are
                        // skipped. Each list is created only when a first entry needs it.
                        if (it.checked) {
                            val zoneIndex = it.zoneIndex
                            if (!it.readOnly) {
                                if (zoneConfigResp.crossZoneInfo?.associateZoneCfg == null) {
                                    zoneConfigResp.crossZoneInfo?.associateZoneCfg = ArrayList<Int>()
                                }
                                zoneConfigResp.crossZoneInfo?.associateZoneCfg?.add(zoneIndex)
                            } else {
                                if (zoneConfigResp.crossZoneInfo?.linkageChannelID == null) {
                                    zoneConfigResp.crossZoneInfo?.linkageChannelID = ArrayList<Int>()
                                }
                                zoneConfigResp.crossZoneInfo?.linkageChannelID?.add(zoneIndex)
                            }
                        }
                    }
                }
                // An associate time outside the supported options is reset to the first option
                if (zoneCapInfo?.crossZoneCap?.associateTime?.opt?.contains(zoneConfigResp.crossZoneInfo?.associateTime) != true) {
                    // When zoneCapInfo or its option list is null, associateTime becomes null.
                    zoneConfigResp.crossZoneInfo?.associateTime = zoneCapInfo?.crossZoneCap?.associateTime?.opt?.get(0)
                }
                val headerPresenter = zoneSettingHelper.presenter
                // When no presenter is attached the edited config is dropped without being saved.
                if (headerPresenter != null) {
                    headerPresenter.saveZoneConfigWithCheck(zoneConfigResp, zoneSettingHelper.zoneItem)
                }
                return Unit
            }
            // kind 21: its body stands inline in GeofenceRadiusViewModel.handleSave (the updateState snapshot); nothing builds it.
            // Synchronises stored area pictures with newList. Stale rows are deleted first, then
            // each area in newList is updated or inserted.
            22 -> {
                val areaPictureStore = capture1 as AreaPictureStore
                val username = capture2 as String
                val newList = capture3 as List<SubsysInfo>
                val deviceId = capture4 as String
                val database = areaPictureStore.database as RoomDatabase
                // The read and each write are separate blocking calls, so the sync as a whole is
                // not one transaction.
                val allAreaPicture = performBlocking(database, true, false, QueryAction(username, deviceId, 11)) as List<AreaPicture>
                // Delete pictures whose area is no longer in the new list
                allAreaPicture.forEach {
                    var payload: SubsysInfo? = null
                    // The linear search makes this O(stored × new), which is fine for the small
                    // number of areas a device has.
                    for (i in newList) {
                        if (it.areaId == i.id) {
                            payload = i
                            break
                        }
                    }
                    if (payload == null) {
                        performBlocking(database, false, true, AreaPictureAction(username, deviceId, it.areaId, 3))
                    }
                }
                newList.forEach {
                    // An existing row keeps its stored picture; only areaName, alarm and status
                    // are refreshed from the new data.
                    val conn = areaPictureStore.queryAreaPicture(it.id, username, deviceId)
                    if (conn != null) {
                        conn.areaName = it.name
                        conn.alarm = it.alarm
                        conn.status = it.status?.status
                        performBlocking(database, false, true, AreaPictureWriteAction(areaPictureStore, conn, 0))
                    } else {
                        // A new row takes its picture from the area info and null in the fourth
                        // field.
                        performBlocking(
                            database,
                            false,
                            true,
                            AreaPictureWriteAction(
                                areaPictureStore,
                                AreaPicture(
                                    deviceId,
                                    it.id,
                                    username,
                                    null,
                                    it.picture,
                                    it.name,
                                    it.status?.status,
                                    it.alarm
                                ),
                                1
                            )
                        )
                    }
                }
                return Unit
            }
            25 -> {
                val questionnaireCode = capture1 as BiometricGuideDialogTask
                val currentAccountKey = capture2 as String
                val biometricUser = capture3 as BiometricAuthPayload?
                val currentActivity = capture4 as Activity?
                val canUseNow = value as Boolean
                // The dismiss listener is cleared before either outcome.
                questionnaireCode.dismissListener = null
                if (canUseNow) {
                    Logger2.i("BiometricBindLogin", "guide validate success, credential still valid accountKey=$currentAccountKey")
                    questionnaireCode.finish(true)
                } else {
                    Logger2.w("BiometricBindLogin", "guide validate failed, clear local credential and reopen guide accountKey=$currentAccountKey")
                    BiometricCredentials.clear(biometricUser)
                    // When the activity can no longer show dialogs, the task finishes instead of
                    // scheduling a retry.
                    if (DialogTask.isUnavailable(currentActivity)) {
                        questionnaireCode.finish(true)
                    } else {
                        val mainHandler = questionnaireCode.handler as Handler
                        val runnable = questionnaireCode.retryRunnable as TaskRunnable?
                        if (runnable != null) {
                            // A retry that is already pending is removed first, so at most one
                            // retry is queued on the handler.
                            mainHandler.removeCallbacks(runnable)
                        }
                        val retry = TaskRunnable(questionnaireCode, 15)
                        questionnaireCode.retryRunnable = retry
                        // The guide is retried after 1000 ms, with the new runnable kept so a
                        // later failure can cancel it.
                        mainHandler.postDelayed(retry, 1000L)
                    }
                }
                return Unit
            }
            // kind 26: its body stands inline in Downloader's language-map callback (saveSandBoxUpdateAsync); nothing builds it.
            27 -> {
                val context = capture1 as android.content.Context
                val launcher = capture2 as ManagedActivityResultLauncher<Uri, Boolean>
                val hasCameraPermission = capture3 as MutableState<Boolean>
                val previewUri = capture4 as MutableState<Uri?>
                val granted = value as Boolean
                if (granted) {
                    // The URI is stored in previewUri before the launch, so it is already set when
                    // the capture result returns.
                    val uri = createCaptureUri(context)
                    previewUri.value = uri
                    launcher.launch((uri))
                } else {
                    // When permission is denied the camera is never launched; the flag is reset
                    // and a short toast is shown.
                    hasCameraPermission.value = false
                    Toast.makeText(context, "\u6743\u9650\u672a\u6388\u4e88", Toast.LENGTH_SHORT).show()
                }
                return Unit
            }
            // Tamper always follows isChecked. Warning-play is true only when checked with bell
            // off. The defense tab follows isChecked only while bell is off. For example, with
            // bell off and checked true, all three become true; with bell on, warning-play becomes
            // false and the defense tab is left unchanged. This is kind 28, also the default branch.
            else -> {
                val isFuncKeyBell = capture1 as MutableState<Boolean>
                val isFuncKeyTamper = capture2 as MutableState<Boolean>
                val isWarningPlaySystem = capture3 as MutableState<Boolean>
                val isDefenseAlarmTab = capture4 as MutableState<Boolean>
                val isChecked = value as Boolean
                isFuncKeyTamper!!.value = isChecked
                if (isChecked && !isFuncKeyBell.value) {
                    isWarningPlaySystem!!.value = true
                } else {
                    isWarningPlaySystem!!.value = false
                }
                if (!isFuncKeyBell.value) {
                    isDefenseAlarmTab!!.value = isChecked
                }
                return Unit
            }
            // default kind (29): its body stands inline in ExtDeviceInfoView's getDeactiveConfig result lambda; nothing builds it.
        }
    }
}
