/*
 * Holds one channel of a device for the channel filter list. It extends the device model with
 * channel and source fields, which are set through plain setters.
 */
package hik.business.os.convergence.feature.pridatia.ui.filter.model;

import ezpm.util6.DeviceTypeUtils;

public class SiteDeviceChannelFilterModel extends SiteDeviceFilterModel {

  private String channelId;
  private String channelType;
  private String sourceId;
  private String sourceName;
  private int sourceType;
  private int subType;

  public String getChannelId() {
    return channelId;
  }

  public String getChannelType() {
    return channelType;
  }

  public String getSourceId() {
    return sourceId;
  }

  /**
   * Does not return the stored sourceName directly. DeviceTypeUtils builds the display name from
   * the source type, sub type, source id, stored name and channel type, and this is the text the
   * channel adapter shows.
   */
  public String getSourceName() {
    return DeviceTypeUtils.getSourceName(sourceType, subType, sourceId, sourceName, channelType);
  }

  public int getSourceType() {
    return sourceType;
  }

  public int getSubType() {
    return subType;
  }

  public void setChannelId(final String channelId) {
    this.channelId = channelId;
  }

  public void setChannelType(final String channelType) {
    this.channelType = channelType;
  }

  public void setSourceId(final String sourceId) {
    this.sourceId = sourceId;
  }

  public void setSourceName(final String sourceName) {
    this.sourceName = sourceName;
  }

  public void setSourceType(final int sourceType) {
    this.sourceType = sourceType;
  }

  public void setSubType(final int subType) {
    this.subType = subType;
  }
}
