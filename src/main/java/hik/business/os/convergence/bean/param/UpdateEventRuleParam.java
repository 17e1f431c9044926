/*
 * Describes an update to an event rule for JSON output: a list of rule sources plus optional
 * settings for event types, offline times, receivers, a time window, an enable flag and receive
 * types. Every field except eventRuleSources and changeType is a boxed or list type marked
 * NON_NULL, so only the settings that were set get written, and an unset one sends no key at all.
 * changeType is a primitive int that is always written and defaults to 0. Unknown properties are
 * ignored on input.
 */
package hik.business.os.convergence.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 更新事件规则
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateEventRuleParam implements Serializable {

    /**
     * Not marked NON_NULL, so a null list is written as an explicit null rather than left out.
     */
    @JsonProperty("eventRuleSources")
    private List<EventRuleSource> eventRuleSources;
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("eventTypes")
    private List<Integer> eventTypes;
    /**
     * Boxed Integer rather than int, so an unset value can be left out of the JSON instead of
     * being sent as 0.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("offlineTime")
    private Integer offlineTime;
    /**
     * Like the other optional lists, an empty list is still written as []; only null is omitted.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("receivePersons")
    private List<Integer> receivePersons;
    /**
     * Boxed for the same reason as offlineTime: null means the key is not sent.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("eventRuleTimeType")
    private Integer eventRuleTimeType;
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("days")
    private List<Integer> days;
    /**
     * startTime and endTime are plain strings, and no format or ordering between them is checked
     * here.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("startTime")
    private String startTime;
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("endTime")
    private String endTime;
    /**
     * The Boolean box keeps three states: true, false, or null, where null means the key is
     * omitted.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("enable")
    private Boolean enable;
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("receiveTypes")
    private List<Integer> receiveTypes;
    /**
     * Primitive with no NON_NULL, so it is always written and reads 0 when never set.
     */
    @JsonProperty("changeType")
    private int changeType;
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("channelOfflineTime")
    private Integer channelOfflineTime;


    public List<EventRuleSource> getEventRuleSources() {
        return eventRuleSources;
    }

    public void setEventRuleSources(List<EventRuleSource> eventRuleSources) {
        this.eventRuleSources = eventRuleSources;
    }

    public List<Integer> getEventTypes() {
        return eventTypes;
    }

    public void setEventTypes(List<Integer> eventTypes) {
        this.eventTypes = eventTypes;
    }

    public Integer getOfflineTime() {
        return offlineTime;
    }

    public void setOfflineTime(Integer offlineTime) {
        this.offlineTime = offlineTime;
    }

    public List<Integer> getReceivePersons() {
        return receivePersons;
    }

    public void setReceivePersons(List<Integer> receivePersons) {
        this.receivePersons = receivePersons;
    }

    public Integer getEventRuleTimeType() {
        return eventRuleTimeType;
    }

    public void setEventRuleTimeType(Integer eventRuleTimeType) {
        this.eventRuleTimeType = eventRuleTimeType;
    }

    public List<Integer> getDays() {
        return days;
    }

    public void setDays(List<Integer> days) {
        this.days = days;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns the boxed value, which may be null; unboxing it into a boolean without a check would
     * throw NullPointerException.
     */
    public Boolean isEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public List<Integer> getReceiveTypes() {
        return receiveTypes;
    }

    public void setReceiveTypes(List<Integer> receiveTypes) {
        this.receiveTypes = receiveTypes;
    }

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    /**
     * Boxed and NON_NULL like offlineTime, so a null value leaves channelOfflineTime out of the
     * output.
     */
    public Integer getChannelOfflineTime() {
        return channelOfflineTime;
    }

    public void setChannelOfflineTime(Integer channelOfflineTime) {
        this.channelOfflineTime = channelOfflineTime;
    }
}
