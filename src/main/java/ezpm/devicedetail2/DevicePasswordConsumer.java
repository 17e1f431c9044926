package ezpm.devicedetail2;

import ezpm.util6.DeviceTypeUtils;
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;
import hik.business.os.convergence.model.repository.SiteDeviceModelHolder;
import hik.pm.business.sadp.sdk.model.SADPDeviceModel;

import java.util.Map;
import java.util.function.Consumer;

/**
 * Receives the result of a password prompt for a device. Type 0 starts the preview with the
 * credentials; any other value starts the playback with them.
 */
public final class DevicePasswordConsumer implements Consumer<Map<String, Object>> {
    // selects which device operation is started with the entered password
    public final int type;
    public final DeviceDetailActivity activity;
    public final SADPDeviceModel device;

    public DevicePasswordConsumer(DeviceDetailActivity deviceDetailActivity, SADPDeviceModel sadpDeviceModel, int type) {
        this.type = type;
        this.activity = deviceDetailActivity;
        this.device = sadpDeviceModel;
    }

    @Override // java.util.function.Consumer
    public final void accept(Map<String, Object> result) {
        int operation = this.type;
        // The result must be a Map; a missing "password" key reads as null.
        Map values = (Map) result;
        switch (operation) {
            case 0: {
                SiteDeviceModelHolder siteDeviceModelHolder = DeviceDetailActivity.deviceModelHolder;
                String password = (String) values.get("password");
                DeviceDetailActivity detailActivity = this.activity;
                // With a password, or for an offline-added device, the model is marked as a LAN
                // device and the preview starts as user "admin". For offline-added devices the
                // password passed may still be null.
                if (password != null || DeviceTypeUtils.isOfflineAdded(detailActivity.deviceModel)) {
                    detailActivity.deviceModel.setLanDevice(true);
                    detailActivity.deviceOperator.startPreview(detailActivity, detailActivity.deviceModel, this.device, "admin", password);
                    return;
                } else {
                    // Otherwise the device, user and password arguments are all null.
                    detailActivity.deviceOperator.startPreview(detailActivity, detailActivity.deviceModel, null, null, null);
                    return;
                }
            }
            default: {
                SiteDeviceModelHolder siteDeviceModelHolder = DeviceDetailActivity.deviceModelHolder;
                String password = (String) values.get("password");
                DeviceDetailActivity detailActivity = this.activity;
                // Same rule as type 0, but it starts the playback instead of the preview.
                if (password != null || DeviceTypeUtils.isOfflineAdded(detailActivity.deviceModel)) {
                    detailActivity.deviceModel.setLanDevice(true);
                    detailActivity.deviceOperator.startPlayback(detailActivity, detailActivity.deviceModel, this.device, "admin", password);
                    return;
                } else {
                    detailActivity.deviceOperator.startPlayback(detailActivity, detailActivity.deviceModel, null, null, null);
                    return;
                }
            }
        }
    }
}
