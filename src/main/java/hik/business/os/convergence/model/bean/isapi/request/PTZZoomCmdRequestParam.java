package hik.business.os.convergence.model.bean.isapi.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A continuous zoom command (ISAPI ZoomData), like the focus and iris params: zoom is always
 * written, as 0 unless set.
 */
@Root(name = "ZoomData", strict = false)
public class PTZZoomCmdRequestParam {

  @Element(name = "zoom")
  private int zoom;

  public int getZoom() {
    return zoom;
  }

  public void setZoom(int zoom) {
    this.zoom = zoom;
  }
}
