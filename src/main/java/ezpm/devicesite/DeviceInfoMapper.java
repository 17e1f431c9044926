/*
 * Turns a site device list response into one SiteDeviceModel for one requested device.
 * SiteDeviceRepository.fetchDeviceBySerial uses it as the flatMap step after its list request,
 * which is filtered by site id and serial. A response with error code "0" and at least one row
 * yields a model built through the repository and stored in RepositoryManager. An empty or missing
 * list gives an error observable with a fixed code. Any other error code becomes an APIException
 * carrying the response's code and message.
 */
package ezpm.devicesite;

import ezpm.builder.Helpers;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.model.bean.BaseObjectBean;
import hik.business.os.convergence.model.bean.SiteDeviceListBean;
import hik.business.os.convergence.model.repository.IRepositoryManager;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.pm.business.hppfoundation.error.APIException;

public final class DeviceInfoMapper implements Function {
    public final SiteDeviceRepository repository;
    public final String siteId;
    public final String deviceSerial;

    public DeviceInfoMapper(final SiteDeviceRepository repository, final String siteId, final String deviceSerial) {
        this.repository = repository;
        this.siteId = siteId;
        this.deviceSerial = deviceSerial;
    }

    @Override
    public final Object apply(final Object o) {
        final BaseObjectBean baseObjectBean = (BaseObjectBean)o;
        if (baseObjectBean.getErrorCode().equals("0")) {
            final SiteDeviceListBean siteDeviceListBean = (SiteDeviceListBean)baseObjectBean.getData();
            if (siteDeviceListBean != null && siteDeviceListBean.getList() != null && !siteDeviceListBean.getList().isEmpty()) {
                // Only the first row is used, because the request that feeds this mapper already
                // narrows the list to one site id and one serial.
                final SiteDeviceListBean.ListBean list = siteDeviceListBean.getList().get(0);
                final IRepositoryManager instance = RepositoryManager.getInstance();
                final String siteId = this.siteId;
                SiteModel siteModel;
                // A site missing from the cache gets a bare SiteModel with only its id, so the
                // built device takes that model's default groupId and siteMode.
                if ((siteModel = instance.getSiteDataById(siteId)) == null) {
                    siteModel = new SiteModel();
                    siteModel.setId(siteId);
                }
                final SiteDeviceModel siteDeviceModel = this.repository.buildSiteDeviceModel(list, siteModel);
                RepositoryManager.getInstance().updateSiteDeviceInfo(siteId, siteDeviceModel);
                // This lookup runs after the update and uses the requested serial; when an entry
                // exists, its fault type replaces the one on the emitted model.
                final SiteDeviceModel siteDeviceInfo = RepositoryManager.getInstance().getSiteDeviceInfo(siteId, this.deviceSerial);
                if (siteDeviceInfo != null) {
                    siteDeviceModel.setDeviceFaultType(siteDeviceInfo.getDeviceFaultType());
                }
                return Observable.just(siteDeviceModel);
            }
            return Helpers.errorObservable("OSCVG000001", "");
        }
        else {
            return Observable.error(new APIException(baseObjectBean.getErrorCode(), baseObjectBean.getMessage()));
        }
    }
}
