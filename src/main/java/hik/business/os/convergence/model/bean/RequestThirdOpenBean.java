/*
 * Holds a country code and a list of login types. Each login type describes one sign-in option: an
 * access key, authorisation and bind type codes, auth, download and logo URLs, employee flags, a
 * main flag and a system name. Both classes are Serializable, so the whole object graph can be
 * written with Java serialization as long as the list implementation can be. Getters return fields
 * as stored, except getLogoUrl, which never returns null.
 */
package hik.business.os.convergence.model.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class RequestThirdOpenBean implements Serializable {
  private String countryCode;
  /**
   * Stored by reference; null until setLoginTypes is called.
   */
  private List<LoginTypesBean> loginTypes;

  public String getCountryCode() {
    return this.countryCode;
  }

  public List<LoginTypesBean> getLoginTypes() {
    return this.loginTypes;
  }

  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  public void setLoginTypes(List<LoginTypesBean> loginTypes) {
    this.loginTypes = loginTypes;
  }

  /**
   * Nested static and Serializable so each entry can be serialized on its own, without an outer
   * instance.
   */
  public static class LoginTypesBean implements Serializable {
    private String accessKey;
    private int authType;
    private String authUrl;
    private int bindType;
    private String downLoadUrl;
    private boolean hasEmployee;
    private boolean inviteEmployee;
    private String logoUrl;
    /**
     * Exposed through isMain and setMain, so bean tools see a boolean property named main.
     */
    private boolean main;
    private String systemName;

    /**
     * Starts accessKey as an empty string so getAccessKey returns non-null until
     * setAccessKey(null) is called.
     */
    public LoginTypesBean() {
      this.accessKey = "";
    }

    public String getAccessKey() {
      return this.accessKey;
    }

    public int getAuthType() {
      return this.authType;
    }

    public String getAuthUrl() {
      return this.authUrl;
    }

    public int getBindType() {
      return this.bindType;
    }

    public String getDownLoadUrl() {
      return this.downLoadUrl;
    }

    public String getLogoUrl() {
      // TextUtils.isEmpty treats null and "" the same, so a null logoUrl comes back as "". authUrl
      // and downLoadUrl get no such handling and can return null.
      return TextUtils.isEmpty(this.logoUrl) ? "" : this.logoUrl;
    }

    public String getSystemName() {
      return this.systemName;
    }

    public boolean isHasEmployee() {
      return this.hasEmployee;
    }

    public boolean isInviteEmployee() {
      return this.inviteEmployee;
    }

    public boolean isMain() {
      return this.main;
    }

    public void setAccessKey(String accessKey) {
      this.accessKey = accessKey;
    }

    public void setAuthType(int authType) {
      this.authType = authType;
    }

    public void setAuthUrl(String authUrl) {
      this.authUrl = authUrl;
    }

    public void setBindType(int bindType) {
      this.bindType = bindType;
    }

    public void setDownLoadUrl(String downLoadUrl) {
      this.downLoadUrl = downLoadUrl;
    }

    public void setHasEmployee(boolean hasEmployee) {
      this.hasEmployee = hasEmployee;
    }

    public void setInviteEmployee(boolean inviteEmployee) {
      this.inviteEmployee = inviteEmployee;
    }

    public void setLogoUrl(String logoUrl) {
      this.logoUrl = logoUrl;
    }

    public void setMain(boolean main) {
      this.main = main;
    }

    public void setSystemName(String systemName) {
      this.systemName = systemName;
    }
  }
}
