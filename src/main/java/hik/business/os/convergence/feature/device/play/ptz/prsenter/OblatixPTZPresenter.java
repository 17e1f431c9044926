/*
 * Controls the pan, tilt, zoom, focus, iris, auto-pan, presets, wiper and lock of one camera
 * channel through an EZVIZISAPIService. The constructor builds that service from the site's stored
 * area domain and decoded access token, and uses the class constants whenever either one is empty.
 * Move, zoom, focus, iris, auto-pan and preset-call requests are wrapped as Operation2 commands
 * and handed to mPTZActionManager; each command, when executed, posts its request on
 * mPTZActionThreadPool and reports back on the main thread. The preset list needs the channel
 * capabilities first, because they fill mMaxPresetNum, mMaxPresetNameLen, presetNameSupport and
 * mSpecialNoList before the list is fetched, padded and cached in mMiveTroBeanList. Wiper, lock,
 * self-check, preset set/delete and capability queries call a service directly instead of going
 * through the queue.
 */
package hik.business.os.convergence.feature.device.play.ptz.prsenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.log.Logger2;
import ezpm.throttle.Operation2;
import ezpm.util6.DeviceTypeUtils;

import unnamed.CommonUtils2;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.app.retrofit.isapi.EZVIZISAPIService;
import hik.business.os.convergence.app.retrofit.isapi.ISAPIRetrofitClient;
import hik.business.os.convergence.feature.device.play.ptz.contract.IPreviewContract;
import hik.business.os.convergence.feature.device.play.ptz.model.HPC_PTZ;
import hik.business.os.convergence.feature.device.play.ptz.model.HPC_PTZ_CTRL_CMD;
import hik.business.os.convergence.feature.device.play.ptz.model.HPC_PTZ_MOVE_CMD;
import hik.business.os.convergence.feature.device.play.ptz.model.HPC_PTZ_PRESET_CMD;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.model.bean.OblatixInfoBean;
import hik.business.os.convergence.model.bean.isapi.request.PTZAutoCmdRequestParam;
import hik.business.os.convergence.model.bean.isapi.request.PTZAuxcontrolsParam;
import hik.business.os.convergence.model.bean.isapi.request.PTZFocusCmdRequestParam;
import hik.business.os.convergence.model.bean.isapi.request.PTZIrisCmdRequestParam;
import hik.business.os.convergence.model.bean.isapi.request.PTZMoveCmdRequestParam;
import hik.business.os.convergence.model.bean.isapi.request.MiveTroSetRequestParam;
import hik.business.os.convergence.model.bean.isapi.request.PTZZoomCmdRequestParam;
import hik.business.os.convergence.model.bean.isapi.response.PTZChanelCapBean;
import hik.business.os.convergence.model.bean.isapi.response.PTZChannelCapBean;
import hik.business.os.convergence.model.bean.isapi.response.PTZControlCapBean;
import hik.business.os.convergence.model.bean.isapi.response.PTZLockStatusResponse;
import hik.business.os.convergence.model.bean.isapi.response.MiveTroBean;
import hik.business.os.convergence.model.bean.isapi.response.MiveTroListBean;
import hik.business.os.convergence.model.bean.isapi.response.PTZResponse;
import hik.business.os.convergence.model.bean.isapi.response.PTZWiperCapabilities;
import hik.business.os.convergence.model.bean.isapi.response.PresetNameCapBean;
import hik.business.os.convergence.model.repository.RepositoryManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OblatixPTZPresenter extends BasePTZPresenter {


    /**
     * Stands in for the decoded site token whenever the repository has no entry for the site or
     * its token is empty; the constructor and all three per-call service builders apply the same
     * fallback, and OBLATIX_AREA_DOMAIN does the same for an empty domain.
     */
    private static final String OBLATIX_ACCESS_TOKEN = "YOUR_ACCESS_TOKEN";

    //公用域名
    private static final String OBLATIX_AREA_DOMAIN = "https://api.example";

    /**
     * 设备序列号
     */
    private String mDeviceSerial;

    /**
     * 站点ID
     */
    private String mSiteId;

    /**
     * 设备是否在黑名单范围内
     */
    private boolean mIsInBlackList;

    /**
     * Built once in the constructor, with devIndex as an extra parameter when the device model has
     * one. The six command classes and most direct requests use this instance, while
     * getIsapiService, getIsapiJsonService and getIsapiServiceByJson may build a fresh service on
     * every call.
     */
    private EZVIZISAPIService mEZVIZISAPIService;

    /**
     * Cached channel capabilities, written by getPtzChannelCap on success and read by
     * getChannelPresetCapabilities, so that later preset-list requests skip the capability call.
     * Nothing in this class clears it, so once set it is reused for the rest of the presenter's
     * life.
     */
    private PTZChanelCapBean mPtzChanelCapBean;

    /**
     * Queued movement command. At construction it copies pan, tilt and rotate from the
     * HPC_PTZ_MOVE_CMD into its request body. onPTZMove then overwrites all three through the
     * setters before enqueueing, so the caller's numbers are what the device receives.
     */
    public class PTZMoveCMD implements Operation2 {

        private IPreviewContract.ICommonActionCallback mCallback;

        private HPC_PTZ_MOVE_CMD mPTZCmd;

        /**
         * Captured from getCurrentChannelNo() when the command is built, not when it runs, so a
         * command queued before a channel switch still addresses the channel it was made for.
         */
        private String mChannelNo;

        /**
         * The body sent to ptzMove or ptzMoveByDigit. The setters change this object in place, so
         * a change made after enqueue but before execute still reaches the request.
         */
        private PTZMoveCmdRequestParam mPTZMoveCmdRequestParam;

        /**
         * The values seeded here from cmd are only defaults; onPTZMove replaces them right after
         * construction.
         */
        public PTZMoveCMD(HPC_PTZ_MOVE_CMD cmd, String channelNo,
                          IPreviewContract.ICommonActionCallback callback) {
            mPTZCmd = cmd;
            mChannelNo = channelNo;
            mCallback = callback;
            mPTZMoveCmdRequestParam = new PTZMoveCmdRequestParam();
            mPTZMoveCmdRequestParam.setPan(cmd.getPan());
            mPTZMoveCmdRequestParam.setTilt(cmd.getTilt());
            mPTZMoveCmdRequestParam.setRotate(cmd.getRotate());
        }

        public void setPan(int pan) {
            mPTZMoveCmdRequestParam.setPan(pan);
        }

        public void setTilt(int tilt) {
            mPTZMoveCmdRequestParam.setTilt(tilt);
        }

        /**
         * Takes an Integer so that onPTZMove can pass its rotate argument through unchanged,
         * including null; what the request body does with a null rotate is left to
         * PTZMoveCmdRequestParam.
         */
        public void setRotate(Integer rotate) {
            mPTZMoveCmdRequestParam.setRotate(rotate);
        }

        /**
         * Works in two stages. The guard here runs on the caller's thread; the request is then
         * built and subscribed on mPTZActionThreadPool, the network call runs on Schedulers.io(),
         * and both result handlers run on the Android main thread.
         */
        @Override public void execute() {
            // This early exit reports a failure to the callback, so a blacklisted device or
            // missing service still gives the caller an answer on this path.
            if (mEZVIZISAPIService == null || mIsInBlackList) {
                // The text comes from kOSCVGLanErrorParamWrong, and the code OSCVG000012 is the
                // same one the transport-error handler below reports, so a caller cannot tell the
                // two cases apart by code alone.
                mCallback.onFailed(App.sInstance.getString(R.string.kOSCVGLanErrorParamWrong),
                        "OSCVG000012");
                return;
            }
            // The guard is repeated inside the task, so the pool thread reads both fields itself
            // before it touches the service.
            mPTZActionThreadPool.execute(new Runnable() {
                @Override public void run() {
                    if (mEZVIZISAPIService == null || mIsInBlackList) {
                        mCallback.onFailed(
                                App.sInstance.getString(R.string.kOSCVGLanErrorParamWrong),
                                "OSCVG000012");
                        return;
                    }
                    Observable<PTZResponse> ptzResponseSingle;
                    // isDigitChannel() is read on the pool thread when the command runs, so the
                    // digit or plain endpoint follows the presenter's state at that moment rather
                    // than at enqueue time.
                    if (isDigitChannel()) {
                        ptzResponseSingle =
                                mEZVIZISAPIService.ptzMoveByDigit(mChannelNo, mPTZMoveCmdRequestParam);
                    } else {
                        ptzResponseSingle = mEZVIZISAPIService.ptzMove(mChannelNo, mPTZMoveCmdRequestParam);
                    }
                    ptzResponseSingle
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new io.reactivex.functions.Consumer<PTZResponse>() {
                                // Any status that isError flags becomes onFailed, with the text
                                // from getTips and the code from getErrorCode; both take the
                                // sub-status first and the status second. Any other status becomes
                                // onSuccess.
                                @Override public void accept(PTZResponse ptzResponse)
                                        throws Exception {
                                    if (isError(ptzResponse.getStatusCode())) {//错误
                                        if (mCallback != null) {
                                            mCallback.onFailed(getTips(
                                                    ptzResponse.getSubStatusCode(),
                                                    ptzResponse.getStatusCode()),
                                                    getErrorCode(
                                                            ptzResponse.getSubStatusCode(),
                                                            ptzResponse.getStatusCode()));
                                        }
                                    } else {//成功
                                        if (mCallback != null) {
                                            mCallback.onSuccess();
                                        }
                                    }
                                }

                            }, new io.reactivex.functions.Consumer<Throwable>() {
                                // A transport or parse error carries no device status, so a
                                // generic operation-failed text from kOSCVGOperationFail is
                                // reported with the fixed code OSCVG000012.
                                @Override public void accept(Throwable throwable) throws Exception {
                                    if (mCallback != null) {
                                        mCallback.onFailed(
                                                App.sInstance.getString(R.string.kOSCVGOperationFail),
                                                "OSCVG000012");
                                    }
                                }
                            });
                }
            });
        }

        /**
         * All six command classes in this presenter return 1, so mPTZActionManager cannot tell
         * them apart by this value.
         */
        @Override public int getOperationType() {
            return 1;
        }
    }

    /**
     * Queued zoom command. The zoom value starts as the HPC_PTZ_CTRL_CMD's value, and onZoomAction
     * replaces it with ctrl through setZoom before enqueueing. Execution follows the same guard,
     * thread-pool and scheduler path as PTZMoveCMD, calling ptzZoom or ptzZoomByDigit.
     */
    public class PTZZoomCMD implements Operation2 {

        private IPreviewContract.ICommonActionCallback mCallback;

        private HPC_PTZ_CTRL_CMD mPTZCmd;

        private String mChannelNo;

        private PTZZoomCmdRequestParam mParam;

        public PTZZoomCMD(HPC_PTZ_CTRL_CMD ptzCTRLCmd, String channelNo,
                          IPreviewContract.ICommonActionCallback callback) {
            mPTZCmd = ptzCTRLCmd;
            mChannelNo = channelNo;
            mParam = new PTZZoomCmdRequestParam();
            mParam.setZoom(ptzCTRLCmd.getValue());
            mCallback = callback;
        }

        /**
         * Overwrites the value taken from the command at construction; the last call before
         * execute decides what is sent.
         */
        public void setZoom(int zoom) {
            if (mParam != null) {
                mParam.setZoom(zoom);
            }
        }

        @Override public void execute() {
            if (mEZVIZISAPIService == null || mIsInBlackList) {
                mCallback.onFailed(App.sInstance.getString(R.string.kOSCVGLanErrorParamWrong),
                        "OSCVG000012");
                return;
            }
            // Like every command here, the request is only started inside the pool task, so the
            // order in which mPTZActionManager calls execute is the order in which requests are
            // issued.
            mPTZActionThreadPool.execute(new Runnable() {
                @Override public void run() {
                    if (mEZVIZISAPIService == null || mIsInBlackList) {
                        mCallback.onFailed(App.sInstance.getString(R.string.kOSCVGLanErrorParamWrong),
                                "OSCVG000012");
                        return;
                    }
                    Observable<PTZResponse> ptzResponseSingle;
                    if (isDigitChannel()) {
                        ptzResponseSingle =
                                mEZVIZISAPIService.ptzZoomByDigit(mChannelNo, mParam);
                    } else {
                        ptzResponseSingle = mEZVIZISAPIService.ptzZoom(mChannelNo, mParam);
                    }
                    ptzResponseSingle.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new io.reactivex.functions.Consumer<PTZResponse>() {
                                // Inside this handler PTZResponse names the parameter, not the
                                // type, so the calls below read from the received response.
                                @Override public void accept(PTZResponse PTZResponse)
                                        throws Exception {
                                    if (isError(PTZResponse.getStatusCode())) {
                                        if (mCallback != null) {
                                            mCallback.onFailed(
                                                    getTips(PTZResponse.getSubStatusCode(),
                                                            PTZResponse.getStatusCode()),
                                                    getErrorCode(PTZResponse.getSubStatusCode(),
                                                            PTZResponse.getStatusCode()));
                                        }
                                    } else {
                                        if (mCallback != null) {
                                            mCallback.onSuccess();
                                        }
                                    }
                                }
                            }, new io.reactivex.functions.Consumer<Throwable>() {
                                @Override public void accept(Throwable throwable) throws Exception {
                                    if (mCallback != null) {
                                        mCallback.onFailed(
                                                App.sInstance.getString(R.string.kOSCVGOperationFail),
                                                "OSCVG000012");
                                    }
                                }
                            });
                }
            });
        }

        @Override public int getOperationType() {
            return 1;
        }
    }

    /**
     * Queued focus command, built the same way as PTZZoomCMD but sending a PTZFocusCmdRequestParam
     * through ptzFocus or ptzFocusByDigit.
     */
    public class PTZFocusCMD implements Operation2 {

        private IPreviewContract.ICommonActionCallback mCallback;

        private HPC_PTZ_CTRL_CMD mPTZCmd;

        private String mChannelNo;

        private PTZFocusCmdRequestParam mParam;

        public PTZFocusCMD(HPC_PTZ_CTRL_CMD ptzCTRLCmd, String channelNo,
                           IPreviewContract.ICommonActionCallback callback) {
            mPTZCmd = ptzCTRLCmd;
            mChannelNo = channelNo;
            mParam = new PTZFocusCmdRequestParam();
            mParam.setFocus(ptzCTRLCmd.getValue());
            mCallback = callback;
        }

        /**
         * onFocusAction calls this with its ctrl argument, replacing the value that transferPTZCmd
         * supplied through the command.
         */
        public void setFocus(int focus) {
            if (mParam != null) {
                mParam.setFocus(focus);
            }
        }

        @Override public void execute() {
            if (mEZVIZISAPIService == null || mIsInBlackList) {
                mCallback.onFailed(App.sInstance.getString(R.string.kOSCVGLanErrorParamWrong),
                        "OSCVG000012");
                return;
            }
            mPTZActionThreadPool.execute(new Runnable() {
                @Override public void run() {
                    if (mEZVIZISAPIService == null || mIsInBlackList) {
                        mCallback.onFailed(App.sInstance.getString(R.string.kOSCVGLanErrorParamWrong),
                                "OSCVG000012");
                        return;
                    }
                    Observable<PTZResponse> ptzResponseSingle;
                    if (isDigitChannel()) {
                        ptzResponseSingle =
                                mEZVIZISAPIService.ptzFocusByDigit(mChannelNo, mParam);
                    } else {
                        ptzResponseSingle = mEZVIZISAPIService.ptzFocus(mChannelNo, mParam);
                    }
                    // Each completed request produces only one of the two callback methods; there
                    // are no progress or partial results.
                    ptzResponseSingle.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new io.reactivex.functions.Consumer<PTZResponse>() {
                                @Override public void accept(PTZResponse ptzResponse)
                                        throws Exception {
                                    if (isError(ptzResponse.getStatusCode())) {
                                        if (mCallback != null) {
                                            mCallback.onFailed(
                                                    getTips(ptzResponse.getSubStatusCode(),
                                                            ptzResponse.getStatusCode()),
                                                    getErrorCode(ptzResponse.getSubStatusCode(),
                                                            ptzResponse.getStatusCode()));
                                        }
                                    } else {
                                        if (mCallback != null) {
                                            mCallback.onSuccess();
                                        }
                                    }
                                }
                            }, new io.reactivex.functions.Consumer<Throwable>() {
                                @Override public void accept(Throwable throwable) throws Exception {
                                    if (mCallback != null) {
                                        mCallback.onFailed(
                                                App.sInstance.getString(R.string.kOSCVGOperationFail),
                                                "OSCVG000012");
                                    }

                                }
                            });
                }
            });
        }

        @Override public int getOperationType() {
            return 1;
        }
    }

    /**
     * Queued iris command, built like PTZZoomCMD and PTZFocusCMD but sending a
     * PTZIrisCmdRequestParam through ptzIris or ptzIrisByDigit.
     */
    public class PTZIrisCMD implements Operation2 {

        private IPreviewContract.ICommonActionCallback mCallback;

        private HPC_PTZ_CTRL_CMD mPTZCmd;

        private String mChannelNo;

        private PTZIrisCmdRequestParam mParam;

        public PTZIrisCMD(HPC_PTZ_CTRL_CMD ptzCTRLCmd, String channelNo,
                          IPreviewContract.ICommonActionCallback callback) {
            mPTZCmd = ptzCTRLCmd;
            mChannelNo = channelNo;
            mParam = new PTZIrisCmdRequestParam();
            mParam.setIris(ptzCTRLCmd.getValue());
            mCallback = callback;
        }

        /**
         * onIrisAction writes ctrl here after construction, so ctrl, not the command's value,
         * reaches the device.
         */
        public void setIris(int iris) {
            if (mParam != null) {
                mParam.setIris(iris);
            }
        }

        @Override public void execute() {
            if (mEZVIZISAPIService == null || mIsInBlackList) {
                mCallback.onFailed(App.sInstance.getString(R.string.kOSCVGLanErrorParamWrong),
                        "OSCVG000012");
                return;
            }
            mPTZActionThreadPool.execute(new Runnable() {
                @Override public void run() {
                    if (mEZVIZISAPIService == null || mIsInBlackList) {
                        mCallback.onFailed(App.sInstance.getString(R.string.kOSCVGLanErrorParamWrong),
                                "OSCVG000012");
                        return;
                    }
                    Observable<PTZResponse> ptzResponseSingle;
                    if (isDigitChannel()) {
                        ptzResponseSingle =
                                mEZVIZISAPIService.ptzIrisByDigit(mChannelNo, mParam);
                    } else {
                        ptzResponseSingle = mEZVIZISAPIService.ptzIris(mChannelNo, mParam);
                    }
                    // Device errors go through getTips and getErrorCode, exactly as in the other
                    // commands, so every PTZ command reports failures in one shared format.
                    ptzResponseSingle.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new io.reactivex.functions.Consumer<PTZResponse>() {
                                @Override public void accept(PTZResponse ptzResponse)
                                        throws Exception {
                                    if (isError(ptzResponse.getStatusCode())) {
                                        if (mCallback != null) {
                                            mCallback.onFailed(
                                                    getTips(ptzResponse.getSubStatusCode(),
                                                            ptzResponse.getStatusCode()),
                                                    getErrorCode(ptzResponse.getSubStatusCode(),
                                                            ptzResponse.getStatusCode()));
                                        }
                                    } else {
                                        if (mCallback != null) {
                                            mCallback.onSuccess();
                                        }
                                    }
                                }
                            }, new io.reactivex.functions.Consumer<Throwable>() {
                                @Override public void accept(Throwable throwable) throws Exception {
                                    if (mCallback != null) {
                                        mCallback.onFailed(
                                                App.sInstance.getString(R.string.kOSCVGOperationFail),
                                                "OSCVG000012");
                                    }
                                }
                            });
                }
            });
        }

        @Override public int getOperationType() {
            return 1;
        }
    }

    /**
     * Queued auto-pan command, used for start and stop from onAutoPanAction and for the stop sent
     * by onPTZClose. For a stop command both result handlers return before touching the callback,
     * so only the blacklist and null-service guards can report on a stop.
     */
    public class PTZAutoPanCMD implements Operation2 {

        private IPreviewContract.ICommonActionCallback mCallback;

        private HPC_PTZ_CTRL_CMD mPTZCmd;

        private String mChannelNo;

        private PTZAutoCmdRequestParam mParam;

        public PTZAutoPanCMD(HPC_PTZ_CTRL_CMD ptzCTRLCmd, String channelNo,
                             IPreviewContract.ICommonActionCallback callback) {
            mPTZCmd = ptzCTRLCmd;
            mChannelNo = channelNo;
            mParam = new PTZAutoCmdRequestParam();
            mParam.setAutoPan(ptzCTRLCmd.getValue());
            mCallback = callback;
        }

        /**
         * onAutoPanAction writes ctrl here after choosing start or stop. onPTZClose never calls
         * this setter, so its request keeps the value that transferPTZCmd(PTZ_AUTOPAN_STOP)
         * provided.
         */
        public void setAutoPan(int autoPan) {
            if (mParam != null) {
                mParam.setAutoPan(autoPan);
            }
        }

        @Override public void execute() {
            if (mEZVIZISAPIService == null || mIsInBlackList) {
                mCallback.onFailed(App.sInstance.getString(R.string.kOSCVGLanErrorParamWrong),
                        "OSCVG000012");
                return;
            }

            mPTZActionThreadPool.execute(new Runnable() {
                @Override public void run() {
                    if (mEZVIZISAPIService == null || mIsInBlackList) {
                        mCallback.onFailed(App.sInstance.getString(R.string.kOSCVGLanErrorParamWrong),
                                "OSCVG000012");
                        return;
                    }
                    Observable<PTZResponse> ptzResponseSingle;
                    if (isDigitChannel()) {
                        ptzResponseSingle =
                                mEZVIZISAPIService.ptzAutoPanByDigit(mChannelNo, mParam);
                    } else {
                        ptzResponseSingle = mEZVIZISAPIService.ptzAutoPan(mChannelNo, mParam);
                    }
                    // Results still travel through the main-thread handlers for stop commands; the
                    // handlers themselves decide to stay silent.
                    ptzResponseSingle.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new io.reactivex.functions.Consumer<PTZResponse>() {
                                @Override public void accept(PTZResponse ptzResponse)
                                        throws Exception {
                                    // A stop's result is dropped whether it succeeded or the
                                    // device returned an error, so callers that stop auto-pan get
                                    // no confirmation from this path.
                                    if (mPTZCmd == HPC_PTZ_CTRL_CMD.AUTO_PAN_STOP) {
                                        return;
                                    }
                                    if (isError(ptzResponse.getStatusCode())) {
                                        if (mCallback != null) {
                                            mCallback.onFailed(
                                                    getTips(ptzResponse.getSubStatusCode(),
                                                            ptzResponse.getStatusCode()),
                                                    getErrorCode(ptzResponse.getSubStatusCode(),
                                                            ptzResponse.getStatusCode()));
                                        }
                                    } else {
                                        if (mCallback != null) {
                                            mCallback.onSuccess();
                                        }
                                    }
                                }
                            }, new io.reactivex.functions.Consumer<Throwable>() {
                                @Override public void accept(Throwable throwable) throws Exception {
                                    // The same silence applies when a stop's request fails in
                                    // transport, which keeps the callback quiet on every completed
                                    // stop.
                                    if (mPTZCmd == HPC_PTZ_CTRL_CMD.AUTO_PAN_STOP) {
                                        return;
                                    }
                                    if (mCallback != null) {
                                        mCallback.onFailed(
                                                App.sInstance.getString(R.string.kOSCVGOperationFail),
                                                "OSCVG000012");
                                    }

                                }
                            });
                }
            });
        }

        @Override public int getOperationType() {
            return 1;
        }
    }

    /**
     * Queued preset-call command. Besides the channel, only the preset id reaches the request, as
     * a decimal string in miveTroCall or miveTroCallByDigit. onPresetAction builds it with
     * HPC_PTZ_PRESET_CMD.CALL through the four-argument constructor.
     */
    public class MiveTroCMD implements Operation2 {

        private IPreviewContract.ICommonActionCallback mCallback;

        private HPC_PTZ_PRESET_CMD mPTZCmd;

        private String mChannelNo;

        private int mPresetId;

        private String mPresetName;

        /**
         * Delegates to the full constructor with an empty preset name.
         */
        public MiveTroCMD(HPC_PTZ_PRESET_CMD cmd, String channelNo, int presetId,
                            IPreviewContract.ICommonActionCallback callback) {
            this(cmd, channelNo, presetId, "", callback);
        }

        public MiveTroCMD(HPC_PTZ_PRESET_CMD cmd, String channelNo, int presetId,
                            String presetName, IPreviewContract.ICommonActionCallback callback) {

            mPTZCmd = cmd;
            mChannelNo = channelNo;
            mPresetId = presetId;
            mPresetName = presetName;
            mCallback = callback;
        }

        @Override public void execute() {
            if (mEZVIZISAPIService == null || mIsInBlackList) {
                mCallback.onFailed(App.sInstance.getString(R.string.kOSCVGLanErrorParamWrong),
                        "OSCVG000012");
                return;
            }
            mPTZActionThreadPool.execute(new Runnable() {
                @Override public void run() {
                    if (mEZVIZISAPIService == null || mIsInBlackList) {
                        mCallback.onFailed(App.sInstance.getString(R.string.kOSCVGLanErrorParamWrong),
                                "OSCVG000012");
                        return;
                    }
                    Observable<PTZResponse> ptzResponseSingle;
                    // String.valueOf turns the id into the path segment, so preset id 3 is
                    // requested as "3".
                    if (isDigitChannel()) {
                        ptzResponseSingle =
                                mEZVIZISAPIService.miveTroCallByDigit(mChannelNo,
                                        String.valueOf(mPresetId));
                    } else {
                        ptzResponseSingle = mEZVIZISAPIService.miveTroCall(mChannelNo,
                                String.valueOf(mPresetId));
                    }
                    ptzResponseSingle.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new io.reactivex.functions.Consumer<PTZResponse>() {
                                @Override public void accept(PTZResponse PTZResponse)
                                        throws Exception {
                                    if (isError(PTZResponse.getStatusCode())) {
                                        if (mCallback != null) {
                                            mCallback.onFailed(
                                                    getTips(PTZResponse.getSubStatusCode(),
                                                            PTZResponse.getStatusCode()),
                                                    getErrorCode(PTZResponse.getSubStatusCode(),
                                                            PTZResponse.getStatusCode()));
                                        }
                                    } else {
                                        if (mCallback != null) {
                                            mCallback.onSuccess();
                                        }
                                    }
                                }

                            }, new io.reactivex.functions.Consumer<Throwable>() {
                                @Override public void accept(Throwable throwable) throws Exception {
                                    if (mCallback != null) {
                                        mCallback.onFailed(
                                                App.sInstance.getString(R.string.kOSCVGOperationFail),
                                                "OSCVG000012");
                                    }
                                }
                            });
                }
            });
        }

        @Override public int getOperationType() {
            return 1;
        }
    }

    /**
     * For proxy devices the box serial replaces the device serial. A null serial becomes "" in
     * mDeviceSerial, but the local deviceSerial, before that substitution, is what is passed to
     * getOblatixISAPI below.
     */
    public OblatixPTZPresenter(SiteDeviceModel siteDeviceModel) {
        String deviceSerial = siteDeviceModel.getDeviceSerial();
        if (DeviceTypeUtils.isProxyDevice(siteDeviceModel)) {
            deviceSerial = siteDeviceModel.getBoxSerial();
        }
        mDeviceSerial = deviceSerial;
        mSiteId = siteDeviceModel.getSiteId();
        if (mDeviceSerial == null) {
            mDeviceSerial = "";
        }
        // Read into a local here and copied into mIsInBlackList only at the end, after the service
        // has been built.
        boolean isInBlackList = siteDeviceModel.isInBlackList();

        String devIndex = siteDeviceModel.getDeviceIndex();

        // The site lookup supplies the domain and the decoded token. When it returns null, both
        // stay empty and are replaced by the class constants below.
        OblatixInfoBean oblatixInfoBySiteId =
                RepositoryManager.getInstance().getOblatixInfoBySiteId(siteDeviceModel.getSiteId());

        String areaDomain = "";
        String accessToken = "";
        if (oblatixInfoBySiteId != null) {
            areaDomain = oblatixInfoBySiteId.getAreaDomain();
            accessToken = oblatixInfoBySiteId.getDecodeAccessToken();
        }

        if (TextUtils.isEmpty(areaDomain)) {
            areaDomain = OBLATIX_AREA_DOMAIN;
        }
        if (TextUtils.isEmpty(accessToken)) {
            accessToken = OBLATIX_ACCESS_TOKEN;
        }

        // With no devIndex the service is built without extra parameters; otherwise devIndex goes
        // in as a single-entry map. The per-call builders below repeat this domain and token
        // resolution but take devIndex from mCameraSimpleInfo instead of the device model.
        if (TextUtils.isEmpty(devIndex)) {
            mEZVIZISAPIService =
                    ISAPIRetrofitClient.getInstance().getOblatixISAPI(
                            areaDomain, accessToken, deviceSerial);
        } else {
            HashMap<String, String> params = CommonUtils2.hashMapOf("devIndex", devIndex);
            mEZVIZISAPIService =
                    ISAPIRetrofitClient.getInstance().getOblatixISAPI(
                            areaDomain, accessToken, deviceSerial, params);
        }
        mIsInBlackList = isInBlackList;
    }

    @Override public void isVisible() {

    }

    /**
     * The callback goes into the shared mPresentListCallback, which getChannelPresetList reads
     * when the list arrives. A second request made before the first completes replaces it, so both
     * results are delivered to the newer callback.
     */
    @Override public void requestPresetList(final IPreviewContract.IRequestPresentListCallback callback) {
        mPresentListCallback = callback;
        getChannelPresetCapabilities();
    }

    /**
     * 获取云台能力集
     */
    private void getChannelPresetCapabilities() {
        // The list is cleared before every pass so that processChannelPresetCapabilities can
        // append without duplicates. If the capability request fails, the list stays empty and
        // mSpecialNoRequestError makes isSpecialNo return false for every id.
        mSpecialNoList.clear();
        PTZChanelCapBean ptzChanelCapBean = mPtzChanelCapBean;
        // The first request fetches capabilities and later ones reuse mPtzChanelCapBean. Both
        // getPtzChannelCap and the onSuccess below store the bean.
        if (ptzChanelCapBean == null) {
            getPtzChannelCap(new IPreviewContract.IPTZChannelCapCallback() {
                // Without capabilities, mMaxPresetNum, mMaxPresetNameLen and presetNameSupport
                // keep whatever values they already had, and the preset list is still requested.
                @Override public void onFailed(String msg, String error) {
                    mSpecialNoRequestError = true;
                    getChannelPresetList();
                }

                @Override public void onSuccess(PTZChanelCapBean bean) {
                    mPtzChanelCapBean = bean;
                    processChannelPresetCapabilities(bean);
                }
            });
        } else {
            processChannelPresetCapabilities(ptzChanelCapBean);
        }
    }

    /**
     * Returns the constructor's service unless mCameraSimpleInfo has a proxy-channel devIndex; in
     * that case a new service is built on every call, with that devIndex and a freshly resolved
     * domain and token. mCameraSimpleInfo must be set before this is called, because it is
     * dereferenced directly.
     */
    private EZVIZISAPIService getIsapiService() {
        EZVIZISAPIService oblatixISAPIService = mEZVIZISAPIService;
        String devIndex = mCameraSimpleInfo.getProxyChannelDevIndex();
        if (!TextUtils.isEmpty(devIndex)) {
            OblatixInfoBean oblatixInfoBySiteId =
                    RepositoryManager.getInstance().getOblatixInfoBySiteId(mSiteId);

            String areaDomain = "";
            String accessToken = "";
            if (oblatixInfoBySiteId != null) {
                areaDomain = oblatixInfoBySiteId.getAreaDomain();
                accessToken = oblatixInfoBySiteId.getDecodeAccessToken();
            }

            if (TextUtils.isEmpty(areaDomain)) {
                areaDomain = OBLATIX_AREA_DOMAIN;
            }
            if (TextUtils.isEmpty(accessToken)) {
                accessToken = OBLATIX_ACCESS_TOKEN;
            }

            HashMap<String, String> params = CommonUtils2.hashMapOf("devIndex", devIndex);
            oblatixISAPIService =
                    ISAPIRetrofitClient.getInstance().getOblatixISAPI(
                            areaDomain, accessToken, mDeviceSerial, params);
        }
        return oblatixISAPIService;
    }

    /**
     * Always builds a JSON service from the site's domain and token, with the same fallbacks. When
     * mCameraSimpleInfo has a proxy-channel devIndex, a second service carrying that devIndex is
     * built and returned instead. ptzSelfCheck is the only caller here.
     */
    private EZVIZISAPIService getIsapiJsonService() {
        OblatixInfoBean oblatixInfoBySiteId =
                RepositoryManager.getInstance().getOblatixInfoBySiteId(mSiteId);

        String areaDomain = "";
        String accessToken = "";
        if (oblatixInfoBySiteId != null) {
            areaDomain = oblatixInfoBySiteId.getAreaDomain();
            accessToken = oblatixInfoBySiteId.getDecodeAccessToken();
        }

        if (TextUtils.isEmpty(areaDomain)) {
            areaDomain = OBLATIX_AREA_DOMAIN;
        }
        if (TextUtils.isEmpty(accessToken)) {
            accessToken = OBLATIX_ACCESS_TOKEN;
        }


        EZVIZISAPIService oblatixISAPIServiceByJson =
                ISAPIRetrofitClient.getInstance().getOblatixISAPIByJson(
                        areaDomain, accessToken, mDeviceSerial);

        String devIndex = mCameraSimpleInfo.getProxyChannelDevIndex();
        if (!TextUtils.isEmpty(devIndex)) {

            HashMap<String, String> params = CommonUtils2.hashMapOf("devIndex", devIndex);
            oblatixISAPIServiceByJson =
                    ISAPIRetrofitClient.getInstance().getOblatixISAPIByJson(
                            areaDomain, accessToken, mDeviceSerial, params);
        }
        return oblatixISAPIServiceByJson;
    }

    /**
     * 仅当设备支持云台锁定状态时才按代理通道的devIndex请求
     */
    private EZVIZISAPIService getIsapiServiceByJson() {
        // Resolves the domain and token the same way as the other builders; ptzLockControl is the
        // only caller here.
        OblatixInfoBean oblatixInfoBySiteId =
                RepositoryManager.getInstance().getOblatixInfoBySiteId(mSiteId);

        String areaDomain = "";
        String accessToken = "";
        if (oblatixInfoBySiteId != null) {
            areaDomain = oblatixInfoBySiteId.getAreaDomain();
            accessToken = oblatixInfoBySiteId.getDecodeAccessToken();
        }

        if (TextUtils.isEmpty(areaDomain)) {
            areaDomain = OBLATIX_AREA_DOMAIN;
        }
        if (TextUtils.isEmpty(accessToken)) {
            accessToken = OBLATIX_ACCESS_TOKEN;
        }

        EZVIZISAPIService oblatixISAPIServiceByJson =
                ISAPIRetrofitClient.getInstance().getOblatixISAPIByJson(
                        areaDomain, accessToken, mDeviceSerial);

        // The devIndex service is returned only when the control capabilities report lock-status
        // support and devIndex is non-empty. With lock support but no devIndex, a debug line is
        // logged and the plain JSON service is returned, as it is when lock status is unsupported.
        if (mCameraSimpleInfo.getPtzControlCapabilities() != null
                && mCameraSimpleInfo.getPtzControlCapabilities().isSupportPTZLockStatus()) {
            String devIndex = mCameraSimpleInfo.getProxyChannelDevIndex();
            if (!TextUtils.isEmpty(devIndex)) {
                HashMap<String, String> params = CommonUtils2.hashMapOf("devIndex", devIndex);
                return ISAPIRetrofitClient.getInstance().getOblatixISAPIByJson(
                        areaDomain, accessToken, mDeviceSerial, params);
            }
            Logger2.d("OblatixPTZPresenter", "getEZVIZISAPIServiceByJson error devIndex isEmpty");
        }
        return oblatixISAPIServiceByJson;
    }

    /**
     * transferPTZMoveCmd seeds the command, and the setters then replace pan, tilt and rotate with
     * the caller's values; for example, pan 50 and tilt 0 send exactly those numbers whatever cmd
     * held. Nothing is sent here: the request starts only when mPTZActionManager executes the
     * command.
     */
    @Override public void onPTZMove(HPC_PTZ.MOVE cmd, int pan, int tilt, Integer rotate,
                                    IPreviewContract.ICommonActionCallback callback) {
        PTZMoveCMD ptzMoveCMD =
                new PTZMoveCMD(transferPTZMoveCmd(cmd), getCurrentChannelNo(), callback);
        ptzMoveCMD.setPan(pan);
        ptzMoveCMD.setTilt(tilt);
        ptzMoveCMD.setRotate(rotate);
        mPTZActionManager.enqueue(ptzMoveCMD);
    }

    /**
     * Closing the PTZ panel sends an auto-pan stop through the queue. Because PTZAutoPanCMD stays
     * silent on a stop's response, callback only hears about blacklist or null-service failures.
     */
    @Override public void onPTZClose(IPreviewContract.ICommonActionCallback callback) {
        PTZAutoPanCMD ptzAutoPanCMD;
        ptzAutoPanCMD = new PTZAutoPanCMD(transferPTZCmd(HPC_PTZ.AUTOPAN.PTZ_AUTOPAN_STOP),
                getCurrentChannelNo(), callback);
        mPTZActionManager.enqueue(ptzAutoPanCMD);
    }

    /**
     * cmd selects the HPC_PTZ_CTRL_CMD through transferPTZCmd, but ctrl is the value actually sent
     * as zoom.
     */
    @Override public void onZoomAction(HPC_PTZ.ZOOM cmd, int ctrl,
                                       IPreviewContract.ICommonActionCallback callback) {
        PTZZoomCMD ptzZoomCMD;
        ptzZoomCMD = new PTZZoomCMD(transferPTZCmd(cmd), getCurrentChannelNo(), callback);
        ptzZoomCMD.setZoom(ctrl);
        mPTZActionManager.enqueue(ptzZoomCMD);
    }

    @Override public void on3DZoomAction() {

    }

    /**
     * Same pattern as onZoomAction: transferPTZCmd picks the command, and ctrl becomes the focus
     * value in the request body.
     */
    @Override public void onFocusAction(HPC_PTZ.FOCUS cmd, int ctrl,
                                        IPreviewContract.ICommonActionCallback callback) {
        PTZFocusCMD ptzFocusCMD;
        ptzFocusCMD = new PTZFocusCMD(transferPTZCmd(cmd), getCurrentChannelNo(), callback);
        ptzFocusCMD.setFocus(ctrl);
        mPTZActionManager.enqueue(ptzFocusCMD);
    }

    @Override public void onIrisAction(HPC_PTZ.IRIS cmd, int ctrl,
                                       IPreviewContract.ICommonActionCallback callback) {
        PTZIrisCMD ptzIrisCMD;
        ptzIrisCMD = new PTZIrisCMD(transferPTZCmd(cmd), getCurrentChannelNo(), callback);
        ptzIrisCMD.setIris(ctrl);
        mPTZActionManager.enqueue(ptzIrisCMD);
    }

    /**
     * The two branches differ only in the start or stop command; ctrl is then written as the
     * auto-pan value in both cases. For a stop, the response is not reported to callback.
     */
    @Override public void onAutoPanAction(boolean start, int ctrl,
                                          IPreviewContract.ICommonActionCallback callback) {
        PTZAutoPanCMD ptzAutoPanCMD;
        if (start) {
            ptzAutoPanCMD = new PTZAutoPanCMD(transferPTZCmd(HPC_PTZ.AUTOPAN.PTZ_AUTOPAN_START),
                    getCurrentChannelNo(), callback);
        } else {
            ptzAutoPanCMD = new PTZAutoPanCMD(transferPTZCmd(HPC_PTZ.AUTOPAN.PTZ_AUTOPAN_STOP),
                    getCurrentChannelNo(), callback);
        }
        ptzAutoPanCMD.setAutoPan(ctrl);
        mPTZActionManager.enqueue(ptzAutoPanCMD);
    }

    /**
     * Enqueues a call of the given preset on the current channel. The preset list and cache are
     * not touched.
     */
    @Override public void onPresetAction(int presetId, IPreviewContract.ICommonActionCallback callback) {
        MiveTroCMD miveTroCMD;
        miveTroCMD = new MiveTroCMD(HPC_PTZ_PRESET_CMD.CALL,
                getCurrentChannelNo(), presetId, callback);
        mPTZActionManager.enqueue(miveTroCMD);
    }

    /**
     * Returns false only when the device is blacklisted, after reporting failure through
     * kOSCVGErrorLAP020023. Otherwise it returns true at once, while the capability query and the
     * manual wiper command run in parallel and report later on the main thread.
     */
    @Override public boolean onWiperAction(final int wiperStatus,
                                           final IPreviewContract.IWiperActionCallback wiperCallback) {
        if (mIsInBlackList) {
            wiperCallback.onFailed(App.sInstance.getString(R.string.kOSCVGErrorLAP020023),
                    "OSCVG000012");
            return false;
        }
        final String channelNo = getCurrentChannelNo();
        // A capability error becomes an empty PTZWiperCapabilities, so a failed capability query
        // neither cancels the zip nor hides the wiper command's own result.
        Observable<PTZWiperCapabilities> single;
        if (isDigitChannel()) {
            single = mEZVIZISAPIService.wiperCapabilitiesByDigit(channelNo)
                    .subscribeOn(Schedulers.io())
                    .onErrorReturn(new Function<Throwable, PTZWiperCapabilities>() {
                        @Override public PTZWiperCapabilities apply(Throwable throwable)
                                throws Exception {
                            return new PTZWiperCapabilities();
                        }
                    });
        } else {
            //获取雨刷模式
            single = mEZVIZISAPIService.wiperCapabilities(channelNo)
                    .subscribeOn(Schedulers.io())
                    .onErrorReturn(new Function<Throwable, PTZWiperCapabilities>() {
                        @Override public PTZWiperCapabilities apply(Throwable throwable)
                                throws Exception {
                            return new PTZWiperCapabilities();
                        }
                    });
        }

        // The channel number doubles as the aux-control id. wiperStatus 1 sends status "off", and
        // any other value, for example 0 or 2, sends "on".
        PTZAuxcontrolsParam param = new PTZAuxcontrolsParam();
        param.setId(channelNo);
        param.setType("WIPER");
        if (wiperStatus == 1) {
            param.setStatus("off");
        } else {
            param.setStatus("on");
        }
        // zip pairs the capability response with the manual-wiper response. Each side turns its
        // errors into an empty bean through onErrorReturn, so an error on one side does not stop
        // the other. An empty PTZResponse then reaches isError, and how isError treats its default
        // status decides whether the callback sees success or failure.
        Observable.zip(single,
                isDigitChannel() ? mEZVIZISAPIService.manualWiperByDigit(channelNo, param)
                        .subscribeOn(Schedulers.io())
                        .onErrorReturn(new Function<Throwable, PTZResponse>() {
                            @Override public PTZResponse apply(Throwable throwable)
                                    throws Exception {
                                return new PTZResponse();
                            }
                        }) : mEZVIZISAPIService.manualWiper(channelNo, param)
                        .subscribeOn(Schedulers.io())
                        .onErrorReturn(new Function<Throwable, PTZResponse>() {
                            @Override public PTZResponse apply(Throwable throwable)
                                    throws Exception {
                                return new PTZResponse();
                            }
                        }), new io.reactivex.functions.BiFunction<PTZWiperCapabilities, PTZResponse, WiperResult>() {
                    @Override public WiperResult apply(PTZWiperCapabilities ptzWiperCapabilities,
                                                       PTZResponse response) throws Exception {
                        return new WiperResult(ptzWiperCapabilities, response);
                    }
                }).flatMap(new Function<WiperResult, ObservableSource<PTZResponse>>() {
            // As a side effect, a non-empty work mode from the capability response is kept in
            // mWiperworkMode; an empty or failed capability query leaves the earlier mode in
            // place. The manual-wiper response is passed on unchanged.
            @Override public ObservableSource<PTZResponse> apply(WiperResult result) throws Exception {
                PTZWiperCapabilities ptzWiperCapabilities = result.getCapabilities();
                if (ptzWiperCapabilities != null && !TextUtils
                        .isEmpty(ptzWiperCapabilities.getWiperworkMode())) {
                    mWiperworkMode = ptzWiperCapabilities.getWiperworkMode();
                }
                return Observable.just(result.getManualWiper());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<PTZResponse>() {
                    @Override public void accept(PTZResponse ptzResponse) throws Exception {
                        if (isError(ptzResponse.getStatusCode())) {
                            if (wiperCallback != null) {
                                wiperCallback.onFailed(
                                        getTips(ptzResponse.getSubStatusCode(),
                                                ptzResponse.getStatusCode()),
                                        getErrorCode(ptzResponse.getSubStatusCode(),
                                                ptzResponse.getStatusCode()));
                            }
                        } else {
                            if (wiperCallback != null) {
                                // isRepeat() is read on the main thread when the result arrives
                                // and handed to onSuccess.
                                wiperCallback.onSuccess(isRepeat());
                            }
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Exception {
                        if (wiperCallback != null) {
                            wiperCallback.onFailed(
                                    App.sInstance.getString(R.string.kOSCVGOperationFail),
                                    "OSCVG000012");
                        }

                    }
                });

        return true;
    }

    /**
     * The service is rebuilt on every call through getIsapiServiceByJson, and lock and unlock
     * differ only in the endpoint. A null callback makes both handlers return without doing
     * anything.
     */
    @Override public void ptzLockControl(boolean lock,
                                         final IPreviewContract.ICommonActionCallback callback) {
        Observable<PTZResponse> single;

        if (lock) {
            single = getIsapiServiceByJson().lockPTZ();
        } else {
            single = getIsapiServiceByJson().unlockPTZ();
        }
        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<PTZResponse>() {
                    @Override public void accept(PTZResponse ptzResponse) throws Exception {
                        if (callback == null) {
                            return;
                        }
                        if (isError(ptzResponse.getStatusCode())) {
                            callback.onFailed(getTips(ptzResponse.getSubStatusCode(),
                                    ptzResponse.getStatusCode()),
                                    getErrorCode(ptzResponse.getSubStatusCode(),
                                            ptzResponse.getStatusCode()));
                        } else {
                            callback.onSuccess();
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Exception {
                        if (callback == null) {
                            return;
                        }
                        callback.onFailed(App.sInstance.getString(R.string.kOSCVGOperationFail),
                                "OSCVG000012");
                    }
                });
    }

    /**
     * Uses getIsapiJsonService rather than the constructor's service. Both handlers call callback
     * directly, so callers must pass a non-null one.
     */
    @Override
    public void ptzSelfCheck(final IPreviewContract.ICommonActionCallback callback) {
        getIsapiJsonService().ptzSelfCheck()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<PTZResponse>() {
                    @Override
                    public void accept(PTZResponse ptzResponse) throws Exception {
                        if (isError(ptzResponse.getStatusCode())) {
                            callback.onFailed(getTips(ptzResponse.getSubStatusCode(), ptzResponse.getStatusCode()),
                                    getErrorCode(ptzResponse.getSubStatusCode(), ptzResponse.getStatusCode()));
                        } else {
                            callback.onSuccess();
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFailed(App.sInstance.getString(R.string.kOSCVGOperationFail), "OSCVG000012");
                    }
                });
    }

    /**
     * 获取云台的能力集
     */
    @Override
    public void getPtzChannelCap(final IPreviewContract.IPTZChannelCapCallback callback) {
        // The request is chosen by channel kind. Whatever its source, every successful result is
        // cached in mPtzChanelCapBean before the callback runs.
        Observable<PTZChanelCapBean> ptzChannelCapBeanSingle;

        if (isDigitChannel()) {//数字通道，请求digit
            // For digit channels the PTZChannelCapBean response is copied field by field into a
            // PTZChanelCapBean: max preset count, preset-name capabilities, enabled flag,
            // continuous rotate and self-check support. Any other field of the new bean keeps its
            // default.
            ptzChannelCapBeanSingle = mEZVIZISAPIService.getPTZCapabilitiesByDigit(getCurrentChannelNo()).flatMap(new Function<PTZChannelCapBean, ObservableSource<PTZChanelCapBean>>() {
                @Override
                public ObservableSource<PTZChanelCapBean> apply(PTZChannelCapBean ptzChannelCapBean) throws Exception {
                    PTZChanelCapBean bean = new PTZChanelCapBean();
                    bean.setMaxPresetNum(ptzChannelCapBean.getMaxPresetNum());//最大预置点数量
                    bean.setPresetNameCapBean(ptzChannelCapBean.getPresetNameCapBean());
                    bean.setEnabled(ptzChannelCapBean.isEnabled());
                    bean.setContinuousRotate(ptzChannelCapBean.getContinuousRotate());
                    bean.setSupportPTZSelfCheck(ptzChannelCapBean.isSupportPTZSelfCheck());
                    return Observable.just(bean);
                }
            });
            // With a proxy-channel devIndex, the digit request built above is replaced by a plain
            // capability request on channel "1" from getIsapiService, which carries that devIndex.
            // In that case the copy step above is not used.
            if (!TextUtils.isEmpty(mCameraSimpleInfo.getProxyChannelDevIndex())) {
                ptzChannelCapBeanSingle = getIsapiService().getPTZCapabilities("1");
            }
        } else {//通道号
            ptzChannelCapBeanSingle = mEZVIZISAPIService.getPTZCapabilities(getCurrentChannelNo());
        }
        // Because the bean is cached before the callback is invoked, a callback that goes on to
        // request presets already finds it in mPtzChanelCapBean.
        ptzChannelCapBeanSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<PTZChanelCapBean>() {
            @Override
            public void accept(PTZChanelCapBean ptzChanelCapBean) throws Exception {
                // A null callback also skips the caching step, so mPtzChanelCapBean is set here
                // only when a callback was supplied.
                if (callback == null) {
                    return;
                }
                mPtzChanelCapBean = ptzChanelCapBean;
                callback.onSuccess(ptzChanelCapBean);
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override public void accept(Throwable throwable) throws Exception {
                if (callback == null) {
                    return;
                }
                callback.onFailed(App.sInstance.getString(R.string.kOSCVGOperationFail),
                        "OSCVG000012");
            }
        });

    }

    @Override
    public void getPtzControlCap(final IPreviewContract.IPTZControlCapCallback callback) {
        // Uses getIsapiService, so a proxy-channel devIndex gets its own service. The result is
        // handed over without being cached.
        Observable<PTZControlCapBean> single = getIsapiService().getPTZControlCapabilities();

        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<PTZControlCapBean>() {
                    @Override public void accept(PTZControlCapBean ptzControlCapBean)
                            throws Exception {
                        if (callback == null) {
                            return;
                        }
                        callback.onSuccess(ptzControlCapBean);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Exception {
                        if (callback == null) {
                            return;
                        }
                        callback.onFailed(App.sInstance.getString(R.string.kOSCVGOperationFail),
                                "OSCVG000012");
                    }
                });

    }

    @Override public void getPtzLockStatus(final IPreviewContract.IPTZLockStatusCallback callback) {
        // Builds its service from mDeviceSerial alone through a different getOblatixISAPIByJson
        // overload, without the site domain, token or devIndex resolution used by the other
        // requests.
        Observable<PTZLockStatusResponse> ptzLockStatusResponseSingle =
                ISAPIRetrofitClient.getInstance()
                        .getOblatixISAPIByJson(mDeviceSerial)
                        .getPTZLockStatus(getCurrentChannelNo());

        ptzLockStatusResponseSingle.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<PTZLockStatusResponse>() {
                    @Override public void accept(PTZLockStatusResponse ptzLockStatusResponse)
                            throws Exception {
                        if (callback == null) {
                            return;
                        }
                        // Only the lock state is forwarded; all other fields of the response are
                        // dropped.
                        callback.onSuccess(ptzLockStatusResponse.getLockState());
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Exception {
                        if (callback == null) {
                            return;
                        }
                        callback.onFailed(App.sInstance.getString(R.string.kOSCVGOperationFail),
                                "OSCVG000012");
                    }
                });
    }

    /**
     * Loads the presets of the current channel, pads them to mMaxPresetNum and marks special
     * numbers. The result lands in mMiveTroBeanList and goes to mPresentListCallback. It runs
     * after capabilities are processed, or after the capability request failed.
     */
    private void getChannelPresetList() {
        // Endpoint choice follows isDigitChannel() at call time, as with every other channel
        // request here.
        Observable<MiveTroListBean> single;
        if (isDigitChannel()) {
            single = mEZVIZISAPIService.getPresetListByDigit(getCurrentChannelNo());
        } else {
            single = mEZVIZISAPIService.getPresetList(getCurrentChannelNo());
        }

        // subscribeOn takes Schedulers.io() and observeOn takes AndroidSchedulers.mainThread(), as
        // in the other requests in this class. Both result handlers below, including
        // mPresentListCallback, therefore run on what observeOn is given here.
        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<MiveTroListBean>() {
                    @Override public void accept(MiveTroListBean presetListBeanIn)
                            throws Exception {
                        // A response without a list is treated as an empty list, so the padding
                        // below still produces mMaxPresetNum placeholders.
                        List<MiveTroBean> presetBeanList =
                                presetListBeanIn.getMiveTroBeanList();
                        if (presetBeanList == null) {
                            presetBeanList = new ArrayList<>();
                        }
                        final int size = presetBeanList.size();
                        // Padding happens only when mMaxPresetNum is at least the returned count.
                        // For example, a max of 4 with presets id 1 and 3 gives [device 1, "Preset
                        // 2", device 3, "Preset 4"]. When the device returns more presets than the
                        // max, its list is used as is, without padding.
                        if (mMaxPresetNum >= size) {
                            List<MiveTroBean> presetBeans =
                                    new ArrayList<>(mMaxPresetNum);
                            // Placeholders use 1-based ids and names built from kOSCVGPreset plus
                            // a space and the number, so every slot exists before the device
                            // entries are placed.
                            for (int i = 0; i < mMaxPresetNum; i++) {
                                MiveTroBean presetBean = new MiveTroBean();
                                presetBean.setId(i + 1);
                                presetBean.setPresetName(
                                        App.sInstance.getString(R.string.kOSCVGPreset) + " " + (i
                                                + 1));
                                presetBeans.add(presetBean);
                            }

                            // Device entries replace placeholders by id, and with duplicate ids
                            // the later entry wins. An id outside 1..mMaxPresetNum makes set
                            // throw, and RxJava's lambda observer then passes that exception to
                            // the error handler below.
                            for (int i = 0; i < size; i++) {
                                MiveTroBean miveTroBean = presetBeanList.get(i);
                                int id = miveTroBean.getId();
                                presetBeans.set(id - 1, miveTroBean);
                            }
                            presetBeanList = presetBeans;
                        }

                        // mMiveTroBeanList is the same object that getPresetListFromCache hands
                        // out, so it is refilled in place rather than replaced.
                        mMiveTroBeanList.clear();
                        // setSpecialNoList stamps each bean with its special flag, name-length
                        // limit and name-support flag from the current capability state, so the
                        // capabilities must be processed before this point for those values to be
                        // right.
                        mMiveTroBeanList.addAll(setSpecialNoList(presetBeanList));
                        if (mPresentListCallback != null) {
                            mPresentListCallback.onCallback(mMiveTroBeanList);
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Exception {
                        // On failure a full placeholder list is built, but it is used only when
                        // the cache is empty, so a list loaded earlier survives a failed refresh.
                        // The callback receives the cache either way; with mMaxPresetNum 0 and an
                        // empty cache, it receives an empty list.
                        List<MiveTroBean> presetBeans = new ArrayList<>(mMaxPresetNum);
                        for (int i = 0; i < mMaxPresetNum; i++) {
                            MiveTroBean presetBean = new MiveTroBean();
                            presetBean.setId(i + 1);
                            presetBean.setPresetName(
                                    App.sInstance.getString(R.string.kOSCVGPreset) + " " + (i + 1));
                            presetBeans.add(presetBean);
                        }

                        if (mMiveTroBeanList.isEmpty()) {
                            mMiveTroBeanList.addAll(setSpecialNoList(presetBeans));
                        }
                        if (mPresentListCallback != null) {
                            mPresentListCallback.onCallback(mMiveTroBeanList);
                        }
                    }
                });
    }

    /**
     * Resets the error flag and reads every capability field before requesting the list, because
     * setSpecialNoList inside getChannelPresetList reads them.
     */
    private void processChannelPresetCapabilities(PTZChanelCapBean ptzChanelCapBean) {
        mSpecialNoRequestError = false;
        //获取最大预置点数,预置点名称长度
        mMaxPresetNum = ptzChanelCapBean.getMaxPresetNum();

        // getMaxPresetNameLen() and getSpecialNo() are dereferenced without checks, so a non-null
        // preset-name capability bean must carry both.
        PresetNameCapBean presetNameCapBean = ptzChanelCapBean.getPresetNameCapBean();
        if (presetNameCapBean != null) {
            //预置点名称支持最大字符数
            String maxPresetNameLen = presetNameCapBean.getMaxPresetNameLen().getMax();
            // isDigitsOnly rejects signs and spaces: "32" sets the limit to 32, while "-1" or "
            // 32" leaves the previous value.
            if (TextUtils.isDigitsOnly(maxPresetNameLen)) {
                mMaxPresetNameLen = Integer.parseInt(maxPresetNameLen);
            }

            //是否支持预置点名称
            presetNameSupport = presetNameCapBean.isPresetNameSupport();

            //特殊用途预置点信息
            String opt = presetNameCapBean.getSpecialNo().getOpt();
            // opt is read as a comma-separated list; for example "33,34,x,45" adds 33, 34 and 45
            // and skips x. An entry with a space, such as " 34", is skipped as well, because
            // isDigitsOnly rejects the space.
            if (!TextUtils.isEmpty(opt)) {
                String[] split = opt.split(",");
                int length = split.length;
                for (int i = 0; i < length; i++) {
                    String s = split[i];
                    if (TextUtils.isDigitsOnly(s)) {
                        mSpecialNoList.add(Integer.parseInt(s));
                    }
                }
            }
        }

        // The list request comes last, so padding and marking use the values parsed just above.
        getChannelPresetList();
    }

    /**
     * Runs directly, not through mPTZActionManager, and leaves mMiveTroBeanList unchanged. On
     * success the callback receives the id with an empty name.
     */
    @Override public void onDeletePreset(final int presetId,
                                         final IPreviewContract.IPresetOperationCallback callback) {
        //删除预置点
        Observable<PTZResponse> ptzResponseSingle;
        if (isDigitChannel()) {
            ptzResponseSingle =
                    mEZVIZISAPIService.miveTroDeleteByDigit(getCurrentChannelNo(), String.valueOf(presetId));
        } else {
            ptzResponseSingle =
                    mEZVIZISAPIService.miveTroDelete(getCurrentChannelNo(), String.valueOf(presetId));
        }
        ptzResponseSingle.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new io.reactivex.functions.Consumer<PTZResponse>() {
                            @Override public void accept(PTZResponse ptzResponse) throws Exception {
                                if (callback == null) {
                                    return;
                                }
                                if (isError(ptzResponse.getStatusCode())) {
                                    callback.onFailed(presetId,
                                            getTips(ptzResponse.getSubStatusCode(),
                                                    ptzResponse.getStatusCode()),
                                            getErrorCode(ptzResponse.getSubStatusCode(),
                                                    ptzResponse.getStatusCode()));
                                } else {
                                    callback.onSuccess(presetId, "");
                                }
                            }
                        }, new io.reactivex.functions.Consumer<Throwable>() {
                            @Override public void accept(Throwable throwable) throws Exception {
                                if (callback == null) {
                                    return;
                                }
                                callback.onFailed(presetId,
                                        App.sInstance.getString(R.string.kOSCVGOperationFail),
                                        "OSCVG000012");
                            }
                        });
    }

    /**
     * After a failed capability request every id reports false. Otherwise this is a linear scan of
     * mSpecialNoList; with [33, 34], id 34 gives true and 35 gives false.
     */
    @Override public boolean isSpecialNo(int presetId) {
        boolean ret = false;
        if (mSpecialNoRequestError) {
            ret = false;
        } else {
            for (Integer aSpecialNoList : mSpecialNoList) {
                if (presetId == aSpecialNoList) {
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Changes the beans in place and returns the same list, or a new empty list for null input, so
     * the caller's beans carry the flags afterwards.
     */
    private List<MiveTroBean> setSpecialNoList(List<MiveTroBean> tempPresetBeanList) {
        if (tempPresetBeanList == null) {
            tempPresetBeanList = new ArrayList<>();
        }

        for (MiveTroBean presetBean : tempPresetBeanList) {
            presetBean.setSpecialNo(isSpecialNo(presetBean.getId()));
            presetBean.setMaxPresetNameLen(getMaxPresetNameLen());
            presetBean.setPresetNameSupport(isPresetNameSupport());
        }
        return tempPresetBeanList;
    }

    /**
     * Runs at once, not through mPTZActionManager. The id goes in the path as a decimal string and
     * again in the body with the name, and on success the same name is returned to the callback.
     * mMiveTroBeanList is not updated here.
     */
    @Override public void onSetPreset(final String presetName, final int presetId,
                                      final IPreviewContract.IPresetOperationCallback callback) {
        //设置预置点
        MiveTroSetRequestParam requestParam = new MiveTroSetRequestParam();
        // The name is sent as given; this method neither trims it nor checks it against
        // getMaxPresetNameLen().
        requestParam.setPresetName(presetName);
        requestParam.setId(presetId);
        Observable<PTZResponse> ptzResponseSingle;
        if (isDigitChannel()) {
            ptzResponseSingle =
                    mEZVIZISAPIService.miveTroSetByDigit(getCurrentChannelNo(), String.valueOf(presetId), requestParam);
        } else {
            ptzResponseSingle =
                    mEZVIZISAPIService.miveTroSet(getCurrentChannelNo(), String.valueOf(presetId), requestParam);
        }

        //设置预置点
        ptzResponseSingle.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new io.reactivex.functions.Consumer<PTZResponse>() {
                            @Override public void accept(PTZResponse ptzResponse) throws Exception {
                                if (callback == null) {
                                    return;
                                }
                                if (isError(ptzResponse.getStatusCode())) {
                                    callback.onFailed(presetId,
                                            getTips(ptzResponse.getSubStatusCode(),
                                                    ptzResponse.getStatusCode()),
                                            getErrorCode(ptzResponse.getSubStatusCode(),
                                                    ptzResponse.getStatusCode()));
                                } else {
                                    callback.onSuccess(presetId, presetName);
                                }

                            }

                        }, new io.reactivex.functions.Consumer<Throwable>() {
                            @Override public void accept(Throwable throwable) throws Exception {
                                if (callback == null) {
                                    return;
                                }
                                callback.onFailed(presetId,
                                        App.sInstance.getString(R.string.kOSCVGOperationFail),
                                        "OSCVG000012");
                            }
                        });
    }

    /**
     * Holds whatever the last processed capabilities said; after a failed capability request it
     * keeps its earlier value.
     */
    @Override public boolean isPresetNameSupport() {
        return presetNameSupport;
    }

    /**
     * Changes only when the capability string is digits only; otherwise the earlier limit, or the
     * field's initial value, is returned.
     */
    @Override public int getMaxPresetNameLen() {
        return mMaxPresetNameLen;
    }

    /**
     * Returns the live list, not a copy. getChannelPresetList clears and refills this same object,
     * so a holder sees later updates, and any change a holder makes shows up in the presenter.
     */
    @Override
    @SuppressLint("CheckResult")
    public List<MiveTroBean> getPresetListFromCache() {
        return mMiveTroBeanList;
    }

    @Override public void getStreamInfo(IPreviewContract.IChannelStreamInfoCallback callback, int streamIndex,
                                        boolean isMainStream) {

    }

    /**
     * Pairs the wiper capability response with the manual-wiper response, so that the zip in
     * onWiperAction can pass both through a single flatMap step.
     */
    public static class WiperResult {

        PTZWiperCapabilities capabilities;

        PTZResponse manualWiper;

        /**
         * Either field may hold an empty bean produced by onErrorReturn rather than a real device
         * response.
         */
        public WiperResult(PTZWiperCapabilities capabilities, PTZResponse manualWiper) {
            this.capabilities = capabilities;
            this.manualWiper = manualWiper;
        }

        public PTZWiperCapabilities getCapabilities() {
            return capabilities;
        }

        public PTZResponse getManualWiper() {
            return manualWiper;
        }
    }

}
