package hik.common.os.hiplayer.param;

/**
 * Width and height of a picture, in pixels.
 */
public class Size {
    public int width;
    public int height;
}
