/*
 * Turns a step-based navigation request into a screen launch for the device-access flow. Each
 * public start helper builds a DeviceAccessNavRequest and passes it to navigate. navigate runs the
 * request through the registered interceptors and then the optional debug override. dispatch then
 * maps the step to a router path, or to the activation screen, and launches it with a postcard.
 * The interceptor list and override live in this singleton and apply to every caller. A request
 * carrying apConfigInfo also overwrites ApBootBlock.apConfigInfo before the screen opens, so
 * interceptors must be registered before the navigations they should affect.
 */
package hik.common.os.deviceaccess.base.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import app.router.RouterFacade

import hik.common.os.deviceaccess.base.activate.ActivateActivity
import hik.common.os.deviceaccess.base.ap.ApBootBlock
import hik.common.os.deviceaccess.base.ap.ApConfigInfo

import java.io.Serializable
import java.util.concurrent.CopyOnWriteArrayList

object DeviceAccessRouter {

    /**
     * Iteration works on a snapshot, so adding or removing interceptors while navigate is running
     * throws no ConcurrentModificationException. A change made mid-pass only affects later
     * navigations.
     */
    private val interceptors = CopyOnWriteArrayList<DeviceAccessNavigationInterceptor>()
    /**
     * Applied after all interceptors, with no synchronisation. Setting it to null disables it.
     */
    private var debugOverride: ((DeviceAccessNavRequest) -> DeviceAccessNavRequest?)? = null

    fun addInterceptor(interceptor: DeviceAccessNavigationInterceptor) {
        interceptors.add(interceptor)
    }

    /**
     * Duplicates are not filtered, so an interceptor added twice runs twice per navigation.
     */
    fun addInterceptors(vararg newInterceptors: DeviceAccessNavigationInterceptor) {
        interceptors.addAll(newInterceptors)
    }

    fun removeInterceptor(interceptor: DeviceAccessNavigationInterceptor) {
        // Removes one occurrence only. An interceptor registered twice still runs once after a
        // single call.
        interceptors.remove(interceptor)
    }

    fun clearInterceptors() {
        interceptors.clear()
    }

    fun setDebugOverride(override: ((DeviceAccessNavRequest) -> DeviceAccessNavRequest?)?) {
        debugOverride = override
    }

    /**
     * Every start helper except createActivateIntent ends here, so interceptors and the override
     * see all launched requests.
     */
    fun navigate(context: Context, request: DeviceAccessNavRequest) {
        dispatch(context, resolve(request))
    }

    // Interceptors run in order; a non-null result of the debug override replaces the request.
    private fun resolve(request: DeviceAccessNavRequest): DeviceAccessNavRequest {
        // Each interceptor receives the previous one's output, not the original request, so
        // registration order decides which change wins.
        var current = request
        interceptors.forEach { interceptor ->
            current = interceptor.intercept(current)
        }
        // The override sees the request after all interceptors. Returning null keeps that request
        // unchanged rather than cancelling navigation.
        return debugOverride?.invoke(current) ?: current
    }

