/*
 * Carries a doorbell chime setting as two plain ints stored as given, a ring type code and an
 * interval in seconds; both read 0 until set.
 */
package hik.business.os.convergence.bean;

/**
 * 门铃提示音信息
 */

public class OblatixDoorBellChimeBean {

    /**
     * chimeType : 0
     * duration : 0
     */
    private int chimeType; // 响铃类型，1-长响；0-间断响铃
    private int duration; // 响铃间隔时间，单位s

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
