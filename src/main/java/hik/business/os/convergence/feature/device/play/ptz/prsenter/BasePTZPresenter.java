/*
 * Provides the shared PTZ presenter behaviour that concrete presenters extend. It holds the
 * selected camera channel and resolves its channel number. It maps UI zoom, focus, iris, auto-pan
 * and move commands onto control command enums, and turns ISAPI status and sub-status codes into
 * error kinds, tip strings and error codes. The PTZ-locked case is detected from parsed responses
 * and from raw HTTP error bodies, and is reported straight to a callback. The channel getters
 * return -1 until setCurrentChannel stores a non-null channel.
 */
package hik.business.os.convergence.feature.device.play.ptz.prsenter;

import android.text.TextUtils;

import ezpm.throttle.OperationQueue;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.feature.device.play.model.CameraSimpleInfo;
import hik.business.os.convergence.feature.device.play.ptz.contract.IPreviewContract;
import hik.business.os.convergence.feature.device.play.ptz.model.HPC_PTZ;
import hik.business.os.convergence.feature.device.play.ptz.model.HPC_PTZ_CTRL_CMD;
import hik.business.os.convergence.feature.device.play.ptz.model.HPC_PTZ_MOVE_CMD;
import hik.business.os.convergence.feature.device.play.ptz.model.HPPPTZError;
import hik.business.os.convergence.model.bean.isapi.response.MiveTroBean;
import hik.business.os.convergence.model.bean.isapi.response.PTZResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class BasePTZPresenter implements IPreviewContract.IPTZPresenter {


    /**
     * Sub-status meaning the function is not supported; getTips and getErrorCode check it before
     * the permission status code, so it wins when both match.
     */
    private static final String ISAPI_NOT_SUPPORT = "notSupport";
    /**
     * Compared against the numeric status code, not the sub-status string.
     */
    private static final int NO_CONFIG_PERMISSION = 10070;
    /**
     * Value of mWiperworkMode for which isRepeat is true; the comparison is case-sensitive.
     */
    private static final String WIPER_MODE_REPEAT = "repeat";
    /**
     * Only this status code counts as success in isError; every other value, including 0 or
     * negatives, is an error.
     */
    protected static final int ISAPI_SUCCESS_STATUS_CODE = 1;
    protected CameraSimpleInfo mCameraSimpleInfo;
    /**
     * Default limits of 20-character preset names and 256 presets; protected so subclasses can
     * replace them.
     */
    protected int mMaxPresetNameLen = 20;
    protected boolean presetNameSupport = true;
    protected int mMaxPresetNum = 256;
    protected List<MiveTroBean> mMiveTroBeanList = new ArrayList<>();
    /**
     * Starts empty, so isRepeat is false until a mode is assigned.
     */
    protected String mWiperworkMode = "";
    protected boolean mSpecialNoRequestError;
    protected List<Integer> mSpecialNoList = new ArrayList<>();
    protected IPreviewContract.IRequestPresentListCallback mPresentListCallback;
    protected OperationQueue mPTZActionManager = new OperationQueue();
    /**
     * One worker thread with a queue bound of 32; with one task running and 32 waiting, a new
     * submission drops the longest-waiting task, so a burst of PTZ actions keeps the newest ones.
     */
    protected ExecutorService mPTZActionThreadPool = new ThreadPoolExecutor(1, 1,
            0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingDeque<Runnable>(32), new ThreadPoolExecutor.DiscardOldestPolicy());

    @Override
    public void setCurrentChannel(CameraSimpleInfo channel) {
        mCameraSimpleInfo = channel;
    }

    @Override
    public int getCurrentChannelId() {
        if (null != mCameraSimpleInfo) {
            // An ISAPI number of -1 means unset and falls back to the camera number; for example,
            // ISAPI -1 and camera 3 give 3.
            int id = mCameraSimpleInfo.getISAPICameraNo();
            return (-1 == id ? mCameraSimpleInfo.getCameraNo() : id);
        }
        return -1;
    }

    @Override
    public String getCurrentChannelNo() {
        // Same resolution as getCurrentChannelId, returned as text; with no channel set the result
        // is "-1".
        int channelNo = -1;
        if (null != mCameraSimpleInfo) {
            channelNo = mCameraSimpleInfo.getISAPICameraNo();
            channelNo = (-1 == channelNo ? mCameraSimpleInfo.getCameraNo() : channelNo);
        }
        return String.valueOf(channelNo);
    }

    @Override
    public boolean isDigitChannel() {
        if (null == mCameraSimpleInfo) {
            return false;
        }
        // Only channel type 2 counts as digital.
        return 2 == mCameraSimpleInfo.getChannelType();
    }

    @Override
    public boolean isSupportPtzCtrl() {
        // The base class reports PTZ control as supported for every channel.
        return true;
    }

    @Override
    public boolean isError(int statusCode) {
        return ISAPI_SUCCESS_STATUS_CODE != statusCode;
    }

    @Override
    public HPPPTZError getPTZError(int statusCode, String subStatusCode) {
        // Success returns before the sub-status is inspected, so status 1 with sub-status
        // PTZLocked still yields SUCCESS.
        if (!isError(statusCode)) {
            return HPPPTZError.SUCCESS;
        }
        // The match ignores case, so "ptzlocked" is also treated as locked.
        if ("PTZLocked".equalsIgnoreCase(subStatusCode)) {
            return HPPPTZError.PTZLocked;
        }
        return HPPPTZError.UNKNOWN;
    }

    @Override
    public String getTips(String subStatusCode, int statusCode) {
        // Null or empty becomes "" so the equals checks are null-free; for example, sub-status
        // "notSupport" with status 10070 yields the not-supported tip.
        subStatusCode = TextUtils.isEmpty(subStatusCode) ? "" : subStatusCode;
        if (ISAPI_NOT_SUPPORT.equals(subStatusCode)) {
            return App.sInstance.getString(R.string.kOSCVGFunctionNotSupport);
        }
        if (NO_CONFIG_PERMISSION == statusCode) {
            return App.sInstance.getString(R.string.kOSCVGNoConfigPermission);
        }
        return App.sInstance.getString(R.string.kOSCVGOperationFail);
    }

    @Override
    public String getErrorCode(String subStatusCode, int statusCode) {
        // Uses the same precedence as getTips, so each returned code matches the tip shown for the
        // same input.
        subStatusCode = TextUtils.isEmpty(subStatusCode) ? "" : subStatusCode;
        if (ISAPI_NOT_SUPPORT.equals(subStatusCode)) {
            return "HCNETSDK23";
        }
        if (NO_CONFIG_PERMISSION == statusCode) {
            return "EVZ10070";
        }
        return "OSCVG000012";
    }

    @Override
    public HPC_PTZ_CTRL_CMD transferPTZCmd(HPC_PTZ.ZOOM cmd) {
        // Values without a case map to the matching stop command; a null cmd throws
        // NullPointerException from the switch.
        switch (cmd) {
            case PTZ_ZOOM_UP:
                return HPC_PTZ_CTRL_CMD.ZOOM_UP;
            case PTZ_ZOOM_DOWN:
                return HPC_PTZ_CTRL_CMD.ZOOM_DOWN;
            case PTZ_ZOOM_STOP:
                return HPC_PTZ_CTRL_CMD.ZOOM_STOP;
            default:
                return HPC_PTZ_CTRL_CMD.ZOOM_STOP;
        }
    }

    @Override
    public HPC_PTZ_CTRL_CMD transferPTZCmd(HPC_PTZ.FOCUS cmd) {
        switch (cmd) {
            case PTZ_FOCUS_UP:
                return HPC_PTZ_CTRL_CMD.FOCUS_UP;
            case PTZ_FOCUS_DOWN:
                return HPC_PTZ_CTRL_CMD.FOCUS_DOWN;
            case PTZ_FOCUS_STOP:
                return HPC_PTZ_CTRL_CMD.FOCUS_STOP;
            default:
                return HPC_PTZ_CTRL_CMD.FOCUS_STOP;
        }
    }

    @Override
    public HPC_PTZ_CTRL_CMD transferPTZCmd(HPC_PTZ.IRIS cmd) {
        switch (cmd) {
            case PTZ_IRIS_UP:
                return HPC_PTZ_CTRL_CMD.IRIS_UP;
            case PTZ_IRIS_DOWN:
                return HPC_PTZ_CTRL_CMD.IRIS_DOWN;
            case PTZ_IRIS_STOP:
                return HPC_PTZ_CTRL_CMD.IRIS_STOP;
            default:
                return HPC_PTZ_CTRL_CMD.IRIS_STOP;
        }
    }

    @Override
    public HPC_PTZ_CTRL_CMD transferPTZCmd(HPC_PTZ.AUTOPAN cmd) {
        // Cases without a return fall out of the switch to the stop command below.
        switch (cmd) {
            case PTZ_AUTOPAN_STOP:
                return HPC_PTZ_CTRL_CMD.AUTO_PAN_STOP;
            case PTZ_AUTOPAN_START:
                return HPC_PTZ_CTRL_CMD.AUTO_PAN_START;

        }
        return HPC_PTZ_CTRL_CMD.AUTO_PAN_STOP;
    }

    @Override
    public HPC_PTZ_MOVE_CMD transferPTZMoveCmd(HPC_PTZ.MOVE cmd) {
        // Direction names are renamed, not just copied: TOP becomes UP, and PTZ_MOVE_TOP_LEFT
        // becomes PTZ_MOVE_LEFT_UP.
        switch (cmd) {
            case PTZ_MOVE_STOP:
                return HPC_PTZ_MOVE_CMD.PTZ_MOVE_STOP;
            case PTZ_MOVE_TOP:
                return HPC_PTZ_MOVE_CMD.PTZ_MOVE_UP;
            case PTZ_MOVE_DOWN:
                return HPC_PTZ_MOVE_CMD.PTZ_MOVE_DOWN;
            case PTZ_MOVE_LEFT:
                return HPC_PTZ_MOVE_CMD.PTZ_MOVE_LEFT;
            case PTZ_MOVE_RIGHT:
                return HPC_PTZ_MOVE_CMD.PTZ_MOVE_RIGHT;
            case PTZ_MOVE_TOP_LEFT:
                return HPC_PTZ_MOVE_CMD.PTZ_MOVE_LEFT_UP;
            case PTZ_MOVE_TOP_RIGH:
                return HPC_PTZ_MOVE_CMD.PTZ_MOVE_RIGHT_UP;
            case PTZ_MOVE_DOWN_LEFT:
                return HPC_PTZ_MOVE_CMD.PTZ_MOVE_LEFT_DOWN;
            case PTZ_MOVE_DOWN_RIGHT:
                return HPC_PTZ_MOVE_CMD.PTZ_MOVE_RIGHT_DOWN;
            case PTZ_MOVE_ROTATE_LEFT:
                return HPC_PTZ_MOVE_CMD.PTZ_MOVE_ROTATE_LEFT;
            case PTZ_MOVE_ROTATE_RIGHT:
                return HPC_PTZ_MOVE_CMD.PTZ_MOVE_ROTATE_RIGHT;
            default:
                return HPC_PTZ_MOVE_CMD.PTZ_MOVE_STOP;
        }
    }

    @Override
    public boolean isRepeat() {
        return WIPER_MODE_REPEAT.equals(mWiperworkMode);
    }

    @Override
    public boolean needCallbackSpecialFailed(Throwable throwable, IPreviewContract.ICommonActionCallback callback) {
        try {
            if (throwable instanceof HttpException) {
                // Only HTTP errors carry a body to inspect; other throwables skip straight to
                // false.
                Response response = ((HttpException) throwable).response();
                if (response != null) {
                    ResponseBody body = response.errorBody();
                    // The raw error body is searched for the literal PTZLocked sub-status element;
                    // string() consumes the body, so it cannot be read again afterwards.
                    if (body != null && body.string().contains("<subStatusCode>PTZLocked</subStatusCode>")) {
                        // With a null callback a lock is still found, but false is returned
                        // because nothing was reported.
                        if (callback != null) {
                            callback.onFailed(App.sInstance.getString(HPPPTZError.PTZLocked.getResId()), HPPPTZError.PTZLocked.getErrorCode());
                            return true;
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Failures while reading the body are printed and the method returns false.
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean needCallbackSpecialFailed(PTZResponse response, IPreviewContract.ICommonActionCallback callback) {
        // A null callback returns false without reading the response; otherwise getPTZError
        // decides, so a success status never counts as locked.
        if (callback != null) {
            HPPPTZError error = getPTZError(response.getStatusCode(), response.getSubStatusCode());
            if (error == HPPPTZError.PTZLocked) {
                callback.onFailed(App.sInstance.getString(error.getResId()), error.getErrorCode());
                return true;
            }
        }
        return false;
    }
}
