/*
 * Reads a PTZChanelCap document but keeps only the nested PresetNameCap block and maxPresetNum;
 * strict = false makes Simple XML ignore every other child of the capability document.
 */
package hik.business.os.convergence.bean.isapi.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * @Description :设备云台能力集， 提取关键字段是否支持预设位
 */
@Root(name = "PTZChanelCap", strict = false)
public class PTZChanelCapBean {

    /**
     * Required nested element parsed into PresetNameCapBean, whose getters supply defaults when
     * its own children are missing.
     */
    @Element(name = "PresetNameCap")
    private PresetNameCapBean presetNameCapBean;

    //本平台只做提取个 该字段
    @Element(name = "maxPresetNum")
    private int maxPresetNum;

    public PresetNameCapBean getPresetNameCapBean() {
        return presetNameCapBean;
    }

    public void setPresetNameCapBean(PresetNameCapBean presetNameCapBean) {
        this.presetNameCapBean = presetNameCapBean;
    }

    public int getMaxPresetNum() {
        return maxPresetNum;
    }

    public void setMaxPresetNum(int maxPresetNum) {
        this.maxPresetNum = maxPresetNum;
    }
}
