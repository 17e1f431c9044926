package ezpm.device2;

import app.ui.BaseView2;

import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;
import hik.business.os.convergence.feature.device.add.model.IPDomainDeviceModel;
import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel;
import hik.business.os.convergence.feature.site.detail.model.LanDeviceUpgradePackageUrlOfUnsafeViewModel;
import hik.business.os.convergence.model.bean.AddDeviceSuccessResponse;
import hik.business.os.convergence.model.bean.LanDeviceUpgradePackAddressBean;

import java.util.List;

/**
 * AddDeviceView — интерфейс представления экрана добавления устройства.
 */
public interface AddDeviceView extends BaseView2 {

    void showAddError(String message, AddDeviceModel device);

    void showAddDevice(AddDeviceModel device);

    void showDetectInfos(DetectInfosViewModel detectInfos);

    /**
     * Both address and URL beans are passed together with the same detect info. The interface sets
     * no rule on whether either may be null.
     */
    void showUpgradePackage(DetectInfosViewModel detectInfos,
            LanDeviceUpgradePackAddressBean.AddressListBean addressBean,
            LanDeviceUpgradePackageUrlOfUnsafeViewModel.UrlBean urlBean,
            boolean checked);

    void onDeviceReady(AddDeviceModel device);

    void showIpDomainDevice(IPDomainDeviceModel model);

    void setIpDomainResult(boolean success, IPDomainDeviceModel model);

    void onAddSuccess(AddDeviceSuccessResponse response);

    /**
     * Opens the site list with the row at index selected (AddDevicePresenter2.showDeviceStatus
     * passes the site-list index it gets); despite the name, no upgrade progress is shown.
     */
    void showUpgradeProgress(int index);

    /**
     * devices is a raw List, so callers and implementations must agree on the element type.
     */
    void showUpgradeDevices(List devices, boolean allDevices);

    void showLoading2();

    /**
     * Called once the site manager permission is renewed (AddDevicePresenter2.showRenewalDialog,
     * right after hideLoading, before the renewal dialog). No implementer shows a step of its own
     * here, so the default does nothing.
     */
    default void onPermissionRenewed() {}
}
