/*
 * Defines a single-method hook that receives a navigation request and returns it, possibly
 * rewritten.
 */
package hik.common.os.deviceaccess.base.navigation

/**
 * 页面导航拦截器：可对某一步骤的路由进行替换/增强。
 *
 * 可通过 [DeviceAccessNavRequest.routePathOverride] 替换目标页面。
 */
fun interface DeviceAccessNavigationInterceptor {
    fun intercept(request: DeviceAccessNavRequest): DeviceAccessNavRequest
}
