package hik.common.os.hiplayer.param;

/**
 * The fisheye circle: its left, top, right and bottom radius bounds.
 */
public class CycleParam {
    public float fRadiusLeft;
    public float fRadiusTop;
    public float fRadiusRight;
    public float fRadiusBottom;
}
