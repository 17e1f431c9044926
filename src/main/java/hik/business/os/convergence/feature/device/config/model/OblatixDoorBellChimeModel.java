/*
 * Holds a doorbell chime's type and duration as plain mutable ints, both 0 until set, and is
 * passed between the doorbell screens.
 */
package hik.business.os.convergence.feature.device.config.model;

// 可视门铃铃声model类
public class OblatixDoorBellChimeModel {
    private int chimeType; // 铃声类型
    private int duration; // 持续时间

    public int getChimeType() {
        return chimeType;
    }

    public int getDuration() {
        return duration;
    }

    public void setChimeType(int chimeType) {
        this.chimeType = chimeType;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
