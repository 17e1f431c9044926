/*
 * Request body for editing an alarm event rule, mapped to JSON by Jackson annotations. changeType
 * selects what is being edited: switch, name, receive time, receivers, or a full resave. The other
 * fields carry only the values that edit needs. Apart from changeType and eventRuleSources, every
 * field is a wrapper or list marked NON_NULL, so an unset field drops its key from the JSON
 * instead of sending 0 or false. The setters store the list references they are given, so the
 * caller and this object share those lists.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * When JSON is read into this class, properties it does not declare are skipped rather than
 * causing deserialization to fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateEventRuleParam implements Serializable {
    /**
     * 修改类型：0：开关、1：名称、2：接收时间配置、3：接收人或消息接收方式配置、4：重新保存规则
     */
    @JsonProperty("changeType")
    private int changeType;
    /**
     * （选填）离线时长(channelOfflineTime和offlineTime）：表示设备上N分钟没有图片,默认0、1、2、5、10,单位：分钟）
     */
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty("channelOfflineTime")
    private Integer channelOfflineTime;
    /**
     * 告警时间配置，有效星期
     */
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty("days")
    private List<Integer> days;
    /**
     * （选填）是否启用.。例：false 、true
     */
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty("enable")
    private Boolean enable;
    /**
     * 告警时间配置，有效时段结束时间，HH:mm
     */
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty("endTime")
    private String endTime;
    /**
     * （选填）规则目标,eventRuleSourceType=2除外
     */
    @JsonProperty("eventRuleSources")
    private List<EventRuleSource> eventRuleSources;
    /**
     * （必填）告警时间配置，"0":全天；1:不限时；“2”自定义时间
     */
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty("eventRuleTimeType")
    private Integer eventRuleTimeType;
    /**
     * （选填）告警事件类型列表。
     * <li>eventRuleSourceType =1（规则目标为部分设备图片）时，取按设备图片视频事件类型配置表types对应的值。</li>
     * <li>eventRuleSourceType =0（规则目标为全部设备图片）时，取按设备图片全部事件类型配置表types对应的值。</li>
     * <li>eventRuleSourceType =2（按设备离线）时，为空</li>
     * <li>放示例 [9]</li>
     */
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty("eventTypes")
    private List<Integer> eventTypes;
    /**
     * （选填）离线时长(channelOfflineTime和offlineTime）：分钟
     */
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty("offlineTime")
    private Integer offlineTime;
    /**
     * （选填）当receiveTypes为5时，填写接收人Staff_id： Array<Integer>
     */
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty("receivePersons")
    private List<Integer> receivePersons;
    /**
     * （选填）告警接收方式列表。对应按设备事件配置表推送方式notifytypes对应的值
     */
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty("receiveTypes")
    private List<Integer> receiveTypes;
    /**
     * 告警时间配置，有效时段开始时间，HH:mm
     */
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty("startTime")
    private String startTime;

    /**
     * changeType is a primitive without NON_NULL, so it is always written. If it is never set, it
     * goes out as 0, which the field comment defines as a switch change.
     */
    public int getChangeType() {
        return changeType;
    }

    /**
     * The Integer wrapper keeps "not given" (null) apart from 0 minutes. With NON_NULL, a null
     * value leaves the key out of the request.
     */
    public Integer getChannelOfflineTime() {
        return channelOfflineTime;
    }

    public List<Integer> getDays() {
        return days;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Unlike most fields, eventRuleSources has no NON_NULL rule. A null list is therefore written
     * under the mapper's own inclusion setting rather than always dropped.
     */
    public List<EventRuleSource> getEventRuleSources() {
        return eventRuleSources;
    }

    /**
     * The field comment marks this value as required, yet nothing here enforces it. A null value
     * is simply omitted from the JSON.
     */
    public Integer getEventRuleTimeType() {
        return eventRuleTimeType;
    }

    /**
     * The value is returned as stored, with no defensive copy. Changing the returned list changes
     * what this request will send.
     */
    public List<Integer> getEventTypes() {
        return eventTypes;
    }

    public Integer getOfflineTime() {
        return offlineTime;
    }

    public List<Integer> getReceivePersons() {
        return receivePersons;
    }

    public List<Integer> getReceiveTypes() {
        return receiveTypes;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * This returns the Boolean wrapper, so callers must allow for null when enable was never set.
     */
    public Boolean isEnable() {
        return enable;
    }

    /**
     * Set this before filling the other fields, since the other values only matter for the kind of
     * change it names.
     */
    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public void setChannelOfflineTime(Integer channelOfflineTime) {
        this.channelOfflineTime = channelOfflineTime;
    }

    /**
     * The reference is stored as given. Clearing or adding to the caller's list afterwards changes
     * the days this request sends.
     */
    public void setDays(List<Integer> days) {
        this.days = days;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEventRuleSources(List<EventRuleSource> eventRuleSources) {
        this.eventRuleSources = eventRuleSources;
    }

    public void setEventRuleTimeType(Integer eventRuleTimeType) {
        this.eventRuleTimeType = eventRuleTimeType;
    }

    public void setEventTypes(List<Integer> eventTypes) {
        this.eventTypes = eventTypes;
    }

    public void setOfflineTime(Integer offlineTime) {
        this.offlineTime = offlineTime;
    }

    public void setReceivePersons(List<Integer> receivePersons) {
        this.receivePersons = receivePersons;
    }

    public void setReceiveTypes(List<Integer> receiveTypes) {
        this.receiveTypes = receiveTypes;
    }

    /**
     * The value is stored without any HH:mm check, so a malformed time reaches the JSON unchanged.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
