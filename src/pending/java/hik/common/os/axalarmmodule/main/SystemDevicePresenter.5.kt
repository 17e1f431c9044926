package hik.common.os.axalarmmodule.main

import hik.common.os.alarm.entiies.model.PlatformUserInfo
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.EncryptUtils
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.dto.UserConfigDTO
import hik.common.os.axalarmmodule.http.req.CtrlRelayListReq
import hik.common.os.axalarmmodule.main.device.ExtDeviceRenderHelper
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.main.model.MultiExtDeviceItemInfo
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.widget.ExtDeviceInfoView
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SystemDevicePresenter(
    private val view: SystemDeviceContract.View,
    private val deviceId: DeviceId,
    private val hctApp: Boolean,
    private val hcUserInfo: PlatformUserInfo?,
) : BasePresenter(), SystemDeviceContract.Presenter,
    DataListenerManager.ExtDevUpdateListener, DataListenerManager.ExtParamStatusListener,
    ExtDeviceInfoView.ExtDeviceInfoClickListener, DataListenerManager.ControllerListener,
    DataListenerManager.SubSystemUpdateListener {

    /**
     * Fails at construction with IllegalStateException if the KMP dependencies were not set first.
     */
    internal val kmpDependencies: AlarmMainKmpDependencies =
        KmpDependenciesHolder.deps
            ?: error("AlarmMainKmpDependencies not initialized. Call AlarmMainLibraryInit.initialize() at module component init.")

    /**
     * MainScope launches run on the main thread unless a dispatcher is given.
     */
    private val viewModelScope: CoroutineScope = MainScope()

    internal var latestLoadedDeviceList: List<ExtDeviceInfo> = emptyList()
    private var modifyUserFlag: Boolean = false
    private var hostRefreshJob: Job? = null

    internal val deviceItemList: MutableList<MultiExtDeviceItemInfo> = mutableListOf()

    private var previewExtDeviceJob: Job? = null
    private var previewRenderSequence: Long = 0

    internal fun rebuildCurrentExtDeviceRenderState() {
        latestLoadedDeviceList = ExtDeviceRenderHelper.prepareForRender(
            deviceItemList.mapNotNull { it.extDeviceInfo },
            deviceId.deviceSerial,
        )
        // Relay lists are left out of this rebuild.
        applyExtDeviceRenderState(buildExtDeviceRenderState(latestLoadedDeviceList, includeRelayList = false))
    }

    private fun modifyUserInfo() {
        val currentUser = UserManager.getCurrentUser(deviceId.deviceSerial)
        // Returns without a request when either user is missing, so modifyUserFlag stays false.
        if (currentUser == null || hcUserInfo == null) {
            return
        }
        val userConfigDTO = UserConfigDTO()
        userConfigDTO.id = currentUser!!.userId
        userConfigDTO.userName = hcUserInfo!!.username
        userConfigDTO.userNickName = hcUserInfo!!.userNickName
        userConfigDTO.phoneNum = hcUserInfo!!.phone
        userConfigDTO.emailAddress = hcUserInfo!!.email
        userConfigDTO.sessionAuthEnabled = true
        userConfigDTO.sessionAuthInfo = UserConfigDTO.SessionAuthInfo()
        // Both salts come from the request's userName, and the same pair is reused for the phone
        // and email auth info below.
        userConfigDTO.sessionAuthInfo?.salt = EncryptUtils.getSalt(userConfigDTO.userName) // 使用请求中的username
        userConfigDTO.sessionAuthInfo?.salt2 = EncryptUtils.getSalt2(userConfigDTO.userName)
        userConfigDTO.sessionAuthInfo?.userNameSessionAuthInfo = EncryptUtils.generateSessionAuthInfo(
            hcUserInfo!!.username,
            userConfigDTO.sessionAuthInfo?.salt,
            userConfigDTO.sessionAuthInfo?.salt2,
            hcUserInfo!!.password
        )
        // Phone and email auth info are sent only when those fields are non-empty.
        if (!hcUserInfo!!.phone.isNullOrEmpty()) {
            userConfigDTO.sessionAuthInfo?.phoneNumSessionAuthInfo = EncryptUtils.generateSessionAuthInfo(
                hcUserInfo!!.phone,
                userConfigDTO.sessionAuthInfo?.salt,
                userConfigDTO.sessionAuthInfo?.salt2,
                hcUserInfo!!.password
            )
        }
        if (!hcUserInfo!!.email.isNullOrEmpty()) {
            userConfigDTO.sessionAuthInfo?.emailAddressSessionAuthInfo = EncryptUtils.generateSessionAuthInfo(
                hcUserInfo!!.email,
                userConfigDTO.sessionAuthInfo?.salt,
                userConfigDTO.sessionAuthInfo?.salt2,
                hcUserInfo!!.password
            )
        }
        val modifyObservable = OtapHelper.modifyUserInfo(deviceId.deviceSerial, userConfigDTO)
        subscribeAsync(
            modifyObservable, object : AXEcoSubscriber<Unit>(view, false, deviceSerial = deviceId.deviceSerial) {
                override fun finally_() {
                    // Set after both success and error, so it marks that an attempt finished, not
                    // that it succeeded.
                    modifyUserFlag = true
                }

                override fun onError(e: Throwable) {
                    UserSubmitLog.d("modifyUserInfo", "修改失败:${e.message}")
                }

                override fun onNext(t: Unit) {
                    UserSubmitLog.d("modifyUserInfo", "修改成功")
                }
            }
        )
    }

    @Deprecated("TODO(E): D 阶段改造后已无活跃调用方，collector 自动投影替代")
    private fun syncGrayDeviceCacheFromUiState() {
        val deviceInfoList = ExtDeviceRenderHelper.prepareForRender(
            deviceItemList.mapNotNull { it.extDeviceInfo },
            deviceId.deviceSerial,
        )
        val sequence = deviceInfoList.joinToString(limit = 20) { it.seq.toString() }
        LogUtil.d("SystemDevicePresenter", "syncGrayDeviceCacheFromUiState size=${deviceInfoList.size} sequence=$sequence")
        UserSubmitLog.d("SystemDevicePresenter", "syncGrayDeviceCacheFromUiState size=${deviceInfoList.size} sequence=$sequence")
        latestLoadedDeviceList = deviceInfoList
    }

    private fun refreshHostStatus() {
        val kmpDependencies = this.kmpDependencies
        val job = hostRefreshJob
        // Cancelling the earlier refresh means only the latest launch writes the host local state.
        if (job != null) {
            job.cancel()
        }
        hostRefreshJob = viewModelScope.launch {
            // 读 store 主机状态 → 写 LocalState
            val store = kmpDependencies.alarmStore
            // A device missing from the store is written as host status 0.
            val status = store.getDevice(deviceId.kmpDeviceId)?.hostStatus ?: 0
            store.invoke<hik.common.os.kmp.fr.core.AlarmAction.UpdateHostLocalState>(
                hik.common.os.kmp.fr.core.AlarmAction.UpdateHostLocalState(hik.common.os.kmp.fr.core.HostLocalState(
                    hostStatus = status,
                    hostUpdateTime = System.currentTimeMillis(),
                ))
            )
        }
    }

    private fun reloadLocalSubSystemPictures() {
        viewModelScope.launch(Dispatchers.IO) {
            // A failed database read still reaches the reload, with an empty map.
            val pictureMap = runCatching {
                AlarmModuleDbHelper.getSubSystemPictureMap(dataManager.userName, deviceId.deviceSerial)
            }.getOrDefault(emptyMap())

            withContext(Dispatchers.Main) {
                reloadSubSystemPicturesCoroutine(pictureMap)
            }
        }
    }

    internal fun renderHctSubDevicesFromStore() {
        // Only the HCT app renders sub-devices from the store; otherwise this does nothing.
        if (!hctApp) return
        reprojectSubDevicesFromStore()
    }

    private fun renderExtDevicePreview(
        loadedDeviceList: List<ExtDeviceInfo>,
        showAddSubDevice: Boolean = true,
    ) {
        previewExtDeviceJob?.cancel()
        // Each call cancels the previous build and takes a new number; the number goes to the
        // main-thread step with the state, so a result can be matched to the call that started it.
        val sequence = ++previewRenderSequence
        // AlarmSubDeviceTrace: render start
        LogUtil.d("SystemDevicePresenter", "AlarmSubDeviceTrace render start sequence=$sequence input=${loadedDeviceList.size}")
        // The render state is built on Dispatchers.Default, off the main thread, and only the
        // result is handed back on Main.
        previewExtDeviceJob = viewModelScope.launch(Dispatchers.Default) {
            val state = buildExtDeviceRenderState(loadedDeviceList, includeRelayList = false)
            // AlarmSubDeviceTrace: render built
            LogUtil.d("SystemDevicePresenter", "AlarmSubDeviceTrace render built sequence=$sequence input=${loadedDeviceList.size} items=${state.deviceItemList.size}")
            withContext(Dispatchers.Main) {
                renderPreviewCoroutine(sequence, state, showAddSubDevice)
            }
        }
    }

    private fun reprojectSubDevicesFromStore() {
        val device = kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId) ?: return
        // A sub-device revision of 0 leaves latestLoadedDeviceList and the preview untouched.
        if (device.mainDomainRevisions.subDevices == 0L) return
        latestLoadedDeviceList = mergeLocalUiStateForRender(
            getLegacyProjector().projectSubDevices(
                deviceId.deviceSerial,
                device.subDevices,
                device.subDevicesSorted,
            ),
        )
        // Previews rebuilt from the store never show the add-sub-device entry.
        renderExtDevicePreview(latestLoadedDeviceList, showAddSubDevice = false)
    }

    private fun switchShutterRelay(
        seq: String,
        switchMode: String,
        durationTime: Int? = null,
        isUp: Boolean? = null,
    ) {
        val currentUser = UserManager.getCurrentUser(deviceId.deviceSerial)
        // A missing user, or relayControlMgr false or null, gets the no-permission toast and no
        // request is sent.
        if (currentUser?.relayControlMgr != true) {
            view.showToast(R.string.ax_alarm_no_permission)
            return
        }
        val req = CtrlRelayListReq()
        req.switch = switchMode
        req.durationTime = durationTime
        // The request targets only the one sub-device given by seq.
        req.childDevIDs = mutableListOf(seq)
        view.showWaitingDialog()
        val relayObservable = OtapHelper.setCtrlRelayList(deviceId.deviceSerial, seq, req)
        val deviceSerial = deviceId.deviceSerial
        subscribeAsync(
            relayObservable, object : AXEcoSubscriber<Unit>(view, deviceSerial = deviceSerial) {
                override fun onNext(t: Unit) {
                }
            }
        )
    }

}
