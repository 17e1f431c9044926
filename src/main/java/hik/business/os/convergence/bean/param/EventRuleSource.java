/*
 * Identifies one event source for Jackson and compares sources by value: site, source type,
 * device, an optional channel and an optional subtype. equals and hashCode both use all five
 * fields with the same null handling, so equal instances hash alike and can be used as keys in a
 * HashSet or HashMap. channelNo and subType are left out of the serialized JSON when null.
 */
package hik.business.os.convergence.bean.param;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EventRuleSource implements Serializable {

    /**
     * siteId : 所在站点
     * sourceType : 事件通道类型
     * deviceId : 设备ID
     * channelNo : 通道Id
     * subType : 通道类型 1：数字通道 2：模拟通道
     */

    @JsonProperty("siteId")
    private String siteId;
    @JsonProperty("sourceType")
    private int sourceType;
    @JsonProperty("deviceId")
    private String deviceId;
    /**
     * NON_NULL drops channelNo from the output while it is unset, so a source without a channel
     * sends no channelNo key rather than a null value.
     */
    @JsonProperty("channelNo")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private String channelNo;
    /**
     * Boxed Integer so that absence can be represented; like channelNo, it is omitted from the
     * JSON while null.
     */
    @JsonProperty("subType")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private Integer subType;

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public Integer getSubType() {
        return subType;
    }

    public void setSubType(Integer subType) {
        this.subType = subType;
    }

    /**
     * Compares field by field, reading this object's fields directly and the other object's
     * through its getters. Two nulls count as equal, and null against non-null counts as
     * different.
     */
    @Override
    public boolean equals(@Nullable Object obj) {

        if (obj == null) {
            return false;
        }

        if (!(obj instanceof EventRuleSource)) {
            return false;
        }

        EventRuleSource object = (EventRuleSource) obj;

        // Null-aware string comparison: the result is equal only if both are null or equals holds,
        // so null against "1" gives false.
        if (this.siteId == null) {
            if (object.getSiteId() != null) {
                return false;
            }
        } else if (!this.siteId.equals(object.getSiteId())) {
            return false;
        }
        // sourceType is a primitive int, so a plain != comparison is enough.
        if (this.sourceType != object.getSourceType()) {
            return false;
        }
        if (this.deviceId == null) {
            if (object.getDeviceId() != null) {
                return false;
            }
        } else if (!this.deviceId.equals(object.getDeviceId())) {
            return false;
        }
        if (this.channelNo == null) {
            if (object.getChannelNo() != null) {
                return false;
            }
        } else if (!this.channelNo.equals(object.getChannelNo())) {
            return false;
        }
        // subType is the last field, so its comparison result is returned directly.
        if (this.subType == null) {
            return object.getSubType() == null;
        }
        return this.subType.equals(object.getSubType());
    }

    /**
     * Combines the same five fields as equals, so equal objects always get equal hashes.
     */
    @Override
    public int hashCode() {
        int result = siteId != null ? siteId.hashCode() : 0;
        // Standard fold with a multiplier of 31: with siteId null and sourceType 2, the result is
        // 0*31+2 = 2 before deviceId is mixed in, and any overflow simply wraps around.
        result = 31 * result + sourceType;
        result = 31 * result + (deviceId != null ? deviceId.hashCode() : 0);
        result = 31 * result + (channelNo != null ? channelNo.hashCode() : 0);
        result = 31 * result + (subType != null ? subType.hashCode() : 0);
        return result;
    }
}
