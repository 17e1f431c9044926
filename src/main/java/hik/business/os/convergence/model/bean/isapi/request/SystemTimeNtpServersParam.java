/*
 * Maps one NTPServer XML element with Simple XML: addressing type, host name, id, port and sync
 * interval, all required. Extra elements are ignored when reading.
 */
package hik.business.os.convergence.model.bean.isapi.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "NTPServer", strict = false)
public class SystemTimeNtpServersParam {

  @Element(name = "addressingFormatType")
  private String addressingFormatType;

  @Element(name = "hostName")
  private String hostName;

  /**
   * The id and the sync interval are kept as strings, so their text goes out exactly as set, with
   * no unit or range check here.
   */
  @Element(name = "id")
  private String id;

  /**
   * An int, so a port that is never set is written as 0 rather than left out.
   */
  @Element(name = "portNo")
  private int portNo;

  @Element(name = "synchronizeInterval")
  private String synchronizeInterval;

  public String getAddressingFormatType() {
    return addressingFormatType;
  }

  public String getHostName() {
    return hostName;
  }

  public String getId() {
    return id;
  }

  public int getPortNo() {
    return portNo;
  }

  public String getSynchronizeInterval() {
    return synchronizeInterval;
  }

  public void setAddressingFormatType(String addressingFormatType) {
    this.addressingFormatType = addressingFormatType;
  }

  public void setHostName(String hostName) {
    this.hostName = hostName;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setPortNo(int portNo) {
    this.portNo = portNo;
  }

  public void setSynchronizeInterval(String synchronizeInterval) {
    this.synchronizeInterval = synchronizeInterval;
  }
}
