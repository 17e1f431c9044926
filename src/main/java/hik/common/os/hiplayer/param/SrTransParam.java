package hik.common.os.hiplayer.param;

/**
 * A 3D rotation of the fisheye picture: one rotation element and the transform count.
 */
public class SrTransParam {
    public SrTransElement srtransElement;
    public int nTransCount;

    /**
     * Rotation about the axis (fAxisX, fAxisY, fAxisZ) by fValue.
     */
    public static class SrTransElement {
        public float fAxisX;
        public float fAxisY;
        public float fAxisZ;
        public float fValue;
    }
}
