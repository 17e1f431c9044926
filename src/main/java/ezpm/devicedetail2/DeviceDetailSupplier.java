/*
 * Kotlin no-argument callback that bundles three actions on the device detail activity, picked by
 * the type given at construction. Type 0 binds the config and switch layouts and hides the reboot
 * button for AC-switch subtypes, then refreshes the access views. Type 1 delegates to the
 * remote-maintenance click handling and returns null. Any other type builds a reset-password model
 * from the device and its site, then opens one of three reset paths.
 */
package ezpm.devicedetail2;

import ezpm.util6.DeviceTypeUtils;
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;
import hik.business.os.convergence.feature.device.sadp.ResetLANDevicePasswordUtil;
import hik.business.os.convergence.feature.device.sadp.model.ResetPasswordModel;
import hik.business.os.convergence.feature.device.sadp.model.ResetPasswordTypeEnum;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.model.repository.SiteDataManager;
import hik.pm.business.sadp.sdk.SadpServer;
import hik.pm.business.sadp.sdk.model.SADPDeviceModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeviceDetailSupplier implements Function0 {
    // selects which of the bundled actions runs
    public final int type;
    public final DeviceDetailActivity activity;

    public DeviceDetailSupplier(DeviceDetailActivity deviceDetailActivity, int type) {
        this.type = type;
        this.activity = deviceDetailActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                DeviceDetailActivity detailActivity = this.activity;
                if (DeviceTypeUtils.isAcSwitch(detailActivity.deviceModel.getDeviceSubType())) {
                    detailActivity.bindConfigLayouts();
                    detailActivity.bindSwitchLayouts();
                    // 8 is View.GONE, so for these devices the reboot button takes no space in the
                    // layout.
                    detailActivity.rebootButton.setVisibility(8);
                }
                detailActivity.updateAccessViews();
                return Unit.INSTANCE;
            }
            case 1:
                DeviceDetailActivity.handleRemoteMaintenanceClick(this.activity);
                return null;
            default: {
                DeviceDetailActivity detailActivity = this.activity;
                String deviceSdkSerial = detailActivity.deviceModel.getDeviceSdkSerial();
                // devices with access type 2 and an SDK serial reset by that serial
                boolean resetBySdkSerial = true;
                // Access type 2 with a non-empty SDK serial keeps the flag true; any other access
                // type, or an empty SDK serial, clears it.
                if (detailActivity.deviceModel.getAccessType() != 2 || deviceSdkSerial.isEmpty()) {
                    resetBySdkSerial = false;
                }
                // The pending reset model is cleared before the site lookup, so it is cleared even
                // when the method returns early.
                ResetLANDevicePasswordUtil.pendingResetModel = null;
                SiteModel siteModel = SiteDataManager.INSTANCE.get(detailActivity.siteId);
                // When there is no site record, no reset page opens and the callback just returns
                // Unit.
                if (siteModel == null) {
                    return Unit.INSTANCE;
                }
                String siteOwnerName = siteModel.getSiteOwnerName();
                // The owner name and site ID fall back to empty strings, so the reset model gets
                // non-null text.
                if (siteOwnerName == null) {
                    siteOwnerName = "";
                }
                String siteId = detailActivity.siteId;
                String siteIdOrEmpty = siteId != null ? siteId : "";
                if (resetBySdkSerial) {
                    // On the SDK-serial path, the SDK serial is passed both as the device serial
                    // and as the last model argument.
                    ResetLANDevicePasswordUtil.openDeliveryResetPasswordPage(detailActivity, new ResetPasswordModel(ResetPasswordTypeEnum.NONDELIVERY_RESET_PASSWORD.getType(), deviceSdkSerial, detailActivity.deviceModel.getDeviceName(), siteIdOrEmpty, "", siteOwnerName, deviceSdkSerial));
                } else if (!detailActivity.deviceModel.isHosted()) {
                    // Non-hosted devices open the same page with the regular device serial and an
                    // empty last argument.
                    ResetLANDevicePasswordUtil.openDeliveryResetPasswordPage(detailActivity, new ResetPasswordModel(ResetPasswordTypeEnum.NONDELIVERY_RESET_PASSWORD.getType(), detailActivity.deviceModel.getDeviceSerial(), detailActivity.deviceModel.getDeviceName(), siteIdOrEmpty, "", siteOwnerName, ""));
                } else {
                    // For hosted devices, the SADP server lookup by serial decides the path: if it
                    // finds the device, the retrieve-password dialog is shown; if not, the remote
                    // reset runs.
                    SADPDeviceModel foundDevice = SadpServer.getInstance().findDevice(detailActivity.deviceModel.getDeviceSerial());
                    ResetPasswordModel resetPasswordModel = new ResetPasswordModel(ResetPasswordTypeEnum.NONDELIVERY_RESET_PASSWORD.getType(), detailActivity.deviceModel.getDeviceSerial(), detailActivity.deviceModel.getDeviceName(), siteIdOrEmpty, "", siteOwnerName, "");
                    if (foundDevice != null) {
                        ResetLANDevicePasswordUtil.showRetrievePasswordDialog(detailActivity, resetPasswordModel);
                    } else {
                        ResetLANDevicePasswordUtil.deliveryRemoteResetPassword(detailActivity, resetPasswordModel);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
