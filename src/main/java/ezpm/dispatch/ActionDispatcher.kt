package ezpm.dispatch

/**
 * Paces the SADP commands that change a device (activation in ezpm.extdev.MultiCallback, network
 * changes in ezpm.sadp4.ModifyNetConfigFunction). Written from those callers: a delay task set by
 * one command makes the next one wait, and the command that runs clears it; firstConfigNetWork
 * remembers, per serial, that a device's network was already configured once.
 */
object ActionDispatcher {
    /** True from setDelay until clearDelayTask. */
    @JvmStatic
    @Volatile
    var isExistDelayTask: Boolean = false
        private set

    /** True while a SADP inquiry has just run; the callers then wait before their command. */
    @JvmStatic
    @Volatile
    var isInquiryMomentAgo: Boolean = false

    /** Serial -> false once the device's network was configured successfully at the first attempt. */
    @JvmStatic
    val firstConfigNetWork: MutableMap<String?, Boolean> =
        java.util.Collections.synchronizedMap(HashMap<String?, Boolean>())

    /** Marks that a delay task exists, so the next paced command waits (ModifyNetConfigFunction sleeps after it). */
    @JvmStatic
    fun setDelay(delay: Int) {
        isExistDelayTask = true
    }

    @JvmStatic
    fun clearDelayTask() {
        isExistDelayTask = false
    }
}
