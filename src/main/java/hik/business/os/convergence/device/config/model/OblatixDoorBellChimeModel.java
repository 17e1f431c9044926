/*
 * Holds a doorbell's chime settings as two plain ints, a type code and a ring duration, with a
 * getter and setter for each and no checks on the values.
 */
package hik.business.os.convergence.device.config.model;

public class OblatixDoorBellChimeModel {
    //0 未获取到铃声 1机械,2电子,3未安装
    private int chimeType;
    //门铃每次响铃持续时间
    private int duration;

    public int getChimeType() {
        return chimeType;
    }

    public void setChimeType(int chimeType) {
        this.chimeType = chimeType;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
