package hik.common.os.playersdk.util

import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.model.CameraData
import hik.common.os.playersdk.model.DeviceData

/**
 * 数据转换工具
 */
object ConvertUtil {
    /**
     * 获取Camera数据
     *
     * @param source 数据
     * @return Camera数据
     */
    fun convertCamera(source: Any): CameraData {
        // The accepted source types are decided by GlobalHolder, since this only forwards the
        // untyped value.
        return GlobalHolder.convertCamera(source)
    }

    /**
     * 获取Device数据
     *
     * @param source 数据
     * @return Device数据
     */
    fun convertDevice(source: Any): DeviceData {
        return GlobalHolder.convertDevice(source)
    }
}
