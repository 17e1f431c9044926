package ezpm.devicedetail2;

import android.view.View;

import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;
import hik.business.os.convergence.feature.device.encertification.DeviceEnCertificationActivity;

public final /* synthetic */ class EnCertificationClickListener implements View.OnClickListener {
    public final /* synthetic */ DeviceDetailActivity f$0;

    public /* synthetic */ EnCertificationClickListener(DeviceDetailActivity deviceDetailActivity) {
        this.f$0 = deviceDetailActivity;
    }

    @Override
    public void onClick(View view) {
        DeviceDetailActivity deviceDetailActivity = this.f$0;
        // Each tap starts the certification screen for the device the activity holds at that
        // moment. The certified device comes back through CallbackDispatcher.onDeviceSelected,
        // which puts it on the activity and refreshes the device info.
        DeviceEnCertificationActivity.start(deviceDetailActivity, deviceDetailActivity.deviceModel, false, new CallbackDispatcher(new DeviceDetailCallback(deviceDetailActivity, 0), 0));
    }
}
