// Stand-in for the vendor's player SDK (Player), which no registry
// serves; written for this project from its callers, with only the members they call. It hands out
// play ports and accepts streams, files and settings on the ports it handed out, but decodes
// nothing: a player opens and shows no picture. Queries that need a decoded frame (picture size,
// OSD time, snapshots, fish-eye views) report failure, and no callback is ever called.
package org.MediaPlayer.PlayM4;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

import java.util.BitSet;

/**
 * A single shared instance tracks play ports in a BitSet, where a set bit means getPort handed the
 * port out and freePort has not yet released it. Almost every stream, play, setting and callback
 * call then only reports whether its port is held, with no other effect. Calls that would need a
 * decoded picture or a fish-eye sub port return false, 0 or -1 whatever the port, and stopSound
 * always reports success.
 */
public class Player {

    private static final Player INSTANCE = new Player();

    private final BitSet ports = new BitSet();

    private Player() {
    }

    public static Player getInstance() {
        return INSTANCE;
    }

    /** Returns the lowest free port and holds it until freePort. */
    public synchronized int getPort() {
        // nextClearBit reuses gaps: after ports 0, 1 and 2 are handed out and port 1 is freed, the
        // next call returns 1, not 3.
        int port = ports.nextClearBit(0);
        ports.set(port);
        return port;
    }

    public synchronized boolean freePort(int port) {
        boolean held = held(port);
        if (held) {
            ports.clear(port);
        }
        return held;
    }

    private synchronized boolean held(int port) {
        // The sign check keeps negative ports away from BitSet.get, which throws on a negative
        // index, so a negative port is simply not held; freePort of a port that is not held
        // returns false and changes nothing.
        return port >= 0 && ports.get(port);
    }

    /** The stand-in keeps no error codes. */
    public int getLastError(int port) {
        return 0;
    }

    public int getSdkVersion() {
        return 0;
    }

    // Streams and files: accepted on a held port and dropped.

    public boolean setStreamOpenMode(int port, int mode) {
        return held(port);
    }

    public boolean setSecretKey(int port, int keyType, byte[] key, int keyLength) {
        return held(port);
    }

    public boolean openStream(int port, byte[] head, int headSize, int bufPoolSize) {
        return held(port);
    }

    public boolean closeStream(int port) {
        return held(port);
    }

    public boolean openFile(int port, String fileName) {
        // Besides a held port, the name must lead to an existing regular file; the file's contents
        // are never read.
        return held(port) && fileName != null && new java.io.File(fileName).isFile();
    }

    public boolean closeFile(int port) {
        return held(port);
    }

    public boolean inputData(int port, byte[] data, int size) {
        return held(port);
    }

    public boolean resetSourceBuffer(int port) {
        return held(port);
    }

    public boolean resetBuffer(int port, int bufType) {
        return held(port);
    }

    // Playing: accepted on a held port; nothing is drawn.

    public boolean play(int port, SurfaceHolder holder) {
        return held(port);
    }

    public boolean playEx(int port, SurfaceTexture surface) {
        return held(port);
    }

    public boolean stop(int port) {
        return held(port);
    }

    public boolean pause(int port, int pause) {
        return held(port);
    }

    public boolean fast(int port) {
        return held(port);
    }

    public boolean slow(int port) {
        return held(port);
    }

    public boolean reversePlay(int port) {
        return held(port);
    }

    public boolean refreshPlay(int port) {
        return held(port);
    }

    public boolean setPlayedTimeEx(int port, int timeMs) {
        return held(port);
    }

    public int getPlayedTime(int port) {
        return 0;
    }

    public long getFileTime(int port) {
        return 0L;
    }

    public boolean getSystemTime(int port, MPSystemTime time) {
        return false;
    }

    public boolean setPlayIntervalTime(int port, int intervalTime) {
        return held(port);
    }

    public boolean setSycGroup(int port, int group) {
        return held(port);
    }

    public boolean setSmoothMode(int port, int mode) {
        return held(port);
    }

    public boolean skipErrorData(int port, int flag) {
        return held(port);
    }

    public boolean setDecodeERC(int port, int level) {
        return held(port);
    }

    public boolean setDecodeFrameType(int port, int frameType) {
        return held(port);
    }

    public boolean setHardDecode(int port, int hardDecode) {
        return held(port);
    }

