/*
 * Mapper whose behavior depends on the type field. Type 0 caches a PTZ pattern list and wraps a
 * copy in a Single. Type 2 returns a locally cached SiteDeviceModel directly. Any other type reads
 * the input as a Boolean that decides whether to fetch a device by serial. Each constructor fixes
 * the type and both ids.
 */
package ezpm.linkagetemplate;

import ezpm.config.AppConfigManager;
import ezpm.devicesite.SiteDeviceRepository;
import app.functional.Mapper;
import io.reactivex.Single;
import ezpm.core.SdkConfig;

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.model.bean.PtzPatternListBean;
import hik.business.os.convergence.model.repository.RepositoryManager;

import java.util.ArrayList;

public final class DeviceLoadMapper implements Mapper {
    public final int type;

    public final String siteId;

    public final String deviceId;


    public DeviceLoadMapper(String siteId, String deviceId,int type) {
        this.type = type;
        this.siteId = siteId;
        this.deviceId = deviceId;
    }

    /**
     * The presenter argument is not stored; only the two ids are kept, and type is set to 0.
     */
    public DeviceLoadMapper(LinkageTemplatePresenter presenter,String siteId, String deviceId) {
        this.type = 0;
        this.siteId = siteId;
        this.deviceId = deviceId;

    }

    /**
     * Type 1 takes its ids from the app's SdkConfig: siteId from appKey and deviceId from baseUrl.
     */
    public DeviceLoadMapper() {
        this.type = 1;
        SdkConfig config = AppConfigManager.getInstance().config;
        this.siteId = config.appKey;
        this.deviceId = config.baseUrl;
    }

    @Override
    public Object apply(Object value) {
        Object result = null;
        switch (type){
            case 0:
                // 缓存云台花样列表并原样返回，列表为空时返回空列表
                if (((PtzPatternListBean)value).getPTZPatternList() == null) {
                    result = Single.just(new ArrayList());
                } else {
                    // The cache key joins siteId and deviceId through
                    // LinkageTemplatePresenter.joinStrings. The emitted list is a new ArrayList
                    // built from the bean's list.
                    RepositoryManager.getInstance().addPtzPatterns(LinkageTemplatePresenter.joinStrings(this.siteId, this.deviceId), ((PtzPatternListBean)value).getPTZPatternList());
                    result = Single.just(new ArrayList(((PtzPatternListBean)value).getPTZPatternList()));
                }
                break;
            // Dispatch is by value, so type 2 still reaches its own case even though it appears
            // after default. Type 1 and any unlisted type land here.
            default:
                // The value must be a non-null Boolean. False yields an empty SiteDeviceModel
                // without a fetch.
                if ((Boolean) value) {
                    SiteDeviceRepository repository = SiteDeviceRepository.getInstance();
                    result = repository.fetchDeviceBySerial(this.siteId,this.deviceId);
                } else {
                    result = Single.just(new SiteDeviceModel());
                }
                break;
            case 2:
                // 出错时改用本地缓存的设备信息
                SiteDeviceModel device = RepositoryManager.getInstance().getSiteDeviceInfo(this.siteId, this.deviceId);
                // Unlike the other branches, this returns the model itself rather than an
                // Single.
                return device == null ? new SiteDeviceModel() : device;


        }

        return result;
    }
 }
