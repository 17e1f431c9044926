/*
 * Pairs an EventRuleModel with a selection flag. The device is null until set and isSelected
 * starts false, so a new item is unselected.
 */
package hik.business.os.convergence.feature.site.eventrule.model;

/**
 * 【设备列表界面中，设备项的item DataModel】<p>
 * 此model 仅负责告诉UI，是否被选中。<p>
 * 设备的id，名称，类型等 信息 均从 内含的EventRuleModel中 获取
 */

public class DeviceSelectableModel {
    private EventRuleModel device;
    private boolean isSelected = false;

    public EventRuleModel getDevice() {
        return device;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDevice(EventRuleModel device) {
        this.device = device;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
