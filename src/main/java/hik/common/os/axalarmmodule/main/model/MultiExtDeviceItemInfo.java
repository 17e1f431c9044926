/*
 * Each row is built through a static factory. The title factory sets only layoutType and
 * categoryTitle. The three device factories share generateDeviceItem, which sets only layoutType
 * and the device. rightType stays null until setMultiRightSelectType or setExtDevSelected picks
 * it. setMultiRightSelectType returns this, so it can be chained on a factory result. categoryTip
 * and lastChild must be set separately.
 */
package hik.common.os.axalarmmodule.main.model;

import java.util.List;

/**
 * 设备列表的一行：分类标题、普通设备、父设备或子设备(layoutType 1~4，与各列表适配器的 TYPE_* 对应)，
 * rightType 为行右侧的状态(delete、config、install、installed、selected、unselect、selected_disable 等)。
 */
public class MultiExtDeviceItemInfo {
    /**
     * A row built with the implicit constructor instead of a factory keeps layoutType 0, which
     * matches none of these constants.
     */
    public static final int LAYOUT_TYPE_TITLE = 1;
    public static final int LAYOUT_TYPE_NORMAL_DEVICE = 2;
    public static final int LAYOUT_TYPE_PARENT_DEVICE = 3;
    public static final int LAYOUT_TYPE_CHILD_DEVICE = 4;

    private int layoutType;
    /**
     * The title factory leaves this null.
     */
    private ExtDeviceInfo extDeviceInfo;
    private String rightType;
    private String categoryTitle;
    private String categoryTip;
    /** The last child row of an integrated device (drawn with the group's footer). */
    private boolean lastChild;

    public static MultiExtDeviceItemInfo generateCategoryTitleInfo(String categoryTitle) {
        MultiExtDeviceItemInfo info = new MultiExtDeviceItemInfo();
        info.layoutType = LAYOUT_TYPE_TITLE;
        info.categoryTitle = categoryTitle;
        return info;
    }

    public static MultiExtDeviceItemInfo generateNormalDeviceItem(ExtDeviceInfo extDeviceInfo) {
        return generateDeviceItem(extDeviceInfo, LAYOUT_TYPE_NORMAL_DEVICE);
    }

    public static MultiExtDeviceItemInfo generateParentDeviceItem(ExtDeviceInfo extDeviceInfo) {
        return generateDeviceItem(extDeviceInfo, LAYOUT_TYPE_PARENT_DEVICE);
    }

    public static MultiExtDeviceItemInfo generateChildDeviceItem(ExtDeviceInfo extDeviceInfo) {
        return generateDeviceItem(extDeviceInfo, LAYOUT_TYPE_CHILD_DEVICE);
    }

    /**
     * Layout is the only difference between the device factories. The device is stored as given,
     * and nothing here checks it for null.
     */
    private static MultiExtDeviceItemInfo generateDeviceItem(ExtDeviceInfo extDeviceInfo, int layoutType) {
        MultiExtDeviceItemInfo info = new MultiExtDeviceItemInfo();
        info.layoutType = layoutType;
        info.extDeviceInfo = extDeviceInfo;
        return info;
    }

    /**
     * 子系统关联设备选择：已关联到该子系统的设备为 selected，否则 unselect；关联全部子系统的设备
     * 不能按子系统取消，为 selected_disable。
     */
    public MultiExtDeviceItemInfo setMultiRightSelectType(int subSystemId) {
        // Boolean.TRUE.equals treats a null getLinkageAllSubSystem as false. Only an explicit true
        // gives selected_disable, and in that case the per-subsystem check is skipped.
        if (extDeviceInfo != null && Boolean.TRUE.equals(extDeviceInfo.getLinkageAllSubSystem())) {
            rightType = "selected_disable";
        } else {
            // With no device or a null list, the row falls to unselect. Example: with subsystems
            // [1, 3], subSystemId 3 gives selected and 2 gives unselect.
            List<Integer> subSystems = extDeviceInfo == null ? null : extDeviceInfo.getLinkageSubSystems();
            rightType = subSystems != null && subSystems.contains(subSystemId) ? "selected" : "unselect";
        }
        return this;
    }

    /** 单选列表(选择接收器)中的选中状态 */
    public void setExtDevSelected(boolean selected) {
        // This overwrites any earlier rightType, including selected_disable set by
        // setMultiRightSelectType.
        rightType = selected ? "selected" : "unselect";
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public ExtDeviceInfo getExtDeviceInfo() {
        return extDeviceInfo;
    }

    public void setExtDeviceInfo(ExtDeviceInfo extDeviceInfo) {
        this.extDeviceInfo = extDeviceInfo;
    }

    public String getRightType() {
        return rightType;
    }

    public void setRightType(String rightType) {
        this.rightType = rightType;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public String getCategoryTip() {
        return categoryTip;
    }

    public void setCategoryTip(String categoryTip) {
        this.categoryTip = categoryTip;
    }

    public boolean getLastChild() {
        return lastChild;
    }

    public void setLastChild(boolean lastChild) {
        this.lastChild = lastChild;
    }
}
