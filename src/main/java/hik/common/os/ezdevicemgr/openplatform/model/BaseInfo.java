/*
 * Holds the common parameters sent with open-platform requests, with each field tagged by an
 * HttpParam name. The public constructor fills the fields from the Android build info and from
 * OpenConfig, and it uses the caller's appkey and access token only when they are non-empty.
 * Setters let callers override most fields afterwards.
 */
package hik.common.os.ezdevicemgr.openplatform.model;

import android.os.Build;
import android.text.TextUtils;

import hik.common.os.ezdevicemgr.openplatform.OpenConfig;
import hik.common.os.ezdevicemgr.openplatform.annotation.HttpParam;

public class BaseInfo {

  /**
   * Only featureCode is filled here. The other fields keep their declared values, which are null
   * or the fixed clientType string.
   */
  private BaseInfo() {
    this.featureCode = OpenConfig.INSTANCE.getHardwareCode();
  }

  @HttpParam(name = "accessToken")
  private String accessToken;
  @HttpParam(name = "appID")
  private String appID;
  @HttpParam(name = "appName")
  private String appName;
  /**
   * The parameter name is "appKey" although the field is spelled appkey. This field has a getter
   * but no setter.
   */
  @HttpParam(name = "appKey")
  private String appkey;
  /**
   * This default survives only through the private constructor, because the public one replaces it
   * with OpenConfig's value.
   */
  @HttpParam(name = "clientType")
  private String clientType = String.valueOf(13);
  @HttpParam(name = "featureCode")
  private String featureCode;
  @HttpParam(name = "netType")
  private String netType;
  @HttpParam(name = "osVersion")
  private String osVersion;
  @HttpParam(name = "sdkVersion")
  private String sdkVersion;

  public BaseInfo(String appkey, String accessToken) {
    this.featureCode = OpenConfig.INSTANCE.getHardwareCode();
    this.osVersion = Build.VERSION.RELEASE;
    // TextUtils.isEmpty treats null and "" the same way. So new BaseInfo(null, "t") takes the app
    // key from OpenConfig but keeps "t" as the token.
    this.appkey = TextUtils.isEmpty(appkey) ? OpenConfig.INSTANCE.getAppKey() : appkey;
    this.accessToken = TextUtils.isEmpty(accessToken) ? OpenConfig.INSTANCE.getAccessToken() : accessToken;
    this.netType = OpenConfig.INSTANCE.getNetType();
    // The public constructor writes this same fixed string into every instance it builds.
    this.sdkVersion = "v5.13.3.20240815";
    this.appID = OpenConfig.INSTANCE.getPackageName();
    this.appName = OpenConfig.INSTANCE.getAppName();
    this.clientType = OpenConfig.INSTANCE.getClientType();
  }

  public String getAccessToken() {
    return this.accessToken;
  }

  public String getApiVersion() {
    return null;
  }
  public String getAppID() {
    return this.appID;
  }
  public String getAppKey() {
    return this.appkey;
  }
  public String getAppName() {
    return this.appName;
  }
  public String getClientType() {
    return this.clientType;
  }
  public String getFeatureCode() {
    return this.featureCode;
  }
  public String getNetType() {
    return this.netType;
  }
  public String getOsVersion() {
    return this.osVersion;
  }
  public String getSdkVersion() {
    return this.sdkVersion;
  }

  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }
  public void setAppID(String appID) {
    this.appID = appID;
  }
  public void setAppName(String appName) {
    this.appName = appName;
  }
  public void setClientType(String clientType) {
    this.clientType = clientType;
  }
  public void setFeatureCode(String featureCode) {
    this.featureCode = featureCode;
  }
  public void setNetType(String netType) {
    this.netType = netType;
  }
  public void setOsVersion(String osVersion) {
    this.osVersion = osVersion;
  }
  public void setSdkVersion(String sdkVersion) {
    this.sdkVersion = sdkVersion;
  }
}
