/*
 * Reads the AccessControl capability XML and keeps only whether the device can list a custom audio
 * folder.
 */
package hik.business.os.convergence.model.bean.isapi.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 门禁设备属性
 */
@Root(name = "AccessControl", strict = false)
public class AccessControlCapabilities {

    /**
     * This element is required, so a reply without it fails to parse instead of defaulting to
     * false.
     */
    @Element(name = "isSupportGetCustomAudioFolder")
    private boolean isSupportGetCustomAudioFolder;

    public boolean isSupportGetCustomAudioFolder() {
        return isSupportGetCustomAudioFolder;
    }

    public void setSupportGetCustomAudioFolder(boolean supportGetCustomAudioFolder) {
        isSupportGetCustomAudioFolder = supportGetCustomAudioFolder;
    }
}
