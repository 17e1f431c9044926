/*
 * On error code "0" it builds a SiteDeviceModel for each list entry through the repository, paired
 * with the cached SiteModel for the held site ID. It then stores the models in the
 * RepositoryManager cache under that ID and emits them. Any other code becomes an APIException
 * error.
 */
package ezpm.devicesite;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.model.bean.BaseObjectBean;
import hik.business.os.convergence.model.bean.SiteDeviceListBean;
import hik.business.os.convergence.model.repository.IRepositoryManager;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.pm.business.hppfoundation.error.APIException;

import java.util.ArrayList;
import java.util.Iterator;

public final class ParseSiteDevices implements Function {
    public final SiteDeviceRepository repository;
    /**
     * Serves as both the cache lookup key for the site and the key under which the built models
     * are stored.
     */
    public final String siteId;

    public ParseSiteDevices(SiteDeviceRepository repository, String siteId) {
        this.repository = repository;
        this.siteId = siteId;
    }

    @Override
    public final Object apply(Object obj) {
        BaseObjectBean<SiteDeviceListBean> response = (BaseObjectBean<SiteDeviceListBean>) obj;

        if (response.getErrorCode().equals("0")) {
            SiteDeviceListBean bean = response.getData();
            ArrayList<SiteDeviceModel> models = new ArrayList<>();

            if (bean != null) {
                // getList() is not null-checked, so a payload with a null list throws
                // NullPointerException.
                Iterator iterator = bean.getList().iterator();
                while (iterator.hasNext()) {
                    SiteDeviceListBean.ListBean item = (SiteDeviceListBean.ListBean) iterator.next();

                    IRepositoryManager cache = RepositoryManager.getInstance();
                    String currentSiteId = siteId;
                    SiteModel site = cache.getSiteDataById(currentSiteId);

                    // On a cache miss, each item gets its own new SiteModel that carries only the
                    // site ID.
                    if (site == null) {
                        site = new SiteModel();
                        site.setId(currentSiteId);
                    }

                    SiteDeviceModel deviceModel = repository.buildSiteDeviceModel(item, site);
                    models.add(deviceModel);
                }

                // The cache is written only when the payload is non-null; a null payload emits an
                // empty list and leaves the cache as it was.
                RepositoryManager.getInstance().setSiteDeviceListInfo(siteId, models);
            }

            return Observable.just(models);
        }

        APIException exception = new APIException(response.getErrorCode(), response.getMessage());
        return Observable.error(exception);
    }
}
