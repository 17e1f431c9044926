package hik.common.os.axalarmmodule.nex

import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo

/**
 * 给扩展设备使用的操作接口
 */
interface NexExtDeviceInfoClickListener {
    /**
     * 通道预览
     * @param deviceId
     * @param channelNo
     */
    fun preview(deviceId: String, channelNo: Int)

    /**
     * 拍照
     * @param item
     */
    fun takePhoto(item: ExtDeviceInfo?)

    /**
     * 切换继电器
     * @param item
     */
    fun switchRelay(item: ExtDeviceInfo?)


    /**
     * 语音对讲
     * @param item
     */
    fun startVoiceIntercom(item: ExtDeviceInfo?)
}
