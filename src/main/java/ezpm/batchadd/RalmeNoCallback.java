/*
 * Turns the outcome of a firmware upgrade into a stored upgrade record or an "upgradeCallback"
 * result sent through BatchAddPresenter.sendResult. A failure, or a success with a negative code,
 * is reported against the deviceSerial field. A non-negative code looks up cached firmware info
 * for the view model's serial and passes it to RalmeNoHelper.addUpgradeInfo, together with the
 * code and the address bean's pack ID.
 */
package ezpm.batchadd;

import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoHelper;
import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel;
import hik.business.os.convergence.model.bean.LanDeviceUpgradePackAddressBean;
import hik.business.os.convergence.model.bean.param.LanDeviceUpgradePackAddressParam;
import hik.business.os.convergence.model.repository.IRepositoryManager;
import hik.business.os.convergence.model.repository.RepositoryManager;

/**
 * Колбэк обновления прошивки устройства по локальной сети.
 */
public final class RalmeNoCallback implements RalmeNoHelper.UpgradeCallback {
    public final DetectInfosViewModel viewModel;
    /**
     * May be null; the upgrade record then gets a null pack ID.
     */
    public final LanDeviceUpgradePackAddressBean.AddressListBean addressBean;
    public final BatchAddPresenter presenter;
    public final String deviceSerial;

    public RalmeNoCallback(DetectInfosViewModel detectInfosViewModel, LanDeviceUpgradePackAddressBean.AddressListBean addressListBean, BatchAddPresenter batchAddPresenter, String deviceSerial) {
        this.viewModel = detectInfosViewModel;
        this.addressBean = addressListBean;
        this.presenter = batchAddPresenter;
        this.deviceSerial = deviceSerial;
    }

    @Override // hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoHelper.UpgradeCallback
    public final void onFail() {
        // Reported with status 99 and "1", since onFail receives no code to pass on.
        this.presenter.sendResult("upgradeCallback", this.deviceSerial, 99, "1", "");
    }

    @Override // hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoHelper.UpgradeCallback
    public final void onSuccess(int code) {
        // Zero counts as success; only negative codes reach the error branch.
        if (code >= 0) {
            IRepositoryManager repositoryManager = RepositoryManager.getInstance();
            // Keyed by the view model's serial, not by deviceSerial, which only the sendResult
            // paths use.
            LanDeviceUpgradePackAddressParam.FirmwareInfosBean firmwareInfo = repositoryManager.getLanDeviceFirmwareInfoCache(this.viewModel.getDeviceSerial());
            LanDeviceUpgradePackAddressBean.AddressListBean addressListBean = this.addressBean;
            RalmeNoHelper.addUpgradeInfo(code, this.viewModel.getDeviceSerial(), "", firmwareInfo, addressListBean != null ? addressListBean.getUpgradePackID() : null, true);
        } else {
            // The negative code itself is not forwarded; only status 3 and a fixed error string
            // are.
            this.presenter.sendResult("upgradeCallback", this.deviceSerial, 3, "OSCVG000016", "");
        }
    }
}
