/*
 * Callback interface through which the door control pages hear from the controller. Implementers
 * must supply onDoorOperate and onGetDoorControlListStatus. The rename and start/stop hooks have
 * empty defaults, so implementers override only those they need.
 */
package hik.common.os.videoplayer.view.doorcontrol

import hik.common.os.videoplayer.model.IOSVPDoorControlInfo
import hik.common.os.videoplayer.view.base.BaseCompControlCallback

interface OSVPDoorControlCallback : BaseCompControlCallback {

    /**
     * 开门操作成功
     * @param outputId 门禁输出ID
     */
    fun onDoorOperate(outputId: String)

    /**
     * 获取门禁列表后回调
     */
    fun onGetDoorControlListStatus(list: List<IOSVPDoorControlInfo>)

    /**
     * 修改门禁名称
     */
    fun onModifyDoorName(info: IOSVPDoorControlInfo) {}

    /**
     * 门禁操作开始
     */
    fun onDoorControlStart() {}

    /**
     * 门禁操作结束
     */
    fun onDoorControlStop() {}
}
