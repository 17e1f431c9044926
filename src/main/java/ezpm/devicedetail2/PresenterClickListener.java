package ezpm.devicedetail2;

import android.view.View;

import ezpm.devicedetail.DeviceDetailPresenter;
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;

public final /* synthetic */ class PresenterClickListener implements View.OnClickListener {
    public final /* synthetic */ DeviceDetailActivity f$0;

    public /* synthetic */ PresenterClickListener(DeviceDetailActivity deviceDetailActivity) {
        this.f$0 = deviceDetailActivity;
    }

    /**
     * Reloads device info for the activity's current device through the activity's
     * DeviceDetailPresenter.
     */
    @Override
    public void onClick(View view) {
        DeviceDetailActivity deviceDetailActivity = this.f$0;
        // The presenter re-reads the device it holds (the activity's current device).
        deviceDetailActivity.mPresenter.reloadDevice();
    }
}
