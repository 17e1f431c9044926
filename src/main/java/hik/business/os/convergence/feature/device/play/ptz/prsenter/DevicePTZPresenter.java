/*
 * Drives pan-tilt-zoom control, preset management, wiper, lock and self-check for one device
 * channel over ISAPI. Each request is built from the stored connection details, sent with
 * subscribeOn(Schedulers.io()) and delivered on the Android main thread to a caller-supplied
 * callback. Most endpoints have a digital-channel variant, and isDigitChannel picks between the
 * two. Continuous movement, zoom, focus, iris, auto-pan and preset calls are wrapped as Operation2
 * commands and queued on mPTZActionManager; the others are sent at once. Preset listing is a
 * chain: the capability request fills the special ids, the maximum count and the name rules, and
 * only then is the preset list requested, merged with placeholders and cached.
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

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.app.retrofit.isapi.ISAPIRetrofitClient;
import hik.business.os.convergence.app.retrofit.isapi.ISAPIService;
import hik.business.os.convergence.feature.device.play.ptz.contract.IPreviewContract;
import hik.business.os.convergence.feature.device.play.ptz.model.HPC_PTZ;
import hik.business.os.convergence.feature.device.play.ptz.model.HPC_PTZ_CTRL_CMD;
import hik.business.os.convergence.feature.device.play.ptz.model.HPC_PTZ_MOVE_CMD;
import hik.business.os.convergence.feature.device.play.ptz.model.HPC_PTZ_PRESET_CMD;
import hik.business.os.convergence.model.bean.isapi.request.PTZAutoCmdRequestParam;
import hik.business.os.convergence.model.bean.isapi.request.PTZAuxcontrolsParam;
import hik.business.os.convergence.model.bean.isapi.request.PTZFocusCmdRequestParam;
import hik.business.os.convergence.model.bean.isapi.request.PTZIrisCmdRequestParam;
import hik.business.os.convergence.model.bean.isapi.request.PTZMoveCmdRequestParam;
import hik.business.os.convergence.model.bean.isapi.request.MiveTroSetRequestParam;
import hik.business.os.convergence.model.bean.isapi.request.PTZZoomCmdRequestParam;
import hik.business.os.convergence.model.bean.isapi.response.ChannelStreamInfoBean;
import hik.business.os.convergence.model.bean.isapi.response.PTZChanelCapBean;
import hik.business.os.convergence.model.bean.isapi.response.PTZChannelCapBean;
import hik.business.os.convergence.model.bean.isapi.response.PTZControlCapBean;
import hik.business.os.convergence.model.bean.isapi.response.PTZLockStatusResponse;
import hik.business.os.convergence.model.bean.isapi.response.MiveTroBean;
import hik.business.os.convergence.model.bean.isapi.response.MiveTroListBean;
import hik.business.os.convergence.model.bean.isapi.response.PTZResponse;
import hik.business.os.convergence.model.bean.isapi.response.PTZWiperCapabilities;
import hik.business.os.convergence.model.bean.isapi.response.PresetNameCapBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for one device connection; the channel-dependent state (current channel, special ids,
 * preset cache, callbacks) lives in the base class and is read here through its getters and
 * fields.
 */
public class DevicePTZPresenter extends BasePTZPresenter {
    /**
     * Built once in the constructor from the connection details; every command's execute checks it
     * for null before and again inside the pool task.
     */
    private ISAPIService mISAPIService;
    /**
     * The device address, port, credentials and HTTPS flag are kept because the lock-status and
     * lock-control calls build a separate JSON-based service from them on each call, instead of
     * using mISAPIService.
     */
    private String mDeviceIp;
    private int mHttpPort;
    private String mUserName;
    private String mPassword;
    /**
     * Always overwritten by the constructor; the false initializer only matters before
     * construction finishes.
     */
    private boolean mUseHttps = false;

    /**
     * The same five values are used both for the main service and, later, for each JSON-based lock
     * request, so they must stay consistent with each other.
     */
    public DevicePTZPresenter(String deviceIp, int port, String userName, String password, boolean useHttps) {
        mISAPIService = ISAPIRetrofitClient.getInstance().getDeviceISAPI(deviceIp, port, userName, password, useHttps);
        mDeviceIp = deviceIp;
        mHttpPort = port;
        mUserName = userName;
        mPassword = password;
        mUseHttps = useHttps;
    }

    /**
     * Returns the name length last parsed from the preset capability reply; until a reply with a
     * digit-only maximum arrives, it is whatever the base class holds.
     */
    @Override
    public int getMaxPresetNameLen() {
        return mMaxPresetNameLen;
    }

    /**
     * Returns the live cache list itself, the same object that getChannelPresetList clears and
     * refills, so a caller sees later refreshes in it.
     */
    @Override
    @SuppressLint("CheckResult")
    public List<MiveTroBean> getPresetListFromCache() {
        return mMiveTroBeanList;
    }