    /** 0: software decoding, the only kind this stand-in claims (it decodes nothing). */
    public int getDecoderType(int port) {
        return 0;
    }

    public boolean setDisplayBuf(int port, int frames) {
        return held(port);
    }

    public boolean setVideoWindowEx(int port, int region, SurfaceTexture surface) {
        return held(port);
    }

    public boolean setWindowTransparency(int port, float alpha) {
        return held(port);
    }

    public boolean setDisplayRegionEx(int port, int region, MPRect rect, SurfaceTexture surface, int enable) {
        return held(port);
    }

    public boolean setOverlayPriInfoFlag(int port, int type, int enable, String path) {
        return held(port);
    }

    public boolean renderPrivateData(int port, int type, int enable) {
        return held(port);
    }

    public boolean renderPrivateDataEx(int port, int type, int subType, int enable) {
        return held(port);
    }

    public boolean setAutoRefreshMode(int port, int mode, int reserved) {
        return held(port);
    }

    public boolean setPosBGRectColor(int port, int alpha, int red, int green, int blue) {
        return held(port);
    }

    public boolean setANRParam(int port, int enable, int level) {
        return held(port);
    }

    /** The callback argument is only ever null in the project's code. */
    public boolean setStreamCB(int port, Object callback, int type, int flag, int reserved) {
        return held(port);
    }

    public boolean setWatermarkFont(int port, WATERMARK_FONT_INFO info) {
        return held(port);
    }

    public boolean playSound(int port) {
        return held(port);
    }

    public boolean stopSound() {
        return true;
    }

    // Frame queries and snapshots: there is never a decoded frame.

    public boolean getPictureSize(int port, MPInteger width, MPInteger height) {
        return false;
    }

    public int getCurrentFrameRate(int port) {
        return 0;
    }

    public boolean getBMP(int port, byte[] buffer, int bufSize, MPInteger picSize) {
        return false;
    }

    public boolean getBmpEx(int port, byte[] buffer, int bufSize, MPInteger picSize) {
        return false;
    }

    public boolean getJPEG(int port, byte[] buffer, int bufSize, MPInteger picSize) {
        return false;
    }

    public boolean getJPEGEx(int port, byte[] buffer, int bufSize, MPInteger picSize) {
        return false;
    }

    public boolean getCapture(int port, CAPTURE_INFO info, CAPTURE_OUT_INFO out) {
        return false;
    }

    public boolean getFishCapPicSize(int port, int subPort, MPInteger size) {
        return false;
    }

    public boolean getFishCapPic(int port, int subPort, int type, byte[] buffer, int bufSize) {
        return false;
    }

    // Callbacks: kept nowhere, since there is nothing to report.

    public boolean setDisplayCB(int port, PlayerCallBack.PlayerDisplayCB callback) {
        return held(port);
    }

    public boolean setDisplayCBEx(int port, PlayerCallBack.PlayerDisplayCBEx callback) {
        return held(port);
    }

    public boolean setDecodeCBEx(int port, PlayerCallBack.PlayerDecodeCBEx callback) {
        return held(port);
    }

    public boolean setFileEndCB(int port, PlayerCallBack.PlayerPlayEndCB callback) {
        return held(port);
    }

    public boolean setFileRefCB(int port, PlayerCallBack.PlayerFileRefCB callback) {
        return held(port);
    }

    public boolean setRunTimeInfoCallBack(int port, int type, PlayerCallBack.PlayerRunTimeInfoCB callback) {
        return held(port);
    }

    public boolean setEncryptTypeCallBack(int port, int type, PlayerCallBack.PlayerEncryptTypeCB callback) {
        return held(port);
    }

    public boolean setPreRecordCallBack(int port, PlayerCallBack.PlayerPreRecordCB callback) {
        return held(port);
    }

    public boolean setPreRecordFlag(int port, boolean flag) {
        return held(port);
    }

    public boolean setFECDisplayCB(int port, int subPort, PlayerCallBack.PlayerFECDisplayCB callback) {
        return held(port);
    }

    // Fish-eye correction: there is no picture to correct, so no sub port is handed out.

    public boolean enableFEC(int port) {
        return held(port);
    }

    public boolean disableFEC(int port) {
        return held(port);
    }

    public int getPortFEC(int port, int placeType, int correctType) {
        return -1;
    }

    public boolean delPortFEC(int port, int subPort) {
        return false;
    }