    private fun dispatch(context: Context, request: DeviceAccessNavRequest) {
        // This is a process-wide write. A null apConfigInfo leaves the previously stored value in
        // place rather than clearing it.
        request.apConfigInfo?.let { ApBootBlock.apConfigInfo = it }
        // An override path wins for every step except ACTIVATE. ACTIVATE always goes to
        // openActivate, which applies the override itself but adds the device info instead of the
        // extras.
        if (request.routePathOverride != null &&
            request.step != DeviceAccessStep.ACTIVATE
        ) {
            openRoute(context, request, request.routePathOverride)
            return
        }

        // For example, a SERIAL_SEARCH request with no override opens
        // "/addModule/device/add/search", carrying its extras and flags.
        when (request.step) {
            DeviceAccessStep.DEVICE_ACCESS_ENTRANCE ->
                openRoute(context, request, "/addModule/device/access/entrance")

            DeviceAccessStep.SERIAL_SEARCH ->
                openRoute(context, request, "/addModule/device/add/search")

            DeviceAccessStep.DEVICE_TYPE_CHOOSE ->
                openRoute(context, request, "/addModule/device/choose/type")

            DeviceAccessStep.CONFIG_TYPE_CHOOSE ->
                openRoute(context, request, "/addModule/device/choose/config-type")

            DeviceAccessStep.RESET_GUIDE ->
                openRoute(context, request, "/addModule/device/add/reset")

            DeviceAccessStep.RESET_GUIDE_DETAIL ->
                openRoute(context, request, "/addModule/device/reset/how-to")

            DeviceAccessStep.AP_INPUT_WIFI ->
                openRoute(context, request, "/addModuleBase/apconfig/input-wifi")

            DeviceAccessStep.NEW_AP_CONNECT_WIFI ->
                openRoute(context, request, "/addModuleBase/apconfig/new")

            DeviceAccessStep.YS_AP_CONNECT_WIFI ->
                openRoute(context, request, "/addModule/apconfig/ys")

            DeviceAccessStep.QR_CODE_CONFIG ->
                openRoute(context, request, "/addModule/wificonfig/qrcode/generate")

            DeviceAccessStep.SMART_WIFI_CONFIG ->
                openRoute(context, request, "/addModule/wificonfig/smart")

            DeviceAccessStep.WIRED_CONNECT_CONFIRM ->
                openRoute(context, request, "/addModule/netconnect/line/confirm")

            DeviceAccessStep.AP_OPEN_DEVICE_WIFI ->
                openRoute(context, request, "/addModule/apconfig/open-wifi")

            DeviceAccessStep.AP_SWITCH_STATION ->
                openRoute(context, request, "/addModule/apconfig/switch-station")

            DeviceAccessStep.DHCP_CONFIG_OPEN ->
                openRoute(context, request, "/addModule/netconnect/dhcp/open")

            DeviceAccessStep.MANUAL_SET_IP ->
                openRoute(context, request, "/addModule/netconnect/dhcp/manual-ip")

            DeviceAccessStep.SMART_ADD_CAMERA ->
                openRoute(context, request, "/addModule/device/add/smart")

            // Activation is the only step not handled by openRoute, so its request extras are
            // never forwarded.
            DeviceAccessStep.ACTIVATE ->
                openActivate(context, request)

            DeviceAccessStep.RECONFIG_NETWORK ->
                openRoute(context, request, "/addModule/device/reconfig")
        }
    }

    private fun openRoute(
        context: Context,
        request: DeviceAccessNavRequest,
        defaultPath: String
    ) {
        // On the override branch of dispatch the override is already passed as defaultPath, so
        // this only matters when openRoute is reached some other way.
        val path = request.routePathOverride ?: defaultPath
        val postcard = RouterFacade.buildPostcard(path)
        // A null flags value leaves the postcard's flags as they are.
        request.flags?.let { postcard.withFlags(it) }
        // Only the listed types are copied, checked in this order. String and Boolean are also
        // Serializable, so the typed setters must come first. A null value, or one of any other
        // type such as a non-serializable Parcelable or a nested Bundle, is silently dropped.
        request.extras.keySet().forEach { key ->
            when (val value = request.extras[key]) {
                is String -> postcard.withString(key, value)
                is Boolean -> postcard.withBoolean(key, value)
                is Int -> postcard.withInt(key, value)
                is Long -> postcard.withLong(key, value)
                is Float -> postcard.withFloat(key, value)
                is Serializable -> postcard.withSerializable(key, value)
            }
        }
        val requestCode = request.requestCode
        // A requestCode with a non-Activity context is ignored and the screen is started without a
        // result being returned.
        if (requestCode != null && context is Activity) {
            postcard.navigation(context, requestCode)
        } else {
            postcard.navigation(context)
        }
    }

