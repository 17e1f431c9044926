/*
 * Holds a device's capability values. Jackson reads them from snake_case JSON keys into camelCase
 * int fields, with one getter and one setter each. A toString prints every field. Unknown keys are
 * skipped, and any capability missing from the input stays 0.
 */
package hik.business.os.convergence.model.bean.ezvizapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 萤石设备能力集
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OBLATIXDeviceCapacity {

  // 支持倍速回放
  @JsonProperty("support_replay_speed")
  private int supportReplaySpeed;

  // 支持快看的方式
  @JsonProperty("support_quickplay_way")
  private int supportQuickplayWay;

  // 支持远程日志上传
  @JsonProperty("support_remoteLogUpload")
  private int supportRemoteLogUpload;

  // 支持通过接入设备升级
  @JsonProperty("support_hik_subdevice_upgrade")
  private int supportHikSubDeviceUpgrade;

  // 升级提醒规则
  @JsonProperty("upgrade_prompt_rules")
  private int upgradePromptRules;

  // 支持离线操作
  @JsonProperty("support_offline_operate")
  private int supportOfflineOperate;

  // 支持轻量协议设备
  @JsonProperty("support_light_weight_protocol")
  private int supportLightWeightProtocol;

  /**
   * The accessors are ordered by name, not by field order, so match each one by name when adding a
   * capability.
   */
  public int getSupportHikSubDeviceUpgrade() {
    return supportHikSubDeviceUpgrade;
  }

  public int getSupportLightWeightProtocol() {
    return supportLightWeightProtocol;
  }

  public int getSupportOfflineOperate() {
    return supportOfflineOperate;
  }

  public int getSupportQuickplayWay() {
    return supportQuickplayWay;
  }

  public int getSupportRemoteLogUpload() {
    return supportRemoteLogUpload;
  }

  public int getSupportReplaySpeed() {
    return supportReplaySpeed;
  }

  public int getUpgradePromptRules() {
    return upgradePromptRules;
  }

  /**
   * The setters take any int with no range or 0/1 check, so a value above 1 is stored as given.
   */
  public void setSupportHikSubDeviceUpgrade(int supportHikSubDeviceUpgrade) {
    this.supportHikSubDeviceUpgrade = supportHikSubDeviceUpgrade;
  }

  public void setSupportLightWeightProtocol(int supportLightWeightProtocol) {
    this.supportLightWeightProtocol = supportLightWeightProtocol;
  }

  public void setSupportOfflineOperate(int supportOfflineOperate) {
    this.supportOfflineOperate = supportOfflineOperate;
  }

  public void setSupportQuickplayWay(int supportQuickplayWay) {
    this.supportQuickplayWay = supportQuickplayWay;
  }

  public void setSupportRemoteLogUpload(int supportRemoteLogUpload) {
    this.supportRemoteLogUpload = supportRemoteLogUpload;
  }

  public void setSupportReplaySpeed(int supportReplaySpeed) {
    this.supportReplaySpeed = supportReplaySpeed;
  }

  public void setUpgradePromptRules(int upgradePromptRules) {
    this.upgradePromptRules = upgradePromptRules;
  }

  /**
   * Overrides Object.toString so that printing or joining the bean shows its values instead of a
   * hash code.
   */
  @Override
  public String toString() {
    // Builds the text in field declaration order. A bean with all defaults prints
    // OBLATIXDeviceCapacity{supportReplaySpeed=0, supportQuickplayWay=0, ...} through
    // supportLightWeightProtocol=0}. A new field shows up only if it is also appended here.
    final StringBuilder sb = new StringBuilder("OBLATIXDeviceCapacity{");
    sb.append("supportReplaySpeed=").append(supportReplaySpeed);
    sb.append(", supportQuickplayWay=").append(supportQuickplayWay);
    sb.append(", supportRemoteLogUpload=").append(supportRemoteLogUpload);
    sb.append(", supportHikSubDeviceUpgrade=").append(supportHikSubDeviceUpgrade);
    sb.append(", upgradePromptRules=").append(upgradePromptRules);
    sb.append(", supportOfflineOperate=").append(supportOfflineOperate);
    sb.append(", supportLightWeightProtocol=").append(supportLightWeightProtocol);
    sb.append('}');
    return sb.toString();
  }
}
