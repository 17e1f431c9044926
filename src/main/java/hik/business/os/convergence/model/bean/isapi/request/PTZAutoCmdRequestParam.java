/*
 * Wraps one int autoPan value in an autoPanData XML root, placed in the namespace declared on the
 * class. Simple XML reads and writes it.
 */
package hik.business.os.convergence.model.bean.isapi.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.isapi.org/ver20/XMLSchema")
@Root(name = "autoPanData", strict = false)
public class PTZAutoCmdRequestParam {

  @Element(name = "autoPan")
  private int autoPan;

  public int getAutoPan() {
    return autoPan;
  }

  public void setAutoPan(int autoPan) {
    this.autoPan = autoPan;
  }
}