    private fun openActivate(context: Context, request: DeviceAccessNavRequest) {
        // The device info is always put under "key_sadp_device_info", even when it is null.
        // Request extras are not copied here.
        val path = request.routePathOverride ?: "/addComponentModule/device/active"
        val postcard = RouterFacade
            .buildPostcard(path)
            .withSerializable("key_sadp_device_info", request.apDeviceInfo)
        request.flags?.let { postcard.withFlags(it) }
        val requestCode = request.requestCode
        if (requestCode != null && context is Activity) {
            postcard.navigation(context, requestCode)
        } else {
            postcard.navigation(context)
        }
    }

    /**
     * Builds a request without requestCode or apDeviceInfo. Extras, flags, apConfigInfo and the
     * route override are passed through unchanged.
     */
    private fun startSimpleStep(
        context: Context,
        step: DeviceAccessStep,
        extras: Bundle = Bundle(),
        flags: Int? = null,
        apConfigInfo: ApConfigInfo? = null,
        routePathOverride: String? = null
    ) {
        navigate(
            context,
            DeviceAccessNavRequest(
                step = step,
                apConfigInfo = apConfigInfo,
                extras = extras,
                flags = flags,
                routePathOverride = routePathOverride
            )
        )
    }

    // -------------------------------------------------------------------
    // AP 直连模块

    fun startApInputWifiOrNext(context: Context, apConfigInfo: ApConfigInfo? = null) {
        // Sends no extras or flags, so the screen only gets what ApBootBlock holds after dispatch
        // stores a non-null apConfigInfo.
        navigate(
            context,
            DeviceAccessNavRequest(
                step = DeviceAccessStep.AP_INPUT_WIFI,
                apConfigInfo = apConfigInfo
            )
        )
    }

    fun startNewApConnectWifi(context: Context, apConfigInfo: ApConfigInfo? = null) {
        navigate(
            context,
            DeviceAccessNavRequest(
                step = DeviceAccessStep.NEW_AP_CONNECT_WIFI,
                apConfigInfo = apConfigInfo
            )
        )
    }

    fun startYsApConnectWifi(context: Context, apConfigInfo: ApConfigInfo? = null) {
        navigate(
            context,
            DeviceAccessNavRequest(
                step = DeviceAccessStep.YS_AP_CONNECT_WIFI,
                apConfigInfo = apConfigInfo
            )
        )
    }

    fun startApOpenDeviceWifi(
        context: Context,
        extras: Bundle = Bundle(),
        flags: Int? = null
    ) {
        // A thin wrapper. The AP_SWITCH_STATION helper below differs only in its step.
        startSimpleStep(
            context,
            DeviceAccessStep.AP_OPEN_DEVICE_WIFI,
            extras = extras,
            flags = flags
        )
    }

    fun startApSwitchStation(
        context: Context,
        extras: Bundle = Bundle(),
        flags: Int? = null
    ) {
        startSimpleStep(
            context,
            DeviceAccessStep.AP_SWITCH_STATION,
            extras = extras,
            flags = flags
        )
    }

    // -------------------------------------------------------------------
    // 搜索 / 入口

    fun startSerialSearch(
        context: Context,
        extras: Bundle = Bundle(),
        flags: Int? = null
    ) {
        startSimpleStep(context, DeviceAccessStep.SERIAL_SEARCH, extras, flags)
    }

    fun startDeviceAccessEntrance(
        context: Context,
        extras: Bundle = Bundle(),
        flags: Int? = null
    ) {
        startSimpleStep(context, DeviceAccessStep.DEVICE_ACCESS_ENTRANCE, extras, flags)
    }

    // -------------------------------------------------------------------
    // 设备类型选择

    fun startDeviceTypeChoose(
        context: Context,
        extras: Bundle = Bundle(),
        flags: Int? = null
    ) {
        startSimpleStep(context, DeviceAccessStep.DEVICE_TYPE_CHOOSE, extras, flags)
    }

