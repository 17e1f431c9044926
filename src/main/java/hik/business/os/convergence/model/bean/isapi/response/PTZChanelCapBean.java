/*
 * Reads PTZ channel capabilities from XML rooted at PTZChanelCap: a preset count limit, an enabled
 * flag, self-check support, and nested preset-name and continuous-rotation capability objects. It
 * has the same fields as PTZChannelCapBean and differs only in the root element name and in having
 * a toString. Every element is optional, so a sparse reply still parses.
 */
package hik.business.os.convergence.model.bean.isapi.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "PTZChanelCap", strict = false)
public class PTZChanelCapBean {

    /**
     * An absent maxPresetNum reads as 0, which cannot be told apart from a device reporting zero
     * presets.
     */
    @Element(name = "maxPresetNum", required = false)
    private int maxPresetNum;

    @Element(name = "enabled", required = false)
    private boolean enabled;

    @Element(name = "isSupportPTZSelfCheck", required = false)
    private boolean isSupportPTZSelfCheck;


    /**
     * Both nested objects stay null when their element is missing. PresetNameCapBean's defaulting
     * getters help only once this reference itself is non-null.
     */
    @Element(name = "PresetNameCap", required = false)
    private PresetNameCapBean presetNameCapBean;


    @Element(name = "continuousRotate", required = false)
    private ContinuousRotateBean continuousRotate;


    public int getMaxPresetNum() {
        return maxPresetNum;
    }

    public void setMaxPresetNum(int maxPresetNum) {
        this.maxPresetNum = maxPresetNum;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public PresetNameCapBean getPresetNameCapBean() {
        return presetNameCapBean;
    }

    public void setPresetNameCapBean(PresetNameCapBean presetNameCapBean) {
        this.presetNameCapBean = presetNameCapBean;
    }

    public ContinuousRotateBean getContinuousRotate() {
        return continuousRotate;
    }

    public void setContinuousRotate(ContinuousRotateBean continuousRotate) {
        this.continuousRotate = continuousRotate;
    }

    public boolean isSupportPTZSelfCheck() {
        return isSupportPTZSelfCheck;
    }

    public void setSupportPTZSelfCheck(boolean supportPTZSelfCheck) {
        isSupportPTZSelfCheck = supportPTZSelfCheck;
    }

    @Override
    public String toString() {
        // Nested objects are appended through their own toString, and a missing one prints as
        // null.
        final StringBuilder sb = new StringBuilder("PTZChanelCapBean{");
        sb.append("maxPresetNum=").append(maxPresetNum);
        sb.append(", presetNameCapBean=").append(presetNameCapBean);
        sb.append(", enabled=").append(enabled);
        sb.append(", continuousRotate=").append(continuousRotate);
        sb.append(", isSupportPTZSelfCheck=").append(isSupportPTZSelfCheck);
        sb.append('}');
        return sb.toString();
    }
}
