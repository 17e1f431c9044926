/*
 * Describes one source of an event rule by site, source type, optional sub type, device and
 * channel, and defines value equality over all five fields so that equal sources match in
 * hash-based collections. Sub type and channel number are left out of the JSON when null. Once a
 * sub type is set, setSubType cannot clear it.
 */
package hik.business.os.convergence.model.bean.param;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 事件记录源对象
 *
 */
@SuppressWarnings("unused")
@JsonIgnoreProperties(ignoreUnknown = true)
public class EventRuleSource implements Serializable {

    @JsonProperty("siteId")
    private String siteId;
    @JsonProperty("sourceType")
    private int sourceType;
    /**
     * Boxed Integer so that an absent sub type can be told apart from 0 and dropped from the
     * output.
     */
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty("subType")
    private Integer subType;
    @JsonProperty("deviceId")
    private String deviceId;
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty("channelNo")
    private String channelNo;

    /**
     * Compares siteId, sourceType, deviceId, channelNo and subType in that order, treating two
     * nulls as equal and returning false at the first difference; subclasses also pass the
     * instanceof check.
     */
    @Override
    public boolean equals(@Nullable Object obj) {

        if (obj == null) {
            return false;
        }
        if (!(obj instanceof EventRuleSource)) {
            return false;
        }
        EventRuleSource info = (EventRuleSource) obj;
        if (siteId == null) {
            if (info.getSiteId() != null) {
                return false;
            }
        } else if (!siteId.equals(info.getSiteId())) {
            return false;
        }
        if (sourceType != info.getSourceType()) {
            return false;
        }
        if (deviceId == null) {
            if (info.getDeviceId() != null) {
                return false;
            }
        } else if (!deviceId.equals(info.getDeviceId())) {
            return false;
        }
        if (channelNo == null) {
            if (info.getChannelNo() != null) {
                return false;
            }
        } else if (!channelNo.equals(info.getChannelNo())) {
            return false;
        }
        return subType == null ? info.getSubType() == null :
                subType.equals(info.getSubType());
    }

    /**
     * Folds the same five fields as equals with the multiply-by-31 scheme, using 0 for nulls, so
     * equal objects hash alike; for example, siteId null, sourceType 2 and the rest null give 0,
     * 2, 62, 1922, 59582.
     */
    @Override
    public int hashCode() {
        int result = siteId != null ? siteId.hashCode() : 0;
        result = 31 * result + sourceType;
        result = 31 * result + (deviceId != null ? deviceId.hashCode() : 0);
        result = 31 * result + (channelNo != null ? channelNo.hashCode() : 0);
        result = 31 * result + (subType != null ? subType.hashCode() : 0);
        return result;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSiteId() {
        return siteId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public Integer getSubType() {
        return subType;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * A null argument is ignored rather than stored, so once set, the sub type can't be reset to
     * null through this setter.
     */
    public void setSubType(Integer subType) {
        if (subType != null) {
            this.subType = subType;
        }
    }
}
