/*
 * Wraps the single shared PlayM4 `Player` so each per-port call returns an int: 1 or 0 for success
 * or failure, or the native value itself. Rendering targets are `TextureView`s. `play` installs a
 * `SurfaceTextureCallback` for the port and records both the view and the listener, so the
 * player's window follows the view's texture as it appears and disappears. `freePort` and
 * `destroy` drop those records. Fish-eye (FEC) methods keep their own port-to-view map so that
 * `FEC_Disable` can route plain video back to the view given to `FEC_SetWnd`. Traffic statistics
 * run per port in order: `play` starts a flow, `inputData`/`inputDataSize` report bytes, and
 * `stop` ends it.
 */
package hik.common.os.playersdk.hiplayer.adapter;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;

import hik.common.os.hiplayer.log.SDKLog;
import hik.common.os.hiplayer.param.CycleParam;
import hik.common.os.hiplayer.param.FECWindowResParam;
import hik.common.os.hiplayer.param.FishEyeParam;
import hik.common.os.hiplayer.param.PTZParam;
import hik.common.os.hiplayer.param.Rect;
import hik.common.os.hiplayer.param.Size;
import hik.common.os.hiplayer.param.SrTransParam;
import hik.common.os.hiplayer.param.XCTime;
import hik.common.os.playersdk.hiplayer.TextureManager;
import hik.common.os.playersdk.hiplayer.TrafficStatisticsHelper;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.MediaPlayer.PlayM4.Player;
import org.MediaPlayer.PlayM4.PlayerCallBack;

public class AndroidPlayM4AdapterForFlutter {

    private static final String TAG = "AndroidPlayM4Adapter";

    /**
     * Handed unchanged to the player by `setDisplayCB`, `setFileEndCB`, `setPreRecordCB` and
     * `setFileRefCB`; `destroy` sets all four back to null.
     */
    private PlayerCallBack.PlayerDisplayCB mPlayerDisplayCB;
    private PlayerCallBack.PlayerPlayEndCB mPlayerPlayEndCB;
    private PlayerCallBack.PlayerPreRecordCB mPreRecordCB;
    private PlayerCallBack.PlayerFileRefCB mFileRefCB;

    /**
     * Port to the view passed to `play`. The surface callback reads it to check that a destroyed
     * texture still belongs to its port, `getPort(TextureView)` searches it in reverse, and
     * `getTextureMap` exposes it directly.
     */
    private Map<Integer, TextureView> mTextureMap = new HashMap<>();
    /**
     * Kept in step with `mTextureMap`: `play` writes both maps and `removeSurfaceCallback` removes
     * both, so the listener can be detached from the view.
     */
    private Map<Integer, TextureView.SurfaceTextureListener> mTextureListenerMap = new HashMap<>();
    /**
     * Port to the view last given to `FEC_SetWnd`. `FEC_Disable` reads it to pick the texture for
     * the plain video window; only `destroy` clears it.
     */
    private Map<Integer, TextureView> mFECTextureViews = new HashMap<>();

    private int mDisplayCallbackCount = 0;

    /**
     * File path checked in `play`; when the file exists it is passed to the player's overlay
     * setting for that port.
     */
    private String mPath;

    /**
     * The path is stored after `init()`, and it is used only later by `play`.
     */
    public AndroidPlayM4AdapterForFlutter(String path) {
        init();
        mPath = path;
    }

    /**
     * Listener installed by `play`, one per port, that attaches or detaches channel 0 of that
     * port's video window as the view's SurfaceTexture comes and goes. It is an inner class so it
     * can read the adapter's `mTextureMap` at event time rather than holding the view itself.
     */
    public class SurfaceTextureCallback implements TextureView.SurfaceTextureListener {

        /**
         * Fixed at construction; every event acts on this port only.
         */
        private int mPort;

        public SurfaceTextureCallback(int port) {
            mPort = port;
        }

        /**
         * Only logged; the player is not told about the new size.
         */
        @Override
        public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int width,
                int height) {
            SDKLog.e(TAG, this + "   surfaceChanged()--------[" + mPort + "]");
        }

        /**
         * Every path returns false, so the TextureView does not release the SurfaceTexture itself
         * and release is left to the texture's owner. The window is detached only when the
         * destroyed texture is the one currently mapped to this port.
         */
        @Override
        public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
            SDKLog.e(TAG,
                    this + "   surfaceDestroyed()--------[" + mPort + "]");

