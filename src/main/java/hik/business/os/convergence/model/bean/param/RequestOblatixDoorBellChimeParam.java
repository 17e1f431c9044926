/*
 * Holds two int settings for a door bell chime: a type code and a duration. Both default to 0
 * until set.
 */
package hik.business.os.convergence.model.bean.param;

public class RequestOblatixDoorBellChimeParam {
    private int chimeType;
    private int duration;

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
