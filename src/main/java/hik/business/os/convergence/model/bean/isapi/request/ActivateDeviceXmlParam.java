package hik.business.os.convergence.model.bean.isapi.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Body of the ISAPI device activation (ActivateInfo): the new admin password.
 */
@Root(name = "ActivateInfo", strict = false)
public class ActivateDeviceXmlParam {

  @Element(name = "password")
  private String password;

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }
}
