/*
 * Wraps one int focus value in a FocusData XML root; when never set it is written as 0.
 */
package hik.business.os.convergence.model.bean.isapi.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "FocusData", strict = false)
public class PTZFocusCmdRequestParam {

  @Element(name = "focus")
  private int focus;

  public int getFocus() {
    return focus;
  }

  public void setFocus(int focus) {
    this.focus = focus;
  }
}
