/*
 * Holds the state of the AR switch-information screen and turns AR lifecycle callbacks, scan
 * results and taps into LiveData the screen observes. initializeData must run first: it stores the
 * Application and publishes the initial UI state built from repository specs and basic info. A
 * detected serial goes through hasScannedSwitch, which checks it against repository info, records
 * it as the current switch and emits either a dialog event or SwitchScanned. finishScannedSwitch
 * and onScanAgainClick clear that switch, and later detail and topology taps read it. Every write
 * goes through setValueOnMain, so callbacks that arrive on other threads post their values instead
 * of setting them.
 */
package hik.common.os.arinfodisplay.viewmodel

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import hik.common.os.arinfodisplay.R
import hik.common.os.arinfodisplay.common.helpers.FrameRateStats
import hik.common.os.arinfodisplay.core.entity.ClickableDevice
import hik.common.os.arinfodisplay.core.entity.ClickablePort
import hik.common.os.arinfodisplay.core.entity.PictureInfo
import hik.common.os.arinfodisplay.repository.ARInfoRepository
import hik.common.os.arinfodisplay.switchboard.DeviceType
import hik.common.os.arinfodisplay.switchboard.PortDevice
import hik.common.os.arinfodisplay.switchboard.PortPhySpec
import hik.common.os.arinfodisplay.switchboard.PortStatus
import hik.common.os.arinfodisplay.switchboard.SwitchBasicInfo
import hik.common.os.arinfodisplay.switchboard.SwitchPhySpec
import hik.common.os.arinfodisplay.switchboard.SwitchPortInfo
import hik.common.os.arinfodisplay.util.GlobalUtil
import hik.common.os.arinfodisplay.util.ResourceUtil
import java.util.Locale

/**
 * LiveData setValue的线程亲和只能为主线程，但回调线程可能是非主线程，不能直接调用setValue
 */
private fun <T> MutableLiveData<T>.setValueOnMain(newValue: T) {
    // On the main thread the value is set at once, so a read of value right after sees it.
    // Otherwise postValue queues the value for the main thread, so a read made straight after from
    // the background thread can still return the old value, and several posts made before the main
    // thread runs deliver only the last one.
    return if (Looper.myLooper() == Looper.getMainLooper()) {
        this.value = newValue
    } else {
        this.postValue(newValue)
    }
}

/**
 * AR交换机信息展示界面ViewModel
 * */
class ARInfoDisplayViewModel : ViewModel() {
    /**
     * Supplies switch specs, basic info lookups by serial and the logEvent analytics sink used by
     * every tracked action below.
     */
    private val repository = ARInfoRepository()

    private val _uiState = MutableLiveData<ARInfoUIState>()
    val uiState: LiveData<ARInfoUIState> = _uiState

    /**
     * Serial of the switch now shown. It is null before any scan and "" after a finish or a
     * scan-again, and detail, topology and scan-again actions read it.
     */
    private val _currentScannedSwitch = MutableLiveData<String>()
    val currentScannedSwitch: LiveData<String> = _currentScannedSwitch

    /**
     * Set true when AR recognition starts and after a switch is finished. Set false when the
     * session starts and whenever a scanned serial is being checked.
     */
    private val _scanFeatureState = MutableLiveData<Boolean>()
    val scanFeatureState: LiveData<Boolean> = _scanFeatureState

    /**
     * One channel for all one-off UI commands. LiveData replays its latest value, so an observer
     * that attaches later still receives the last event.
     */
    private val _events = MutableLiveData<Event>()
    val events: LiveData<Event> = _events

    /**
     * Set only by initializeData. clickDeviceImage reads it for the not-added dialog, so a device
     * tap before initialization throws UninitializedPropertyAccessException.
     */
    private lateinit var app: Application

