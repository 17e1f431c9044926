/*
 * Wraps one int iris value in an IrisData XML root; when never set it is written as 0.
 */
package hik.business.os.convergence.model.bean.isapi.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "IrisData", strict = false)
public class PTZIrisCmdRequestParam {

  @Element(name = "iris")
  private int iris;

  public int getIris() {
    return iris;
  }

  public void setIris(int iris) {
    this.iris = iris;
  }
}
