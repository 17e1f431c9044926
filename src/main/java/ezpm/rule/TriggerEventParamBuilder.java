package ezpm.rule;

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.model.bean.BaseObjectBean;
import hik.business.os.convergence.model.bean.RuleTriggerEventCapBean;
import hik.business.os.convergence.model.bean.param.RequestRuleTriggerEventParam;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * The request step of LinkageRuleStepSetPresenter.loadTriggers (focus 1): fills the trigger event
 * request that flows in and asks for the trigger's event capability. As in the presenter's cache
 * key, the trigger type is the parsed channel number and the trigger id is the id the screen
 * passes as deviceId; the device is named by its serial, as in the trigger type request.
 */
public final class TriggerEventParamBuilder implements Function<RequestRuleTriggerEventParam, Observable<BaseObjectBean<RuleTriggerEventCapBean>>> {
    public final String companyId;
    public final int triggerType;
    public final String triggerId;
    public final String siteId;
    public final boolean delegate;
    public final String deviceSerial;
    public final int deviceType;

    public TriggerEventParamBuilder(String companyId, int triggerType, String triggerId, String siteId,
                                    boolean delegate, String deviceSerial, int deviceType) {
        this.companyId = companyId;
        this.triggerType = triggerType;
        this.triggerId = triggerId;
        this.siteId = siteId;
        this.delegate = delegate;
        this.deviceSerial = deviceSerial;
        this.deviceType = deviceType;
    }

    @Override
    public Observable<BaseObjectBean<RuleTriggerEventCapBean>> apply(RequestRuleTriggerEventParam param) {
        param.setCompanyId(companyId);
        param.setTriggerType(triggerType);
        param.setTriggerId(triggerId);
        param.setSiteId(siteId);
        param.setDelegate(delegate);
        param.setDeviceId(deviceSerial);
        param.setDeviceType(deviceType);
        return CloudRetrofitClient.getInstance().getApi().getTriggerEventCap(param);
    }
}
