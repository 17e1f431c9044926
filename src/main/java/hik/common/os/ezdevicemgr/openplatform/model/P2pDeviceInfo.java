/*
 * Holds a device's P2P server list and its default key with that key's version, each stored as its
 * setter is given it.
 */
package hik.common.os.ezdevicemgr.openplatform.model;

import java.util.List;

/**
 * P2P data of one device (OpenApi.getP2pDeviceInfo): its P2P servers and the device's default KMS key.
 */
public class P2pDeviceInfo {

  private List<ServerInfo> serverInfos;
  /**
   * The key and its version are separate fields, so setting one without the other leaves them out
   * of step.
   */
  private String defaultKey;
  private int defaultKeyVer;

  public List<ServerInfo> getServerInfos() {
    return this.serverInfos;
  }
  public String getDefaultKey() {
    return this.defaultKey;
  }
  public int getDefaultKeyVer() {
    return this.defaultKeyVer;
  }

  /**
   * This keeps the caller's list reference, not a copy.
   */
  public void setServerInfos(List<ServerInfo> serverInfos) {
    this.serverInfos = serverInfos;
  }
  public void setDefaultKey(String defaultKey) {
    this.defaultKey = defaultKey;
  }
  public void setDefaultKeyVer(int defaultKeyVer) {
    this.defaultKeyVer = defaultKeyVer;
  }

  /** One P2P server of the device. */
  public static class ServerInfo {

    /**
     * The address and port of one server; an unset port reads 0.
     */
    private String ip;
    private int port;

    public String getIp() {
      return this.ip;
    }
    public int getPort() {
      return this.port;
    }

    public void setIp(String ip) {
      this.ip = ip;
    }
    public void setPort(int port) {
      this.port = port;
    }
  }
}
