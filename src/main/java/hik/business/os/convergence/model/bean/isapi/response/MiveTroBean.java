/*
 * Holds one preset entry read from MiveTro XML: its id, enabled flag and name. The three
 * capability fields below are not annotated, so Simple XML leaves them at their defaults and only
 * the setters change them.
 */
package hik.business.os.convergence.model.bean.isapi.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "MiveTro", strict = false)
public class MiveTroBean {

    /**
     * This element is optional, and a missing id reads as 0.
     */
    @Element(name = "id", required = false)
    private int id;

    @Element(name = "enabled", required = false)
    private boolean enabled;

    @Element(name = "presetName", required = false)
    private String presetName;

    private boolean presetNameSupport;
    private int maxPresetNameLen;
    private boolean isSpecialNo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getPresetName() {
        return presetName;
    }

    public void setPresetName(String presetName) {
        this.presetName = presetName;
    }

    public boolean isPresetNameSupport() {
        return presetNameSupport;
    }

    public void setPresetNameSupport(boolean presetNameSupport) {
        this.presetNameSupport = presetNameSupport;
    }

    /**
     * Zero doubles as "not set". A bean whose limit was never set, or was set to 0, reports 21,
     * while after setMaxPresetNameLen(32) it reports 32.
     */
    public int getMaxPresetNameLen() {
        return maxPresetNameLen == 0 ? 21:maxPresetNameLen;
    }

    public void setMaxPresetNameLen(int maxPresetNameLen) {
        this.maxPresetNameLen = maxPresetNameLen;
    }

    public boolean isSpecialNo() {
        return isSpecialNo;
    }

    public void setSpecialNo(boolean specialNo) {
        isSpecialNo = specialNo;
    }

}