    /**
     * PictureInfo is built from the app and the global switch callback, and the callback may be
     * null.
     */
    fun initializeData(app: Application) {
        this.app = app
        _uiState.setValueOnMain(
            ARInfoUIState(
                repository.getSwitchPhySpecs(),
                repository.getSwitchBasicInfos(),
                PictureInfo(app, GlobalUtil.switchCallback)
            )
        )
    }

    fun onStartARRecognition() {
        _scanFeatureState.setValueOnMain(true)
        _events.setValueOnMain(Event.StartARRecognition)
    }

    fun onARScanEnvironmentReady() {
        _events.setValueOnMain(Event.ARScanEnvironmentReady)
    }

    fun onARSessionStarted() {
        _scanFeatureState.setValueOnMain(false)
        _events.setValueOnMain(Event.ARSessionStarted)
    }

    /**
     * An empty serial is ignored, so no SwitchFinished("") is ever emitted. Otherwise the current
     * switch is cleared, scanning is re-enabled and the finish is announced.
     */
    fun finishScannedSwitch(switchSerial: String) {
        if (switchSerial.isEmpty())
            return
        _currentScannedSwitch.setValueOnMain("")
        _scanFeatureState.setValueOnMain(true)
        _events.setValueOnMain(Event.SwitchFinished(switchSerial))
    }

    /**
     * Scanning is turned off first, even when the result ends up false. The method returns true
     * only when the repository knows the serial and that switch is both online and authorized. An
     * unknown serial returns false with no dialog.
     */
    fun hasScannedSwitch(switchSerial: String): Boolean {
        _scanFeatureState.setValueOnMain(false)
        val info = repository.getSwitchBasicInfo(switchSerial)
        if (info == null)
            return false
        if (!info.isOnline) {
            // The offline text depends on local management support. Without it, one generic
            // message is used. With it, part1 is joined to either the no-Wi-Fi part2 or the
            // has-Wi-Fi part2, and in the latter every "{1}" is replaced by the SSID, for example
            // ssid "Lab" gives "...Lab...".
            val msg = if (GlobalUtil.isSupportLocalManagement()) {
                val ssid = GlobalUtil.switchCallback?.getWifiSsid()
                if (ssid.isNullOrEmpty()) {
                    ResourceUtil.getString(R.string.arid_device_offline_hints2_part1_msg) +
                            ResourceUtil.getString(R.string.arid_device_offline_hints2_part2_no_wifi_msg)
                } else {
                    ResourceUtil.getString(R.string.arid_device_offline_hints2_part1_msg) +
                            ResourceUtil.getString(R.string.arid_device_offline_hints2_part2_has_wifi_msg)
                                .replace("{1}", ssid)
                }
            } else {
                ResourceUtil.getString(R.string.arid_device_offline_hints_msg)
            }
            // The "offline" status string goes with the dialog event so the observer can tell it
            // apart.
            _events.setValueOnMain(
                Event.ShowOfflineDialog(
                    ResourceUtil.getString(R.string.arid_device_offline_name),
                    msg,
                    "offline"
                )
            )
            return false
        }else if (!info.isAuthorized) {
            // The offline check runs first, so a switch that is both offline and unauthorized
            // shows only the offline dialog.
            _events.setValueOnMain(
                Event.ShowPermissionDialog(
                    ResourceUtil.getString(R.string.arid_device_no_permission_name),
                    ResourceUtil.getString(R.string.arid_device_no_permission_hints_msg),
                    "notAuthorized"

                )
            )
            return false
        }else{
            // The scan analytics event is logged only on this success path.
            repository.logEvent(
                "osar_switch_scan_code",
                mapOf(
                    "deviceSerial" to switchSerial,
                    "status" to "normal"
                )
            )
            // Recorded so that later detail, topology and scan-again taps know which switch to act
            // on.
            _currentScannedSwitch.setValueOnMain(switchSerial)
            _events.setValueOnMain(Event.SwitchScanned(switchSerial))
            return true
        }

    }

