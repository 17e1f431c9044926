/*
 * Maps the device's userCheck XML reply to a bean through Simple XML, holding the status code,
 * status text and lock state, plus password and activation flags. Fields use boxed types, so an
 * element absent from the reply stays null rather than becoming 0 or false. @Keep stops code
 * shrinking from removing or renaming the class and its fields, which the reflective XML mapping
 * relies on.
 */
package hik.common.os.isapiclient.bean;

import androidx.annotation.Keep;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false lets parsing succeed when the reply holds elements or attributes that this class
 * does not map.
 */
@Root(name = "userCheck", strict = false)
@Keep
public class UserCheckResp {

  /**
   * required = false on every element means a missing tag leaves the field null instead of failing
   * the parse.
   */
  @Element(name = "statusValue", required = false)
  private Integer statusValue;
  @Element(name = "statusString", required = false)
  private String statusString;
  @Element(name = "lockStatus", required = false)
  private String lockStatus;
  @Element(name = "retryLoginTime", required = false)
  private Integer retryLoginTime;
  @Element(name = "residualValidity", required = false)
  private Integer residualValidity;
  @Element(name = "unlockTime", required = false)
  private Integer unlockTime;
  @Element(name = "isDefaultPassword", required = false)
  private Boolean isDefaultPassword;
  @Element(name = "isActivated", required = false)
  private Boolean isActivated;
  @Element(name = "isRiskPassword", required = false)
  private Boolean isRiskPassword;

  public String getLockStatus() {
    return lockStatus;
  }

  public void setLockStatus(String lockStatus) {
    this.lockStatus = lockStatus;
  }

  public Integer getResidualValidity() {
    return residualValidity;
  }

  public void setResidualValidity(Integer residualValidity) {
    this.residualValidity = residualValidity;
  }

  public Integer getRetryLoginTime() {
    return retryLoginTime;
  }

  public void setRetryLoginTime(Integer retryLoginTime) {
    this.retryLoginTime = retryLoginTime;
  }

  public String getStatusString() {
    return statusString;
  }

  public void setStatusString(String statusString) {
    this.statusString = statusString;
  }

  public Integer getStatusValue() {
    return statusValue;
  }

  public void setStatusValue(Integer statusValue) {
    this.statusValue = statusValue;
  }

  public Integer getUnlockTime() {
    return unlockTime;
  }

  public void setUnlockTime(Integer unlockTime) {
    this.unlockTime = unlockTime;
  }

  /**
   * May return null when the element was absent; unboxing that null into a boolean throws
   * NullPointerException.
   */
  public Boolean isDefaultPassword() {
    return isDefaultPassword;
  }

  public void setIsDefaultPassword(Boolean defaultPassword) {
    isDefaultPassword = defaultPassword;
  }

  public Boolean isActivated() {
    return isActivated;
  }

  public void setIsActivated(Boolean activated) {
    isActivated = activated;
  }

  public Boolean isRiskPassword() {
    return isRiskPassword;
  }

  public void setIsRiskPassword(Boolean riskPassword) {
    isRiskPassword = riskPassword;
  }
}
