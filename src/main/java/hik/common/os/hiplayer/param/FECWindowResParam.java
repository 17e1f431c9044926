package hik.common.os.hiplayer.param;

/**
 * Window coordinates that a fisheye PTZ position maps to.
 */
public class FECWindowResParam {
    public float fXWindow;
    public float fYWindow;
}
