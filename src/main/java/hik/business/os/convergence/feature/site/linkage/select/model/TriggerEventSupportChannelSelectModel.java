/*
 * Wraps one supported source from a LinkageTriggerSupportDeviceBean device entry with a selected
 * flag. TriggerEventSupportDeviceSelectModel keeps a list of these for each device.
 */
package hik.business.os.convergence.feature.site.linkage.select.model;

import hik.business.os.convergence.model.bean.LinkageTriggerSupportDeviceBean;

public class TriggerEventSupportChannelSelectModel {
    private LinkageTriggerSupportDeviceBean.SupportDevice.Source channel;
    /**
     * Starts false until setSelected is called; no other state depends on it here.
     */
    private boolean selected;

    public LinkageTriggerSupportDeviceBean.SupportDevice.Source getChannel() {
        return channel;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setChannel(LinkageTriggerSupportDeviceBean.SupportDevice.Source channel) {
        this.channel = channel;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
