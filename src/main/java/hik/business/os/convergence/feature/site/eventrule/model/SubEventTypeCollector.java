package hik.business.os.convergence.feature.site.eventrule.model;

import hik.pm.business.hppfoundation.device.SiteDeviceSubType;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * 收集满足过滤条件的事件类型
 */
public final class SubEventTypeCollector implements Consumer {
    public final ArrayList filteredTypes;
    public final EventRuleModel.SubEvent subEvent;
    public final int deviceSubTypeCode;

    public SubEventTypeCollector(ArrayList filteredTypes, EventRuleModel.SubEvent subEvent, int deviceSubTypeCode) {
        this.filteredTypes = filteredTypes;
        this.subEvent = subEvent;
        this.deviceSubTypeCode = deviceSubTypeCode;
    }

    @Override
    public final void accept(Object o) {
        // The cast throws ClassCastException if any element is not an Integer.
        Integer eventType = (Integer) o;
        // Same checks as EventTypeCollector. A type that passes several of them is still added
        // only once to filteredTypes.
        boolean noNeedConfig = ExceptionConverter.noNeedConfig(eventType);
        ArrayList types = this.filteredTypes;
        EventRuleModel.SubEvent event = subEvent;
        if (noNeedConfig) {
            types.add(eventType);
        } else if (ExceptionConverter.isOfflineType(eventType)) {
            types.add(eventType);
        // A null subEvent skips only this check.
        } else if (event != null && ExceptionConverter.filterAxiom2Accessory(eventType, event.getSubType())) {
            types.add(eventType);
        // The code is converted through SiteDeviceSubType.from on every element that reaches here.
        } else if (ExceptionConverter.filterEcoAndBattAccessory(SiteDeviceSubType.from(deviceSubTypeCode), eventType)) {
            types.add(eventType);
        }
    }
}
