/*
 * Callback contract a device-adding flow uses to report to its view, from start and LAN discovery
 * through detection and upgrade-package data to success, errors and finish. Two methods have empty
 * default bodies, so implementers override them only when they need token info or received lists.
 */
package app.device.add;

import app.ui.BaseView2;

import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel;
import hik.business.os.convergence.feature.site.detail.model.LanDeviceUpgradePackageUrlOfUnsafeViewModel;
import hik.business.os.convergence.model.bean.AddDeviceSuccessResponse;
import hik.business.os.convergence.model.bean.AddDeviceTokenInfo;
import hik.business.os.convergence.model.bean.LanDeviceUpgradePackAddressBean;
import hik.pm.business.hppfoundation.error.ErrorInfo;
import hik.pm.business.sadp.sdk.model.SADPDeviceModel;

import java.util.ArrayList;

public interface AddDeviceCallback extends BaseView2 {

    void handleError(ErrorInfo errorInfo);

    void onAddSuccess(AddDeviceSuccessResponse addDeviceSuccessResponse);

    void onDetectInfos(DetectInfosViewModel detectInfosViewModel);

    void onErrorDismissed(ErrorInfo errorInfo);

    void onFinished();

    /**
     * The list is a raw ArrayList, so this interface fixes no element type.
     */
    default void onListReceived(String str, ArrayList arrayList) {}

    void onSadpDeviceFound(SADPDeviceModel sADPDeviceModel);

    void onSadpDeviceUpdated(SADPDeviceModel sADPDeviceModel);

    void onSerialNumber(String str);

    void onStarted();

    default void onTokenInfo(AddDeviceTokenInfo addDeviceTokenInfo) {}

    void onUpgradePackage(DetectInfosViewModel detectInfosViewModel,
            LanDeviceUpgradePackAddressBean.AddressListBean addressListBean,
            LanDeviceUpgradePackageUrlOfUnsafeViewModel.UrlBean urlBean, boolean z);
}
