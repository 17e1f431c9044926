/*
 * A plain holder for the detail of one device: network addresses and ports, key and encryption
 * values, capability strings, switch states and one channel. Every field keeps Java's default
 * until its setter runs. No setter checks, converts or copies what it is given, so list and object
 * fields share the caller's references.
 */
package hik.common.os.ezdevicemgr.openplatform.model.device;

import hik.common.os.ezdevicemgr.openplatform.model.EZCameraInfo;
import java.util.List;

/**
 * Detail of a device as the open platform describes it (OpenApi.getDeviceInfoEx); DeviceInfo is built from it.
 * deviceStatus: 1 online, 4 blacklisted, 5 standby.
 */
public class OpenDeviceInfoEx {

  /**
   * deviceID, belongSerial and belongNo are stored as given; nothing here links this serial and
   * number to cameraInfo's own deviceSerial and cameraNo.
   */
  private String deviceID;
  private String belongSerial;
  private int belongNo;
  private int netType;
  /**
   * Each address is stored apart from its ports: deviceIP sits beside cmdPort and streamPort, and
   * localDeviceIp sits beside localCmdPort and localStreamPort. An unset port reads 0.
   */
  private String deviceIP;
  private String fullModel;
  private String localDeviceIp;
  private int cmdPort;
  private int localCmdPort;
  private int streamPort;
  private int localStreamPort;
  /**
   * The CAS and TTS endpoints follow the same split of address and port.
   */
  private String casIp;
  private int casPort;
  private String ttsIp;
  private int ttsPort;
  /**
   * The key is kept with its version as two fields, so setting one without the other leaves them
   * out of step.
   */
  private String publicKey;
  private int publicKeyVersion;
  /**
   * isEncrypt and encryptPwd are independent fields, and neither setter looks at the other.
   */
  private int isEncrypt;
  private String encryptPwd;
  private int supportChannelNum;
  /**
   * supportExt and ezDeviceSupportExt are two separate raw strings, and this class parses neither
   * of them.
   */
  private String supportExt;
  /**
   * This list is null until set. Each SwitchInfo pairs an int type with its on/off flag, and
   * nothing prevents two entries of the same type.
   */
  private List<SwitchInfo> switches;
  /**
   * This is held as a raw int, so any value other than the documented ones is stored unchanged.
   */
  private int deviceStatus;
  private String ezDeviceSupportExt;
  /** The channel that the request named (cameraNo); CameraInfo is built from it. */
  private EZCameraInfo cameraInfo;

  public String getDeviceID() {
    return this.deviceID;
  }
  public String getBelongSerial() {
    return this.belongSerial;
  }
  public int getBelongNo() {
    return this.belongNo;
  }
  public int getNetType() {
    return this.netType;
  }
  public String getDeviceIP() {
    return this.deviceIP;
  }
  public String getFullModel() {
    return this.fullModel;
  }
  public String getLocalDeviceIp() {
    return this.localDeviceIp;
  }
  public int getCmdPort() {
    return this.cmdPort;
  }
  public int getLocalCmdPort() {
    return this.localCmdPort;
  }
  public int getStreamPort() {
    return this.streamPort;
  }
  public int getLocalStreamPort() {
    return this.localStreamPort;
  }
  public String getCasIp() {
    return this.casIp;
  }
  public int getCasPort() {
    return this.casPort;
  }
  public String getTtsIp() {
    return this.ttsIp;
  }
  public int getTtsPort() {
    return this.ttsPort;
  }
  public String getPublicKey() {
    return this.publicKey;
  }
  public int getPublicKeyVersion() {
    return this.publicKeyVersion;
  }
  public int getIsEncrypt() {
    return this.isEncrypt;
  }
  public String getEncryptPwd() {
    return this.encryptPwd;
  }
  public int getSupportChannelNum() {
    return this.supportChannelNum;
  }
  public String getSupportExt() {
    return this.supportExt;
  }
  public List<SwitchInfo> getSwitches() {
    return this.switches;
  }
  public int getDeviceStatus() {
    return this.deviceStatus;
  }
  public String getEzDeviceSupportExt() {
    return this.ezDeviceSupportExt;
  }
  /**
   * This is null until set, and it returns the held object, so edits made through it change this
   * device's channel.
   */
  public EZCameraInfo getCameraInfo() {
    return this.cameraInfo;
  }

  public void setDeviceID(String deviceID) {
    this.deviceID = deviceID;
  }
  public void setBelongSerial(String belongSerial) {
    this.belongSerial = belongSerial;
  }
  public void setBelongNo(int belongNo) {
    this.belongNo = belongNo;
  }
  public void setNetType(int netType) {
    this.netType = netType;
  }
  public void setDeviceIP(String deviceIP) {
    this.deviceIP = deviceIP;
  }
  public void setFullModel(String fullModel) {
    this.fullModel = fullModel;
  }
  public void setLocalDeviceIp(String localDeviceIp) {
    this.localDeviceIp = localDeviceIp;
  }
  public void setCmdPort(int cmdPort) {
    this.cmdPort = cmdPort;
  }
  public void setLocalCmdPort(int localCmdPort) {
    this.localCmdPort = localCmdPort;
  }
  public void setStreamPort(int streamPort) {
    this.streamPort = streamPort;
  }
  public void setLocalStreamPort(int localStreamPort) {
    this.localStreamPort = localStreamPort;
  }
  public void setCasIp(String casIp) {
    this.casIp = casIp;
  }
  public void setCasPort(int casPort) {
    this.casPort = casPort;
  }
  public void setTtsIp(String ttsIp) {
    this.ttsIp = ttsIp;
  }
  public void setTtsPort(int ttsPort) {
    this.ttsPort = ttsPort;
  }
  public void setPublicKey(String publicKey) {
    this.publicKey = publicKey;
  }
  public void setPublicKeyVersion(int publicKeyVersion) {
    this.publicKeyVersion = publicKeyVersion;
  }
  public void setIsEncrypt(int isEncrypt) {
    this.isEncrypt = isEncrypt;
  }
  public void setEncryptPwd(String encryptPwd) {
    this.encryptPwd = encryptPwd;
  }
  public void setSupportChannelNum(int supportChannelNum) {
    this.supportChannelNum = supportChannelNum;
  }
  public void setSupportExt(String supportExt) {
    this.supportExt = supportExt;
  }
  /**
   * This stores the caller's list as is, so later changes to that list show here.
   */
  public void setSwitches(List<SwitchInfo> switches) {
    this.switches = switches;
  }
  public void setDeviceStatus(int deviceStatus) {
    this.deviceStatus = deviceStatus;
  }
  public void setEzDeviceSupportExt(String ezDeviceSupportExt) {
    this.ezDeviceSupportExt = ezDeviceSupportExt;
  }
  public void setCameraInfo(EZCameraInfo cameraInfo) {
    this.cameraInfo = cameraInfo;
  }

  /** One switch of the device (sleep, privacy ...: DeviceSwitchType ids). */
  public static class SwitchInfo {

    /**
     * The type is the raw int id, and enable defaults to false when it is never set.
     */
    private int type;
    private boolean enable;

    public int getType() {
      return this.type;
    }
    public boolean isEnable() {
      return this.enable;
    }

    public void setType(int type) {
      this.type = type;
    }
    public void setEnable(boolean enable) {
      this.enable = enable;
    }
  }
}
