package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.callback.OSVPAccessOperateDelegate
import hik.common.os.videoplayer.model.IOSVPPlayResource

/**
 * 转屏策略
 *
 * 是否禁用自动旋转取决于设备类型（平板不禁）、平台标志（是否支持预览）
 * 以及播放资源中是否存在设备通道。
 */
object OSVPAccessOrientationPolicy {

    /**
     * 是否需要禁用自动旋转。
     *
     * @param isPad 是否为平板
     * @param previewSupported 平台是否支持预览：true=平台支持
     * @param resources 播放资源列表；为空时禁用，存在设备通道时不禁用
     * @param operateDelegate 外部操作代理，用于判定相关预览资源
     */
    fun shouldDisableAutoRotate(
        isPad: Boolean,
        resources: List<IOSVPPlayResource>,
        operateDelegate: OSVPAccessOperateDelegate? = null,
        previewSupported: Boolean = true,
    ): Boolean {
        // Order matters. A pad never disables, missing preview support disables regardless of
        // resources, and an empty list disables.
        return when {
            isPad -> false
            !previewSupported -> true
            resources.isEmpty() -> true
            else -> !hasDeviceChannel(resources, operateDelegate)
        }
    }

    /**
     * 判断当前资源列表中是否存在设备通道（非[相关]）。
     * 在 [shouldDisableAutoRotate] 中使用：只要有一个设备通道就不禁用。
     * @param operateDelegate 外部操作代理，非 null 时委托外部判定 [相关] 预览窗口；
     *                        null 时走反射查找。
     */
    private fun hasDeviceChannel(
        resources: List<IOSVPPlayResource>,
        operateDelegate: OSVPAccessOperateDelegate?,
    ): Boolean = resources.any { !isRelatedPreviewResource(it, operateDelegate) }

    /**
     * 判断是否为 "相关" 预览窗口。
     * 优先使用外部 [operateDelegate]（非 null 时委托其判定）；
     * 不可用时反射调用资源的 isRelatedPreviewWindow()；反射也失败时保守返回 false。
     */
    private fun isRelatedPreviewResource(
        resource: IOSVPPlayResource?,
        operateDelegate: OSVPAccessOperateDelegate?,
    ): Boolean {
        // A null resource counts as not related, so it counts as a device channel.
        if (resource == null) return false
        if (operateDelegate != null) {
            return operateDelegate.isRelatedPreviewResource(resource)
        }
        // getMethod finds only public methods, inherited ones included. A missing method, an
        // exception or a non-Boolean result gives false, which treats the resource as a device
        // channel and keeps rotation enabled.
        return runCatching {
            val method = resource.javaClass.getMethod("isRelatedPreviewWindow")
            method.invoke(resource) as? Boolean
        }.getOrNull() == true
    }
}
