/*
 * Logs the device_transfer_continue analytics event with either an exist or a deviceinfo
 * parameter, taking the value strings from EventValue. The two reporters differ only in the key
 * they pair with the given value. The mutable pendingTransfer field lives on the object for the
 * whole process but is not read or written by the code here.
 */
package hik.business.os.convergence.component.flurry

/**
 * @description:设备迁移相关埋点
 */
object DeviceMigrationAnalysis {

    @JvmField
    var pendingTransfer = ""

    /**
     * des：事件ID
     */
    enum class EventId(var eventId: String) {
        DEVICE_FRANSFER_CONTINUE("device_transfer_continue");//继续添加时的埋点
    }

    /**
     * des：事件key
     */
    enum class EventKey(var eventKey: String) {
        DEVICE_FRANSFER_INFO("deviceinfo"),//继续迁移时未迁移的设备信息
        DEVICE_FRANSFER_EXIST("exist");
    }

    /**
     * des：事件value
     */
    enum class EventValue(var eventValue: String) {

        DEVICE_FRANSFER_INFO_NO_DEVICE("device_transfer_info_no_device"),//未迁移0个设备
        DEVICE_FRANSFER_INFO_ONE_DEIVCE("device_transfer_info_one_device"),//未迁移1个设备
        DEVICE_FRANSFER_INFO_MUTI_DEIVCE("device_transfer_info_muti_device"),//未迁移2个以上设备
        DEVICE_FRANSFER_EXIST_NO_EXIST_NO_DEVICE("device_transfer_no_exist_no_device"), //不存在同步失败的设备，没有要迁移的设备
        DEVICE_FRANSFER_DEVICEHAS_AND_EXIST("device_transfer_devicehas_and_exist"),//有要迁移的设备，有同步失败的设备，继续添加
        DEVICE_FRANSFER_DEVICEHAS_AND_NO_EXIST("device_transfer_devicehas_and_no_exist"),//有要迁移的设备，没有同步失败的设备，继续添加

    }

    /**
     * The value is not checked against the key, so any EventValue constant is sent under exist.
     */
    @JvmStatic
    fun reportContinueExist(result: EventValue) {
        val map = mapOf<String, String>(EventKey.DEVICE_FRANSFER_EXIST.eventKey to result.eventValue)
        FlurryReporter.logEvent(EventId.DEVICE_FRANSFER_CONTINUE.eventId, map)
    }

    @JvmStatic
    fun reportContinueInfo(result: EventValue) {
        val map = mapOf<String, String>(EventKey.DEVICE_FRANSFER_INFO.eventKey to result.eventValue)
        FlurryReporter.logEvent(EventId.DEVICE_FRANSFER_CONTINUE.eventId, map)
    }

}
