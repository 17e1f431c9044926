/*
 * Shows a loading indicator while asking the service for the device's subsystem status, then opens
 * one of three service dialogs depending on the result.
 */
package hik.business.os.convergence.feature.alarmhost.service

import android.app.Activity
import androidx.fragment.app.FragmentActivity

import kotlinx.coroutines.CoroutineScope
import app.ui.DialogHelper

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel

private class DeleteDeviceBlock(
        private val uiView: DialogHelper,
        private val service: Axiom2ServiceImpl,
        private val activity: Activity,
        private val siteDeviceInfo: SiteDeviceModel,
        private val deviceId: String
) {
    /**
     * Called on a CoroutineScope within this block's scope. It suspends during the status request,
     * and activity must be a FragmentActivity or the cast in any branch throws.
     */
    suspend operator fun CoroutineScope.invoke() {
        uiView.showLoading()
        val status = service.loadDeviceSubsysStatus(deviceId)
        uiView.dismissLoading()
        // true, false and null are all handled, so the when covers every value of the nullable
        // Boolean.
        when (status) {
            true -> {
                // 布防
                service.showArming(activity as FragmentActivity, siteDeviceInfo)
            }
            false -> {
                // 撤防
                service.showConfirm(activity as FragmentActivity, siteDeviceInfo)
            }
            null -> {
                // 设备离线
                service.showAxiomOfflineDialog(activity as FragmentActivity, siteDeviceInfo)
            }
        }
    }
}
