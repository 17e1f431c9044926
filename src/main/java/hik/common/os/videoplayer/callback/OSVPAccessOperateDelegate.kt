/*
 * Host contract that drives access-control operations on a preview resource. It classifies the
 * resource and its device type, and reports online state, title status, button state and
 * per-action capability. Commands are sent through operate, which reports back with a success and
 * message callback. Every method accepts a null resource. The defaults treat resources as
 * previewable and online, give no title override or auto-close delay, and leave intercom stopping,
 * title refresh and scheduled refresh off.
 */
package hik.common.os.videoplayer.callback

import android.content.Context

import hik.common.os.videoplayer.model.IOSVPPlayResource

interface OSVPAccessOperateDelegate {

    /**
     * 判断资源类型是否属于门禁内控相关区域
     */
    fun isRelatedPreviewResource(resource: IOSVPPlayResource?): Boolean

    /**
     * 判断是否支持预览
     */
    fun hasPreviewSource(resource: IOSVPPlayResource?): Boolean = true

    /**
     * 设备是否在线
     */
    fun isDeviceOnline(resource: IOSVPPlayResource?): Boolean = true

    /**
     * 判断是否可进行操作
     */
    fun isAccessOperateTarget(resource: IOSVPPlayResource?): Boolean

    /**
     * 返回门禁设备类型，如无此类返回 null
     */
    fun getAccessDeviceType(resource: IOSVPPlayResource?): OSVPAccessDeviceType?

    /**
     * 在线状态判断，点位尽可能获取相应门禁设备状态
     */
    fun isAccessOperateTargetOnline(resource: IOSVPPlayResource?): Boolean

    /**
     * 返回操作按钮应使用当前业务真值
     */
    fun getOperateState(
        resource: IOSVPPlayResource?,
        operateOrientation: OSVPAccessOperateOrientation?,
    ): OSVPAccessOperateAction?

    /**
     * 获取标题栏离线状态文案
     */
    fun getAccessTitleStatus(
        resource: IOSVPPlayResource?,
        context: Context,
        callback: ((OSVPAccessTitleStatus) -> Unit)? = null,
    ): OSVPAccessTitleStatus?

    /**
     * 获取业务层可重写的标题文案
     */
    fun getTitle(resource: IOSVPPlayResource?): String? = null

    /**
     * 返回操作按钮 面板展示的变化状态
     */
    fun isOperateActionActive(
        resource: IOSVPPlayResource?,
        action: OSVPAccessOperateAction,
    ): Boolean

    /**
     * Whether the operate action is supported for the resource, or still being queried (LOADING).
     */
    fun getOperateCapability(
        resource: IOSVPPlayResource?,
        action: OSVPAccessOperateAction,
    ): OSVPAccessOperateCapability

    /**
     * 是否需要在播放停止时 停对讲语音
     */
    fun shouldStopIntercomOnPlayStop(): Boolean = false

    /**
     * 点位操作延时 ，后自动刷新真值 - 用于等待同步刷新
     */
    fun scheduleDoorAutoCloseUiRefresh(
        resource: IOSVPPlayResource?,
        refreshAction: () -> Unit,
    ): Boolean { return false }

    /**
     * Null, the default, means no delay is given. This pairs with scheduleDoorAutoCloseUiRefresh,
     * whose default returns false and never calls refreshAction.
     */
    fun getDoorAutoCloseDelayMs(resource: IOSVPPlayResource?): Long? = null

    /**
     * 操作结束后刷新标题栏，默认为 false
     */
    fun shouldRefreshTitleBarAfterOperate(): Boolean { return false }

    /**
     * 操作发送指令
     */
    fun operate(
        resource: IOSVPPlayResource?,
        action: OSVPAccessOperateAction,
        callback: (succeed: Boolean, msg: String) -> Unit,
    )
}
