/*
 * Reads PTZ channel capabilities from XML rooted at PTZChannelCap into a preset limit, enabled and
 * self-check flags, and optional nested preset-name and continuous-rotation objects. Every element
 * is optional and unknown ones are skipped.
 */
package hik.business.os.convergence.model.bean.isapi.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "PTZChannelCap", strict = false)
public class PTZChannelCapBean {

    @Element(name = "maxPresetNum", required = false)
    private int maxPresetNum;

    @Element(name = "enabled", required = false)
    private boolean enabled;

    /**
     * The field keeps its is prefix, so its accessors are isSupportPTZSelfCheck and
     * setSupportPTZSelfCheck. Simple XML binds the field through the annotation, not through these
     * method names.
     */
    @Element(name = "isSupportPTZSelfCheck", required = false)
    private boolean isSupportPTZSelfCheck;


    /**
     * This is null when the device sends no PresetNameCap, so check it before calling its
     * defaulting getters.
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
}