    public boolean setParamFEC(int port, int subPort, FISHEYE_PARAM param) {
        return false;
    }

    public boolean getParamFEC(int port, int subPort, FISHEYE_PARAM param) {
        return false;
    }

    public boolean setWndEx(int port, int subPort, SurfaceTexture surface) {
        return false;
    }

    public boolean setPTZ2Window(int port, int subPort, PTZ_PARAM refOrigin, PTZ_PARAM refWindow,
            PTZ_PARAM window, MPFloat outX, MPFloat outY) {
        return false;
    }

    public int getCurrentPTZPort(int port, int panorama, float x, float y) {
        return -1;
    }

    public boolean setCurrentPTZPort(int port, int subPort) {
        return false;
    }

    public boolean setPTZoutLineShowMode(int port, int mode) {
        return false;
    }

    public boolean setFish3DRotate(int port, int subPort, SRTRANS_PARAM param) {
        return false;
    }

    public boolean getFish3DRotate(int port, int subPort, SRTRANS_PARAM param) {
        return false;
    }

    public boolean getFish3DRotateSpecialView(int port, int subPort, int view, SRTRANS_PARAM param) {
        return false;
    }

    public boolean setAnimation(int port, int subPort, int type, int curFrame, int totalFrames) {
        return false;
    }

    // Value holders the callers fill in or read back.

    public static class MPInteger {
        public int value;
    }

    public static class MPFloat {
        public float fValue;
    }

    public static class MPRect {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }

    public static class MPSystemTime {
        public int year;
        public int month;
        public int day;
        public int hour;
        public int min;
        public int sec;
        public int ms;
    }

    public static class PTZ_PARAM {
        public float ptzPositionX;
        public float ptzPositionY;
    }

    public static class CYCLE_PARAM {
        public float radiusLeft;
        public float radiusRight;
        public float radiusTop;
        public float radiusBottom;
    }

    public static class FEC_COLOR {
        public int nR;
        public int nG;
        public int nB;
        public int nAlpha;
    }

    public static class FISHEYE_PARAM {
        public int updateType;
        public int placeAndCorrect;
        public float zoom;
        public float wideScanOffset;
        public PTZ_PARAM ptzParam;
        public CYCLE_PARAM cycleParam;
        public FEC_COLOR fecColor;
    }

    public static class SRTRANS_ELEMENT {
        public float fAxisX;
        public float fAxisY;
        public float fAxisZ;
        public float fValue;
    }

    public static class SRTRANS_PARAM {
        public SRTRANS_ELEMENT srtransElement;
        public int nTransCount;
    }

    public static class CAPTURE_BY_RENDERER_INFO {
        public boolean bOriginalPicture;
        public boolean bPrivateDisplay;
        public int emCaptureSizeType;
        public int nCustomizedWidth;
        public int nCustomizedHeight;
    }

    public static class CAPTURE_INFO {
        public int emPicType;
        public int emCaptureType;
        public byte[] pPicBuf;
        public int nBufSize;
        public int nDisplayID;
        public CAPTURE_BY_RENDERER_INFO stCaptureByRendererInfo;
    }

    public static class CAPTURE_OUT_INFO {
        public int pPicSize;
    }

    public static class WATERMARK_FONTSIZE {
        public int nFontHeight;
        public int nFontWidth;
    }

    public static class WATERMARK_ROTATEINFO {
        public float fRotateAngle;
        public int nFillFullScreen;
    }

    public static class WATERMARK_NUMBER {
        public int nColNumber;
        public int nRowNumber;
    }

    public static class WATERMARK_WINDOWADAPT {
        public int nWindowAdaptMode;
        public int nColSpace;
        public int nRowSpace;
    }

    public static class WATERMARK_FONT_INFO {
        public byte[][] WatermarkFontArray;
        public int[] WatermarkFontLengthArray;
        public int WatermarkFontNum;
        public float fFontSpace;
        public int emFontAlign;
        public int nColorAdapt;
        public PTZ_PARAM stWatermarkStartPos;
        public FEC_COLOR stWatermarkColor;
        public WATERMARK_FONTSIZE stWatermarkFontSize;
        public WATERMARK_ROTATEINFO stWatermarkRotateInfo;
        public WATERMARK_NUMBER stWatermarkNumber;
        public WATERMARK_WINDOWADAPT stWatermarkWindowAdapt;
    }
}
