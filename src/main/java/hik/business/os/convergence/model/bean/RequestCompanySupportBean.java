/*
 * Reads a single "versionControl" object with Jackson: a description, a force code, a minimum
 * version, a title, an upgrade URL and a version code. Both levels ignore unknown keys. Version
 * values stay strings and are not compared here, so any decision about whether an upgrade is
 * needed is made by the caller.
 */
package hik.business.os.convergence.model.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RequestCompanySupportBean {

  /**
   * Null when the response has no "versionControl" key.
   */
  @JsonProperty("versionControl") private VersionControlBean versionControl;

  public RequestCompanySupportBean.VersionControlBean getVersionControl() {
    return this.versionControl;
  }

  public void setVersionControl(RequestCompanySupportBean.VersionControlBean versionControl) {
    this.versionControl = versionControl;
  }

  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class VersionControlBean {
    @JsonProperty("description") private String description;
    /**
     * Primitive, so a missing "force" reads as 0; this class gives no meaning to particular
     * values.
     */
    @JsonProperty("force") private int force;
    /**
     * minVersion and versionCode are plain strings, so callers who compare them must parse them:
     * compared as text, "10" sorts before "9".
     */
    @JsonProperty("minVersion") private String minVersion;
    @JsonProperty("title") private String title;
    @JsonProperty("upgradeUrl") private String upgradeUrl;
    @JsonProperty("versionCode") private String versionCode;

    public String getDescription() {
      return this.description;
    }

    public int getForce() {
      return this.force;
    }

    public String getMinVersion() {
      return this.minVersion;
    }

    public String getTitle() {
      return this.title;
    }

    public String getUpgradeUrl() {
      return this.upgradeUrl;
    }

    public String getVersionCode() {
      return this.versionCode;
    }

    public void setDescription(String description) {
      this.description = description;
    }

    public void setForce(int force) {
      this.force = force;
    }

    public void setMinVersion(String minVersion) {
      this.minVersion = minVersion;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public void setUpgradeUrl(String upgradeUrl) {
      this.upgradeUrl = upgradeUrl;
    }

    public void setVersionCode(String versionCode) {
      this.versionCode = versionCode;
    }
  }
}
