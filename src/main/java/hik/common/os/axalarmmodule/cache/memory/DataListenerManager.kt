/*
 * Carries data-change events from the code that detects them to the pages and presenters that show
 * the data. Callers register a listener for each event kind, and each notify method calls one
 * interface method on every listener of that kind, passing its arguments through unchanged. All
 * registrations live in one Kotlin object for the whole process, so a listener stays reachable
 * until its owner unregisters it or clears its slot. Dispatch runs synchronously on the caller's
 * thread in registration order; a slot listener that is not also in the list comes last.
 */
package hik.common.os.axalarmmodule.cache.memory

import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.http.resp.DeviceEnergyModeStatusResp
import hik.common.os.axalarmmodule.http.resp.HostStatusResp
import hik.common.os.axalarmmodule.http.resp.RelayQuickOperateEventResp
import hik.common.os.axalarmmodule.main.model.SubsysInfo
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 单例数据变更监听器管理：页面与 presenter 注册各类监听器，数据变化处调用 notify* 分发给已注册的监听器。
 *
 * A listener registered twice is kept once. The lists may change while a notification runs (a
 * page may unregister itself from inside a callback); each notification goes to the listeners
 * registered when it starts. Besides the lists, four listener kinds also have one slot set through
 * getInstance().setXListener(..): a notification reaches the slot's listener too, once, even when
 * the same listener is also in the list.
 */
object DataListenerManager {

    /**
     * There is one list per listener kind. CopyOnWriteArrayList copies its array on every add or
     * remove, so an iteration keeps the array it started with, and a callback that unregisters
     * itself causes no ConcurrentModificationException.
     */
    private val subSystemUpdateListeners = CopyOnWriteArrayList<SubSystemUpdateListener>()
    private val extDevUpdateListeners = CopyOnWriteArrayList<ExtDevUpdateListener>()
    private val extParamStatusListeners = CopyOnWriteArrayList<ExtParamStatusListener>()
    private val hostStatusListeners = CopyOnWriteArrayList<HostStatusUpdateListener>()
    private val deviceEnergyModeListeners = CopyOnWriteArrayList<DeviceEnergyModeUpdateListener>()
    private val alarmDeviceInfoListeners = CopyOnWriteArrayList<AlarmDeviceInfoUpdateListener>()
    private val timeSchedulerListeners = CopyOnWriteArrayList<TimeSchedulerListener>()
    private val controllerListeners = CopyOnWriteArrayList<ControllerListener>()

    /**
     * These single slots are separate from the lists. A new set replaces the previous listener and
     * null clears it. Each notify reads the slot when it starts, so a slot changed during a
     * dispatch takes effect from the next notification.
     */
    private var subSystemUpdateListener: SubSystemUpdateListener? = null
    private var extDevUpdateListener: ExtDevUpdateListener? = null
    private var extParamStatusListener: ExtParamStatusListener? = null
    private var controllerListener: ControllerListener? = null

    /**
     * update() has an empty default body, so a listener overrides it only if it handles the
     * argument-free call that notifySubSysStatusUpdate sends to subsystem listeners.
     */
    interface BaseUpdateListener {
        fun update() {}
    }

    /**
     * 子系统信息更新
     */
    interface SubSystemUpdateListener : BaseUpdateListener {
        /**
         * Both methods have empty defaults, so a subsystem listener overrides only the calls it
         * handles; with no override, a notification reaches it and does nothing.
         */
        fun updateSubSystem(list: List<SubsysInfo>, deviceId: String, refreshResource: Boolean, ignore: Boolean) {}

        fun updateAllSubSystem(list: List<SubsysInfo>, deviceId: String) {}
    }

    /**
     * 扩展设备配置&状态更新
     */
    interface ExtDevUpdateListener : BaseUpdateListener {
        /**
         * This method has no default body, so every ExtDevUpdateListener must implement it.
         * notifyExtDevUpdate passes its deviceSerial argument here as deviceId.
         */
        fun updateExtDevStatus(event: RefreshExtDevConfigInfo, deviceId: String, ignore: Boolean)

