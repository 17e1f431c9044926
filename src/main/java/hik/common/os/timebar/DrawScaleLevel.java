package hik.common.os.timebar;

/**
 * A zoom state of the scale: the level (main scales per hour) and the main scale width in
 * pixels. A width of 0 means no state and is ignored by the time bar.
 */
public class DrawScaleLevel {

    public final int scaleLevel;
    public final float scaleWidth;

    public DrawScaleLevel(int scaleLevel, float scaleWidth) {
        this.scaleLevel = scaleLevel;
        this.scaleWidth = scaleWidth;
    }
}
