/*
 * Filters event type codes one at a time. As a Consumer it receives Integer codes and appends each
 * code that passes any ExceptionConverter check to the caller-owned filteredTypes list, dropping
 * the rest.
 */
package hik.business.os.convergence.feature.site.eventrule.model;

import hik.pm.business.hppfoundation.device.SiteDeviceSubType;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * 收集满足过滤条件的事件类型
 */
public final class EventTypeCollector implements Consumer {
    public final ArrayList filteredTypes;
    public final EventRuleModel.SubEvent subEvent;
    public final int deviceSubTypeCode;

    public EventTypeCollector(ArrayList filteredTypes, EventRuleModel.SubEvent subEvent, int deviceSubTypeCode) {
        this.filteredTypes = filteredTypes;
        this.subEvent = subEvent;
        this.deviceSubTypeCode = deviceSubTypeCode;
    }

    @Override
    public final void accept(Object o) {
        // This is a raw Consumer, so a non-Integer element throws ClassCastException here.
        Integer eventType = (Integer) o;
        // The checks are not exclusive, so a type that passes several of them is still added only
        // once.
        boolean noNeedConfig = ExceptionConverter.noNeedConfig(eventType);
        ArrayList types = filteredTypes;
        EventRuleModel.SubEvent event = this.subEvent;
        if (noNeedConfig) {
            types.add(eventType);
        } else if (ExceptionConverter.isOfflineType(eventType)) {
            types.add(eventType);
        } else if (event != null && ExceptionConverter.filterAxiom2Accessory(eventType, event.getSubType())) {
            // Skipped when subEvent is null, so such codes fall through to the device-subtype
            // check.
            types.add(eventType);
        } else if (ExceptionConverter.filterEcoAndBattAccessory(SiteDeviceSubType.from(deviceSubTypeCode), eventType)) {
            // Reached only after the three earlier checks fail. For each such element,
            // deviceSubTypeCode is converted through SiteDeviceSubType.from.
            types.add(eventType);
        }
    }
}
