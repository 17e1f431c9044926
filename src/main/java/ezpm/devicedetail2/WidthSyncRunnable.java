/*
 * Caps a status label's width at the measured width of its container in DeviceDetailActivity.
 * $r8$classId picks the pair: 0 for the DDNS status text, any other value for the IP/domain status
 * text.
 */
package ezpm.devicedetail2;

import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;

public final /* synthetic */ class WidthSyncRunnable implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ DeviceDetailActivity f$0;

    public /* synthetic */ WidthSyncRunnable(DeviceDetailActivity deviceDetailActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = deviceDetailActivity;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                DeviceDetailActivity deviceDetailActivity = this.f$0;
                // getMeasuredWidth is 0 until the container has been measured, so running this
                // before layout would cap the label at zero width.
                deviceDetailActivity.ddnsStatusText.setMaxWidth(deviceDetailActivity.ddnsConfigLayout.getMeasuredWidth());
                return;
            default:
                DeviceDetailActivity deviceDetailActivity2 = this.f$0;
                deviceDetailActivity2.dipStatusText.setMaxWidth(deviceDetailActivity2.ipDomainContainer.getMeasuredWidth());
                return;
        }
    }
}
