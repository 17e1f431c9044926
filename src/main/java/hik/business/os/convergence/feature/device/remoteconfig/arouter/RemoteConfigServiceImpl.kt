/*
 * Implements the remote-configuration service mostly by forwarding its callbacks to Flurry
 * analytics, and keeps no fields of its own. Loading time uses one key: clearCache starts its
 * timer and dismissLoadingDialog submits it, so clearCache must run first. refreshConfig records
 * the cancel-wait events. The class also builds the loading dialog, asks the user about SSL
 * errors, syncs cookies and creates response caches.
 */
package hik.business.os.convergence.feature.device.remoteconfig.arouter

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView

import com.alibaba.android.arouter.facade.annotation.Route

import ezpm.util6.CommonUtils2
import ezpm.util6.DialogLifecycleGuard
import ezpm.hub.ActionHelper

import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.remoteconfig.RemoteConfigWebViewClient
import hik.business.os.remoteconfig.arouter.RemoteConfigService
import hik.business.os.remoteconfig.model.RemoteConfigDeviceModel
import hik.business.os.remoteconfig.model.RemoteConfigDeviceType
import hik.common.os.commonwidget.dialog.LoadingDialog

import ezpm.devicetype.WebResponseCache

import java.util.Collections

/**
 * ARouter looks the service up by this path.
 */
@Route(path = "/rc/RemoteConfigService")
class RemoteConfigServiceImpl : RemoteConfigService {
    override fun init(context: Context) {
    }

    /**
     * Despite the name, this only logs the cancel-wait function key and submits the cancel-wait
     * time event.
     */
    override fun refreshConfig() {
        FlurryReporter.logEventKey(FlurryAnalysisEnum.DEVICE_CONFIGURATION_CANCEL_WAIT_FUNCTION)
        FlurryReporter.submitEvent(FlurryAnalysisEnum.DEVICE_CONFIGURATION_CANCEL_WAIT_TIME)
    }

    override fun dismissLoadingDialog() {
        FlurryReporter.submitEvent(FlurryAnalysisEnum.DEVICE_CONFIGURATION_LOADING_TIME)
    }

    /**
     * Starts the timer that dismissLoadingDialog submits. Nothing is cleared here.
     */
    public override fun clearCache() {
        FlurryReporter.startTimer(FlurryAnalysisEnum.DEVICE_CONFIGURATION_LOADING_TIME)
    }

    /**
     * Cancelling by back press finishes the host only when ct is an Activity. With any other
     * context the listener does nothing.
     */
    override fun createLoadingDialog(ct: Context): LoadingDialog {
        return LoadingDialog.Builder(ct).setCancelable(true, false).setCancelListener(DialogInterface.OnCancelListener {
                if (ct is Activity) {
                    ct.finish()
                }
        }).build()
    }

    /**
     * view must be non-null, because the !! throws otherwise. OK calls proceed and Cancel calls
     * cancel.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
        val builder = AlertDialog.Builder(view!!.context)
        builder.setMessage(R.string.hpp_sslauthfail_msg)
        builder.setPositiveButton(view.context.getString(R.string.kOSCVGOK)) { _, _ -> handler.proceed() }
        builder.setNegativeButton(view.context.getString(R.string.kOSCVGCancel)) { _, _ -> handler.cancel() }
        val dialog = builder.create()
        DialogLifecycleGuard.showDialogSafely(dialog, view.context)
    }

    /**
     * Example: an NVR configured with LOCAL logs the site event with true but no success event,
     * because the check below excludes LOCAL.
     */
    override fun startConfig(deviceModel: RemoteConfigDeviceModel, configType: RemoteConfigWebViewClient.ConfigType, isNvr: Boolean) {
        if (isNvr) {
            ActionHelper.logSiteEvent(deviceModel.deviceSerial, configType === RemoteConfigWebViewClient.ConfigType.LOCAL)
        }
        // Stays null for any device type not listed below, so no success event is logged for it.
        var flurryAnalysisEnum: FlurryAnalysisEnum? = null
        when (deviceModel.deviceType) {
            RemoteConfigDeviceType.IPC -> {
                flurryAnalysisEnum = FlurryAnalysisEnum.IPC
            }
            RemoteConfigDeviceType.DVR -> {
                flurryAnalysisEnum = FlurryAnalysisEnum.DVR_OR_NVR
            }
            RemoteConfigDeviceType.NVR -> {
                flurryAnalysisEnum = FlurryAnalysisEnum.DVR_OR_NVR
            }
            RemoteConfigDeviceType.STORAGE_BOX -> {
                flurryAnalysisEnum = FlurryAnalysisEnum.CLOUD_STORAGE
            }
            RemoteConfigDeviceType.AX_PRO -> {
                flurryAnalysisEnum = FlurryAnalysisEnum.ALARM_HOST
            }
            RemoteConfigDeviceType.AX_HUB -> {
                flurryAnalysisEnum = FlurryAnalysisEnum.ALARM_HOST
            }
            else -> {
            }
        }
        // The single-entry map sends the device category under INFO.
        if (flurryAnalysisEnum != null && configType != RemoteConfigWebViewClient.ConfigType.LOCAL) {
            val map = Collections.singletonMap(FlurryAnalysisEnum.INFO, flurryAnalysisEnum)
            FlurryReporter.logEventWithParams(FlurryAnalysisEnum.DEVICE_CONFIGURATION_SUCCESS_TIME.key, FlurryReporter.toEventParams(map))
        }
    }

    /**
     * Only syncs cookies for the URL. Nothing here loads the page.
     */
    override fun openUrl(url: String) {
        CommonUtils2.syncCookies(url)
    }

    /**
     * Each call returns a new cache, and no instance is kept here.
     */
    override fun getConfigHelper(): WebResponseCache {
        return WebResponseCache()
    }
}
