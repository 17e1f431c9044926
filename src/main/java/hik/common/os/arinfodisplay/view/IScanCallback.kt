package hik.common.os.arinfodisplay.view

/**
 * Callbacks from the AR scan flow: environment readiness, ARCore availability results, lookups of
 * scanned switches, clicks on objects and the function description prompt.
 */
interface IScanCallback {

    /**
     * ARCore初始化完成，环境已就绪
     */
    fun onARScanEnvironmentReady()

    /**
     * 设备不支持
     */
    fun onDeviceNotSupport()

    /**
     * 手机没有安装ARCore
     */
    fun onARCoreApkUninstall()

    /**
     * 手机的ARCore版本过低，可能是SDK编译时使用的ARCore版本与Google服务平台上发布的ARCore最新版本不一致
     */
    fun onARCoreApkVersionTooOld()

    /**
     * ARCore初始化完成，可以开始展示相机捕获因此
     */
    fun onStartARRecognition()

    /**
     * ARSession开始，开始展示UI信息
     */
    fun onARSessionStarted()

    /**
     * ARCore初始化完成时，设备中未安装谷歌play服务
     * 此时，前往官网下载：https://developers.google.com/ar/discover/supported-devices#android_play
     */
    fun gotoOfficialSite()

    /**
     * 传入开关，查询是否已扫描
     * @param switchSerial String
     * @return Boolean true 已扫描，false 未扫描
     */
    fun hasScannedSwitch(switchSerial: String): Boolean

    /**
     * 点击模型，如果是开关就触发模型对应的事件
     */
    fun clickObject(any: Any?)

    /**
     * 显示功能描述提示界面
     */
    fun showFuncDescDialog(action: () -> Unit)

}
