/*
 * Handles a click on save for an edited device name. It looks up the device by the activity's
 * device code and site id, shows the loading state, and then starts the remaining work as a
 * coroutine in the activity's lifecycle scope, so that work is cancelled if the activity is
 * destroyed.
 */
package hik.business.os.convergence.feature.device.detail;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.coroutine.CoroutineLauncher;

import hik.business.os.convergence.databinding.ActivityDeviceNameEditBinding;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.model.repository.RepositoryManager;

/**
 *       设备名称编辑;保存监听
 */
public final class DeviceNameSaveClickListener implements View.OnClickListener {
    public final DeviceNameEditActivity activity;
    public final ActivityDeviceNameEditBinding binding;

    public DeviceNameSaveClickListener(DeviceNameEditActivity activity, ActivityDeviceNameEditBinding binding) {
        super();
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        // The lookup runs on the click thread before loading is shown, and its result is handed to
        // the coroutine block together with the activity and the binding.
        SiteDeviceModel deviceInfo = RepositoryManager.getInstance().getSiteDeviceInfo(activity.getDeviceNameParam().deviceCode, activity.getDeviceNameParam().siteId);
        activity.showLoading();
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, null, new DeviceNameEditActivity$initListener$1$1(activity, binding, deviceInfo, null), 3);
    }
}
