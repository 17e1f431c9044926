package hik.common.os.ezdevicemgr.openplatform.model.resp;

/**
 * P2P data of the signed-in user (OpenApi.getP2pUserInfo).
 */
public class P2pUserInfo {

  private String userId;
  private int saltVersion;
  private int saltIndex;
  private long expireTime;
  private String p2pLinkKey;

  public String getUserId() {
    return this.userId;
  }
  public int getSaltVersion() {
    return this.saltVersion;
  }
  public int getSaltIndex() {
    return this.saltIndex;
  }
  public long getExpireTime() {
    return this.expireTime;
  }
  public String getP2pLinkKey() {
    return this.p2pLinkKey;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }
  public void setSaltVersion(int saltVersion) {
    this.saltVersion = saltVersion;
  }
  public void setSaltIndex(int saltIndex) {
    this.saltIndex = saltIndex;
  }
  public void setExpireTime(long expireTime) {
    this.expireTime = expireTime;
  }
  public void setP2pLinkKey(String p2pLinkKey) {
    this.p2pLinkKey = p2pLinkKey;
  }
}
