package ezpm.linkageapi;

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.model.bean.param.RequestLinkageTriggerDevicesParam;

import io.reactivex.functions.Function;

/**
 * Fills the trigger device query (the device event of the template's module, the site, the
 * company and whether the site is delegated) and sends it: the devices that can trigger the
 * linkage rule.
 */
public final class TriggerDevicesRequestBuilder implements Function {
    public final int module;
    public final String siteId;
    public final String companyId;
    public final boolean delegate;

    public TriggerDevicesRequestBuilder(int module, String siteId, String companyId, boolean delegate) {
        this.module = module;
        this.siteId = siteId;
        this.companyId = companyId;
        this.delegate = delegate;
    }

    @Override
    public Object apply(Object obj) {
        RequestLinkageTriggerDevicesParam param = (RequestLinkageTriggerDevicesParam) obj;
        param.setDeviceEvent(module);
        param.setSiteId(siteId);
        param.setCompanyId(companyId);
        param.setDelegate(delegate);
        return CloudRetrofitClient.getInstance().getApi().getSupportTriggerDevicesV1(param);
    }
}
