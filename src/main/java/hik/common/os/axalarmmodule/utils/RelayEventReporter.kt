/*
 * Sends a tracking event for each relay button operation, with the serial number, device version,
 * operation type and time. Null text values are sent as empty strings.
 */
package hik.common.os.axalarmmodule.utils

object RelayEventReporter {
    const val OPERATE_TYPE_SUBDEVICE_LIST = 1
    const val OPERATE_TYPE_QUICK = 2
    /**
     * These are the only values passed as operateType, and they mark where the relay was operated
     * from.
     */
    const val OPERATE_TYPE_CONTROL = 3

    private const val EVENT_NAME = "AXALARM_BUTTON_RELAY"
    private const val OBLATIX_KEY = "220039"

    fun logOperation(serialNo: String?, deviceVersion: String?, operateType: Int) {
        val map = hashMapOf(
            "serialNo" to (serialNo ?: ""),
            "deviceVersion" to (deviceVersion ?: ""),
            "operateType" to operateType.toString(),
            "operateTime" to System.currentTimeMillis().toString()
        )
        EventLogUtil.actionEvent(EVENT_NAME, OBLATIX_KEY, map)
    }
}