    fun startConfigTypeChoose(
        context: Context,
        extras: Bundle = Bundle(),
        flags: Int? = null
    ) {
        startSimpleStep(context, DeviceAccessStep.CONFIG_TYPE_CHOOSE, extras, flags)
    }

    fun startDeviceModelChoose(
        context: Context,
        extras: Bundle = Bundle(),
        flags: Int? = null
    ) {
        // Reuses the DEVICE_TYPE_CHOOSE step with a different path. Interceptors therefore see
        // this as a type-choose request and can replace or clear the path.
        startSimpleStep(
            context,
            DeviceAccessStep.DEVICE_TYPE_CHOOSE,
            extras = extras,
            flags = flags,
            routePathOverride = "/addModule/device/choose/model"
        )
    }

    fun startDeviceSubTypeChoose(context: Context, deviceTypeId: Int, flags: Int? = null) {
        // The type id travels as an Int extra under "KEY_DEVICE_ID", so openRoute forwards it with
        // withInt.
        val extras = Bundle().apply { putInt("KEY_DEVICE_ID", deviceTypeId) }
        startSimpleStep(
            context,
            DeviceAccessStep.DEVICE_TYPE_CHOOSE,
            extras = extras,
            flags = flags,
            routePathOverride = "/addModule/device/choose/sub-type"
        )
    }

    fun startWirelessConfigTypeChoose(
        context: Context,
        extras: Bundle = Bundle(),
        flags: Int? = null
    ) {
        // Like the model chooser, this keeps the CONFIG_TYPE_CHOOSE step and changes only the
        // path.
        startSimpleStep(
            context,
            DeviceAccessStep.CONFIG_TYPE_CHOOSE,
            extras = extras,
            flags = flags,
            routePathOverride = "/addModule/device/choose/wireless-config-type"
        )
    }

    // -------------------------------------------------------------------

    fun startResetGuide(
        context: Context,
        flags: Int? = null,
        apConfigInfo: ApConfigInfo? = null
    ) {
        // Unlike the other helpers, this takes no extras, so the reset-guide screen gets only
        // flags and the stored apConfigInfo.
        navigate(
            context,
            DeviceAccessNavRequest(
                step = DeviceAccessStep.RESET_GUIDE,
                apConfigInfo = apConfigInfo,
                flags = flags
            )
        )
    }

    fun startResetGuideDetail(
        context: Context,
        extras: Bundle = Bundle(),
        flags: Int? = null,
        apConfigInfo: ApConfigInfo? = null,
        isWifiDoorbellResetHint: Boolean? = null
    ) {
        // The caller's Bundle is modified in place. A null hint adds no key rather than writing
        // false.
        if (isWifiDoorbellResetHint != null) {
            extras.putBoolean("key_is_wifi_doorbell_reset_hint", isWifiDoorbellResetHint)
        }
        startSimpleStep(
            context,
            DeviceAccessStep.RESET_GUIDE_DETAIL,
            extras = extras,
            flags = flags,
            apConfigInfo = apConfigInfo
        )
    }

    fun startDhcpConfigOpen(
        context: Context,
        extras: Bundle = Bundle(),
        flags: Int? = null,
        sadpDeviceInfo: Serializable? = null,
        adminPassword: String? = null
    ) {
        // Both values are written into the caller's Bundle. Each is added only when non-null, so a
        // missing password leaves no key at all.
        sadpDeviceInfo?.let { extras.putSerializable("KEY_SADP_DATA", it) }
        adminPassword?.let { extras.putString("KEY_ADMIN_PASSWORD", it) }
        startSimpleStep(context, DeviceAccessStep.DHCP_CONFIG_OPEN, extras, flags)
    }