    /**
     * Digital channels report capabilities in a different bean, so their reply is copied field by
     * field into a PTZChanelCapBean and callers always get one type. Only the five copied fields
     * carry over: maximum preset count, preset-name capability, enabled flag, continuous rotate
     * and self-check support.
     */
    @Override
    public void getPtzChannelCap(final IPreviewContract.IPTZChannelCapCallback callback) {
        Observable<PTZChanelCapBean> ptzChannelCapBeanSingle;
        if (isDigitChannel()) {
            ptzChannelCapBeanSingle = mISAPIService.getPTZCapabilitiesByDigit(getCurrentChannelNo()).flatMap(new Function<PTZChannelCapBean, ObservableSource<? extends PTZChanelCapBean>>() {
                @Override
                public ObservableSource<? extends PTZChanelCapBean> apply(PTZChannelCapBean ptzChannelCapBean) throws Exception {
                    PTZChanelCapBean ptzChanelCapBean = new PTZChanelCapBean();
                    ptzChanelCapBean.setMaxPresetNum(ptzChannelCapBean.getMaxPresetNum());
                    ptzChanelCapBean.setPresetNameCapBean(ptzChannelCapBean.getPresetNameCapBean());
                    ptzChanelCapBean.setEnabled(ptzChannelCapBean.isEnabled());
                    ptzChanelCapBean.setContinuousRotate(ptzChannelCapBean.getContinuousRotate());
                    ptzChanelCapBean.setSupportPTZSelfCheck(ptzChannelCapBean.isSupportPTZSelfCheck());
                    return Observable.just(ptzChanelCapBean);
                }
            });
        } else {
            ptzChannelCapBeanSingle = mISAPIService.getPTZCapabilities(getCurrentChannelNo());
        }
        // Reply and failure go to the static helpers below, which drop the result when the
        // callback is null.
        ptzChannelCapBeanSingle
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ptzChanelCapBean -> onChannelCapSuccess(callback, ptzChanelCapBean),
                        throwable -> onChannelCapError(callback, throwable));
    }

    /**
     * Static, so it holds no reference to the presenter; a null callback makes the reply silently
     * ignored.
     */
    private static void onChannelCapSuccess(IPreviewContract.IPTZChannelCapCallback callback, PTZChanelCapBean ptzChanelCapBean) throws Exception {
        if (callback == null) {
            return;
        }
        callback.onSuccess(ptzChanelCapBean);
    }

    /**
     * Any transport or parse failure is reported with the generic operation-fail text and code
     * OSCVG000012; the throwable itself is not passed on.
     */
    private static void onChannelCapError(IPreviewContract.IPTZChannelCapCallback callback, Throwable throwable) throws Exception {
        if (callback == null) {
            return;
        }
        callback.onFailed(App.sInstance.getString(R.string.kOSCVGOperationFail), "OSCVG000012");
    }

    /**
     * Control capabilities are read with a single request that takes no channel number, so the
     * same call serves digital and analog channels.
     */
    @Override
    public void getPtzControlCap(final IPreviewContract.IPTZControlCapCallback callback) {
        Observable<PTZControlCapBean> ptzControlCapBeanSingle = mISAPIService.getPTZControlCapabilities();
        ptzControlCapBeanSingle.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ptzControlCapBean -> onControlCapSuccess(callback, ptzControlCapBean),
                        throwable -> onControlCapError(callback, throwable));

    }

    /**
     * Passes the bean through unchanged when a callback is present.
     */
    private static void onControlCapSuccess(IPreviewContract.IPTZControlCapCallback callback, PTZControlCapBean ptzControlCapBean) throws Exception {
        if (callback == null) {
            return;
        }
        callback.onSuccess(ptzControlCapBean);
    }

    /**
     * Same generic failure text and code as the other capability requests.
     */
    private static void onControlCapError(IPreviewContract.IPTZControlCapCallback callback, Throwable throwable) throws Exception {
        if (callback == null) {
            return;
        }
        callback.onFailed(App.sInstance.getString(R.string.kOSCVGOperationFail), "OSCVG000012");
    }

    @Override
    public void getPtzLockStatus(final IPreviewContract.IPTZLockStatusCallback callback) {
        // 转换成JSON格式的ISAPI接口对象
        ISAPIRetrofitClient.getInstance().getDeviceISAPIByJson(mDeviceIp, mHttpPort, mUserName, mPassword, mUseHttps)
                .getPTZLockStatus(getCurrentChannelNo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ptzLockStatusResponse -> onLockStatusSuccess(callback, ptzLockStatusResponse),
                        throwable -> onLockStatusError(callback, throwable));
    }

    /**
     * Only the lock state is forwarded to the callback; the rest of the JSON response is dropped.
     */
    private static void onLockStatusSuccess(IPreviewContract.IPTZLockStatusCallback callback, PTZLockStatusResponse ptzLockStatusResponse) throws Exception {
        if (callback == null) {
            return;
        }
        callback.onSuccess(ptzLockStatusResponse.getLockState());
    }

    /**
     * A null callback means nothing is reported; otherwise the generic failure text and
     * OSCVG000012 are sent.
     */
    private static void onLockStatusError(IPreviewContract.IPTZLockStatusCallback callback, Throwable throwable) throws Exception {
        if (callback == null) {
            return;
        }
        callback.onFailed(App.sInstance.getString(R.string.kOSCVGOperationFail), "OSCVG000012");
    }

    @Override
    public void getStreamInfo(final IPreviewContract.IChannelStreamInfoCallback callback, int screenCount, boolean isMain) {
        // The stream id is the channel number times 100 plus 1 for the main stream or 2 for the
        // sub stream. A positive screenCount replaces the current channel id: channel 3 main gives
        // 301, and screenCount 2 on the sub stream gives 202. Zero or a negative screenCount keeps
        // the current channel id.
        int channelId = getCurrentChannelId();
        channelId = screenCount > 0 ? screenCount : channelId;
        int streamId = channelId * 100;
        streamId = isMain ? streamId + 1 : streamId + 2;
        Observable<ChannelStreamInfoBean> channelStreamInfoBeanSingle = mISAPIService.getChannelStreamInfo(String.valueOf(streamId));
        // Unlike the other requests, no null check is made on the callback, and a failure is
        // reported as onResult(null), so callers must accept a null bean.
        channelStreamInfoBeanSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<ChannelStreamInfoBean>() {
                    @Override
                    public void accept(ChannelStreamInfoBean channelStreamInfoBean) throws Exception {
                        callback.onResult(channelStreamInfoBean);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onResult(null);
                    }
                });
    }

    @Override
    public void ptzSelfCheck(final IPreviewContract.ICommonActionCallback callback) {
        // Self-check goes straight to the service, not through the action queue, so it is not
        // ordered with queued movement commands.
        Observable<PTZResponse> ptzResponseSingle = mISAPIService.ptzSelfCheck();
        ptzResponseSingle.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ptzResponse -> onSelfCheckResult(callback, ptzResponse),
                        throwable -> onSelfCheckError(callback, throwable));
    }

    /**
     * A reply with an error status is turned into tip text and an error code from its sub-status
     * and status; any other reply counts as success.
     */
    private void onSelfCheckResult(IPreviewContract.ICommonActionCallback callback, PTZResponse ptzResponse) throws Exception {
        if (isError(ptzResponse.getStatusCode())) {
            callback.onFailed(getTips(ptzResponse.getSubStatusCode(), ptzResponse.getStatusCode()), getErrorCode(ptzResponse.getSubStatusCode(), ptzResponse.getStatusCode()));
        } else {
            callback.onSuccess();
        }
    }

    /**
     * Transport failures get the generic operation-fail text and OSCVG000012.
     */
    private static void onSelfCheckError(IPreviewContract.ICommonActionCallback callback, Throwable throwable) throws Exception {
        callback.onFailed(App.sInstance.getString(R.string.kOSCVGOperationFail), "OSCVG000012");
    }

    @Override
    public void isVisible() {

    }

    /**
     * The zoom value from the caller replaces the default taken from the translated command in the
     * constructor; the request itself is only sent when the queued command's execute runs.
     */
    @Override
    public void onZoomAction(HPC_PTZ.ZOOM mode, int zoom, IPreviewContract.ICommonActionCallback callback) {
        PTZZoomCMD ptzZoomCMD = new PTZZoomCMD(transferPTZCmd(mode), getCurrentChannelNo(), callback);
        ptzZoomCMD.setZoom(zoom);
        Logger2.debug("onZoomAction", "command: " + ptzZoomCMD.mPTZCmd.getValue());
        mPTZActionManager.enqueue(ptzZoomCMD);
    }

    /**
     * Same pattern as zoom: build the command, override its focus value, queue it.
     */
    @Override
    public void onFocusAction(HPC_PTZ.FOCUS mode, int focus, IPreviewContract.ICommonActionCallback callback) {
        PTZFocusCMD ptzFocusCMD = new PTZFocusCMD(transferPTZCmd(mode), getCurrentChannelNo(), callback);
        ptzFocusCMD.setFocus(focus);
        mPTZActionManager.enqueue(ptzFocusCMD);
    }

    /**
     * Same pattern as zoom: the caller's iris value overrides the command default before queuing.
     */
    @Override
    public void onIrisAction(HPC_PTZ.IRIS mode, int iris, IPreviewContract.ICommonActionCallback callback) {
        PTZIrisCMD ptzIrisCMD = new PTZIrisCMD(transferPTZCmd(mode), getCurrentChannelNo(), callback);
        ptzIrisCMD.setIris(iris);
        mPTZActionManager.enqueue(ptzIrisCMD);
    }

    /**
     * Closing control is sent as an auto-pan stop; no value is set, so the request carries the
     * stop command's own value, and the stop response produces no success or failure callback.
     */
    @Override
    public void onPTZClose(IPreviewContract.ICommonActionCallback callback) {
        PTZAutoPanCMD ptzAutoPanCMD = new PTZAutoPanCMD(transferPTZCmd(HPC_PTZ.AUTOPAN.PTZ_AUTOPAN_STOP), getCurrentChannelNo(), callback);
        mPTZActionManager.enqueue(ptzAutoPanCMD);
    }

    /**
     * isStart selects start or stop, and autoPan then overrides the value the command seeded from
     * that choice.
     */
    @Override
    public void onAutoPanAction(boolean isStart, int autoPan, IPreviewContract.ICommonActionCallback callback) {
        HPC_PTZ_CTRL_CMD ptzCmd = transferPTZCmd(isStart ? HPC_PTZ.AUTOPAN.PTZ_AUTOPAN_START : HPC_PTZ.AUTOPAN.PTZ_AUTOPAN_STOP);
        PTZAutoPanCMD ptzAutoPanCMD = new PTZAutoPanCMD(ptzCmd, getCurrentChannelNo(), callback);
        ptzAutoPanCMD.setAutoPan(autoPan);
        mPTZActionManager.enqueue(ptzAutoPanCMD);
    }

    @Override
    public void on3DZoomAction() {

    }

    /**
     * Pan, tilt and rotate from the caller overwrite the values the move command seeded from the
     * translated mode; rotate may be null and is passed on as is.
     */
    @Override
    public void onPTZMove(HPC_PTZ.MOVE mode, int pan, int tilt, Integer rotate, IPreviewContract.ICommonActionCallback callback) {
        PTZMoveCMD ptzMoveCMD = new PTZMoveCMD(transferPTZMoveCmd(mode), getCurrentChannelNo(), callback);
        ptzMoveCMD.setPan(pan);
        ptzMoveCMD.setTilt(tilt);
        ptzMoveCMD.setRotate(rotate);
        mPTZActionManager.enqueue(ptzMoveCMD);
    }

    /**
     * The callback is stored in a shared field and used when the list request completes, so a
     * second call before the first finishes makes both replies go to the newer callback.
     */
    @Override
    public void requestPresetList(IPreviewContract.IRequestPresentListCallback presentListCallback) {
        mPresentListCallback = presentListCallback;
        getChannelPresetCapabilities();
    }

    @Override
    public boolean onWiperAction(final int wiperState, final IPreviewContract.IWiperActionCallback wiperCallback) {
        // The capability query and the wiper command are built as two independent observables and
        // joined with zip, so both requests are made and the result is reported only after both
        // finish.
        String channelNo = getCurrentChannelNo();
        Observable<PTZWiperCapabilities> ptzWiperCapabilitiesSingle;
        if (isDigitChannel()) {
            // onErrorReturn turns a failed capability request into an empty bean, so a capability
            // failure never stops the wiper command result from being reported.
            ptzWiperCapabilitiesSingle = mISAPIService
                    .wiperCapabilitiesByDigit(channelNo)
                    .subscribeOn(Schedulers.io())
                    .onErrorReturn(new Function<Throwable, PTZWiperCapabilities>() {
                        @Override
                        public PTZWiperCapabilities apply(Throwable throwable) throws Exception {
                            return new PTZWiperCapabilities();
                        }
                    });
        } else {
            ptzWiperCapabilitiesSingle = mISAPIService
                    .wiperCapabilities(channelNo)
                    .subscribeOn(Schedulers.io())
                    .onErrorReturn(new Function<Throwable, PTZWiperCapabilities>() {
                        @Override
                        public PTZWiperCapabilities apply(Throwable throwable) throws Exception {
                            return new PTZWiperCapabilities();
                        }
                    });
        }

        // The wiper request names the current channel as its id and WIPER as its type.
        PTZAuxcontrolsParam ptzAuxcontrolsParam = new PTZAuxcontrolsParam();
        ptzAuxcontrolsParam.setId(channelNo);
        ptzAuxcontrolsParam.setType("WIPER");
        // State 1 sends off; any other value, including 0 or negative numbers, sends on.
        if (wiperState == 1) {//暂停控制
            ptzAuxcontrolsParam.setStatus("off");
        } else {
            ptzAuxcontrolsParam.setStatus("on");
        }
        Observable<PTZResponse> ptzResponseSingle;
        if (isDigitChannel()) {
            // As with the capability query, a failed command becomes an empty PTZResponse instead
            // of an error, so the result is judged by isError on that empty response's status
            // code.
            ptzResponseSingle = mISAPIService.manualWiperByDigit(channelNo, ptzAuxcontrolsParam)
                    .subscribeOn(Schedulers.io())
                    .onErrorReturn(new Function<Throwable, PTZResponse>() {
                        @Override
                        public PTZResponse apply(Throwable throwable) throws Exception {
                            return new PTZResponse();
                        }
                    });
        } else {
            ptzResponseSingle = mISAPIService.manualWiper(channelNo, ptzAuxcontrolsParam)
                    .subscribeOn(Schedulers.io())
                    .onErrorReturn(new Function<Throwable, PTZResponse>() {
                        @Override
                        public PTZResponse apply(Throwable throwable) throws Exception {
                            return new PTZResponse();
                        }
                    });
        }


        // Pairs the capability reply with the command reply in a WiperResult so one downstream
        // step can see both.
        Observable<WiperResult> zip = Observable.zip(ptzWiperCapabilitiesSingle, ptzResponseSingle,
                new io.reactivex.functions.BiFunction<PTZWiperCapabilities, PTZResponse, WiperResult>() {
                    @Override
                    public WiperResult apply(PTZWiperCapabilities ptzWiperCapabilities, PTZResponse ptzResponse) throws Exception {
                        return new WiperResult(ptzWiperCapabilities, ptzResponse);
                    }
                });
        // The work mode is taken from the capabilities only when it is non-empty, so an empty or
        // failed capability reply leaves the previous mWiperworkMode in place before isRepeat is
        // read on success.
        zip.flatMap(new Function<WiperResult, ObservableSource<PTZResponse>>() {
            @Override
            public ObservableSource<PTZResponse> apply(WiperResult wiperResult) throws Exception {
                PTZWiperCapabilities capabilities = wiperResult.getCapabilities();
                if (null != capabilities && !TextUtils.isEmpty(capabilities.getWiperworkMode())) {
                    mWiperworkMode = capabilities.getWiperworkMode();
                }
                return Observable.just(wiperResult.getManualWiper());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<PTZResponse>() {
                    @Override
                    public void accept(PTZResponse ptzResponse) throws Exception {
                        // An error status becomes tip text and an error code; otherwise onSuccess
                        // receives isRepeat(), which reads state kept by the base class.
                        if (isError(ptzResponse.getStatusCode())) {
                            if (wiperCallback != null) {
                                wiperCallback.onFailed(getTips(ptzResponse.getSubStatusCode(), ptzResponse.getStatusCode()),
                                        getErrorCode(ptzResponse.getSubStatusCode(), ptzResponse.getStatusCode()));
                            }
                        } else {
                            if (wiperCallback != null) {
                                wiperCallback.onSuccess(isRepeat());
                            }
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    // Both sources already map their errors to empty beans, so this branch only
                    // runs for failures raised later in the chain.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (wiperCallback != null) {
                            wiperCallback.onFailed(App.sInstance.getString(R.string.kOSCVGOperationFail), "OSCVG000012");
                        }
                    }
                });
        // The method returns true as soon as the requests are set up; the outcome arrives only
        // through wiperCallback.
        return true;
    }

    /**
     * @desc 获取通道预置点能力集
     */
    private void getChannelPresetCapabilities() {
        // Special ids are cleared when the capability reply or failure arrives on the main thread,
        // so ids from an earlier request never carry over. If the request fails, the list stays
        // empty and mSpecialNoRequestError also makes isSpecialNo return false.
        Observable<PTZChanelCapBean> ptzChannelCapBeanSingle;
        // Same digital-channel conversion as getPtzChannelCap, copying the same five fields.
        if (isDigitChannel()) {
            ptzChannelCapBeanSingle = mISAPIService.getPTZCapabilitiesByDigit(getCurrentChannelNo()).flatMap(new Function<PTZChannelCapBean, ObservableSource<? extends PTZChanelCapBean>>() {
                @Override
                public ObservableSource<? extends PTZChanelCapBean> apply(PTZChannelCapBean ptzChannelCapBean) throws Exception {
                    PTZChanelCapBean ptzChanelCapBean = new PTZChanelCapBean();
                    ptzChanelCapBean.setMaxPresetNum(ptzChannelCapBean.getMaxPresetNum());
                    ptzChanelCapBean.setPresetNameCapBean(ptzChannelCapBean.getPresetNameCapBean());
                    ptzChanelCapBean.setEnabled(ptzChannelCapBean.isEnabled());
                    ptzChanelCapBean.setContinuousRotate(ptzChannelCapBean.getContinuousRotate());
                    ptzChanelCapBean.setSupportPTZSelfCheck(ptzChannelCapBean.isSupportPTZSelfCheck());
                    return Observable.just(ptzChanelCapBean);
                }
            });
        } else {
            ptzChannelCapBeanSingle = mISAPIService.getPTZCapabilities(getCurrentChannelNo());
        }
        // Like the other requests, the reply is observed on AndroidSchedulers.mainThread(), so the
        // special ids and the preset list callback are handled on the main thread.
        ptzChannelCapBeanSingle
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<PTZChanelCapBean>() {
                    @Override
                    public void accept(PTZChanelCapBean ptzChanelCapBean) throws Exception {
                        // Ids and the error flag are reset first, so special ids from an earlier
                        // reply never remain.
                        mSpecialNoList.clear();
                        mSpecialNoRequestError = false;
                        // The maximum preset count is stored before the list request starts,
                        // because getChannelPresetList sizes its placeholder list from it.
                        mMaxPresetNum = ptzChanelCapBean.getMaxPresetNum();
                        PresetNameCapBean presetNameCapBean = ptzChanelCapBean.getPresetNameCapBean();
                        if (presetNameCapBean != null) {
                            // The maximum name length is only replaced when the text is digits
                            // only; otherwise the earlier value remains.
                            String maxLen = presetNameCapBean.getMaxPresetNameLen().getMax();
                            if (TextUtils.isDigitsOnly(maxLen)) {
                                mMaxPresetNameLen = Integer.parseInt(maxLen);
                            }
                            presetNameSupport = presetNameCapBean.isPresetNameSupport();
                            // The special ids arrive as comma-separated text, and each part that
                            // is digits only is added. For example "33,34, 35" yields 33 and 34,
                            // because " 35" contains a space.
                            String specialNo = presetNameCapBean.getSpecialNo().getOpt();
                            if (!TextUtils.isEmpty(specialNo)) {
                                String[] specialNoArray = specialNo.split(",");
                                for (String id : specialNoArray) {
                                    if (TextUtils.isDigitsOnly(id)) {
                                        int presetId = Integer.parseInt(id);
                                        mSpecialNoList.add(presetId);
                                    }
                                }
                            }
                        }
                        // The list request is started only after the capability fields are set, so
                        // setSpecialNoList sees the new special ids, name length and name support.
                        getChannelPresetList();
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //预置点能力集获取失败
                        mSpecialNoList.clear();
                        // Setting the error flag makes isSpecialNo return false for every id; the
                        // list request still goes ahead with the previous maximum preset count.
                        mSpecialNoRequestError = true;
                        getChannelPresetList();
                    }
                });
    }

    /**
     * Reflects the last successful capability reply; a failed reply leaves the earlier value.
     */
    @Override
    public boolean isPresetNameSupport() {
        return presetNameSupport;
    }

    /**
     * A linear scan of the special ids; on capability failure the answer is false even before the
     * scan.
     */
    @Override
    public boolean isSpecialNo(int id) {
        if (mSpecialNoRequestError) {
            return false;
        }
        for (Integer presetId : mSpecialNoList) {
            if (id == presetId) {
                return true;
            }
        }
        return false;
    }

    /**
     * @desc 获取预置点列表
     */
    private void getChannelPresetList() {
        // Runs only from the capability callbacks, after mMaxPresetNum and the special ids have
        // been updated.
        Observable<MiveTroListBean> miveTroListBeanSingle;
        if (isDigitChannel()) {
            miveTroListBeanSingle = mISAPIService.getPresetListByDigit(getCurrentChannelNo());
        } else {
            miveTroListBeanSingle = mISAPIService.getPresetList(getCurrentChannelNo());
        }
        miveTroListBeanSingle
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<MiveTroListBean>() {
                    @Override
                    public void accept(MiveTroListBean presetListBean) throws Exception {
                        Logger2.debug("getChannelPresetList", "success");
                        // A reply without a list is treated as an empty list, so the merge below
                        // still fills placeholders.
                        List<MiveTroBean> presetList = presetListBean.getMiveTroBeanList();
                        if (presetList == null) {
                            presetList = new ArrayList<>();
                        }
                        int bsTotalNum = presetList.size();
                        // When the device reports no more presets than the maximum, a full slot
                        // list is built. Each slot gets a placeholder named with the preset label
                        // plus its 1-based number, then each device preset overwrites the slot at
                        // its id minus one. With a maximum of 4 and device ids 2 and 4, the result
                        // is placeholder 1, device 2, placeholder 3, device 4. When the device
                        // reports more presets than the maximum, its list is used as is.
                        if (mMaxPresetNum >= bsTotalNum) {
                            //根据业务层数量和最大数量显示具体预置点信息
                            List<MiveTroBean> presetBeans = new ArrayList<>(mMaxPresetNum);
                            for (int i = 0; i < mMaxPresetNum; i++) {
                                MiveTroBean miveTroBean = new MiveTroBean();
                                miveTroBean.setId(i + 1);
                                miveTroBean.setPresetName(App.sInstance.getString(R.string.kOSCVGPreset) + " " + (i + 1));
                                presetBeans.add(miveTroBean);
                            }
                            for (int i = 0; i < bsTotalNum; i++) {
                                MiveTroBean presetBean = presetList.get(i);
                                //取id-1作为索引
                                presetBeans.set(presetBean.getId() - 1, presetBean);
                            }
                            presetList = presetBeans;
                        }

                        // The cache is replaced in place rather than reassigned, so holders of the
                        // list from getPresetListFromCache see the new entries.
                        mMiveTroBeanList.clear();
                        mMiveTroBeanList.addAll(setSpecialNoList(presetList));

                        // The callback receives the cache list itself, not a separate copy.
                        if (mPresentListCallback != null) {
                            mPresentListCallback.onCallback(mMiveTroBeanList);
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger2.debug("getChannelPresetList", "error: " + throwable.toString());
                        // On failure, placeholders are built for the current maximum but only used
                        // when the cache is empty; a list from an earlier successful reply is kept
                        // and sent again.
                        List<MiveTroBean> presetBeans = new ArrayList<>(mMaxPresetNum);
                        for (int i = 0; i < mMaxPresetNum; i++) {
                            MiveTroBean miveTroBean = new MiveTroBean();
                            miveTroBean.setId(i + 1);
                            miveTroBean.setPresetName(App.sInstance.getString(R.string.kOSCVGPreset) + " " + (i + 1));
                            presetBeans.add(miveTroBean);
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
     * @desc 设置预置点属性
     */
    private List<MiveTroBean> setSpecialNoList(List<MiveTroBean> presetBeans) {
        // Marks each bean in place with its special flag, the current name length limit and name
        // support, and returns the same list; a null list becomes a new empty one.
        if (presetBeans == null) {
            presetBeans = new ArrayList<>();
        }
        for (MiveTroBean presetBean : presetBeans) {
            presetBean.setSpecialNo(isSpecialNo(presetBean.getId()));
            presetBean.setMaxPresetNameLen(getMaxPresetNameLen());
            presetBean.setPresetNameSupport(isPresetNameSupport());
        }
        return presetBeans;
    }

    /**
     * Saving a preset is sent straight to the device instead of through the action queue; success
     * reports back the same id and name that were sent.
     */
    @Override
    public void onSetPreset(final String presetName, final int presetID, final IPreviewContract.IPresetOperationCallback callback) {
        MiveTroSetRequestParam requestParam = new MiveTroSetRequestParam();
        requestParam.setPresetName(presetName);
        requestParam.setId(presetID);
        Observable<PTZResponse> ptzResponseSingle;
        if (isDigitChannel()) {
            ptzResponseSingle = mISAPIService.miveTroSetByDigit(getCurrentChannelNo(), String.valueOf(presetID), requestParam);
        } else {
            ptzResponseSingle = mISAPIService.miveTroSet(getCurrentChannelNo(), String.valueOf(presetID), requestParam);
        }
        ptzResponseSingle.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<PTZResponse>() {
                    @Override
                    public void accept(PTZResponse ptzResponse) throws Exception {
                        // A null callback drops the reply; an error status is reported with the
                        // preset id so the caller can tell which preset failed.
                        if (callback == null) {
                            return;
                        }
                        if (isError(ptzResponse.getStatusCode())) {
                            callback.onFailed(presetID, getTips(ptzResponse.getSubStatusCode(), ptzResponse.getStatusCode()),
                                    getErrorCode(ptzResponse.getSubStatusCode(), ptzResponse.getStatusCode()));
                        } else {
                            callback.onSuccess(presetID, presetName);
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback == null) {
                            return;
                        }
                        callback.onFailed(presetID, App.sInstance.getString(R.string.kOSCVGOperationFail), "OSCVG000012");
                    }
                });
    }

    /**
     * Calling a preset goes through the action queue as a CALL command, so it is ordered with
     * queued movement commands.
     */
    @Override
    public void onPresetAction(int presetID, IPreviewContract.ICommonActionCallback callback) {
        MiveTroCMD miveTroCMD = new MiveTroCMD(HPC_PTZ_PRESET_CMD.CALL, getCurrentChannelNo(), presetID, callback);
        mPTZActionManager.enqueue(miveTroCMD);
    }

    /**
     * Deletion is sent directly; success reports the id with an empty name.
     */
    @Override
    public void onDeletePreset(final int presetID, final IPreviewContract.IPresetOperationCallback callback) {
        Observable<PTZResponse> ptzResponseSingle;
        if (isDigitChannel()) {
            ptzResponseSingle = mISAPIService.miveTroDeleteByDigit(getCurrentChannelNo(), String.valueOf(presetID));
        } else {
            ptzResponseSingle = mISAPIService.miveTroDelete(getCurrentChannelNo(), String.valueOf(presetID));
        }
        ptzResponseSingle.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<PTZResponse>() {
                    @Override
                    public void accept(PTZResponse ptzResponse) throws Exception {
                        if (callback == null) {
                            return;
                        }
                        if (isError(ptzResponse.getStatusCode())) {
                            callback.onFailed(presetID, getTips(ptzResponse.getSubStatusCode(), ptzResponse.getStatusCode()), getErrorCode(ptzResponse.getSubStatusCode(), ptzResponse.getStatusCode()));
                        } else {
                            callback.onSuccess(presetID, "");
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback == null) {
                            return;
                        }
                        callback.onFailed(presetID, App.sInstance.getString(R.string.kOSCVGOperationFail), "OSCVG000012");
                    }
                });
    }

    /**
     * Lock and unlock each build a JSON-based service from the stored connection details and share
     * the same result and error handlers.
     */
    @Override
    public void ptzLockControl(boolean lock, IPreviewContract.ICommonActionCallback callback) {
        if (lock) {
            ISAPIRetrofitClient.getInstance().getDeviceISAPIByJson(mDeviceIp, mHttpPort, mUserName, mPassword, mUseHttps)
                    .lockPTZ().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ptzResponse -> onLockControlResult(callback, ptzResponse),
                            throwable -> onLockControlError(callback, throwable));
        } else {
            ISAPIRetrofitClient.getInstance().getDeviceISAPIByJson(mDeviceIp, mHttpPort, mUserName, mPassword, mUseHttps)
                    .unlockPTZ().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ptzResponse -> onLockControlResult(callback, ptzResponse),
                            throwable -> onLockControlError(callback, throwable));
        }
    }

    /**
     * An error status is mapped to tip text and an error code from the reply; any other status is
     * reported as success.
     */
    private void onLockControlResult(IPreviewContract.ICommonActionCallback callback, PTZResponse ptzResponse) throws Exception {
        if (callback == null) {
            return;
        }
        if (isError(ptzResponse.getStatusCode())) {
            callback.onFailed(getTips(ptzResponse.getSubStatusCode(), ptzResponse.getStatusCode()), getErrorCode(ptzResponse.getSubStatusCode(), ptzResponse.getStatusCode()));
        } else {
            callback.onSuccess();
        }
    }

    /**
     * Transport failures map to the generic operation-fail text and OSCVG000012.
     */
    private static void onLockControlError(IPreviewContract.ICommonActionCallback callback, Throwable throwable) throws Exception {
        if (callback == null) {
            return;
        }
        callback.onFailed(App.sInstance.getString(R.string.kOSCVGOperationFail), "OSCVG000012");
    }

    /**
     * Holds one capability reply and one wiper command reply so zip can emit both as a single
     * item.
     */
    public class WiperResult {
        PTZWiperCapabilities capabilities;
        PTZResponse manualWiper;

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

    /**
     * Queued zoom command: it captures the channel number when created, so a later channel change
     * does not affect a command already queued.
     */
    public class PTZZoomCMD implements Operation2 {
        private HPC_PTZ_CTRL_CMD mPTZCmd;
        private String mChannelNo;
        private IPreviewContract.ICommonActionCallback mActionCallback;
        private PTZZoomCmdRequestParam mParam;

        public PTZZoomCMD(HPC_PTZ_CTRL_CMD cmd, String channelNo, IPreviewContract.ICommonActionCallback callback) {
            mPTZCmd = cmd;
            mChannelNo = channelNo;
            mParam = new PTZZoomCmdRequestParam();
            // Seeds the zoom field from the command value; onZoomAction then overwrites it with
            // the caller's value.
            mParam.setZoom(cmd.getValue());
            mActionCallback = callback;
        }

        public void setZoom(int zoom) {
            if (mParam != null) {
                mParam.setZoom(zoom);
            }
        }

        /**
         * Every command type in this presenter returns 1.
         */
        @Override
        public int getOperationType() {
            return 1;
        }

        @Override
        public void execute() {
            // The null check is repeated inside the pool task because the service is read again
            // there; each path reports the parameter-error text with OSCVG000012.
            if (mISAPIService == null) {
                mActionCallback.onFailed(App.sInstance.getString(R.string.kOSCVGLanErrorParamWrong), "OSCVG000012");
                return;
            }
            // The pool thread only builds and subscribes to the request; the request itself runs
            // on Schedulers.io() and the result is handled on the main thread.
            mPTZActionThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    if (mISAPIService == null) {
                        mActionCallback.onFailed(App.sInstance.getString(R.string.kOSCVGLanErrorParamWrong), "OSCVG000012");
                        return;
                    }
                    Observable<PTZResponse> ptzResponseSingle;
                    if (isDigitChannel()) {
                        ptzResponseSingle = mISAPIService.ptzZoomByDigit(mChannelNo, mParam);
                    } else {
                        ptzResponseSingle = mISAPIService.ptzZoom(mChannelNo, mParam);
                    }
                    ptzResponseSingle.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ptzResponse -> {
                                // 停止指令不回调结果
                                if (mPTZCmd != HPC_PTZ_CTRL_CMD.ZOOM_STOP) {
                                    // Applies only to commands other than stop. An error status is
                                    // first offered to needCallbackSpecialFailed, and the generic
                                    // tip and code are sent only when that returns false.
                                    if (isError(ptzResponse.getStatusCode())) {
                                        if (mActionCallback != null && !needCallbackSpecialFailed(ptzResponse, mActionCallback)) {
                                            mActionCallback.onFailed(getTips(ptzResponse.getSubStatusCode(), ptzResponse.getStatusCode()),
                                                    getErrorCode(ptzResponse.getSubStatusCode(), ptzResponse.getStatusCode()));
                                        }
                                    } else if (mActionCallback != null) {
                                        mActionCallback.onSuccess();
                                    }
                                }
                            }, throwable -> {
                                // Transport errors are reported even for a stop command, unless
                                // needCallbackSpecialFailed returns true.
                                if (mActionCallback != null && !needCallbackSpecialFailed(throwable, mActionCallback)) {
                                    mActionCallback.onFailed(App.sInstance.getString(R.string.kOSCVGOperationFail), "OSCVG000012");
                                }
                            });
                }
            });
        }
    }

    /**
     * Queued focus command; it follows the same flow as the zoom command with the focus endpoints
     * and FOCUS_STOP.
     */
    public class PTZFocusCMD implements Operation2 {
        private HPC_PTZ_CTRL_CMD mPTZCmd;
        private String mChannelNo;
        private IPreviewContract.ICommonActionCallback mActionCallback;
        private PTZFocusCmdRequestParam mParam;

        public PTZFocusCMD(HPC_PTZ_CTRL_CMD cmd, String channelNo, IPreviewContract.ICommonActionCallback callback) {
            mPTZCmd = cmd;
            mChannelNo = channelNo;
            mParam = new PTZFocusCmdRequestParam();
            // The default focus value from the command is replaced by setFocus in onFocusAction.
            mParam.setFocus(cmd.getValue());
            mActionCallback = callback;
        }

        public void setFocus(int focus) {
            if (mParam != null) {
                mParam.setFocus(focus);
            }
        }

        @Override
        public int getOperationType() {
            return 1;
        }

        @Override
        public void execute() {
            // The parameter-error text is reported through mActionCallback when no service is
            // available, both before and inside the pool task.
            if (mISAPIService == null) {
                mActionCallback.onFailed(App.sInstance.getString(R.string.kOSCVGLanErrorParamWrong), "OSCVG000012");
                return;
            }
            mPTZActionThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    if (mISAPIService == null) {
                        mActionCallback.onFailed(App.sInstance.getString(R.string.kOSCVGLanErrorParamWrong), "OSCVG000012");
                        return;
                    }
                    Observable<PTZResponse> ptzResponseSingle;
                    if (isDigitChannel()) {
                        ptzResponseSingle = mISAPIService.ptzFocusByDigit(mChannelNo, mParam);
                    } else {
                        ptzResponseSingle = mISAPIService.ptzFocus(mChannelNo, mParam);
                    }
                    ptzResponseSingle.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ptzResponse -> {
                                // Replies to a focus stop produce no callback; other replies go
                                // through the same special-failure check as zoom.
                                if (mPTZCmd != HPC_PTZ_CTRL_CMD.FOCUS_STOP) {
                                    if (isError(ptzResponse.getStatusCode())) {
                                        if (mActionCallback != null && !needCallbackSpecialFailed(ptzResponse, mActionCallback)) {
                                            mActionCallback.onFailed(getTips(ptzResponse.getSubStatusCode(), ptzResponse.getStatusCode()),
                                                    getErrorCode(ptzResponse.getSubStatusCode(), ptzResponse.getStatusCode()));
                                        }
                                    } else if (mActionCallback != null) {
                                        mActionCallback.onSuccess();
                                    }
                                }
                            }, throwable -> {
                                // Transport errors reach the caller unless
                                // needCallbackSpecialFailed handles them, including for a stop
                                // command.
                                if (mActionCallback != null && !needCallbackSpecialFailed(throwable, mActionCallback)) {
                                    mActionCallback.onFailed(App.sInstance.getString(R.string.kOSCVGOperationFail), "OSCVG000012");
                                }
                            });
                }
            });
        }
    }

    /**
     * Queued iris command; it is the zoom flow with the iris endpoints and IRIS_STOP.
     */
    public class PTZIrisCMD implements Operation2 {
        private HPC_PTZ_CTRL_CMD mPTZCmd;
        private String mChannelNo;
        private IPreviewContract.ICommonActionCallback mActionCallback;
        private PTZIrisCmdRequestParam mParam;

        public PTZIrisCMD(HPC_PTZ_CTRL_CMD cmd, String channelNo, IPreviewContract.ICommonActionCallback callback) {
            mPTZCmd = cmd;
            mChannelNo = channelNo;
            mParam = new PTZIrisCmdRequestParam();
            // The seeded iris value is replaced by setIris in onIrisAction.
            mParam.setIris(cmd.getValue());
            mActionCallback = callback;
        }

        public void setIris(int iris) {
            if (mParam != null) {
                mParam.setIris(iris);
            }
        }

        @Override
        public int getOperationType() {
            return 1;
        }

        @Override
        public void execute() {
            // Same double service check as the other commands, reporting the parameter-error text.
            if (mISAPIService == null) {
                mActionCallback.onFailed(App.sInstance.getString(R.string.kOSCVGLanErrorParamWrong), "OSCVG000012");
                return;
            }
            mPTZActionThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    if (mISAPIService == null) {
                        mActionCallback.onFailed(App.sInstance.getString(R.string.kOSCVGLanErrorParamWrong), "OSCVG000012");
                        return;
                    }
                    Observable<PTZResponse> ptzResponseSingle;
                    if (isDigitChannel()) {
                        ptzResponseSingle = mISAPIService.ptzIrisByDigit(mChannelNo, mParam);
                    } else {
                        ptzResponseSingle = mISAPIService.ptzIris(mChannelNo, mParam);
                    }
                    ptzResponseSingle.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ptzResponse -> {
                                // Replies to an iris stop produce no callback.
                                if (mPTZCmd != HPC_PTZ_CTRL_CMD.IRIS_STOP) {
                                    if (isError(ptzResponse.getStatusCode())) {
                                        if (mActionCallback != null && !needCallbackSpecialFailed(ptzResponse, mActionCallback)) {
                                            mActionCallback.onFailed(getTips(ptzResponse.getSubStatusCode(), ptzResponse.getStatusCode()),
                                                    getErrorCode(ptzResponse.getSubStatusCode(), ptzResponse.getStatusCode()));
                                        }
                                    } else if (mActionCallback != null) {
                                        mActionCallback.onSuccess();
                                    }
                                }
                            }, throwable -> {
                                // Transport errors are passed to needCallbackSpecialFailed first,
                                // then reported with the generic text if it returns false.
                                if (mActionCallback != null && !needCallbackSpecialFailed(throwable, mActionCallback)) {
                                    mActionCallback.onFailed(App.sInstance.getString(R.string.kOSCVGOperationFail), "OSCVG000012");
                                }
                            });
                }
            });
        }
    }

    /**
     * Queued auto-pan command, also used by onPTZClose to stop auto-pan.
     */
    public class PTZAutoPanCMD implements Operation2 {
        private HPC_PTZ_CTRL_CMD mPTZCmd;
        private String mChannelNo;
        private IPreviewContract.ICommonActionCallback mActonCallback;
        private PTZAutoCmdRequestParam mParam;

        public PTZAutoPanCMD(HPC_PTZ_CTRL_CMD cmd, String channelNo, IPreviewContract.ICommonActionCallback callback) {
            mPTZCmd = cmd;
            mChannelNo = channelNo;
            mParam = new PTZAutoCmdRequestParam();
            // The seeded value is kept when no setAutoPan call follows, as in onPTZClose.
            mParam.setAutoPan(cmd.getValue());
            mActonCallback = callback;
        }

        public void setAutoPan(int autoPan) {
            if (mParam != null) {
                mParam.setAutoPan(autoPan);
            }
        }

        @Override
        public int getOperationType() {
            return 1;
        }

        @Override
        public void execute() {
            // Same double null check of the service as the other commands.
            if (mISAPIService == null) {
                mActonCallback.onFailed(App.sInstance.getString(R.string.kOSCVGLanErrorParamWrong), "OSCVG000012");
                return;
            }
            mPTZActionThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    if (mISAPIService == null) {
                        mActonCallback.onFailed(App.sInstance.getString(R.string.kOSCVGLanErrorParamWrong), "OSCVG000012");
                        return;
                    }
                    Observable<PTZResponse> ptzResponseSingle;
                    if (isDigitChannel()) {
                        ptzResponseSingle = mISAPIService.ptzAutoPanByDigit(mChannelNo, mParam);
                    } else {
                        ptzResponseSingle = mISAPIService.ptzAutoPan(mChannelNo, mParam);
                    }
                    ptzResponseSingle.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ptzResponse -> {
                                // Replies to an auto-pan stop produce no callback.
                                if (mPTZCmd != HPC_PTZ_CTRL_CMD.AUTO_PAN_STOP) {
                                    if (isError(ptzResponse.getStatusCode())) {
                                        if (mActonCallback != null && !needCallbackSpecialFailed(ptzResponse, mActonCallback)) {
                                            mActonCallback.onFailed(getTips(ptzResponse.getSubStatusCode(), ptzResponse.getStatusCode()),
                                                    getErrorCode(ptzResponse.getSubStatusCode(), ptzResponse.getStatusCode()));
                                        }
                                    } else if (mActonCallback != null) {
                                        mActonCallback.onSuccess();
                                    }
                                }
                            }, throwable -> {
                                // Unlike zoom, focus and iris, a transport error on an auto-pan
                                // stop is also suppressed, so closing control reports nothing
                                // either way.
                                if (mPTZCmd != HPC_PTZ_CTRL_CMD.AUTO_PAN_STOP && mActonCallback != null
                                        && !needCallbackSpecialFailed(throwable, mActonCallback)) {
                                    mActonCallback.onFailed(App.sInstance.getString(R.string.kOSCVGOperationFail), "OSCVG000012");
                                }
                            });
                }


            });
        }
    }

    /**
     * Queued continuous-move command; it never calls onSuccess or the generic onFailed, and its
     * only feedback goes through needCallbackSpecialFailed.
     */
    public class PTZMoveCMD implements Operation2 {
        private HPC_PTZ_MOVE_CMD mPTZCmd;
        private String mChannelNo;
        private IPreviewContract.ICommonActionCallback mCallback;
        private PTZMoveCmdRequestParam mPTZMoveCmdRequestParam; //须在内部new出来

        public PTZMoveCMD(HPC_PTZ_MOVE_CMD cmd, String channelNo, IPreviewContract.ICommonActionCallback callback) {
            mPTZCmd = cmd;
            mChannelNo = channelNo;
            mCallback = callback;
            // Pan, tilt and rotate are seeded from the translated move command, then replaced by
            // the setters in onPTZMove.
            mPTZMoveCmdRequestParam = new PTZMoveCmdRequestParam();
            mPTZMoveCmdRequestParam.setPan(cmd.getPan());
            mPTZMoveCmdRequestParam.setTilt(cmd.getTilt());
            mPTZMoveCmdRequestParam.setRotate(cmd.getRotate());
        }

        @Override
        public int getOperationType() {
            return 1;
        }

        @Override
        public void execute() {
            // With no service the move is dropped silently, with no callback, unlike the other
            // commands.
            if (mISAPIService == null) {
                return;
            }
            mPTZActionThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    if (mISAPIService == null) {
                        return;
                    }
                    Observable<PTZResponse> ptzResponseSingle;
                    if (isDigitChannel()) {
                        ptzResponseSingle = mISAPIService.ptzMoveByDigit(mChannelNo, mPTZMoveCmdRequestParam);
                    } else {
                        ptzResponseSingle = mISAPIService.ptzMove(mChannelNo, mPTZMoveCmdRequestParam);
                    }
                    ptzResponseSingle.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ptzResponse -> {
                                // Replies to the stop command are ignored; other replies are only
                                // passed to needCallbackSpecialFailed, and its return value is not
                                // used.
                                if (mPTZCmd != HPC_PTZ_MOVE_CMD.PTZ_MOVE_STOP) {
                                    needCallbackSpecialFailed(ptzResponse, mCallback);
                                }
                            }, throwable -> needCallbackSpecialFailed(throwable, mCallback));
                }
            });
        }

        public void setPan(int x) {
            mPTZMoveCmdRequestParam.setPan(x);
        }

        public void setTilt(int y) {
            mPTZMoveCmdRequestParam.setTilt(y);
        }


        /**
         * Rotate is boxed, so null is passed on to the request unchanged.
         */
        public void setRotate(Integer rotate) {
            mPTZMoveCmdRequestParam.setRotate(rotate);
        }
    }


    /**
     * Queued preset command covering set, call and delete. onPresetAction builds it only with
     * CALL, so the preset name stays the empty string from the shorter constructor.
     */
    public class MiveTroCMD implements Operation2 {
        private HPC_PTZ_PRESET_CMD mPTZCmd;
        private String mChannelNo;
        private int mPresetId;
        private String mPresetName;
        private IPreviewContract.ICommonActionCallback mActionCallback;

        public MiveTroCMD(HPC_PTZ_PRESET_CMD cmd, String channelNo, int presetId, IPreviewContract.ICommonActionCallback callback) {
            // Delegates with an empty name, which matters only for SET.
            this(cmd, channelNo, presetId, "", callback);
        }

        public MiveTroCMD(HPC_PTZ_PRESET_CMD cmd, String channelNo, int presetId, String presetName, IPreviewContract.ICommonActionCallback callback) {
            mPTZCmd = cmd;
            mChannelNo = channelNo;
            mPresetId = presetId;
            mPresetName = presetName;
            mActionCallback = callback;
        }

        @Override
        public int getOperationType() {
            return 1;
        }

        @Override
        public void execute() {
            // Same double service check as the other commands, reporting the parameter-error text.
            if (mISAPIService == null) {
                mActionCallback.onFailed(App.sInstance.getString(R.string.kOSCVGLanErrorParamWrong), "OSCVG000012");
                return;
            }
            mPTZActionThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    if (mISAPIService == null) {
                        mActionCallback.onFailed(App.sInstance.getString(R.string.kOSCVGLanErrorParamWrong), "OSCVG000012");
                        return;
                    }
                    // Starts as null so that a command outside SET, CALL and DELETE sends nothing
                    // and produces no callback.
                    Observable<PTZResponse> ptzResponseSingle = null;
                    switch (mPTZCmd) {
                        // SET sends the stored id and name in the body and the id again in the
                        // path.
                        case SET:
                            MiveTroSetRequestParam requestParam = new MiveTroSetRequestParam();
                            requestParam.setPresetName(mPresetName);
                            requestParam.setId(mPresetId);
                            if (isDigitChannel()) {
                                ptzResponseSingle = mISAPIService.miveTroSetByDigit(mChannelNo, String.valueOf(mPresetId), requestParam);
                            } else {
                                ptzResponseSingle = mISAPIService.miveTroSet(mChannelNo, String.valueOf(mPresetId), requestParam);
                            }
                            break;
                        case CALL:
                            if (isDigitChannel()) {
                                ptzResponseSingle = mISAPIService.miveTroCallByDigit(mChannelNo, String.valueOf(mPresetId));
                            } else {
                                ptzResponseSingle = mISAPIService.miveTroCall(mChannelNo, String.valueOf(mPresetId));
                            }
                            break;
                        case DELETE:
                            if (isDigitChannel()) {
                                ptzResponseSingle = mISAPIService.miveTroDeleteByDigit(mChannelNo, String.valueOf(mPresetId));
                            } else {
                                ptzResponseSingle = mISAPIService.miveTroDelete(mChannelNo, String.valueOf(mPresetId));
                            }
                            break;
                        default:
                            break;
                    }
                    // Unlike the movement commands, every reply is reported, with no
                    // special-failure check and no stop exemption.
                    if (ptzResponseSingle != null) {
                        ptzResponseSingle.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new io.reactivex.functions.Consumer<PTZResponse>() {
                                    @Override
                                    public void accept(PTZResponse ptzResponse) throws Exception {
                                        if (isError(ptzResponse.getStatusCode())) {
                                            if (mActionCallback != null) {
                                                mActionCallback.onFailed(getTips(ptzResponse.getSubStatusCode(), ptzResponse.getStatusCode()),
                                                        getErrorCode(ptzResponse.getSubStatusCode(), ptzResponse.getStatusCode()));
                                            }
                                        } else {
                                            if (mActionCallback != null) {
                                                mActionCallback.onSuccess();
                                            }
                                        }
                                    }
                                }, new io.reactivex.functions.Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // A transport failure gets the generic operation-fail text
                                        // and OSCVG000012 when a callback is present.
                                        if (mActionCallback != null) {
                                            mActionCallback.onFailed(App.sInstance.getString(R.string.kOSCVGOperationFail), "OSCVG000012");
                                        }
                                    }
                                });
                    }
                }
            });
        }
    }

}
