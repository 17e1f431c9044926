/*
 * Holds a chime type and a ring duration as plain ints, each with a getter and setter. Both
 * default to 0 and are stored without range checks.
 */
package hik.business.os.convergence.bean.param;

public class RequestOblatixDoorBellChimeParam {
    /**
     * 铃声类型。
     */
    private int chimeType;

    /**
     * 响铃持续时长。
     */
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
