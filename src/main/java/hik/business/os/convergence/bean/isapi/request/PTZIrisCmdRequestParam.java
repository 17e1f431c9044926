/*
 * Holds a single iris value that Simple XML writes as the iris element under an IrisData root.
 */
package hik.business.os.convergence.bean.isapi.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "IrisData", strict = false)
public class PTZIrisCmdRequestParam {
    /**
     * Required element; an unset field is sent as 0.
     */
    @Element(name = "iris")
    private int iris; //光圈的值

    public int getIris() {
        return iris;
    }

    public void setIris(int iris) {
        this.iris = iris;
    }
}
