/*
 * Holds a doorbell chime setting as two ints, a chime type code and a duration, both 0 until set.
 */
package hik.business.os.convergence.model.bean;

public class OblatixDoorBellChimeBean {
    private int chimeType;
    /**
     * duration has no range check or stated unit, so zero or negative values are stored unchanged.
     */
    private int duration;

    public int getChimeType() {
        return this.chimeType;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setChimeType(int chimeType) {
        this.chimeType = chimeType;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
