/*
 * Maps a PTZData XML root in the namespace declared on the class, with pan and tilt as required
 * ints and an optional rotate.
 */
package hik.business.os.convergence.model.bean.isapi.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.isapi.org/ver20/XMLSchema")
@Root(name = "PTZData", strict = false)
public class PTZMoveCmdRequestParam {

  @Element(name = "pan")
  private int pan;

  /**
   * Boxed so it can be null; a null rotate leaves out the rotate element, while pan and tilt
   * always appear.
   */
  @Element(name = "rotate", required = false)
  private Integer rotate;

  @Element(name = "tilt")
  private int tilt;

  public int getPan() {
    return pan;
  }

  public Integer getRotate() {
    return rotate;
  }

  public int getTilt() {
    return tilt;
  }

  public void setPan(int pan) {
    this.pan = pan;
  }

  public void setRotate(Integer rotate) {
    this.rotate = rotate;
  }

  public void setTilt(int tilt) {
    this.tilt = tilt;
  }
}
