package hik.common.os.hiplayer.param;

/**
 * Fisheye correction settings of one display channel.
 */
public class FishEyeParam {
    public int nUpDateType;
    public int nPlaceAndCorrect;
    public PTZParam stPTZParam;
    public CycleParam stCycleParam;
    public float fZoom;
    public float fWideScanOffset;
}
