package ezpm.devicesetup

import android.os.Handler
import android.os.Looper

import app.log.Logger2
import dialog.manager.DialogTaskManager

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet

/**
 * Only inactiveDeviceDialogSuppressTokens is synchronized. The other collections have no locking.
 */
object InactiveDeviceManager {
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    @JvmField
    val deviceMap = HashMap<Any?, Any?>()
    @JvmField
    val configShowedDevices = LinkedHashSet<Any?>()
    /** Serial -> the time (ms) the device left handling; a device found again within 5 s is skipped. */
    @JvmField
    val orderedDeviceMap = LinkedHashMap<Any?, Long>()
    @JvmField
    val inactiveDeviceDialogSuppressTokens: MutableSet<Any?> = Collections.synchronizedSet(LinkedHashSet<Any?>())

    /** 记录在配置页已展示过弹窗的设备 */
    @JvmStatic
    fun markConfigShowed(devices: ArrayList<Any?>) {
        // The set keeps first-insertion order and ignores devices that were already recorded.
        configShowedDevices.addAll(devices)
        Logger2.debug("InactiveDialogTrace", "InactiveDeviceManager configShowed $devices")
    }

    /**
     * True while at least one suppress token is held.
     */
    @JvmStatic
    val hasSuppressTokens: Boolean get() = inactiveDeviceDialogSuppressTokens.isNotEmpty()

    /**
     * True while the inactive-device dialog task is queued or showing. Written from its caller
     * (CommonServiceImpl.addAcDeviceTask skips posting TaskRunnable 5 then): the same
     * "ShowInactiveDeviceTask" lookup that TaskRunnable 5 and SwitchRunnable 28 make before queueing.
     */
    @JvmStatic
    fun isShowing(): Boolean = DialogTaskManager.getTask("ShowInactiveDeviceTask", 100f) != null

    /**
     * The serials that the Flutter side has dealt with (DeviceServiceImpl.deleteDevices). Written
     * from that caller: each leaves the handling map and is stamped with the time it left, as
     * CommonInfoEntryImpl's "remove" event does for each serial it gets.
     */
    @JvmStatic
    fun removeDevices(serials: ArrayList<String>) {
        for (serial in serials) {
            deviceMap.remove(serial)
            orderedDeviceMap[serial] = System.currentTimeMillis()
        }
    }
}
