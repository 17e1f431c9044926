/*
 * Carries one integer that Simple XML writes as the autoPan element of an autoPanData root, in the
 * namespace declared on the class.
 */
package hik.business.os.convergence.bean.isapi.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "autoPanData", strict = false)
@Namespace(reference = "http://www.isapi.org/ver20/XMLSchema")
public class PTZAutoCmdRequestParam {

    /**
     * Required by default, so parsing without autoPan fails; an unset field is sent as 0.
     */
    @Element(name = "autoPan")
    private int autoPan; //一次全自动只有一个值

    public int getAutoPan() {
        return autoPan;
    }

    public void setAutoPan(int autoPan) {
        this.autoPan = autoPan;
    }
}
