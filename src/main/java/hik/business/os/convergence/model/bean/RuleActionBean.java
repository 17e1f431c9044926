/*
 * Describes one rule action for Jackson: an action and optional sub-action (id, name, type), an
 * optional parameter bean, and the target device's id, name, status, enable, capability,
 * maintenance and local-linkage fields. The id, param and sub-action fields are marked NON_NULL,
 * so they are left out of written JSON when unset instead of being sent as null. param and
 * paramName are marked ignored, so they never come from or go to JSON and are filled only through
 * their setters. deviceType has no annotation and starts at 0.
 */
package hik.business.os.convergence.model.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RuleActionBean {

  /**
   * Left out of written JSON while null, so a new action can be sent without an actionId key.
   */
  @JsonInclude(JsonInclude.Include.NON_NULL)
  @JsonProperty("actionId")
  private String actionId;
  @JsonProperty("actionName")
  private String actionName;
  /**
   * The nested parameter bean is left out entirely when null, instead of being written as an empty
   * object.
   */
  @JsonInclude(JsonInclude.Include.NON_NULL)
  @JsonProperty("actionParam")
  private RuleActionParamBean actionParam;
  /**
   * Primitive, so it is always written and reads 0 when the JSON has no value.
   */
  @JsonProperty("actionType")
  private int actionType;
  @JsonProperty("deviceAction")
  private int deviceAction;
  @JsonProperty("deviceCapbility")
  private boolean deviceCapbility;
  @JsonProperty("deviceEnable")
  private boolean deviceEnable;
  @JsonProperty("deviceId")
  private String deviceId;
  @JsonProperty("deviceMaintenance")
  private boolean deviceMaintenance;
  @JsonProperty("deviceName")
  private String deviceName;
  @JsonProperty("deviceStatus")
  private int deviceStatus;
  @JsonProperty("localLinkage")
  private boolean localLinkage;
  @JsonIgnore
  private String param;
  @JsonIgnore
  private String paramName;
  @JsonInclude(JsonInclude.Include.NON_NULL)
  @JsonProperty("subActionId")
  private String subActionId;
  @JsonInclude(JsonInclude.Include.NON_NULL)
  @JsonProperty("subActionName")
  private String subActionName;
  /**
   * Boxed so that null can mean unset and be left out by NON_NULL; a primitive int would always be
   * written, as 0 when unset.
   */
  @JsonInclude(JsonInclude.Include.NON_NULL)
  @JsonProperty("subActionType")
  private Integer subActionType;

  public int getDeviceType() {
    return deviceType;
  }

  public void setDeviceType(int deviceType) {
    this.deviceType = deviceType;
  }

  /**
   * Has no annotation; the public getDeviceType and setDeviceType pair exposes it, and it is 0
   * until set.
   */
  private int deviceType = 0;


  public String getActionId() {
    return this.actionId;
  }

  public String getActionName() {
    return this.actionName;
  }

  public RuleActionParamBean getActionParam() {
    return this.actionParam;
  }

  public int getActionType() {
    return this.actionType;
  }

  public int getDeviceAction() {
    return this.deviceAction;
  }

  public String getDeviceId() {
    return this.deviceId;
  }

  public String getDeviceName() {
    return this.deviceName;
  }

  public int getDeviceStatus() {
    return this.deviceStatus;
  }

  public String getParam() {
    return this.param;
  }

  public String getParamName() {
    return this.paramName;
  }

  public String getSubActionId() {
    return this.subActionId;
  }

  public String getSubActionName() {
    return this.subActionName;
  }

  public Integer getSubActionType() {
    return this.subActionType;
  }

  public boolean isDeviceCapbility() {
    return this.deviceCapbility;
  }

  public boolean isDeviceEnable() {
    return this.deviceEnable;
  }

  public boolean isDeviceMaintenance() {
    return this.deviceMaintenance;
  }

  @JsonIgnore
  public boolean isLocalLinkage() {
    return this.localLinkage;
  }

  public void setActionId(String actionId) {
    this.actionId = actionId;
  }

  public void setActionName(String actionName) {
    this.actionName = actionName;
  }

  public void setActionParam(RuleActionParamBean actionParam) {
    this.actionParam = actionParam;
  }

  public void setActionType(int actionType) {
    this.actionType = actionType;
  }

  public void setDeviceAction(int deviceAction) {
    this.deviceAction = deviceAction;
  }

  public void setDeviceCapbility(boolean deviceCapbility) {
    this.deviceCapbility = deviceCapbility;
  }

  public void setDeviceEnable(boolean deviceEnable) {
    this.deviceEnable = deviceEnable;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public void setDeviceMaintenance(boolean deviceMaintenance) {
    this.deviceMaintenance = deviceMaintenance;
  }

  public void setDeviceName(String deviceName) {
    this.deviceName = deviceName;
  }

  public void setDeviceStatus(int deviceStatus) {
    this.deviceStatus = deviceStatus;
  }

  public void setLocalLinkage(boolean localLinkage) {
    this.localLinkage = localLinkage;
  }

  public void setParam(String param) {
    this.param = param;
  }

  public void setParamName(String paramName) {
    this.paramName = paramName;
  }

  public void setSubActionId(String subActionId) {
    this.subActionId = subActionId;
  }

  public void setSubActionName(String subActionName) {
    this.subActionName = subActionName;
  }

  public void setSubActionType(Integer subActionType) {
    this.subActionType = subActionType;
  }
}
