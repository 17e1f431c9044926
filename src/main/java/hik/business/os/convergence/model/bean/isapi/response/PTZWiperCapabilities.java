/*
 * Reads the wiper work mode string from a Wiper XML element. The element is required, so a reply
 * without wiperworkMode fails to parse.
 */
package hik.business.os.convergence.model.bean.isapi.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Wiper", strict = false)
public class PTZWiperCapabilities {

    @Element(name = "wiperworkMode")
    private String wiperworkMode;

    public String getWiperworkMode() {
        return wiperworkMode;
    }

    public void setWiperworkMode(String wiperworkMode) {
        this.wiperworkMode = wiperworkMode;
    }
}
