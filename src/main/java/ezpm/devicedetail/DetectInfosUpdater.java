/*
 * Attaches freshly fetched detection info to one device and then redraws the device detail screen.
 * The list is searched for the first entry whose serial equals the device's serial, and only that
 * entry is stored before the loop stops. The screen is refreshed whether or not a match was found,
 * but only while the presenter still has its view attached.
 */
package ezpm.devicedetail;

import ezpm.contract3.ViewContract;

import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;
import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;

import java.util.Iterator;
import java.util.List;

public final class DetectInfosUpdater {
    public final SiteDeviceModel device;
    public final DeviceDetailPresenter presenter;

    public DetectInfosUpdater(DeviceDetailPresenter deviceDetailPresenter, SiteDeviceModel siteDeviceModel) {
        this.presenter = deviceDetailPresenter;
        this.device = siteDeviceModel;
    }

    public final void updateDetectInfos(List list) {
        Iterator it = list.iterator();
        while (true) {
            if (it.hasNext()) {
                DetectInfosViewModel detectInfosViewModel = (DetectInfosViewModel) it.next();
                // The serial comparison is exact and case-sensitive; an empty list or no match
                // leaves the device's stored detection info unchanged.
                if (this.device.getDeviceSerial().equals(detectInfosViewModel.getDeviceSerial())) {
                    this.device.setDetectInfosViewModel(detectInfosViewModel);
                    break;
                }
            } else {
                break;
            }
        }
        if (this.presenter.isViewAttached()) {
            DeviceDetailActivity deviceDetailActivity = (DeviceDetailActivity) DeviceDetailPresenter.getViewForDetectInfos(this.presenter);
            deviceDetailActivity.deviceModel = this.device;
            deviceDetailActivity.updateDeviceStatusView();
        }
    }
}
