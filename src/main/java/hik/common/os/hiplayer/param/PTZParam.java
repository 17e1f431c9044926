package hik.common.os.hiplayer.param;

/**
 * A PTZ position in the fisheye picture.
 */
public class PTZParam {
    public float fPTZPositionX;
    public float fPTZPositionY;
}
