/*
 * Request body that switches several relay child devices at once. It carries the switch value, the
 * child device IDs and a duration.
 */
package hik.common.os.axalarmmodule.http.req;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 继电器批量控制
 */
public class CtrlRelayListReq {
    /**
     * switch is a Java keyword, so the field is named switch_; the annotation keeps the JSON key
     * switch, and the accessors drop the underscore.
     */
    @SerializedName("switch")
    private String switch_;
    private List<String> childDevIDs;
    private Integer durationTime;

    public String getSwitch() {
        return switch_;
    }

    public void setSwitch(String switch_) {
        this.switch_ = switch_;
    }

    public List<String> getChildDevIDs() {
        return childDevIDs;
    }

    public void setChildDevIDs(List<String> childDevIDs) {
        this.childDevIDs = childDevIDs;
    }

    public Integer getDurationTime() {
        return durationTime;
    }

    public void setDurationTime(Integer durationTime) {
        this.durationTime = durationTime;
    }
}
