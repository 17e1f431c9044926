/*
 * Serializable holder for the msgId, systemId and workId identifiers; unknown JSON keys are
 * ignored.
 */
package hik.business.os.convergence.model.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RequestOblatixInfoFromHcc implements Serializable {
  /**
   * No initial values, so unlike RequestDeviceListFromHccRequest the getters return null until the
   * setters run.
   */
  private String msgId;
  private String systemId;
  private String workId;

  public String getMsgId() {
    return this.msgId;
  }

  public String getSystemId() {
    return this.systemId;
  }

  public String getWorkId() {
    return this.workId;
  }

  public void setMsgId(String msgId) {
    this.msgId = msgId;
  }

  public void setSystemId(String systemId) {
    this.systemId = systemId;
  }

  public void setWorkId(String workId) {
    this.workId = workId;
  }
}
