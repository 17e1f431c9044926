/*
 * Reacts to a device row's package switch by calling SiteHelper's category quota methods and
 * recording the outcome in the device model's add-package flag.
 */
package ezpm.devicelist;

import com.dalsabex.hui.huiwitch.HUISwitch;

import app.chat.SiteHelper;
import axiom2.extdev.ui.MultiTaskRunnable;
import ezpm.util6.CommonUtils2;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.feature.site.create.ui.OperatServiceUIAdapter;
import hik.business.os.convergence.feature.site.transfer.model.DeviceViewModel;

public final class PackageSwitchListener implements HUISwitch.OnCheckedChangeListener {
    public final OperatServiceUIAdapter adapter;
    public final DeviceViewModel deviceModel;
    public final SwitchViewHolder holder;

    public PackageSwitchListener(final OperatServiceUIAdapter adapter, final DeviceViewModel deviceModel,
                                 final SwitchViewHolder holder) {
        this.adapter = adapter;
        this.deviceModel = deviceModel;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(HUISwitch huiSwitch, boolean isChecked) {
        if (isChecked) {
            String tips;
            // Turning on succeeds only if tryConsumeCategoryQuota returns true; then the model may
            // add a package and nothing else runs.
            if (SiteHelper.INSTANCE.tryConsumeCategoryQuota(this.deviceModel)) {
                this.deviceModel.setCanAddPackage(true);
                return;
            }

            // On failure a task for this listener is posted on the switch 1500 ms later, and a
            // toast explains why: the package limit text for SaaS-compatible devices, the generic
            // unable text for others.
            this.holder.switchView.postDelayed(new MultiTaskRunnable(this, 27), 1500L);
            if (SiteHelper.INSTANCE.isSaasCompatibleDevice(this.deviceModel)) {
                tips = App.sInstance.getString(R.string.kOSCVGDevOpsPackageExceededLimit);
            } else {
                tips = App.sInstance.getString(R.string.kOSCVGDeviceUnableTips);
            }
            CommonUtils2.showToast(adapter.getContext(), tips);
        } else {
            // Turning off calls tryAcquireCategoryQuota first, then clears the model's add-package
            // flag.
            SiteHelper.INSTANCE.tryAcquireCategoryQuota(this.deviceModel);
            this.deviceModel.setCanAddPackage(false);
        }
    }
}
