package hik.common.os.videoplayer.callback

import hik.common.os.videoplayer.model.IOSVPPlayResource

/**
 * 门禁门操作
 */
interface OSVPAccessDoorActionDelegate {

    /**
     * 当前资源是否是门禁
     */
    fun isDoorResource(playResource: IOSVPPlayResource?): Boolean

    /**
     * 从资源中获取门状态
     */
    fun getDoorState(playResource: IOSVPPlayResource?): Int

    /**
     * 常开是否激活
     */
    fun isDoorAlwaysOpenActive(playResource: IOSVPPlayResource?): Boolean

    /**
     * 常闭是否激活
     */
    fun isDoorAlwaysCloseActive(playResource: IOSVPPlayResource?): Boolean

    /**
     * 离线状态判断
     */
    fun isDoorOnline(playResource: IOSVPPlayResource?): Boolean

    /**
     * 开门
     */
    fun operateOpenDoor(playResource: IOSVPPlayResource?, callback: (succeed: Boolean, msg: String) -> Unit)

    /**
     * 关门
     */
    fun operateCloseDoor(playResource: IOSVPPlayResource?, callback: (succeed: Boolean, msg: String) -> Unit)

    /**
     * 常开
     */
    fun operateKeepOpen(playResource: IOSVPPlayResource?, callback: (succeed: Boolean, msg: String) -> Unit)

    /**
     * 常闭
     */
    fun operateKeepClose(playResource: IOSVPPlayResource?, callback: (succeed: Boolean, msg: String) -> Unit)
}
