/*
 * Serializable alarm filter record holding device serial, source type, source id and sub type, all
 * as strings; it has no Jackson annotations, so any JSON mapping follows the accessor names.
 */
package hik.business.os.convergence.model.bean.param;

import java.io.Serializable;

/**
 * 告警过滤信息
 *
 */
public class FilterVo implements Serializable {
    /**
     * 设备串号
     */
    private String deviceSerial;
    /**
     * 告警源类型
     */
    private String sourceType;
    /**
     * 资源ID
     */
    private String sourceId;
    /**
     * 子类型
     */
    private String subType;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getSourceId() {
        return sourceId;
    }

    /**
     * Source type and sub type are strings here, unlike the int and Integer that EventRuleSource
     * uses for them.
     */
    public String getSourceType() {
        return sourceType;
    }

    public String getSubType() {
        return subType;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }
}
