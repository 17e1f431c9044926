/*
 * Describes one device in the site filter: its category, name and serial, a has-channel flag, and
 * an owned list of channel models.
 */
package hik.business.os.convergence.feature.pridatia.ui.filter.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SiteDeviceFilterModel extends SiteFilterModel {

  private int deviceCategory;
  private String deviceName;

  public int getDeviceCategory() {
    return deviceCategory;
  }

  public String getDeviceName() {
    return deviceName;
  }

  /**
   * Maps a null or empty serial to an empty string, so callers never receive null.
   */
  public String getDeviceSerial() {
    return TextUtils.isEmpty(deviceSerial) ? "" : deviceSerial;
  }

  private String deviceSerial;

  private boolean isHaveChannel;
  /**
   * The list is final and created here, so the getter never returns null. The getter hands out
   * this live list, so changes made through it change the model.
   */
  private final List<SiteDeviceChannelFilterModel>
      siteDeviceChannelFilterModels = new ArrayList<>();

  public void setDeviceCategory(final int deviceCategory) {
    this.deviceCategory = deviceCategory;
  }

  public void setDeviceName(final String deviceName) {
    this.deviceName = deviceName;
  }

  public void setDeviceSerial(final String deviceSerial) {
    this.deviceSerial = deviceSerial;
  }

  public boolean isHaveChannel() {
    return isHaveChannel;
  }

  public void setHaveChannel(final boolean haveChannel) {
    isHaveChannel = haveChannel;
  }

  public List<SiteDeviceChannelFilterModel> getSiteDeviceChannelFilterModels() {
    return siteDeviceChannelFilterModels;
  }

  public void setSiteDeviceChannelFilterModels(
      final List<SiteDeviceChannelFilterModel> siteDeviceChannelFilterModels) {
    // When the caller passes this model's own list, it is copied first, because clearing would
    // otherwise empty the loop's source. For example, passing back [a, null, b] leaves [a, b],
    // since null entries are skipped.
    List<SiteDeviceChannelFilterModel> source = siteDeviceChannelFilterModels == this.siteDeviceChannelFilterModels
        ? new ArrayList<>(siteDeviceChannelFilterModels) : siteDeviceChannelFilterModels;
    this.siteDeviceChannelFilterModels.clear();
    for (SiteDeviceChannelFilterModel temp : source) {
      if(temp == null) {
        continue;
      }
      this.siteDeviceChannelFilterModels.add(temp);
    }
  }
}
