package hik.common.os.ezdevicemgr.openplatform.model;

/**
 * Cloud playback ticket of one channel (OpenApi.getCloudTicketInfo).
 */
public class CloudTicketInfo {

  private String ticket;

  public String getTicket() {
    return this.ticket;
  }

  public void setTicket(String ticket) {
    this.ticket = ticket;
  }
}
