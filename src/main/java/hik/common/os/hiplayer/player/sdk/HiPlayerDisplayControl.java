package hik.common.os.hiplayer.player.sdk;

import hik.common.os.hiplayer.error.HiPlayerError;
import hik.common.os.hiplayer.param.XCTime;

/**
 * Plain stand-in for the player SDK's display control (the native player library is not in the
 * project): the display of a player that has opened and shows no picture. Sound opens and closes
 * without output; recording fails, as no stream data ever arrives to record; there is no decoder
 * port and no OSD time.
 */
public class HiPlayerDisplayControl {

    /**
     * No decoder port is ever opened.
     */
    public static final int NO_PORT = -1;

    public HiPlayerDisplayControl() {
    }

    public int getPlayPort() {
        return NO_PORT;
    }

    public boolean openAudio(HiPlayerError error) {
        return true;
    }

    public void closeAudio() {
    }

    public boolean startRecord(HiPlayerError error) {
        if (error != null) {
            error.setErrorCode(HiPlayerStandIn.ERROR_NO_STREAM);
            error.setErrorModule(HiPlayerStandIn.MODULE);
            error.setErrorDes(HiPlayerStandIn.DES_NO_STREAM);
        }
        return false;
    }

    public void stopRecord() {
    }

    /**
     * The OSD time of the last decoded frame; none is ever decoded, so the time stamp is 0.
     */
    public XCTime getOsdDate() {
        return new XCTime();
    }

    public boolean setWatermarkFontDisplayControl(String[] watermarkFontArray, int[] watermarkFontLengthArray,
                                                  int watermarkFontNum, float fontSpace,
                                                  int nR, int nG, int nB, int nAlpha,
                                                  int nFontHeight, int nFontWidth, int fRotateAngle,
                                                  HiPlayerError error) {
        return true;
    }
}