        /**
         * Called by the manager's deleteExtDevRefresh with both lists as given. Either may be
         * null, and deviceIds is null when the caller leaves it out.
         */
        fun deleteExtDevRefresh(resourceIds: List<String>?, deviceIds: List<String>?) {}
    }

    /**
     * 扩展设备参数状态更新
     */
    interface ExtParamStatusListener : BaseUpdateListener {
        fun updateExtParamStatus(event: RefreshExtDevConfigInfo, deviceId: String, ignore: Boolean)
    }

    /**
     * 主机状态更新
     */
    interface HostStatusUpdateListener : BaseUpdateListener {
        fun updateHostStatus(status: HostStatusResp, deviceId: String)
    }

    /**
     * 设备能耗模式状态更新
     */
    interface DeviceEnergyModeUpdateListener : BaseUpdateListener {
        fun updateDeviceEnergyModeStatus(energyModeStatus: DeviceEnergyModeStatusResp, deviceId: String, ignore: Boolean)
    }

    /**
     * 报警主机信息更新
     */
    interface AlarmDeviceInfoUpdateListener : BaseUpdateListener {
        fun updateAlarmDeviceInfo(alarmDeviceInfo: AlarmDeviceInfo)
    }

    /**
     * 时间计划更新
     */
    interface TimeSchedulerListener : BaseUpdateListener {
        /**
         * planId is nullable and is forwarded as given; the manager does not read it.
         */
        fun updateTimeScheduler(planId: Int?)
    }

    /**
     * 主页控制器（卡片）相关通知；未处理的通知默认忽略。
     */
    interface ControllerListener : BaseUpdateListener {
        /**
         * This is the only ControllerListener method without a default body, so every implementer
         * must handle it; all the others are optional.
         */
        fun updateUserInfo(deviceId: String)

        /**
         * The answer comes back through result rather than a return value. The default body never
         * calls result.
         */
        fun getDeactiveConfig(deviceVersion: String, mSubDeviceId: String, isWired: Boolean, result: (Boolean) -> Unit) {}

        fun updateQuickOperate(deviceId: String, event: RelayQuickOperateEventResp?) {}

        fun updateHomePageSubDevices(deviceId: String, refreshType: String?, showLoading: Boolean) {}

        fun updateHomePageSubsystem(deviceId: String, type: String, subSysId: Int?) {}

        fun updateControllerCard(deviceId: String, type: String, id: Int?) {}

        fun updateShowSubDeviceUpdate(deviceId: String, showUpdateTip: Boolean, toastDialog: String) {}

        fun updateSubDeviceUpdateTip(deviceId: String, toastDialog: String) {}

        fun updateEnergyTip(deviceId: String, energyModeStatus: DeviceEnergyModeStatusResp) {}

        fun updateSupportArmingConfig(armConfig: Any, deviceId: String) {}

        fun updateDetectorCapStatus(deviceId: String, subSerialNumber: String?) {}

        fun updateShowAlarmUpdate(deviceId: String) {}
    }

    /**
     * Returns the object itself, so getInstance().registerX(..) reaches the same lists and slots
     * as calling DataListenerManager.registerX directly.
     */
    fun getInstance(): DataListenerManager = this

    /**
     * Builds a new recipient list for one dispatch, so later registrations do not change it. A
     * null slot, or a slot already in the list, gives a plain copy of the list; otherwise the slot
     * is appended. Example: list [A, B] with slot C gives [A, B, C], and with slot B it stays [A,
     * B].
     */
    private fun <T> targets(list: List<T>, slot: T?): List<T> =
        if (slot == null || list.contains(slot)) list.toList() else list + slot

    // ========== 注册 / 注销 ==========

    fun registerSubSystemStatusListener(listener: SubSystemUpdateListener) {
        // addIfAbsent compares by equals, so registering the same listener again keeps a single
        // entry in its original position.
        subSystemUpdateListeners.addIfAbsent(listener)
    }

    fun unRegisterSubSystemStatusListener(listener: SubSystemUpdateListener) {
        // Removing a listener that is not registered does nothing. A listener that is also held in
        // a slot keeps receiving notifications until that slot is set to null.
        subSystemUpdateListeners.remove(listener)
    }

    fun registerExtDevUpdateListener(listener: ExtDevUpdateListener) {
        extDevUpdateListeners.addIfAbsent(listener)
    }