    fun onSwitchDetailClick() {
        // Only a null value, meaning no scan yet, suppresses the confirm. The navigation runs only
        // when the observer invokes confirmAction.
        val serial = _currentScannedSwitch.value
        if (serial != null) {
            _events.setValueOnMain(Event.ShowDoubleConfirm(
                ResourceUtil.getString(R.string.arid_goto_switch_device_detail_msg)
            ) {
                GlobalUtil.switchCallback?.gotoSwitchDetail(serial)
            })
        }
    }

    fun onTopologyClick() {
        // Same pattern as onSwitchDetailClick, but the confirm opens the topology of the current
        // switch.
        val serial = _currentScannedSwitch.value
        if (serial != null) {
            _events.setValueOnMain(Event.ShowDoubleConfirm(
                ResourceUtil.getString(R.string.arid_goto_switch_topology_msg)
            ) {
                GlobalUtil.switchCallback?.gotoSwitchTopology(serial)
            })
        }
    }

    fun onScanAgainClick() {
        // finishScannedSwitch emits SwitchFinished and re-enables scanning for a non-empty serial.
        // ScanAgain follows, so both events are posted back to back.
        _currentScannedSwitch.value?.let { finishScannedSwitch(it) }
        _currentScannedSwitch.setValueOnMain("")
        _events.setValueOnMain(Event.ScanAgain)
    }

    fun onNoScanResultClick() {
        _events.setValueOnMain(Event.ShowHelpNotesPopup)
    }

    fun onSupportedDevicesClick() {
        _events.setValueOnMain(Event.ShowSupportedDevicesPopup)
    }

    /**
     * Dispatches on the runtime type of the tapped model. Null and any other type are ignored.
     */
    fun clickObject(any: Any?) {
        if (any is ClickableDevice) {
            clickDeviceImage(any.portInfo, any.switchSerial)
        } else if (any is ClickablePort) {
            clickPortImage(any.portInfo, any.portIndex, any.portPhySpec, any.switchSerial)
        }
    }

    /**
     * 交换机端口上设备图标点击回调
     * @param switchSerial 交换机序列号
     * @param portInfo 设备所在的端口信息
     * */
    private fun clickDeviceImage(portInfo: SwitchPortInfo, switchSerial: String) {
        // A port with no attached device ignores the tap.
        val portDevice = portInfo.portDevice ?: return
        // The checks run in a fixed order: added, online, authorized. The first check that fails
        // shows its dialog with a status tag and stops, so a device that is not added and also
        // offline shows only the not-added dialog.
        portDevice.run {
            if (!isAdded) {
                _events.setValueOnMain(
                    Event.ShowSimpleDialog(
                        app.getString(R.string.arid_device_not_added_name),
                        app.getString(R.string.arid_device_not_added_msg),
                        ResourceUtil.getString(R.string.kOSCVGIKnown),
                        "notAdded"
                    )
                )
                return
            }

            if (!isOnLine) {
                _events.setValueOnMain(
                    Event.ShowSimpleDialog(
                        ResourceUtil.getString(R.string.arid_device_offline_name),
                        ResourceUtil.getString(R.string.arid_device_offline_hints_msg),
                        ResourceUtil.getString(R.string.kOSCVGOK),
                        "offline"
                    )
                )
                return
            }

            if (!isAuthorized) {
                _events.setValueOnMain(
                    Event.ShowSimpleDialog(
                        ResourceUtil.getString(R.string.arid_device_no_permission_name),
                        ResourceUtil.getString(R.string.arid_device_no_permission_hints_msg),
                        ResourceUtil.getString(R.string.kOSCVGIKnown),
                        "notAuthorized"
                    )
                )
                return
            }

            // Logged only for a device that passed all three checks, before the confirm is shown.
            repository.logEvent(
                "osar_switch_click_device",
                mapOf(
                    "deviceSerial" to switchSerial,
                    "deviceSerial" to this.deviceSerial,
                    "deviceType" to
                            if (this.deviceType == DeviceType.IPC)
                                "ipc"
                            else
                                "other",
                    "status" to "normal"
                )
            )

            //IPC设备跳转端口设备详情时额外上报跳转埋点
            if (this.deviceType == DeviceType.IPC) {
                // For IPC devices the confirm lambda also logs a go-to-detail event, right after
                // asking the callback to navigate.
                _events.setValueOnMain(
                    Event.ShowDoubleConfirm(
                        ResourceUtil.getString(R.string.arid_goto_port_device_detail_page_msg)
                    ) {
                        GlobalUtil.switchCallback?.gotoPortDeviceDetail(
                            this.deviceSerial, switchSerial
                        )
                        repository.logEvent(
                            "osar_switch_goto_device_detail",
                            mapOf(
                                "deviceSerial" to switchSerial,
                                "deviceSerial" to this.deviceSerial
                            )
                        )
                    })
            } else {
                _events.setValueOnMain(Event.ShowDoubleConfirm(
                    ResourceUtil.getString(R.string.arid_goto_port_device_detail_page_msg)
                ) {
                    GlobalUtil.switchCallback?.gotoPortDeviceDetail(this.deviceSerial, switchSerial)
                })
            }

        }
    }

