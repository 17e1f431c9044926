/*
 * Reads one flag, isSupportOTAPDCM, from a SessionLoginCap XML reply. It stays false when the
 * element is absent.
 */
package hik.business.os.convergence.model.bean.isapi.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 会话认证相关信息
 */
@Root(name = "SessionLoginCap", strict = false)
public class SessionCapabilitiesInfoBean {

    @Element(name = "isSupportOTAPDCM", required = false)
    public boolean isSupportOTAPDCM;

}
