package hik.business.os.convergence.bean.isapi.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Parses a Wiper element and keeps only its required wiperworkMode child as raw text, so callers
 * compare strings such as "0" or "1" rather than numbers.
 */
@Root(name = "Wiper", strict = false)
public class PTZWiperCapabilities {

    /**
     * <wiperworkMode>
     * 0 - 不需要快速关闭雨刷(X)
     * 1 - 需要快速关闭雨刷(Y)
     * </wiperworkMode>
     */
    @Element(name = "wiperworkMode")
    private String wiperworkMode;

    public String getWiperworkMode() {
        return wiperworkMode;
    }

    public void setWiperworkMode(String wiperworkMode) {
        this.wiperworkMode = wiperworkMode;
    }
}
