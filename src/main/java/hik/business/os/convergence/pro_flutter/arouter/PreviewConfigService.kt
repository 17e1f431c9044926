/*
 * ARouter provider for preview settings. Three calls take String-keyed arguments and answer
 * through ErrorReporter, the other eight answer through OnceResult, and the two request calls take
 * nothing and return nothing.
 */
package hik.business.os.convergence.pro_flutter.arouter

import com.alibaba.android.arouter.facade.template.IProvider

import app.flutter.bridge.OnceResult
import ezpm.callback.ErrorReporter

interface PreviewConfigService : IProvider {
    fun requestWindowModeChange()
    fun requestMoreToolBarPostionNotificationToFlutter()
    fun getDeviceInfo(arguments: Map<String, Any>, result: ErrorReporter)
    fun previewMapView(dataMap : Map<*,*>,result: OnceResult)

    /**
     * dataMap is Any here, unlike the Map<*, *> taken by the other OnceResult calls that have
     * data.
     */
    fun previewStreamSettings(
        dataMap : Any,
        result: OnceResult
    )

    fun previewWindowLayout(
        dataMap : Map<*,*>,
        result: OnceResult
    )

    fun modifyDeviceName(
        arguments: Map<String, Any>,
        result: ErrorReporter
    )

    fun previewSiteTree(
        dataMap : Map<*,*>,
        result: OnceResult
    )

    fun loadPreviewConfig(result: OnceResult)
    fun getChannelInfoFromNetSDK(
        arguments: Map<String, Any>, result: ErrorReporter
    )

    fun previewAlarmConfig(
        dataMap : Map<*,*>,
        result: OnceResult
    )

    fun refreshPreviewStyle(
        dataMap : Map<*,*>,
        result: OnceResult
    )

    fun showPreviewToolbar(
        dataMap : Map<*,*>,
        result: OnceResult
    )
}
