/*
 * Holds a host's model list, a map from custom model to device model, and the rewritten list. The
 * collections start empty rather than null, so callers can add to them at once. The flag starts
 * false.
 */
package hik.common.os.axalarmmodule.main.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主机可添加外设型号的对应关系：originalModel 为主机列出的型号，correspondRelationship 为自定义型号到设备型号的映射，
 * baseModel 为按映射替换后的型号；availableExDeviceInfo 表示这些数据来自 availableExDevice
 */
public class ModelRelationItemInfo {
    /**
     * This field is public and also has accessors, and both paths read and write the same value.
     */
    public boolean availableExDeviceInfo;
    public List<String> originalModel = new ArrayList<>();
    public Map<String, String> correspondRelationship = new HashMap<>();
    public List<String> baseModel = new ArrayList<>();

    public boolean isAvailableExDeviceInfo() {
        return availableExDeviceInfo;
    }

    public void setAvailableExDeviceInfo(boolean availableExDeviceInfo) {
        this.availableExDeviceInfo = availableExDeviceInfo;
    }
}
