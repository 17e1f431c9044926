/*
 * Simple XML reads the root under any name and skips unknown elements; with required = false, an
 * absent lockState leaves the field null.
 */
package hik.business.os.convergence.model.bean.isapi.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The channel's PTZ lock state; "locked" means locked.
 */
@Root(strict = false)
public class PTZLockStatusResponse {

  @Element(name = "lockState", required = false)
  private String lockState;

  public String getLockState() {
    return lockState;
  }

  public void setLockState(String lockState) {
    this.lockState = lockState;
  }
}