    /**
     * 端口上端口图标点击回调
     * @param portInfo 端口的详细信息
     * @param portIndex 端口编号
     * @param portPhySpec 端口的物理信息
     * @param switchSerial 交换机序列号
     * */
    private fun clickPortImage(
        portInfo: SwitchPortInfo?, portIndex: Int,
        portPhySpec: PortPhySpec?, switchSerial: String
    ) {
        // The status is chosen in order, and the null case comes first so the later branches can
        // read portInfo. Example: an enabled port whose status is Alarm gives "alarm", is logged
        // and opens the popup. A disabled port gives "disable" and shows a warning tip, with no
        // popup.
        var status: String
        when {
            portInfo == null -> {
                status = "notConnected"
                _events.setValueOnMain(
                    Event.ShowWarningTip(ResourceUtil.getString(R.string.arid_cannot_view_because_disconnect_msg)))
            }
            !portInfo.isEnable -> {
                status = "disable"
                _events.setValueOnMain(
                    Event.ShowWarningTip(ResourceUtil.getString(R.string.arid_cannot_view_because_disabled_msg)))
            }
            portInfo.portStatus == PortStatus.DisConnected -> {
                status = "notConnected"
                _events.setValueOnMain(
                    Event.ShowWarningTip(ResourceUtil.getString(R.string.arid_cannot_view_because_disconnect_msg)))
            }
            portInfo.portStatus == PortStatus.Alarm -> {
                status =
                    "alarm"
            }
            else -> {
                status =
                    "normal"
            }
        }

        // Every port tap is logged with its port number and status, whatever the outcome.
        repository.logEvent(
            "osar_switch_click_port",
            mapOf(
                "deviceSerial" to switchSerial,
                "portNO" to portIndex.toString(),
                "status" to status
            )
        )

        // The popup opens only for a connected, enabled port whose status is normal or alarm. The
        // portPhySpec passed along may be null.
        if (portInfo != null && (status == "normal"
                    || status == "alarm")) {
            _events.setValueOnMain(
                Event.ShowPortInfoPopup(
                    portInfo,
                    portIndex,
                    portPhySpec
                )
            )
        }
    }

    /**
     * 返回按钮点击事件
     * */
    fun onBackClick() {
        _events.setValueOnMain(Event.FinishActivity)
    }

    /**
     * 帮助按钮点击事件
     * */
    fun onHelpClick() {
        _events.setValueOnMain(Event.ShowIconDescDialog)
    }

    /**
     *  官方网站跳转事件
     */
    fun onGotoOfficialSite() {
        // Calls the callback directly instead of emitting an event, and does nothing when no
        // callback is set.
        GlobalUtil.switchCallback?.gotoOfficialSite()
    }

