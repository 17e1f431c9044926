/*
 * Simple XML maps each field to a child element of PTZAux, and strict = false lets reading skip
 * any elements not declared here.
 */
package hik.business.os.convergence.model.bean.isapi.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Switches a PTZ auxiliary device (ISAPI PTZAux), e.g. type "WIPER", status "on" or "off".
 */
@Root(name = "PTZAux", strict = false)
public class PTZAuxcontrolsParam {

  /**
   * Unlike the response beans' required = false fields, these elements are required by default, so
   * id, type and status each need a value.
   */
  @Element(name = "id")
  private String id;

  @Element(name = "type")
  private String type;

  @Element(name = "status")
  private String status;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }
}
