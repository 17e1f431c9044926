/*
 * Saves an edited device name to the server, then copies it into local copies. A loading view is
 * shown, and the request runs in lifecycleScope, so it stops when the activity is destroyed. The
 * Rx result is awaited as one value. On success the name goes to the model, the cached
 * hcDeviceInfo if present, and the alarm module service. It is then returned as the DEVICE_NAME
 * extra with RESULT_OK before the activity finishes. On failure the loading view is hidden and the
 * error is shown.
 */
package hik.business.os.convergence.feature.device.detail

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import ezpm.util6.DeviceTypeUtils
import ezpm.scheduler.applyIoMainSingle
import app.device.server.DeviceServer
import ezpm.service.ServiceLocator
import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.ActivityDeviceNameEditBinding
import hik.business.os.convergence.feature.alarmhost.service.Axiom2ModelManager
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService
import hik.pm.business.hppfoundation.error.toErrorInfo
import hik.pm.business.hppfoundation.rx.awaitSingle
import kotlinx.coroutines.launch

internal fun DeviceNameEditActivity.saveDeviceName(
    binding: ActivityDeviceNameEditBinding,
    model: SiteDeviceModel?
) {
    showLoading()
    lifecycleScope.launch {
        // Any exception thrown while building or awaiting the request is caught here and handled
        // in onFailure.
        runCatching {
            DeviceServer.getInstance().modifyDeviceName(
                deviceNameParam.siteId,
                deviceNameParam.deviceId,
                binding.deviceNameEdit.text.toString(),
                deviceNameParam.serial,
                DeviceTypeUtils.isOfflineAdded(model)
            ).applyIoMainSingle()
                .singleOrError()
                .awaitSingle()
        }.onSuccess {
            hideLoading()
            showSuccess(getString(R.string.save_success))
            // A null model is skipped; the other copies are still updated.
            model?.deviceName = binding.deviceNameEdit.text.toString()
            val hcDeviceBean = Axiom2ModelManager.hcDeviceInfo
            if (hcDeviceBean != null) {
                hcDeviceBean.deviceName = binding.deviceNameEdit.text.toString()
            }
            ServiceLocator.getService(AlarmModuleInnerService::class.java).modifyDeviceName(binding.deviceNameEdit.text.toString())
            setResult(Activity.RESULT_OK, Intent().putExtra("DEVICE_NAME", binding.deviceNameEdit.text.toString()))
            finish()
        }.onFailure {
            hideLoading()
            showError(it.toErrorInfo())
        }
    }
}