    fun startManualSetIp(
        context: Context,
        extras: Bundle = Bundle(),
        flags: Int? = null,
        sadpDeviceInfo: Serializable? = null,
        adminPassword: String? = null
    ) {
        sadpDeviceInfo?.let { extras.putSerializable("KEY_SADP_DATA", it) }
        adminPassword?.let { extras.putString("KEY_ADMIN_PASSWORD", it) }
        startSimpleStep(context, DeviceAccessStep.MANUAL_SET_IP, extras, flags)
    }

    fun startQrCodeConfig(
        context: Context,
        extras: Bundle = Bundle(),
        flags: Int? = null,
        mode: Int? = null
    ) {
        // With mode null the screen gets no "key_mode" entry and must fall back to its own
        // default.
        mode?.let { extras.putInt("key_mode", it) }
        startSimpleStep(context, DeviceAccessStep.QR_CODE_CONFIG, extras, flags)
    }

    fun startSmartWifiConfig(
        context: Context,
        extras: Bundle = Bundle(),
        flags: Int? = null
    ) {
        startSimpleStep(context, DeviceAccessStep.SMART_WIFI_CONFIG, extras, flags)
    }

    fun startSmartAddCamera(
        context: Context,
        wifiSSID: String?,
        wifiPassword: String?,
        isFromDeviceSetting: Boolean = false,
        flags: Int? = Intent.FLAG_ACTIVITY_CLEAR_TOP
    ) {
        // A null SSID or password is stored as a null value. openRoute's type checks then skip it,
        // so for wifiSSID = null the screen receives no SSID key at all.
        val extras = Bundle().apply {
            putString("key_wifi_ssid", wifiSSID)
            putString("key_wifi_password", wifiPassword)
            putBoolean("key_is_from_device_settting", isFromDeviceSetting)
        }
        navigate(
            context,
            DeviceAccessNavRequest(
                step = DeviceAccessStep.SMART_ADD_CAMERA,
                extras = extras,
                flags = flags
            )
        )
    }

    fun startWiredConnectConfirm(
        context: Context,
        extras: Bundle = Bundle(),
        flags: Int? = null
    ) {
        startSimpleStep(context, DeviceAccessStep.WIRED_CONNECT_CONFIRM, extras, flags)
    }

    // -------------------------------------------------------------------
    // 激活 / 重配

    fun createActivateIntent(context: Context, apDeviceInfo: Serializable): Intent {
        // Interceptors and the override run here, but nothing is dispatched. ApBootBlock is not
        // updated, routePathOverride and requestCode are ignored, and the Intent always targets
        // ActivateActivity.
        val request = resolve(
            DeviceAccessNavRequest(
                step = DeviceAccessStep.ACTIVATE,
                apDeviceInfo = apDeviceInfo
            )
        )
        return Intent(context, ActivateActivity::class.java).apply {
            putExtra("key_sadp_device_info", request.apDeviceInfo)
            // setFlags replaces any flags on the new Intent. With null flags the Intent has none.
            request.flags?.let { setFlags(it) }
        }
    }

    fun startActivate(context: Context, apDeviceInfo: Serializable) {
        // Unlike createActivateIntent, this goes through dispatch, so a route override from an
        // interceptor can redirect activation to another path.
        navigate(
            context,
            DeviceAccessNavRequest(
                step = DeviceAccessStep.ACTIVATE,
                apDeviceInfo = apDeviceInfo
            )
        )
    }

    fun startReconfigNetwork(
        context: Context,
        serialNo: String,
        isSmbPortalApModel: Boolean = false,
        countTime: Int? = null
    ) {
        // The count time is added only when given, so a null countTime leaves "bunde_count_time"
        // absent rather than zero.
        val extras = Bundle().apply {
            putString("SerialNo", serialNo)
            putBoolean("bunde_is_smb_portal_ap_model", isSmbPortalApModel)
            countTime?.let { putInt("bunde_count_time", it) }
        }
        navigate(
            context,
            DeviceAccessNavRequest(
                step = DeviceAccessStep.RECONFIG_NETWORK,
                extras = extras
            )
        )
    }
}