    fun unRegisterExtDevUpdateListener(listener: ExtDevUpdateListener) {
        extDevUpdateListeners.remove(listener)
    }

    fun registerExtParamStatusListener(listener: ExtParamStatusListener) {
        extParamStatusListeners.addIfAbsent(listener)
    }

    fun unRegisterExtParamStatusListener(listener: ExtParamStatusListener) {
        extParamStatusListeners.remove(listener)
    }

    fun registerHostStatusListener(listener: HostStatusUpdateListener) {
        hostStatusListeners.addIfAbsent(listener)
    }

    fun unRegisterHostStatusListener(listener: HostStatusUpdateListener) {
        hostStatusListeners.remove(listener)
    }

    fun registerDeviceEnergyModeListener(listener: DeviceEnergyModeUpdateListener) {
        deviceEnergyModeListeners.addIfAbsent(listener)
    }

    fun unRegisterDeviceEnergyModeListener(listener: DeviceEnergyModeUpdateListener) {
        deviceEnergyModeListeners.remove(listener)
    }

    fun registerAlarmDeviceInfoListener(listener: AlarmDeviceInfoUpdateListener) {
        alarmDeviceInfoListeners.addIfAbsent(listener)
    }

    fun unRegisterAlarmDeviceInfoListener(listener: AlarmDeviceInfoUpdateListener) {
        alarmDeviceInfoListeners.remove(listener)
    }

    fun registerTimeSchedulerListener(listener: TimeSchedulerListener) {
        timeSchedulerListeners.addIfAbsent(listener)
    }

    fun unRegisterTimeSchedulerListener(listener: TimeSchedulerListener) {
        timeSchedulerListeners.remove(listener)
    }

    fun registerControllerListener(listener: ControllerListener) {
        controllerListeners.addIfAbsent(listener)
    }

    fun unRegisterControllerListener(listener: ControllerListener) {
        controllerListeners.remove(listener)
    }

    /**
     * This replaces the slot rather than adding to it, so only the last listener set here receives
     * through the slot, and null clears it.
     */
    fun setSubSystemUpdateListener(listener: SubSystemUpdateListener?) {
        subSystemUpdateListener = listener
    }

    fun setExtDevUpdateListener(listener: ExtDevUpdateListener?) {
        extDevUpdateListener = listener
    }

    fun setExtParamStatusListener(listener: ExtParamStatusListener?) {
        extParamStatusListener = listener
    }

    fun setControllerListener(listener: ControllerListener?) {
        controllerListener = listener
    }

    // ========== 子系统 ==========

    /**
     * An empty deviceId means the caller names no device; listeners that keep to their own device
     * pass over it.
     */
    fun notifySubSystemStatusUpdate(
        list: List<SubsysInfo>,
        deviceId: String = "",
        refreshResource: Boolean = false,
        ignore: Boolean = false,
    ) {
        // Through the defaults, notifySubSystemStatusUpdate(list) sends an empty deviceId with
        // refreshResource and ignore both false.
        targets(subSystemUpdateListeners, subSystemUpdateListener).forEach {
            it.updateSubSystem(list, deviceId, refreshResource, ignore)
        }
    }

    /**
     * Goes to the same recipients as the other subsystem notifications; listeners that kept the
     * empty update() ignore it.
     */
    fun notifySubSysStatusUpdate() {
        targets(subSystemUpdateListeners, subSystemUpdateListener).forEach { it.update() }
    }

    /**
     * Same recipients as notifySubSystemStatusUpdate, but calls updateAllSubSystem, which takes no
     * refresh or ignore flags.
     */
    fun notifyUpdateAllSubSys(list: List<SubsysInfo>, deviceId: String = "") {
        targets(subSystemUpdateListeners, subSystemUpdateListener).forEach {
            it.updateAllSubSystem(list, deviceId)
        }
    }

    // ========== 扩展设备 ==========

    fun notifyExtDevUpdate(event: RefreshExtDevConfigInfo, deviceSerial: String, ignore: Boolean = false) {
        targets(extDevUpdateListeners, extDevUpdateListener).forEach {
            it.updateExtDevStatus(event, deviceSerial, ignore)
        }
    }

