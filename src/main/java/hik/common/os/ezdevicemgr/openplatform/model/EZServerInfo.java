/*
 * A plain holder for server addresses and ports, each stored by its own setter with no check. An
 * unset port reads 0 and an unset address reads null.
 */
package hik.common.os.ezdevicemgr.openplatform.model;

/**
 * Server addresses of the open platform (OpenApi.getServerInfo): the log server, the two STUN
 * servers and the TTS server.
 */
public class EZServerInfo {

  /**
   * The log address has no port field of its own, unlike the STUN and TTS entries.
   */
  private String oasLogAddr;
  private String stun1Addr;
  /**
   * Each address is kept apart from its port, so a reader must take stun1Addr with stun1Port,
   * stun2Addr with stun2Port and ttsAddr with ttsPort.
   */
  private int stun1Port;
  private String stun2Addr;
  private int stun2Port;
  private String ttsAddr;
  private int ttsPort;

  public String getOasLogAddr() {
    return this.oasLogAddr;
  }
  public String getStun1Addr() {
    return this.stun1Addr;
  }
  public int getStun1Port() {
    return this.stun1Port;
  }
  public String getStun2Addr() {
    return this.stun2Addr;
  }
  public int getStun2Port() {
    return this.stun2Port;
  }
  public String getTtsAddr() {
    return this.ttsAddr;
  }
  public int getTtsPort() {
    return this.ttsPort;
  }

  public void setOasLogAddr(String oasLogAddr) {
    this.oasLogAddr = oasLogAddr;
  }
  public void setStun1Addr(String stun1Addr) {
    this.stun1Addr = stun1Addr;
  }
  public void setStun1Port(int stun1Port) {
    this.stun1Port = stun1Port;
  }
  public void setStun2Addr(String stun2Addr) {
    this.stun2Addr = stun2Addr;
  }
  public void setStun2Port(int stun2Port) {
    this.stun2Port = stun2Port;
  }
  public void setTtsAddr(String ttsAddr) {
    this.ttsAddr = ttsAddr;
  }
  public void setTtsPort(int ttsPort) {
    this.ttsPort = ttsPort;
  }
}
