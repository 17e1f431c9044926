/*
 * Describes one site in the message filter: its id, name and share info, a has-device flag, and a
 * list of device models that setSiteDeviceFilterModels replaces wholesale.
 */
package hik.business.os.convergence.feature.pridatia.ui.filter.model;

import android.text.TextUtils;

import hik.business.os.convergence.feature.site.list.model.ShareInfoModel;

import java.util.ArrayList;
import java.util.List;

public class SiteFilterModel extends BaseMassageFilterModel {

  private String siteId;
  private String siteName;
  private boolean isHaveDevice;
  private ShareInfoModel shareInfo;

  public ShareInfoModel getShareInfo() {
    return shareInfo;
  }

  public void setShareInfo(ShareInfoModel shareInfo) {
    this.shareInfo = shareInfo;
  }

  private List<SiteDeviceFilterModel> siteDeviceFilterModels = new ArrayList<>();

  public List<SiteDeviceFilterModel> getSiteDeviceFilterModels() {
    return siteDeviceFilterModels;
  }

  /**
   * Clears the current devices, then casts each element, so every element must be a
   * SiteDeviceFilterModel. An element of another type throws ClassCastException after the clear,
   * leaving only the entries added before it. Null elements are kept as null.
   */
  public void setSiteDeviceFilterModels(List<BaseMassageFilterModel> filterModels){
    siteDeviceFilterModels.clear();
    for (BaseMassageFilterModel temp:filterModels){
      SiteDeviceFilterModel siteDeviceFilterModel = (SiteDeviceFilterModel) temp;
      this.siteDeviceFilterModels.add(siteDeviceFilterModel);
    }
  }


  public String getSiteId() {
    // A null or empty id comes back as an empty string.
    return TextUtils.isEmpty(siteId) ? "" : siteId;
  }

  public String getSiteName() {
    return siteName;
  }

  public boolean isHaveDevice() {
    return isHaveDevice;
  }

  public void setSiteId(final String siteId) {
    this.siteId = siteId;
  }

  public void setSiteName(final String siteName) {
    this.siteName = siteName;
  }

  public void setHaveDevice(final boolean haveChildren) {
    isHaveDevice = haveChildren;
  }
}
