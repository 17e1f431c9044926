/*
 * Holds a single focus value that Simple XML writes as the focus element under a FocusData root.
 */
package hik.business.os.convergence.bean.isapi.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "FocusData", strict = false)
public class PTZFocusCmdRequestParam {

    /**
     * Required element; an unset field is sent as 0.
     */
    @Element(name = "focus")
    private int focus;//焦距

    public int getFocus() {
        return focus;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }
}
