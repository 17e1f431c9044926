/*
 * Wraps one supported source from a LinkageActionSupportDeviceBean device entry with a selected
 * flag. RuleActionSupportDeviceSelectModel keeps a list of these for each device.
 */
package hik.business.os.convergence.feature.site.linkage.select.model;

import hik.business.os.convergence.model.bean.LinkageActionSupportDeviceBean;

public class RuleActionSupportChannelSelectModel {
    private LinkageActionSupportDeviceBean.SupportDevice.Source channel;
    /**
     * Starts false until setSelected is called; no other state depends on it here.
     */
    private boolean selected;

    public LinkageActionSupportDeviceBean.SupportDevice.Source getChannel() {
        return channel;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setChannel(LinkageActionSupportDeviceBean.SupportDevice.Source channel) {
        this.channel = channel;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