    /**
     *
     * 当前页面FPS、平均间隔统计上传
     * */
    fun reportFrameStats(stats: FrameRateStats) {
        // Writes a readable line to the optional debug log first, then sends the same figures as
        // strings, plus duration and frame count, to analytics.
        GlobalUtil.log?.log(
            "reportFrameStats",
            "avgFps:${stats.avgFps}, maxIntervalMs:${stats.maxIntervalMs}, " +
                    "medianIntervalMs:${stats.medianIntervalMs}, " +
                    "p95IntervalMs:${stats.p95IntervalMs}, " +
                    "jankFrameCount:${stats.jankFrameCount}"
        )

        repository.logEvent(
            "osar_switch_frame_stats",
            mapOf("avgFps" to formatFps(stats.avgFps),
                "maxIntervalMs" to stats.maxIntervalMs.toString(),
                "medianIntervalMs" to stats.medianIntervalMs.toString(),
                "p95IntervalMs" to stats.p95IntervalMs.toString(),
                "jankFrameCount" to stats.jankFrameCount.toString(),
                "sessionDurationMs" to stats.sessionDurationMs.toString(),
                "totalFrames" to stats.totalFrames.toString())
        )
    }

    /**
     *
     * float类型保留一位小数
     * */
    private fun formatFps(fps: Float): String {
        // Locale.US keeps a dot as the decimal mark whatever the device locale, and the value is
        // rounded to one digit, for example 29.96f gives "30.0".
        return String.format(Locale.US, "%.1f", fps)
    }

    /**
     * 事件定义
     * */
    sealed class Event {
        /**
         * 开始AR识别事件
         * */
        object StartARRecognition : Event()

        /**
         * AR扫描环境准备完毕事件
         * */
        object ARScanEnvironmentReady : Event()


        /**
         * 打开帮助注意事项页popup弹框
         * */
        object ShowHelpNotesPopup : Event()

        /**
         * 打开支持设备页popup弹框
         * */
        object ShowSupportedDevicesPopup : Event()

        /**
         * 打开图标说明弹框
         * */
        object ShowIconDescDialog : Event()

        /**
         * AR Session Start 事件
         * */
        object ARSessionStarted : Event()

        /**
         * 重新扫描事件
         * */
        object ScanAgain : Event()

        /**
         * 显示扫描离线弹窗事件
         */
        data class ShowOfflineDialog(val title: String, val message: String, val status: String) : Event()

        /**
         * 显示设备权限不足弹窗
         */
        data class ShowPermissionDialog(val title: String, val message: String, val status: String) : Event()

        /**
         * 交换机扫描完成事件
         * */
        data class SwitchFinished(val switchSerial: String) : Event()

        /**
         * 扫描到交换机事件
         * */
        data class SwitchScanned(val switchSerial: String) : Event()

        /**
         * 点击关闭页面事件
         * */
        object FinishActivity : Event()

        /**
         * 展示简单对话框事件
         * */
        data class ShowSimpleDialog(
            val title: String, val message: String,
            val buttonText: String,
            val status: String
        ) : Event()

        /**
         * 点击端口弹出端口信息
         * */
        data class ShowPortInfoPopup(
            val portInfo: SwitchPortInfo,
            val portIndex: Int,
            val portPhySpec: PortPhySpec?) : Event()

        /**
         * 展示警告提示事件
         * */
        data class ShowWarningTip(val message : String) : Event()

        /**
         * 展示双重确认弹框事件
         * */
        data class ShowDoubleConfirm(val message: String, val confirmAction: () -> Unit) : Event()
    }

    /**
     * 主界面UI状态
     * */
    data class ARInfoUIState(
        val phySpecs: Map<String, SwitchPhySpec>? = null,
        val switchBasicInfos: Map<String, SwitchBasicInfo>? = null,
        val pictureInfo: PictureInfo? = null
    )
}