            TextureView textureView = mTextureMap.get(mPort);
            // Identity check against the live map. Example: `play` on port 3 with view A, then
            // again with view B, leaves map[3]=B. If A's texture is later destroyed through its
            // old listener, the comparison fails and port 3 keeps rendering to B.
            if (null != textureView && surface == textureView.getSurfaceTexture()) {

                // A negative port never reaches the player; the event is only logged.
                if (mPort < 0) {
                    SDKLog.e(TAG, "surfaceDestroyed mPort < 0 ");
                    return false;
                }

                // A null surface unbinds channel 0 of this port from any texture.
                if (!Player.getInstance().setVideoWindowEx(mPort, 0, null)) {
                    SDKLog.w(TAG, "player release video window failed!");
                    return false;
                }

                SDKLog.e(TAG, "surfaceDestroyed---setVideoWindow(" + mPort + ", 0, (SurfaceHolder)null) success");
                return false;

            } else {
                SDKLog.e(TAG, "surfaceDestroyed holder and port not match[" + mPort + "]");
            }
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
        }

        /**
         * Binds the new texture to channel 0 of the port. A false result and any exception are
         * both only logged, so a failed attach is invisible to callers.
         */
        @Override
        public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width,
                int height) {
            try {
                if (!Player.getInstance().setVideoWindowEx(mPort, 0, surface)) {
                    SDKLog.w(TAG, "player set video window failed![" + mPort + "]");
                    return;
                }
                SDKLog.w(TAG, "player set video window success![" + mPort + "]");
            } catch ( Exception e) {
                SDKLog.w(TAG,
                        "player set video window Exception![" + mPort + "],Exception = " + e);
            }
        }
    }

    /**
     * Converts the player's broken-down wall-clock time into epoch milliseconds plus a zone
     * offset, reading the fields as Asia/Shanghai time.
     */
    private XCTime dateToXCTime(Player.MPSystemTime time) {
        XCTime xcTime = new XCTime();

        // `MPSystemTime` months are 1-based and `GregorianCalendar` months are 0-based: month 1
        // becomes calendar month 0 (January).
        GregorianCalendar calendar = new GregorianCalendar(time.year, time.month - 1, time.day,
                time.hour, time.min, time.sec);

        // The zone is switched before `getTimeInMillis` first computes the instant, so the fields
        // are resolved in Asia/Shanghai rather than the device's default zone.
        calendar.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        xcTime.timeStamp = calendar.getTimeInMillis();
        // Raw offset plus any DST offset in effect at that instant; for Asia/Shanghai this is 8 h
        // = 28,800,000 ms, with DST 0.
        xcTime.timeOffset = calendar.getTimeZone().getRawOffset()
                + calendar.get(Calendar.DST_OFFSET);
        return xcTime;
    }

    private void init() {
    }

    /**
     * Forgets both the view and the listener for the port. The listener is detached from the view
     * only when both entries existed, so later texture destruction on that view no longer triggers
     * a detach on this port.
     */
    private void removeSurfaceCallback(int port) {
        TextureView textureView = mTextureMap.remove(port);
        TextureView.SurfaceTextureListener callback = mTextureListenerMap.remove(port);

        if (null != textureView && null != callback) {
            textureView.setSurfaceTextureListener(null);
        }
    }

    /**
     * Copies the single rotation element (axis x/y/z and value) and the transform count into the
     * player's struct; returns 1 or 0.
     */
    public int FEC_3DRotate(int port, int displayChannel, SrTransParam param) {
        Player.SRTRANS_PARAM srtransParam = new Player.SRTRANS_PARAM();
        Player.SRTRANS_ELEMENT srtransElement = new Player.SRTRANS_ELEMENT();
        srtransElement.fAxisX = param.srtransElement.fAxisX;
        srtransElement.fAxisY = param.srtransElement.fAxisY;
        srtransElement.fAxisZ = param.srtransElement.fAxisZ;
        srtransElement.fValue = param.srtransElement.fValue;

        srtransParam.srtransElement = srtransElement;
        srtransParam.nTransCount = param.nTransCount;
        boolean result = Player.getInstance()
                .setFish3DRotate(port, displayChannel, srtransParam);
        return result ? 1 : 0;
    }

    /**
     * Removes the fish-eye display channel from the port; returns 1 on success, otherwise 0.
     */
    public int FEC_DelPort(int port, int displayChannel) {
        boolean result = Player.getInstance()
                .delPortFEC(port, displayChannel);

        if (!result) {
            return 0;
        }
        return 1;

    }

    /**
     * After fish-eye is disabled, rebinds channel 0 to the texture of the view recorded by
     * `FEC_SetWnd`, or to null (unbound) if none was recorded. That rebinding result does not
     * affect the return value, which is 1 whenever `disableFEC` succeeded.
     */
    public int FEC_Disable(int port) {
        boolean result = Player.getInstance()
                .disableFEC(port);
        if (result) {
            TextureView textureView = mFECTextureViews.get(port);
            SurfaceTexture surface = null;
            if (textureView != null) {
                surface = TextureManager.INSTANCE.getTexture(textureView);
            }
            Player.getInstance().setVideoWindowEx(port, 0, surface);
            return 1;
        }
        return 0;

    }

    /**
     * Returns 1 if the player enabled fish-eye correction on the port, else 0.
     */
    public int FEC_Enable(int port) {
        boolean result = Player.getInstance()
                .enableFEC(port);
        if (!result) {
            Player.getInstance().getLastError(port);
            return 0;

        }
        SDKLog.e(TAG, "----------------enableFEC");
        return 1;
    }

    /**
     * The nested cycle and PTZ structs are allocated before the call so the player has objects to
     * fill. Returns null on failure; otherwise copies every field into a new SDK-side
     * `FishEyeParam`.
     */
    public FishEyeParam FEC_GetParam(int port, int displayChannel) {
        Player.FISHEYE_PARAM fishEyeParam = new Player.FISHEYE_PARAM();
        fishEyeParam.cycleParam = new Player.CYCLE_PARAM();
        fishEyeParam.ptzParam = new Player.PTZ_PARAM();
        boolean result = Player.getInstance()
                .getParamFEC(port, displayChannel,
                        fishEyeParam);
        if (!result) {
            SDKLog.d("FEC_GetParam--------------", "return null");
            return null;
        }
        FishEyeParam fishEyeParam1 = new FishEyeParam();
        fishEyeParam1.stCycleParam = new CycleParam();
        fishEyeParam1.stPTZParam = new PTZParam();

        fishEyeParam1.stCycleParam.fRadiusBottom = fishEyeParam.cycleParam.radiusBottom;
        fishEyeParam1.stCycleParam.fRadiusLeft = fishEyeParam.cycleParam.radiusLeft;
        fishEyeParam1.stCycleParam.fRadiusRight = fishEyeParam.cycleParam.radiusRight;
        fishEyeParam1.stCycleParam.fRadiusTop = fishEyeParam.cycleParam.radiusTop;
        fishEyeParam1.nPlaceAndCorrect = fishEyeParam.placeAndCorrect;
        fishEyeParam1.stPTZParam.fPTZPositionX = fishEyeParam.ptzParam.ptzPositionX;
        fishEyeParam1.stPTZParam.fPTZPositionY = fishEyeParam.ptzParam.ptzPositionY;
        fishEyeParam1.nUpDateType = fishEyeParam.updateType;
        fishEyeParam1.fWideScanOffset = fishEyeParam.wideScanOffset;
        fishEyeParam1.fZoom = fishEyeParam.zoom;
        SDKLog.d("FEC_GetParam--------------", "fishEyeParam" + fishEyeParam1.stPTZParam.fPTZPositionX);
        SDKLog.d("FEC_GetParam--------------", "fishEyeParam" + fishEyeParam1.stPTZParam.fPTZPositionY);
        return fishEyeParam1;

    }

    /**
     * Returns whatever `getPortFEC` yields, unchecked. Afterwards channel 0 of the source port is
     * always unbound (null surface), whatever port came back.
     */
    public int FEC_GetPort(int port, int enableFec, int resolutionRatio) {
        // Map the resolution ratio to the player's index; other values pass through unchanged
        switch (resolutionRatio) {
            // Example: 1536 becomes index 5. A value such as 1920 matches no case and reaches the
            // player as 1920.
            case 1280:
                resolutionRatio = 4;
                break;
            case 1536:
                resolutionRatio = 5;
                break;
            case 1792:
                resolutionRatio = 6;
                break;
            case 2048:
                resolutionRatio = 7;
                break;
            case 2304:
                resolutionRatio = 8;
                break;
        }

        int decodeCPort = Player.getInstance().getPortFEC(port, enableFec, resolutionRatio);
        SDKLog.e(TAG, "FEC_GetPort is " + decodeCPort + ", error code: " + Player.getInstance().getLastError(port));

        Player.getInstance().setVideoWindowEx(port, 0, null);

        return decodeCPort;
    }

    /**
     * The three PTZ inputs are copied into player structs, and `x`/`y` are output holders the
     * player fills. Returns null on failure, otherwise the window coordinates from those holders.
     */
    public FECWindowResParam FEC_PTZ2Window(int port, int displayChannel, PTZParam windowRect,
            PTZParam windowCenter, PTZParam ptzPotionResult) {
        Player.PTZ_PARAM rect = new Player.PTZ_PARAM();
        rect.ptzPositionX = windowRect.fPTZPositionX;
        rect.ptzPositionY = windowRect.fPTZPositionY;

        Player.PTZ_PARAM center = new Player.PTZ_PARAM();
        center.ptzPositionX = windowCenter.fPTZPositionX;
        center.ptzPositionY = windowCenter.fPTZPositionY;

        Player.PTZ_PARAM result = new Player.PTZ_PARAM();
        result.ptzPositionX = ptzPotionResult.fPTZPositionX;
        result.ptzPositionY = ptzPotionResult.fPTZPositionY;

        Player.MPFloat x = new Player.MPFloat();
        Player.MPFloat y = new Player.MPFloat();
        boolean bResult = Player.getInstance()
                .setPTZ2Window(port, displayChannel, rect, center, result, x, y);
        if (!bResult) {
            return null;
        }
        FECWindowResParam fecWindowResParam = new FECWindowResParam();
        fecWindowResParam.fXWindow = x.fValue;
        fecWindowResParam.fYWindow = y.fValue;

        return fecWindowResParam;
    }

    /**
     * Field-by-field inverse of `FEC_GetParam`, building the player struct from the SDK one.
     * Returns 1 on success, else 0.
     */
    public int FEC_SetParam(int port, int displayChannel, FishEyeParam param) {
        Player.FISHEYE_PARAM fishEyeParam = new Player.FISHEYE_PARAM();
        fishEyeParam.cycleParam = new Player.CYCLE_PARAM();
        fishEyeParam.ptzParam = new Player.PTZ_PARAM();
        fishEyeParam.cycleParam.radiusBottom = param.stCycleParam.fRadiusBottom;
        fishEyeParam.cycleParam.radiusLeft = param.stCycleParam.fRadiusLeft;
        fishEyeParam.cycleParam.radiusRight = param.stCycleParam.fRadiusRight;
        fishEyeParam.cycleParam.radiusTop = param.stCycleParam.fRadiusTop;
        fishEyeParam.placeAndCorrect = param.nPlaceAndCorrect;
        fishEyeParam.ptzParam.ptzPositionX = param.stPTZParam.fPTZPositionX;
        fishEyeParam.ptzParam.ptzPositionY = param.stPTZParam.fPTZPositionY;
        SDKLog.d(TAG, "fishEyeParam" + fishEyeParam.ptzParam.ptzPositionX);
        SDKLog.d(TAG, "fishEyeParam" + fishEyeParam.ptzParam.ptzPositionY);
        fishEyeParam.updateType = param.nUpDateType;
        fishEyeParam.wideScanOffset = param.fWideScanOffset;
        fishEyeParam.zoom = param.fZoom;
        SDKLog.d(TAG, "zoom" + fishEyeParam.zoom);
        boolean result = Player.getInstance()
                .setParamFEC(port, displayChannel, fishEyeParam);
        if (result) {
            return 1;
        }
        Player.getInstance().getLastError(port);
        return 0;

    }

    /**
     * The view is recorded before the call and stays recorded even if `setWndEx` fails, so a later
     * `FEC_Disable` still routes video to it.
     */
    public int FEC_SetWnd(int port, int displayChannel, TextureView textureView) {

        mFECTextureViews.put(port, textureView);

        SurfaceTexture surface = TextureManager.INSTANCE.getTexture(textureView);
        boolean result = Player.getInstance()
                .setWndEx(port, displayChannel, surface);
        if (!result) {
            SDKLog.e(TAG, "FEC_SetWnd is failed with: " + Player.getInstance().getLastError(port));
            return 0;

        }
        SDKLog.e(TAG, "----------------setWnd");
        return 1;
    }

    /**
     * Like most wrappers here, it maps the player's boolean to 1 or 0.
     */
    public int closeFile(int port) {
        boolean result = Player.getInstance()
                .closeFile(port);
        if (result) {
            return 1;
        }
        return 0;

    }

    public int closeStream(int port) {
        SDKLog.e(TAG, this + "   closeStream[" + port + "]");
        boolean result = Player.getInstance()
                .closeStream(port);
        if (result) {
            return 1;
        }
        return 0;

    }

    /**
     * Clears only Java-side state: ports are not stopped or freed, and listeners stay installed on
     * their views. Because those listeners look up the now-empty `mTextureMap`, a later texture
     * destruction finds no view and only logs.
     */
    public void destroy() {
        mPlayerDisplayCB = null;
        mPlayerPlayEndCB = null;
        mPreRecordCB = null;
        mFileRefCB = null;
        mTextureMap.clear();
        mTextureListenerMap.clear();

        mFECTextureViews.clear();

    }

    public int fast(int port) {
        boolean result = Player.getInstance()
                .fast(port);
        if (result) {
            return 1;
        }
        return 0;

    }

    /**
     * The surface binding is removed before the port is freed, so a texture destroyed afterwards
     * does not call `setVideoWindowEx` on the freed port.
     */
    public int freePort(int port) {
        SDKLog.e(TAG, this + "   ------------------------------------freePort[" + port + "]");
        removeSurfaceCallback(port);
        boolean result = Player.getInstance()
                .freePort(port);
        if (!result) {
            return 0;
        }
        return 1;

    }

    /**
     * On success returns the byte count the player wrote into `buffer` (at most `bufSize`);
     * returns 0 on failure.
     */
    public int getBMP(int port, byte[] buffer, int bufSize) {
        Player.MPInteger tmpSize = new Player.MPInteger();
        boolean result = Player.getInstance()
                .getBMP(port, buffer,
                        bufSize, tmpSize);
        if (!result) {
            return 0;
        }
        return tmpSize.value;

    }

    /**
     * Same contract as `getBMP`: the size written, or 0.
     */
    public int getBMPEx(int port, byte[] buffer, int bufSize) {
        Player.MPInteger tmpSize = new Player.MPInteger();
        boolean result = Player.getInstance()
                .getBmpEx(port, buffer,
                        bufSize, tmpSize);
        if (!result) {
            return 0;
        }
        return tmpSize.value;

    }

    public int getDecodeEngine(int port) {
        return Player.getInstance().getDecoderType(
                port);

    }

    public long getFileTime(int port) {
        return Player.getInstance()
                .getFileTime(port);

    }

    /**
     * Returns the JPEG size the player reports, or 0 on failure.
     */
    public int getJPEG(int port, byte[] buffer, int bufSize) {
        Player.MPInteger tmpSize = new Player.MPInteger();
        boolean result = Player.getInstance()
                .getJPEG(port, buffer,
                        bufSize, tmpSize);
        if (!result) {
            return 0;
        }
        return tmpSize.value;

    }

    /**
     * Same contract as `getJPEG`, using the player's Ex variant.
     */
    public int getJPEGEx(int port, byte[] buffer, int bufSize) {
        Player.MPInteger tmpSize = new Player.MPInteger();
        boolean result = Player.getInstance()
                .getJPEGEx(port, buffer,
                        bufSize, tmpSize);
        if (!result) {
            return 0;
        }
        return tmpSize.value;

    }

    public int getLastError(int port) {
        return Player.getInstance().getLastError(
                port);

    }

    /**
     * Scales the picture so its longer side is at most 4096, keeping the aspect ratio with integer
     * division. Example: 8192x4320 gives max 8192, so width = 8192*4096/8192 = 4096 and height =
     * 4320*4096/8192 = 2160. A 1920x1080 picture is copied unchanged.
     */
    public int getPictureSize(int port, Size size) {
        Player.MPInteger tmpWidth = new Player.MPInteger();
        Player.MPInteger tmpHeight = new Player.MPInteger();

        boolean result = Player.getInstance()
                .getPictureSize(port, tmpWidth,
                        tmpHeight);

        if (!result) {
            return 0;
        }

        int max = Math.max(tmpWidth.value, tmpHeight.value);
        if (max > 4096) {
            size.width = tmpWidth.value * 4096 / max;
            size.height = tmpHeight.value * 4096 / max;
        } else {
            size.width = tmpWidth.value;
            size.height = tmpHeight.value;
        }
        return 1;

    }

    public int getPlayedTime(int port) {
        return Player.getInstance().getPlayedTime(
                port);

    }

    /**
     * Asks the player for a port number and returns it unchecked.
     */
    public int getPort() {
        int port = Player.getInstance().getPort();
        SDKLog.e(TAG, this + "   getPort[" + port + "]");
        return port;

    }

    public int getSdkVersion() {
        return Player.getInstance().getSdkVersion();
    }

    /**
     * On success, fills the caller's `XCTime` in place through `dateToXCTime`; on failure the
     * object is left untouched and 0 is returned.
     */
    public int getSystemTime(int port, XCTime systemTime) {
        Player.MPSystemTime tmpTime = new Player.MPSystemTime();

        boolean result = Player.getInstance()
                .getSystemTime(port, tmpTime);
        if (result) {
            XCTime xcTime = dateToXCTime(tmpTime);
            systemTime.timeStamp = xcTime.timeStamp;
            systemTime.timeOffset = xcTime.timeOffset;
            return 1;
        }
        return 0;

    }

    /**
     * Bytes are counted before the feed, so data the player rejects is still included in the
     * traffic statistics.
     */
    public int inputData(int port, byte[] buffer, int bufSize) {
        TrafficStatisticsHelper.INSTANCE.flowCome(port, bufSize, System.currentTimeMillis());
        boolean result = Player.getInstance()
                .inputData(port, buffer,
                        bufSize);
        if (result) {
            return 1;
        }
        return 0;

    }

    /**
     * Reports bytes to the statistics only; nothing is passed to the player.
     */
    public void inputDataSize(int port, int size) {
        TrafficStatisticsHelper.INSTANCE.flowCome(port, size, System.currentTimeMillis());
    }

    public int openFile(int port, String fileName) {
        SDKLog.e(TAG, "openFile[" + port + "]:" + fileName);
        //返回：true表示成功，false表示失败
        boolean result = Player.getInstance()
                .openFile(port, fileName);
        if (result) {
            SDKLog.e(TAG, "=====openFile=====return 1======");
            return 1;
        } else {
            SDKLog.e(TAG, "=====openFile=====return 0======");
            return 0;
        }
    }

    /**
     * Returns 1 if the player opened a stream on the port with the given header and pool size,
     * else 0.
     */
    public int openStream(int port, byte[] buffer, int bufSize, int bufPoolSize) {
        SDKLog.e(TAG, "   openStream[" + port + "]");
        boolean result = Player.getInstance()
                .openStream(port, buffer,
                        bufSize, bufPoolSize);
        if (result) {
            return 1;
        }
        return 0;

    }

    public int pause(int port, int pause) {
        boolean result = Player.getInstance()
                .pause(port, pause);
        if (result) {
            return 1;
        }
        return 0;

    }

    /**
     * Starts the traffic flow, applies the overlay file if present, and binds the view to the
     * port. It then starts playback on the view's current texture, or on none if the texture is
     * missing or unusable.
     */
    public int play(int port, TextureView textureView) {

        TrafficStatisticsHelper.INSTANCE.flowStart(port, System.currentTimeMillis());

        SDKLog.e(TAG, "-------------------------play[" + port + "]");

        // `mPath` must be non-null here: `new File(null)` throws `NullPointerException`.
        if (new File(mPath).exists()) {
            Player.getInstance().setOverlayPriInfoFlag(port, 5, 1, mPath);
        }

        // Replaces any listener the view had, and overwrites any earlier map entries for this
        // port.
        SurfaceTextureCallback callback = new SurfaceTextureCallback(port);

        textureView.setSurfaceTextureListener(callback);


        // The maps are filled before playback starts, so the listener can find this view if its
        // texture becomes available or is destroyed later.
        mTextureMap.put(port, textureView);
        mTextureListenerMap.put(port, callback);

        // The texture is wrapped in a temporary `Surface` only to test `isValid()`. An invalid
        // texture is replaced by null, and the `Surface` is released right away in both cases.
        SurfaceTexture surfaceTexture = TextureManager.INSTANCE.getTexture(textureView);
        if (surfaceTexture != null) {
            Surface surface = new Surface(surfaceTexture);
            if (!surface.isValid()) {
                surfaceTexture = null;
            }
            surface.release();
        }

        if (Player.getInstance().playEx(port, surfaceTexture)) {

            // Full opacity is set only after `playEx` succeeds.
            Player.getInstance().setWindowTransparency(port, 1.0f);

            SDKLog.e(TAG, "play[" + port + "] no error");
            return 1;
        } else {
            SDKLog.e(TAG,
                    Player.getInstance().getLastError(port) + "play[" + port + "] error--------------------------");
            return 0;
        }
    }

    /**
     * Returns 1 if the player started audio on the port, else 0.
     */
    public int playSound(int port) {
        boolean result = Player.getInstance()
                .playSound(port);
        if (result) {
            return 1;
        }
        return 0;

    }

    public int refreshPlay(int port) {

        SDKLog.e(TAG, "refreshPlay()----------------");
        boolean result = Player.getInstance()
                .refreshPlay(port);
        if (result) {
            return 1;
        }
        return 0;

    }

    public int renderPrivateData(int port, int isTrack, int type) {
        boolean result = Player.getInstance()
                .renderPrivateData(port, isTrack,
                        type);
        if (result) {
            return 1;
        }
        return 0;
    }

    public int resetSourceBuffer(int port) {
        boolean result = Player.getInstance()
                .resetSourceBuffer(port);
        if (result) {
            return 1;
        }
        return 0;

    }

    public int setDecodeFrameType(int port, int frameType) {
        boolean result = Player.getInstance()
                .setDecodeFrameType(port, frameType);
        if (result) {
            return 1;
        }
        return 0;

    }

    public int setDisplayBuf(int port, int num) {
        boolean result = Player.getInstance()
                .setDisplayBuf(port, num);
        if (result) {
            SDKLog.e(TAG, "setDisplayBuf(" + port + "," + num + ",) success");
            return 1;
        }
        SDKLog.e(TAG,
                "setDisplayBuf(" + port + "," + num + ",) failed:" + Player.getInstance().getLastError(port));
        return 0;

    }

    /**
     * Resets `mDisplayCallbackCount`, then registers whatever `mPlayerDisplayCB` currently holds.
     */
    public int setDisplayCB(int port) {
        mDisplayCallbackCount = 0;
        SDKLog.e(TAG, AndroidPlayM4AdapterForFlutter.this + "   setDisplayCB():" + Thread.currentThread().getId());
        boolean result = Player.getInstance()
                .setDisplayCB(port, mPlayerDisplayCB);
        SDKLog.e(TAG, AndroidPlayM4AdapterForFlutter.this + "   Player.getInstance().setDisplayCB(): " + result);
        return result ? 1 : 0;

    }

    /**
     * Ignores both arguments and returns 1 without calling the player.
     */
    public int setDisplayMode(int port, int mode) {
        return 1;

    }

    /**
     * A null `rect` is passed on as a null `MPRect`. Coordinates are truncated by the int casts,
     * so 10.7 becomes 10.
     */
    public int setDisplayRegion(int port, int channel, Rect rect, TextureView textureView,
            int bRegn) {
        Player.MPRect mpRect = null;
        if (rect != null) {
            mpRect = new Player.MPRect();
            mpRect.bottom = (int) rect.getBottom();
            mpRect.left = (int) rect.getLeft();
            mpRect.right = (int) rect.getRight();
            mpRect.top = (int) rect.getTop();
        }

        // The texture comes from `TextureManager`, not from `mTextureMap`, so the view does not
        // have to have gone through `play`.
        SurfaceTexture surfaceTexture = TextureManager.INSTANCE.getTexture(textureView);

        boolean result = Player.getInstance()
                .setDisplayRegionEx(port, channel, mpRect, surfaceTexture,
                        bRegn);
        if (result) {
            return 1;
        }
        return 0;

    }

    public int setFileEndCB(int port) {
        boolean result = Player.getInstance()
                .setFileEndCB(port, mPlayerPlayEndCB);
        if (result) {
            return 1;
        }
        return 0;

    }

    public int setFileRefCB(int port) {
        boolean result = Player.getInstance()
                .setFileRefCB(port, mFileRefCB);
        if (result) {
            return 1;
        }
        return 0;

    }

    /**
     * Requests hardware decoding on the port with flag 1; returns 1 or 0.
     */
    public int setHDPriority(int port) {
        SDKLog.e(TAG, "setHDPriority[" + port + "]");
        boolean result = Player.getInstance()
                .setHardDecode(port, 1);
        if (result) {
            return 1;
        }
        return 0;

    }

    /**
     * Asks the player to seek to `time` on the port; returns 1 or 0.
     */
    public int setPlayedTimeEx(int port, int time) {

        SDKLog.e(TAG, "====setPlayedTimeEx====Time:" + time);
        boolean result = Player.getInstance()
                .setPlayedTimeEx(port, time);
        if (result) {
            return 1;
        }
        return 0;
    }

    public int setPreRecordCB(int port) {

        SDKLog.e(TAG, AndroidPlayM4AdapterForFlutter.this + "   setPreRecordCallBack()");
        boolean result = Player.getInstance()
                .setPreRecordCallBack(port, mPreRecordCB);
        if (result) {
            return 1;
        }
        return 0;
    }

    public int setPreRecordFlag(int port, boolean flag) {

        SDKLog.e(TAG, AndroidPlayM4AdapterForFlutter.this + "   setPreRecordFlag[" + port + "]:" + flag);
        boolean result = Player.getInstance()
                .setPreRecordFlag(port, flag);
        if (result) {
            return 1;
        }
        return 0;
    }

    /**
     * Only the port and the result are logged, never the key bytes.
     */
    public int setSecretKey(int port, int keyType, byte[] secretKey, int secretKeyLen) {
        boolean result = Player.getInstance()
                .setSecretKey(port, keyType,
                        secretKey, secretKeyLen);

        SDKLog.e(TAG,
                AndroidPlayM4AdapterForFlutter.this + "   setSecretKey[" + port + "] " + String.valueOf(result));
        if (result) {
            return 1;
        }
        return 0;
    }

    public int setStreamOpenMode(int port, int streamMode) {
        SDKLog.e(TAG, AndroidPlayM4AdapterForFlutter.this + "   setStreamOpenMode[" + port + "]");
        boolean result = Player.getInstance()
                .setStreamOpenMode(port, streamMode);
        if (result) {
            return 1;
        }
        return 0;
    }

    /**
     * Puts the port into the given sync group, logging success or failure; returns 1 or 0.
     */
    public int setSycGroup(int port, int group) {
        SDKLog.e(TAG, AndroidPlayM4AdapterForFlutter.this + "   setSycGroup[" + port + "]---------" + group);
        boolean result = Player.getInstance()
                .setSycGroup(port, group);
        if (result) {
            SDKLog.e(TAG, AndroidPlayM4AdapterForFlutter.this + "   setSycGroup");
            return 1;
        }
        SDKLog.e(TAG, AndroidPlayM4AdapterForFlutter.this + "   setSycGroupFail[" + port + "]---------" + group);
        return 0;

    }

    /**
     * Unlike `play`, this neither installs a listener nor updates the maps, so texture lifecycle
     * events do not rebind this window.
     */
    public int setVideoWindow(int port, int displayChannel, TextureView textureView) {

        SDKLog.e(TAG, AndroidPlayM4AdapterForFlutter.this + "   ---------setVideoWindow------port---" + port);
        SDKLog.e(TAG,
                AndroidPlayM4AdapterForFlutter.this + "   ---------setVideoWindow------textureView---" + textureView);

        SurfaceTexture surfaceTexture = TextureManager.INSTANCE.getTexture(textureView);

        boolean result = Player.getInstance()
                .setVideoWindowEx(port, displayChannel,
                        surfaceTexture);
        if (result) {
            return 1;
        }
        return 0;
    }

    public int skipErrorData(int port, int flag) {
        boolean result = Player.getInstance()
                .skipErrorData(port, flag);
        if (!result) {
            return 0;
        }
        return 1;

    }

    public int slow(int port) {
        boolean result = Player.getInstance()
                .slow(port);
        if (result) {
            return 1;
        }
        return 0;

    }

    /**
     * The traffic flow is ended before stopping, so it ends even when the player's stop fails.
     */
    public int stop(int port) {
        SDKLog.e(TAG, AndroidPlayM4AdapterForFlutter.this + "   java playerbridge stop[" + port + "]");

        TrafficStatisticsHelper.INSTANCE.flowStop(port);
        boolean result = Player.getInstance()
                .stop(port);
        if (result) {
            return 1;
        }
        return 0;

    }

    /**
     * Not per port: stops sound on the shared player.
     */
    public int stopSound() {
        boolean result = Player.getInstance()
                .stopSound();
        if (result) {
            return 1;
        }
        return 0;
    }

    /**
     * Returns the adapter's live map rather than a copy, so changes made through it alter what the
     * surface callbacks and `getPort(TextureView)` see.
     */
    public static Map getTextureMap(AndroidPlayM4AdapterForFlutter adapter) {
        return adapter.mTextureMap;
    }

    /**
     * Linear search by reference identity. Returns the first match in `HashMap` iteration order,
     * or -1 if the view is not bound; if one view is bound to two ports, which one comes back is
     * unspecified.
     */
    public int getPort(TextureView textureView) {
        Set set = mTextureMap.keySet();
        for (Integer key : (Set<Integer>) set) {
            if (mTextureMap.get(key) == textureView) {
                return key;
            }
        }
        return -1;
    }
}
