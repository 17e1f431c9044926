/*
 * Holds every setting of an event-rule update, captured at construction. In a flatMap it copies
 * them all onto the incoming UpdateEventRuleParam, then returns the cloud API's updateEventRule
 * call with that param. The param is mutated, and boxed fields that are null are passed on as
 * null.
 */
package ezpm.devicesite;

import io.reactivex.functions.Function;

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.model.bean.param.UpdateEventRuleParam;

import java.util.ArrayList;
import java.util.List;

public final class UpdateEventRuleFunction implements Function {
    public final int changeType;
    public final ArrayList eventRuleSources;
    public final List eventTypes;
    public final Integer offlineTime;
    public final Integer channelOfflineTime;
    public final List receivePersons;
    public final List receiveTypes;
    public final Integer eventRuleTimeType;
    public final List days;
    public final String startTime;
    public final String endTime;
    public final Boolean enable;



    /**
     * The lists are stored by reference, so changes the caller makes to them before apply runs
     * show up in the request.
     */
    public UpdateEventRuleFunction(int changeType, ArrayList eventRuleSources, List eventTypes, Integer offlineTime, Integer channelOfflineTime, List receivePersons, List receiveTypes, Integer eventRuleTimeType, List days, String startTime, String endTime, Boolean enable) {
        this.changeType = changeType;
        this.eventRuleSources = eventRuleSources;
        this.eventTypes = eventTypes;
        this.offlineTime = offlineTime;
        this.channelOfflineTime = channelOfflineTime;
        this.receivePersons = receivePersons;
        this.receiveTypes = receiveTypes;
        this.eventRuleTimeType = eventRuleTimeType;
        this.days = days;
        this.startTime = startTime;
        this.endTime = endTime;
        this.enable = enable;
    }

    @Override
    public final Object apply(Object it) {
        // Every setter is called even for null fields, so any values already on the incoming param
        // are overwritten.
        UpdateEventRuleParam param = (UpdateEventRuleParam) it;
        param.setChangeType(changeType);
        param.setEventRuleSources(eventRuleSources);
        param.setEventTypes(eventTypes);
        param.setOfflineTime(offlineTime);
        param.setChannelOfflineTime(channelOfflineTime);
        param.setReceivePersons(receivePersons);
        param.setReceiveTypes(receiveTypes);
        param.setEventRuleTimeType(eventRuleTimeType);
        param.setDays(days);
        param.setStartTime(startTime);
        param.setEndTime(endTime);
        param.setEnable(enable);

        CloudRetrofitClient retrofit = CloudRetrofitClient.getInstance();
        return retrofit.getApi().updateEventRule(param);
    }
}
