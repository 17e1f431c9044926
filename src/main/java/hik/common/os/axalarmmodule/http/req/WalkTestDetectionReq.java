/*
 * Request body for a detector walk test. It carries a control mode, the detection module and the
 * PIR sensitivity level, all as strings.
 */
package hik.common.os.axalarmmodule.http.req;

import com.google.gson.annotations.SerializedName;

/**
 * 探测器步测指令
 */
public class WalkTestDetectionReq {
    private String controlMode;
    private String detectionModule;
    /**
     * Gson uses the upper-case key PIRSensitivityLevel, while the Java field stays camelCase.
     */
    @SerializedName("PIRSensitivityLevel")
    private String pirSensitivityLevel;

    public String getControlMode() {
        return controlMode;
    }

    public void setControlMode(String controlMode) {
        this.controlMode = controlMode;
    }

    public String getDetectionModule() {
        return detectionModule;
    }

    public void setDetectionModule(String detectionModule) {
        this.detectionModule = detectionModule;
    }

    public String getPirSensitivityLevel() {
        return pirSensitivityLevel;
    }

    public void setPirSensitivityLevel(String pirSensitivityLevel) {
        this.pirSensitivityLevel = pirSensitivityLevel;
    }
}