    /**
     * This is a dispatch like the notify methods: it forwards both id lists, nulls included, to
     * every external device listener and to the slot.
     */
    fun deleteExtDevRefresh(resourceIds: List<String>?, deviceIds: List<String>? = null) {
        targets(extDevUpdateListeners, extDevUpdateListener).forEach {
            it.deleteExtDevRefresh(resourceIds, deviceIds)
        }
    }

    // ========== 主机 ==========

    fun notifyDeviceEnergyModeStatus(energyModeStatus: DeviceEnergyModeStatusResp, deviceId: String, ignore: Boolean = false) {
        // Iterates the CopyOnWriteArrayList directly. Its iterator works on a snapshot, just as
        // targets does, but no slot exists for this kind, so only registered listeners are called.
        deviceEnergyModeListeners.forEach { it.updateDeviceEnergyModeStatus(energyModeStatus, deviceId, ignore) }
    }

    fun notifyAlarmDeviceInfo(alarmDeviceInfo: AlarmDeviceInfo) {
        alarmDeviceInfoListeners.forEach { it.updateAlarmDeviceInfo(alarmDeviceInfo) }
    }

    fun notifyTimeScheduler(planId: Int?) {
        timeSchedulerListeners.forEach { it.updateTimeScheduler(planId) }
    }

    // ========== 主页控制器 ==========

    private fun controllers(): List<ControllerListener> = targets(controllerListeners, controllerListener)

    /**
     * controllers() rebuilds the recipient list on each call, so every controller notification
     * picks up the current list and slot.
     */
    fun notifyUserInfo(deviceId: String) {
        controllers().forEach { it.updateUserInfo(deviceId) }
    }

    fun notifyDeactiveConfig(
        deviceId: String,
        deviceVersion: String,
        mSubDeviceId: String,
        isWired: Boolean,
        result: (Boolean) -> Unit,
    ) {
        // Every controller listener receives the same result callback, so it can run once for each
        // listener that overrides getDeactiveConfig, or never if none does.
        controllers().forEach { it.getDeactiveConfig(deviceVersion, mSubDeviceId, isWired, result) }
    }

    fun notifyQuickOperate(deviceId: String, event: RelayQuickOperateEventResp? = null) {
        // event defaults to null, so notifyQuickOperate(deviceId) dispatches with no event
        // details.
        controllers().forEach { it.updateQuickOperate(deviceId, event) }
    }

    fun notifyHomePageSubDevices(deviceId: String, refreshType: String?, showLoading: Boolean) {
        controllers().forEach { it.updateHomePageSubDevices(deviceId, refreshType, showLoading) }
    }

    fun notifyHomePageSubsystem(deviceId: String, type: String, subSysId: Int?) {
        controllers().forEach { it.updateHomePageSubsystem(deviceId, type, subSysId) }
    }

    fun notifyControllerCard(deviceId: String, type: String, id: Int?) {
        controllers().forEach { it.updateControllerCard(deviceId, type, id) }
    }

    fun notifyShowSubDeviceUpdate(deviceId: String, showUpdateTip: Boolean, toastDialog: String) {
        controllers().forEach { it.updateShowSubDeviceUpdate(deviceId, showUpdateTip, toastDialog) }
    }

    fun notifySubDeviceUpdateTip(deviceId: String, toastDialog: String) {
        controllers().forEach { it.updateSubDeviceUpdateTip(deviceId, toastDialog) }
    }

    fun notifyEnergyTip(deviceId: String, energyModeStatus: DeviceEnergyModeStatusResp) {
        controllers().forEach { it.updateEnergyTip(deviceId, energyModeStatus) }
    }

    fun notifySupportArmingConfig(armConfig: Any, deviceId: String) {
        controllers().forEach { it.updateSupportArmingConfig(armConfig, deviceId) }
    }

    fun notifyDetectorCapStatus(deviceId: String, subSerialNumber: String?) {
        controllers().forEach { it.updateDetectorCapStatus(deviceId, subSerialNumber) }
    }

    fun notifyShowAlarmUpdate(deviceId: String) {
        controllers().forEach { it.updateShowAlarmUpdate(deviceId) }
    }
}
