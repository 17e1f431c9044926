/*
 * Holds one device entry in the site filter tree: its name, serial, category, a has-channel flag
 * and its list of channel entries, on top of the site fields it inherits from SiteFilterModel.
 */
package hik.business.os.convergence.message.ui.filter.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SiteDeviceFilterModel extends SiteFilterModel {
    private List<SiteDeviceChannelFilterModel> siteDeviceChannelFilterModels = new ArrayList<>();
    private int deviceCategory;
    private String deviceName;
    private String deviceSerial;
    private boolean isHaveChannel;

    public List<SiteDeviceChannelFilterModel> getSiteDeviceChannelFilterModels() {
        return siteDeviceChannelFilterModels;
    }

    /**
     * Refills the list this object owns rather than adopting the caller's list, and skips null
     * entries, so passing [a, null, b] stores [a, b]. If the caller passes the very list the
     * getter returned, it is copied first, because clear() would otherwise empty the list being
     * iterated. A null argument throws NullPointerException when the for-each starts.
     */
    public void setSiteDeviceChannelFilterModels(List<SiteDeviceChannelFilterModel> siteDeviceChannelFilterModels) {
        List<SiteDeviceChannelFilterModel> source = siteDeviceChannelFilterModels == this.siteDeviceChannelFilterModels
                ? new ArrayList<>(siteDeviceChannelFilterModels) : siteDeviceChannelFilterModels;
        this.siteDeviceChannelFilterModels.clear();
        for (SiteDeviceChannelFilterModel model : source) {
            if (model == null) continue;
            this.siteDeviceChannelFilterModels.add(model);
        }
    }

    public int getDeviceCategory() {
        return deviceCategory;
    }

    public void setDeviceCategory(int deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceSerial() {
        // A null or empty serial comes back as "", so callers can compare or concatenate it
        // without a null check. The name has no such fallback.
        return TextUtils.isEmpty(deviceSerial) ? "" : deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public boolean isHaveChannel() {
        return isHaveChannel;
    }

    public void setHaveChannel(boolean haveChannel) {
        isHaveChannel = haveChannel;
    }
}
