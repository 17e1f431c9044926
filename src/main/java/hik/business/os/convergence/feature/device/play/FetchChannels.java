/*
 * Resolves, caches and hands out the camera channel list for one site device before live preview
 * or playback, as a process-wide singleton. `init` selects the device and wipes the per-device
 * state through `clearCache`. After that, one of two `get` overloads builds the list. The overload
 * with credentials picks login details from a LAN SADP search, a DDNS record or an IP-domain
 * record and has `CameraListLoader` list the cameras. The one-argument overload matches a cloud
 * channel list against device info, using `RepositoryManager` caches and logging the data source
 * to `FlurryReporter`. Both keep the result in `mCameraList`, which later calls return until
 * `clearCache`; per-window play status, error codes and refresh flags live in maps keyed by window
 * index and camera id.
 */
package hik.business.os.convergence.feature.device.play;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import app.callback6.AccountPrefs;
import app.callback6.ResultHandler2;
import app.device.server.CameraInfoLoader;
import app.device.server.DeviceServer;
import ezpm.fallback.FallbackFunction;
import app.helpers.CommonHelpers;
import ezpm.hub.ActionHelper;
import app.router.RouterFacade;
import app.log.Logger2;
import ezpm.sadp4.DeviceListener;
import ezpm.sadp4.SadpMarker;
import ezpm.task.CallableWrapper;
import ezpm.util6.CameraListLoader;
import ezpm.util6.CommonUtils2;
import ezpm.util6.DeviceTypeUtils;
import ezpm.util6.GsonUtils;
import ezpm.util6.CameraSortComparator;
import ezpm.util6.SystemUtils;

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.app.retrofit.isapi.ISAPIRetrofitClient;
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.feature.device.add.model.AddToHccParamInfo;
import hik.business.os.convergence.feature.device.add.model.IPDomainDeviceModel;
import hik.business.os.convergence.feature.device.ddns.model.HikDdnsConfigModel;
import hik.business.os.convergence.feature.device.play.model.CameraSimpleInfo;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.model.bean.BaseObjectBean;
import hik.business.os.convergence.model.bean.ChannelBean;
import hik.business.os.convergence.model.bean.HCCDeviceChannelBean;
import hik.business.os.convergence.model.bean.HCCDeviceChannelParam;
import hik.business.os.convergence.model.bean.HCCDeviceChannelResponse;
import hik.business.os.convergence.model.bean.HikddnsConfigBean;
import hik.business.os.convergence.model.bean.IPDomainDeviceInfoBean;
import hik.business.os.convergence.model.bean.LanDeviceAccountBean;
import hik.business.os.convergence.model.bean.device.CameraInfoFromOblatix;
import hik.business.os.convergence.model.bean.device.DeviceInfoFromOblatix;
import hik.business.os.convergence.model.bean.device.VideoQualityInfoFromOblatix;
import hik.business.os.convergence.model.bean.isapi.request.BoxProxyDeviceStreamFormatParam;
import hik.business.os.convergence.model.bean.param.LanDeviceAccountParam;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.common.os.ezdevicemgr.openplatform.exception.BaseException;
import hik.common.os.ezdevicemgr.openplatform.model.EZProbeDeviceInfo;
import hik.pm.business.hppfoundation.error.APIException;
import hik.pm.business.sadp.sdk.SadpServer;
import hik.pm.business.sadp.sdk.model.SADPDeviceModel;
import hik.pm.business.sadp.sdk.model.StartSADPParam;

import io.reactivex.annotations.NonNull;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

/**
 * Holds all state for the currently selected device. The worker-thread `get` overloads and the
 * main-thread callback posts read and write the same instance fields, so `init` must run before
 * either `get`.
 */
public class FetchChannels {

    /**
     * Log tag used by the SADP start and listener log lines.
     */
    private final String TAG = FetchChannels.class.getSimpleName();
    /**
     * Number of one-second polling rounds in `sadpSearchRound`, so a search sleeps for at most
     * about 30 seconds before `onTimeout` is posted.
     */
    private static final int SECONDS_SADP_SEARCH = 30;
    /**
     * Set by each `get` call, even when it returns the cached list, and read by `getDeviceInfo` to
     * decide between the SADP path and the server paths.
     */
    private boolean mIsPreview;
    /**
     * Bound to the main looper. Every `SadpSearchCallback` method is posted through it, so
     * callbacks run on the main thread while the search blocks the worker thread.
     */
    private Handler mHandler;

    /**
     * Receives SADP search progress on the main thread. The order is `onStart` with `countDown(30,
     * 30)`, then one `countDown` per failed second, and the search ends with `onSuccess`,
     * `onTimeout` or, when interrupted, `onCancel`.
     */
    public interface SadpSearchCallback {
        void onStart();

        /**
         * `totalSeconds` is always 30 in this class. `remainSeconds` runs 29, 28 … 0 over the
         * failed rounds, because the loop counter is decremented before each round's post.
         */
        void countDown(int remainSeconds, int totalSeconds);

        void onCancel();

        void onSuccess();

        void onTimeout();
    }

    /**
     * The worker thread blocked in the SADP search. `cancelSadpSearchRound` interrupts it through
     * this reference. It is set only when the credential `get` starts a search and is cleared in
     * that method's `finally`.
     */
    private WeakReference<Thread> mSadpSearchHandlerRef;
    /**
     * DDNS login record, fetched once per device by `getHikDDNSInfo`. Later credential `get` calls
     * only overwrite its user name and password with non-empty user input.
     */
    private HikDdnsConfigModel mHikDdnsConfigModel;
    /**
     * IP-domain login and address record, fetched once per device by `getIPDomainInfo`. Later
     * calls only patch its user name and password.
     */
    private IPDomainDeviceModel mIpDomainDeviceModel;

    /**
     * SADP start parameters built in the constructor and passed to `startSadpTask` on every search
     * round.
     */
    private StartSADPParam param;

    /**
     * Lazily created shared instance returned by `getInstance`.
     */
    private static FetchChannels mInstance;

    /**
     * Device found by the SADP search. While it is non-null, later credential `get` calls skip the
     * search; `clearCache` or `setSadpDeviceModel` resets it.
     */
    private SADPDeviceModel mSadpDeviceModel;
    private SiteDeviceModel mSiteDeviceModel;
    /**
     * Serial of the selected device. It is the key for repository lookups, the result of
     * `getSupportExt` and cached credentials.
     */
    private String mSerialNumber;
    /**
     * Credentials handed to `CameraListLoader` and exposed through `getUserName` and
     * `getPassword`; empty strings after `clearCache`.
     */
    private String mUserName = "";
    private String mPassword = "";
    /**
     * Set when the credential `get` fails with "HCNETSDK000001". On the next attempt,
     * `saveLoginInfo` sees it and re-caches and uploads the DDNS record holding the newly entered
     * credentials, then clears it.
     */
    private boolean mLoginFailedFlag = false;

    /**
     * The three play maps use keys built by `CommonHelpers.concatWithInt` from the window index,
     * the camera id and "_", so the same camera in two windows has separate entries.
     */
    private HashMap<String, Boolean> mPlayStatus = new HashMap<>();
    private HashMap<String, String> mPlayErrorCode = new HashMap<>();
    private HashMap<String, Boolean> mPlayOnRefresh = new HashMap<>();
    /**
     * Device info loaded from the repository cache or from `DeviceServer` by the one-argument
     * `get`. Its camera list is matched against `mChannelList` to build `mCameraList`.
     */
    private DeviceInfoFromOblatix mEzDeviceInfo = null;
    private List<ChannelBean> mChannelList = null;
    /**
     * The built result. Any non-empty value short-circuits both `get` overloads; an empty list
     * counts as not yet built.
     */
    private List<CameraSimpleInfo> mCameraList =  null;
    /**
     * Verify code per device serial, filled by `setDeviceVerifyCodeIgnoreRight`. `clearCache` does
     * not clear it.
     */
    private Map<String, String> mDeviceVerifyCodeMap = new HashMap<>();
    /**
     * Value of `getSupportExt` per device serial, filled asynchronously by the probe in
     * `get(boolean)`. A present key, even with a null value, stops further probes for that serial,
     * and `clearCache` leaves it intact.
     */
    private Map<String, String> mSupportExtMap = new HashMap<>();

    /**
     * Double-checked lazy creation: the unsynchronized null test avoids locking after the first
     * call, and the second test inside the lock stops two racing threads from each creating an
     * instance.
     */
    public static FetchChannels getInstance() {
        if (mInstance == null) {
            synchronized (FetchChannels.class) {
                if (mInstance == null) {
                    mInstance = new FetchChannels();
                }
            }
        }
        return mInstance;
    }

    public FetchChannels() {
        mHandler = new Handler(Looper.getMainLooper());
        // The listener only logs device additions and updates. The search result is read by
        // polling `SadpServer.findDevice` in `sadpSearchRound`, not from these callbacks.
        param = new StartSADPParam(0, 15, new DeviceListener() {
            @Override
            public void onDeviceAdd(SADPDeviceModel sadpDeviceModel) {
                Logger2.debug(TAG, "add=" + GsonUtils.GSON.toJson(sadpDeviceModel));
            }

            @Override
            public void onDeviceUpdate(SADPDeviceModel sadpDeviceModel) {
                Logger2.debug(TAG, "update=" + GsonUtils.GSON.toJson(sadpDeviceModel));
            }

            @Override
            public void onDeviceRemove(SADPDeviceModel sadpDeviceModel) {

            }

            public void onDeviceClear() {

            }
        });
    }

    /**
     * Returns the result of `SystemUtils.deepCopy` on the cached list, unlike the `get` overloads,
     * which return the cached list object itself.
     */
    public List<CameraSimpleInfo> get() {
        return (List<CameraSimpleInfo>) SystemUtils.deepCopy(mCameraList);
    }

    /**
     * Returns the code last stored for the serial by `setDeviceVerifyCodeIgnoreRight`, or null if
     * none was ever stored.
     */
    public String getDeviceVerifyCodeIgnoreRight(String deviceSerial) {
        return mDeviceVerifyCodeMap.get(deviceSerial);
    }

    /**
     * Must be called before either `get`. The verify code is first reset to the `AccountPrefs`
     * value or an empty string. `clearCache` then nulls the site model and serial, so both
     * assignments have to follow it, not precede it.
     */
    public void init(SiteDeviceModel siteDeviceModel) {
        FetchChannels.getInstance().setDeviceVerifyCodeIgnoreRight(siteDeviceModel.getDeviceSerial(), "");
        clearCache();
        mSiteDeviceModel = siteDeviceModel;
        mSerialNumber = siteDeviceModel.getDeviceSerial();
    }

    /**
     * 获取
     */
    @WorkerThread
    public List<CameraSimpleInfo> get(boolean isPreview, String userName, String password, SadpSearchCallback callback) throws Exception {
        // Stored before the cache check, so even a cache hit changes the mode seen by later
        // `getDeviceInfo` calls.
        mIsPreview = isPreview;
        // A cache hit returns the shared list object, with no credential handling and no network
        // access.
        if (mCameraList != null && !mCameraList.isEmpty()) {
            return mCameraList;
        }

        try {
            // SADP path: the device is reached on the LAN, so it is located by search first and
            // credentials come from arguments or local storage instead of a cloud record.
            if (isSADPPlay(mIsPreview, mSiteDeviceModel)) {
                if (mSadpDeviceModel == null) {
                    // The current thread is recorded before blocking, so `cancelSadpSearchRound`
                    // from another thread can interrupt the `Thread.sleep` inside the search.
                    mSadpSearchHandlerRef = new WeakReference<>(Thread.currentThread());
                    //开始SADP搜索, 获取deviceModel
                    sadpSearchRound(callback);
                    // Timeout: the device was not found, so this returns the current list (null
                    // right after `init`) without checking credentials.
                    if (mSadpDeviceModel == null) {
                        return mCameraList;
                    }
                }

                // User name precedence: argument, then the name stored for the serial, then
                // "admin". Only a user-supplied name is written back to the repository.
                if (TextUtils.isEmpty(userName)) {
                    mUserName = getUserNameFromCache(mSerialNumber);
                } else {
                    mUserName = userName;

                    //保存默认用户名
                    RepositoryManager.getInstance().setUserNameBySerial(mSerialNumber, userName);
                }

                // Password precedence is argument, then the repository. A supplied password is not
                // stored here; `getDeviceInfo` stores it for SADP devices.
                if (TextUtils.isEmpty(password)) {
                    mPassword = RepositoryManager.getInstance().getPwdBySerial(mSerialNumber);
                    Logger2.debug("morgan" , "获取取流密码55555555555 " + mSerialNumber);
                } else {
                    mPassword = password;
                    Logger2.debug("morgan" , "获取取流密码666666666666666 " + mSerialNumber);
                }
            } else if (mSiteDeviceModel.getAccessType() == 1) {
                //DDNS
                if (mHikDdnsConfigModel == null) {
                    // The first call fetches the record from the cloud. `getHikDDNSInfo` throws
                    // `APIException` when the record's status is not 1, and returns null when no
                    // usable record arrives, leaving the credentials unchanged.
                    mHikDdnsConfigModel = getHikDDNSInfo();
                } else {
                    //存储用了用户填写的用户名和密码
                    if (!TextUtils.isEmpty(userName)) {
                        mHikDdnsConfigModel.setUsername(userName);
                    }
                    if (!TextUtils.isEmpty(password)) {
                        mHikDdnsConfigModel.setPassword(password);
                    }
                }
                if (mHikDdnsConfigModel != null) {
                    mUserName = mHikDdnsConfigModel.getUsername();
                    mPassword = mHikDdnsConfigModel.getPassword();
                    Logger2.debug("morgan" , "获取取流密码88888 " + mSerialNumber);
                }
            } else if (mSiteDeviceModel.getAccessType() == 2) {
                //IPDomain
                if (mIpDomainDeviceModel == null) {
                    // First call for an IP-domain device loads address, ports and credentials from
                    // the cloud. A null result leaves the credentials as they were.
                    mIpDomainDeviceModel = getIPDomainInfo();
                } else {
                    //存储用了用户填写的用户名和密码
                    if (!TextUtils.isEmpty(userName)) {
                        mIpDomainDeviceModel.setDeviceUserName(userName);
                    }

                    if (!TextUtils.isEmpty(password)) {
                        mIpDomainDeviceModel.setDeviceUserPassword(password);
                    }
                }

                if (mIpDomainDeviceModel != null) {
                    mUserName = mIpDomainDeviceModel.getDeviceUserName();
                    mPassword = mIpDomainDeviceModel.getDeviceUserPassword();
                    Logger2.debug("morgan" , "获取取流密码999999 " + mSerialNumber);
                }
            }

            // Applies to every access type. Because `getUserNameFromCache` never returns an empty
            // string, the check below can only fail on an empty password.
            if (TextUtils.isEmpty(mUserName)) {
                mUserName = getUserNameFromCache(mSerialNumber);
            }

            if (TextUtils.isEmpty(mUserName) || TextUtils.isEmpty(mPassword)) {
                // Thrown before any login attempt, so no device connection is made without both
                // credentials.
                throw new APIException("OSCVG000024", "");
            }

            // `getDeviceInfo` relies on the fields filled above: the SADP model, the DDNS record
            // or the IP-domain record, plus `mUserName` and `mPassword`.
            mCameraList = getDeviceInfo();
            return mCameraList;
        } catch (APIException e) {
            // Only this code sets the flag. The exception is always rethrown, so the caller sees
            // the failure and can retry with new credentials.
            if ("HCNETSDK000001".equals(e.getErrorCodeString())) {
                mLoginFailedFlag = true;
            }
            throw e;
        } catch (InterruptedException e) {
            mHandler.post(() -> invokeCancel(callback));

            return mCameraList;
        } finally {
            // Clearing the reference on every exit stops a later cancel from interrupting this
            // thread after it has moved on to other work.
            mSadpSearchHandlerRef = null;
        }
    }

    /**
     * Returns the name stored for the serial, or "admin" when none is stored; never returns null
     * or an empty string.
     */
    private String getUserNameFromCache(String deviceSerial) {
        String userName = RepositoryManager.getInstance().getUserNameBySerial(deviceSerial);

        if (TextUtils.isEmpty(userName)) {
            userName = "admin";
        }

        return userName;
    }

    /**
     * Interrupts the thread recorded by the credential `get`. If it is sleeping, `Thread.sleep`
     * throws at once; if it is between sleeps, the interrupt flag makes the next sleep throw. Any
     * exception raised here is only printed.
     */
    public void cancelSadpSearchRound() {
        try {
            if (mSadpSearchHandlerRef != null) {
                Thread thread = mSadpSearchHandlerRef.get();
                if (thread != null) {
                    thread.interrupt();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets everything tied to one device. It deliberately leaves `mDeviceVerifyCodeMap`,
     * `mSupportExtMap` and `mIsPreview` alone, which survive across devices.
     */
    public void clearCache() {
        mSiteDeviceModel = null;
        mSerialNumber = null;
        mHikDdnsConfigModel = null;
        mIpDomainDeviceModel = null;
        mSadpDeviceModel = null;
        mUserName = "";
        mPassword = "";
        mCameraList = null;
        mEzDeviceInfo = null;
        mChannelList = null;
        mLoginFailedFlag = false;

        mSadpSearchHandlerRef = null;

        mPlayStatus.clear();
        mPlayErrorCode.clear();
        mPlayOnRefresh.clear();
    }

    /**
     * 获取
     */
    @WorkerThread
    public List<CameraSimpleInfo> get(boolean isPreview) throws Exception {
        mIsPreview = isPreview;
        if (mCameraList != null && !mCameraList.isEmpty()) {
            return mCameraList;
        }
        // The repository returns an array. Exactly two elements means a cached list plus a tag
        // naming its source; any other length means no cache. Proxy-box devices (proxy type 1)
        // ignore the cached list, so their channels are fetched again through
        // `getSaaSChannelList`.
        Object[] objects = RepositoryManager.getInstance().getCacheChannelBeanList(mSerialNumber);
        String mChannelBeanListMethod = "";

        if (objects.length == 2 && mSiteDeviceModel.getProxyType() != 1) {
            mChannelList = (List<ChannelBean>) objects[0];
            mChannelBeanListMethod = (String) objects[1];
        }

         // The cached device info is used for every proxy type. Its tag feeds the
         // memory-versus-disk classification below.
         objects = RepositoryManager.getInstance().getCacheEZDeviceInfo(mSerialNumber);
        String mEzDeviceInfoMethod = "";

        if (objects.length == 2) {
            mEzDeviceInfo = (DeviceInfoFromOblatix)objects[0];
            mEzDeviceInfoMethod = (String)objects[1];
        }

        boolean fetchChannelBeanList = false;
        if (mChannelList == null || mChannelList.isEmpty()) {
            fetchChannelBeanList = true;
        }

        boolean fetchEzDeviceInfo = false;
        if (mEzDeviceInfo == null || mEzDeviceInfo.getCameraInfoList() == null ||mEzDeviceInfo.getCameraInfoList().isEmpty()) {
            fetchEzDeviceInfo = true;
        }

        // For NVR-category devices whose cached info lacks a support index, this flag is set; it
        // is only consulted when both caches were hit.
        boolean prepareOblatixInfo = false;
        if (DeviceTypeUtils.isNvrCategory(mSiteDeviceModel.getDeviceCategory())) {
            //预请求
            if (mEzDeviceInfo != null && mEzDeviceInfo.getSupportDevIndex() == null) {
                prepareOblatixInfo = true;
            }
        }

        // Source classification for analytics. Both caches hit and both tagged memory gives the
        // memory label; both hit with any other tag gives the disk label; any miss gives the
        // new-fetch label. Example: channel list tagged memory, device info tagged disk → disk
        // label and the disk duration timer key.
        FlurryAnalysisEnum previewPlaybackStartTimerKey;
        if (!fetchChannelBeanList && !fetchEzDeviceInfo) {
            if (mChannelBeanListMethod.equals(FlurryAnalysisEnum.DEV_PREVIEW_OR_PLAYBACK_START_METHOD_INFO_CACHE_MEM.getKey()) &&
                mEzDeviceInfoMethod.equals(FlurryAnalysisEnum.DEV_PREVIEW_OR_PLAYBACK_START_METHOD_INFO_CACHE_MEM.getKey())) {
                if (isPreview) {
                    FlurryReporter.logPair(FlurryAnalysisEnum.DEV_PREVIEW_START_METHOD, FlurryAnalysisEnum.DEV_PREVIEW_OR_PLAYBACK_START_METHOD_INFO_CACHE_MEM);
                } else {
                    FlurryReporter.logPair(FlurryAnalysisEnum.DEV_PLAYBACK_START_METHOD, FlurryAnalysisEnum.DEV_PREVIEW_OR_PLAYBACK_START_METHOD_INFO_CACHE_MEM);
                }
                previewPlaybackStartTimerKey = FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME_CACHE_MEM_DURATION;
            } else {
                if (isPreview) {
                    FlurryReporter.logPair(FlurryAnalysisEnum.DEV_PREVIEW_START_METHOD, FlurryAnalysisEnum.DEV_PREVIEW_OR_PLAYBACK_START_METHOD_INFO_CACHE_DISK);
                } else {
                    FlurryReporter.logPair(FlurryAnalysisEnum.DEV_PLAYBACK_START_METHOD, FlurryAnalysisEnum.DEV_PREVIEW_OR_PLAYBACK_START_METHOD_INFO_CACHE_DISK);
                }
                previewPlaybackStartTimerKey = FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME_CACHE_DISK_DURATION;
            }
        } else {
            if (isPreview) {
                FlurryReporter.logPair(FlurryAnalysisEnum.DEV_PREVIEW_START_METHOD, FlurryAnalysisEnum.DEV_PREVIEW_OR_PLAYBACK_START_METHOD_INFO_NEW);
            } else {
                FlurryReporter.logPair(FlurryAnalysisEnum.DEV_PLAYBACK_START_METHOD, FlurryAnalysisEnum.DEV_PREVIEW_OR_PLAYBACK_START_METHOD_INFO_NEW);
            }
            previewPlaybackStartTimerKey = FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME_CACHE_FETCH_DURATION;
        }

        // The cache-use timer starts only when nothing needs fetching and the device is not played
        // through SADP. It is ended for proxy devices below.
        if (!fetchChannelBeanList && !fetchEzDeviceInfo && !isSADPPlay(mIsPreview, mSiteDeviceModel)) {
            if (isPreview) {
                FlurryReporter.startTimer(FlurryAnalysisEnum.DEV_PREVIEW_START_DURATION_USE_CACHE);
            } else {
                FlurryReporter.startTimer(FlurryAnalysisEnum.DEV_PLAYBACK_START_DURATION_USE_CACHE);
            }
        }

        // Clears earlier analytics entries, then stores the current elapsed-realtime start under
        // the chosen timer key, inside the entry keyed by `DEV_PREVIEW_START_DURATION_USE_CACHE`.
        HashMap<String,Object> timeCache = new HashMap<>();
        timeCache.put(previewPlaybackStartTimerKey.getKey(), SystemClock.elapsedRealtime());
        FlurryReporter.eventCache.clear();
        FlurryReporter.eventCache.put(FlurryAnalysisEnum.DEV_PREVIEW_START_DURATION_USE_CACHE.getKey(), timeCache);

        // Both helpers do their blocking network work and store results in fields while being
        // called, then return `Observable.empty()`. So the channel list is fetched first, then the
        // device info, on this thread, and their exceptions propagate out of this method.
        if(fetchChannelBeanList && fetchEzDeviceInfo){//通道列表和萤石信息都需要并发请求接口
         Observable.zip(getSaaSChannelList(mSerialNumber), getOblatixDeviceInfo(mSerialNumber),
                new BiFunction<Void, Void, Object>() {
                    @NonNull
                    @Override
                    public Observable<Object> apply(@NonNull Void o, @NonNull Void o2) throws Exception {
                      return Observable.empty();
                    }
                }).subscribe();
        } else if (fetchChannelBeanList) {
            getSaaSChannelList(mSerialNumber).subscribe();
        } else if (fetchEzDeviceInfo) {
            getOblatixDeviceInfo(mSerialNumber).subscribe();
        } else if(prepareOblatixInfo){
            //NVR 预请求
            DeviceServer deviceServer = DeviceServer.getInstance();
            Observable.fromCallable(new CallableWrapper(new CameraInfoLoader(deviceServer, mSiteDeviceModel, mEzDeviceInfo)));
        }

        // Without device info, `mCameraList` stays null and null is returned.
        if(mEzDeviceInfo != null) {
            // Builds the playable list from channels present in both sources, as done in
            // `getEzValidChannelList`.
            mCameraList = getEzValidChannelList(mEzDeviceInfo.getCameraInfoList(), mChannelList);//与通道列表去匹配，留下交集的camera
        }
        // Proxy-box devices need the box serial, the box's stream-format answer and the box's
        // verify code, and these are applied to every camera in the list.
        if(mSiteDeviceModel.getProxyType() == 1 && mCameraList != null){
            FlurryReporter.endTimer(FlurryAnalysisEnum.DEV_PREVIEW_START_DURATION_USE_CACHE);

            // Resolved only when missing. `getOblatixDeviceInfo` may already have set it during
            // this call.
            if(TextUtils.isEmpty(mSiteDeviceModel.getBoxSerial())){
                String boxSerial = DeviceServer.getInstance().updateProxyBox(mSiteDeviceModel.getSiteId(), mSerialNumber);
                mSiteDeviceModel.setBoxSerial(boxSerial);
            }

            //初始化盒子代理协过来的萤石的verifyCode
            for (CameraSimpleInfo ezCamera : mCameraList) {
                ezCamera.setProxyDeviceDeceiveVerifyCode("");
            }

            String boxSerial = mSiteDeviceModel.getBoxSerial();
            String deviceIndex = mSiteDeviceModel.getDeviceIndex();
            Observable streamTypeObservable;
            // Without a box serial or device index, `TRUE` is used, which keeps the verify codes
            // blank in the zip below.
            if (!TextUtils.isEmpty(boxSerial) && !TextUtils.isEmpty(deviceIndex)) {
                BoxProxyDeviceStreamFormatParam param = new BoxProxyDeviceStreamFormatParam();
                param.setDevIndex(deviceIndex);
                streamTypeObservable = ISAPIRetrofitClient.getInstance().getOblatixISAPIByJson(boxSerial).getBoxDeviceStreamFormat(param)
                    .flatMap((io.reactivex.functions.Function) new RouterFacade(11)).onErrorReturn(new ActionHelper(10));
            } else {
                streamTypeObservable = Observable.just(Boolean.TRUE);
            }
            String verifyCodeBoxSerial = mSiteDeviceModel.getBoxSerial();
            // Without a box serial, an empty code is used, which also keeps the verify codes
            // blank.
            Observable verifyCodeObservable = TextUtils.isEmpty(verifyCodeBoxSerial) ? Observable.just("")
                : ISAPIRetrofitClient.getInstance().getOblatixISAPI(verifyCodeBoxSerial).getBoxDeviceVerifyCode()
                    .flatMap((io.reactivex.functions.Function) new ResultHandler2(11)).onErrorReturn(new FallbackFunction(11));
            // The codes are applied only when the stream is not re-encrypted and the box returned
            // a non-empty code. Example: `isReEncrypt` false and code "X" → every camera in
            // `mCameraList` gets "X"; `isReEncrypt` true → all stay "".
            Observable.zip(streamTypeObservable, verifyCodeObservable, new BiFunction<Boolean, String, Object>() {
                @NonNull
                @Override
                public Object apply(@NonNull Boolean isReEncrypt, @NonNull String boxProxyDeviceDeceiveVerifyCode) throws Exception {
                    if(!isReEncrypt && !TextUtils.isEmpty(boxProxyDeviceDeceiveVerifyCode)){
                        for (CameraSimpleInfo ezCamera : mCameraList) {
                            ezCamera.setProxyDeviceDeceiveVerifyCode(boxProxyDeviceDeceiveVerifyCode);
                        }
                    }
                    return Observable.empty();
                }
            }).subscribe();
        }
        // Probes the device's extension support once per serial, on the io scheduler. The list is
        // returned before the probe finishes, so `getSupportExtMap` may not yet hold this serial.
        if(mSupportExtMap == null || !mSupportExtMap.containsKey(mSerialNumber)){
            //预请求
            Observable probeObservable = DeviceServer.getInstance().getOblatixInfo(mSerialNumber);
            Scheduler scheduler = Schedulers.io();
            probeObservable.subscribeOn(scheduler).observeOn(scheduler)
                .subscribe(info -> putSupportExt((EZProbeDeviceInfo) info),
                    throwable -> putSupportExtFromError((Throwable) throwable));
        }
        return mCameraList;
    }

    /**
     * Produces the camera list. It matches cloud channels to device-info cameras, unless the
     * device is a CsHp-series model with no cloud channels, in which case every device-info camera
     * is copied. A non-CsHp device with an empty channel list therefore yields an empty list.
     */
    private List<CameraSimpleInfo> getEzValidChannelList(List<CameraInfoFromOblatix> cameraInfoFromOblatix, List<ChannelBean> saasChannelList) {
        List<CameraSimpleInfo> channelInfoList = new ArrayList<>();

        if (!(saasChannelList == null || saasChannelList.isEmpty()) || !DeviceTypeUtils.isCsHpSeriesModel(mSiteDeviceModel.getDeviceType())) {
            // A null source on this path yields an empty list rather than null.
            if (saasChannelList == null || cameraInfoFromOblatix == null) {
                return channelInfoList;
            }

            // Each cloud channel is kept only if some device-info camera has the same number, so
            // channels deleted on the device side drop out. Duplicate channel numbers in the cloud
            // list produce duplicate entries.
            for (ChannelBean channelBean : saasChannelList) {
                // Index of the matching device-info camera, or -1 when there is none; the fields
                // below copy quality, PTZ and proxy index from that entry.
                int index = getEzChannelIndex(channelBean, cameraInfoFromOblatix);
                if (index >= 0) {
                    CameraSimpleInfo cameraSimpleInfo = new CameraSimpleInfo();
                    cameraSimpleInfo.setCameraNo(channelBean.getChannelNo());
                    cameraSimpleInfo.setDeviceSerial(channelBean.getDeviceSerial());
                    cameraSimpleInfo.setDeviceName(mSiteDeviceModel.getDeviceName());

                    cameraSimpleInfo.setProxyDeviceIndex(mSiteDeviceModel.getDeviceIndex());
                    cameraSimpleInfo.setProxyChannelDevIndex(cameraInfoFromOblatix.get(index).getProxyChannelDevIndex());
                    cameraSimpleInfo.setPtzControlCapabilities(cameraInfoFromOblatix.get(index).getPtzControlCapabilities());
                    cameraSimpleInfo.setProxyDeviceSerial(channelBean.getRealProxyDeviceSerial());
                    cameraSimpleInfo.setSelected(false);
                    // Collects every video level the matched camera offers; the camera's current
                    // level is stored separately.
                    List<Integer> supportVideoQualityList = new ArrayList<>();
                    for (VideoQualityInfoFromOblatix videoQualityInfo : cameraInfoFromOblatix.get(index).getVideoQualityInfoFromOblatix()) {
                        supportVideoQualityList.add(videoQualityInfo.getVideoLevel());
                    }
                    cameraSimpleInfo.setSupportVideoQualityList(supportVideoQualityList);
                    cameraSimpleInfo.setCurrentEzVideoLevel(cameraInfoFromOblatix.get(index).getVideoLevel());

                    // The cloud channel name wins; the device-info name is used only when the
                    // cloud name is null.
                    String cameraName = channelBean.getName();
                    if (cameraName == null) {
                        cameraName = cameraInfoFromOblatix.get(index).getCameraName();
                    }
                    // Channel type 1 becomes local type 0 and uses the channel number as its ISAPI
                    // number. Type 2 stays 2 and uses the ISAPI number. Other types keep the
                    // default channel type but are named like type 2. Example: type 1, channel 3,
                    // ISAPI number 33 → ISAPI camera number 3.
                    int cameraNo = channelBean.getIsapiChannelNo();
                    if (channelBean.getChannelType() == 1) {
                        cameraSimpleInfo.setChannelType(0);
                        cameraSimpleInfo.setCameraName(cameraName, 0, channelBean.getChannelNo());
                        cameraNo = channelBean.getChannelNo();
                    } else if (channelBean.getChannelType() == 2) {
                        cameraSimpleInfo.setChannelType(2);
                        cameraSimpleInfo.setCameraName(cameraName, 2, channelBean.getIsapiChannelNo());
                    } else {
                        cameraSimpleInfo.setCameraName(cameraName, 2, channelBean.getIsapiChannelNo());
                    }
                    cameraSimpleInfo.setISAPICameraNo(cameraNo);
                    channelInfoList.add(cameraSimpleInfo);  //移除萤石服务里删掉的通道
                    // Sorting after each insert leaves the same final order as one sort at the
                    // end.
                    Collections.sort(channelInfoList, new CameraSortComparator(1));
                }
            }
        } else {
            //通道列表为空时，直接使用萤石设备信息
            if (cameraInfoFromOblatix == null || cameraInfoFromOblatix.isEmpty()) {
                return channelInfoList;
            }

            for (CameraInfoFromOblatix cameraItem : cameraInfoFromOblatix) {
                channelInfoList.add(copyFromCameraInfoFromOblatix(cameraItem));
                Collections.sort(channelInfoList, new CameraSortComparator(1));
            }
        }

        return channelInfoList;
    }

    /**
     * Builds a list entry straight from device info: channel type is always 2, the ISAPI number
     * equals the camera number, and the proxy device serial is empty.
     */
    private CameraSimpleInfo copyFromCameraInfoFromOblatix(CameraInfoFromOblatix cameraSimpleInfo) {
        CameraSimpleInfo cameraInfo = new CameraSimpleInfo();
        cameraInfo.setCameraNo(cameraSimpleInfo.getCameraNo());
        cameraInfo.setDeviceSerial(cameraSimpleInfo.getDeviceSerial());
        cameraInfo.setDeviceName(mSiteDeviceModel.getDeviceName());
        cameraInfo.setProxyDeviceIndex(mSiteDeviceModel.getDeviceIndex());
        cameraInfo.setProxyChannelDevIndex(cameraSimpleInfo.getProxyChannelDevIndex());
        cameraInfo.setProxyDeviceSerial("");
        cameraInfo.setSelected(false);
        List<Integer> supportVideoQualityList = new ArrayList<>();
        for (VideoQualityInfoFromOblatix videoQualityInfo : cameraSimpleInfo.getVideoQualityInfoFromOblatix()) {
            supportVideoQualityList.add(videoQualityInfo.getVideoLevel());
        }
        cameraInfo.setSupportVideoQualityList(supportVideoQualityList);
        cameraInfo.setCurrentEzVideoLevel(cameraSimpleInfo.getVideoLevel());
        String cameraName = cameraSimpleInfo.getCameraName();
        cameraInfo.setChannelType(2);
        cameraInfo.setCameraName(cameraName, 2, cameraSimpleInfo.getCameraNo());
        cameraInfo.setISAPICameraNo(cameraSimpleInfo.getCameraNo());
        cameraInfo.setPtzControlCapabilities(cameraSimpleInfo.getPtzControlCapabilities());
        return cameraInfo;
    }

    /**
     * Linear search returning the first camera whose number equals the channel number. It returns
     * -1 for a null channel or when nothing matches.
     */
    private int getEzChannelIndex(ChannelBean channelBean, List<CameraInfoFromOblatix> cameraInfoFromOblatix) {
        if (channelBean == null) {
            return -1;
        }
        for (int i = 0; i < cameraInfoFromOblatix.size(); i++) {
            CameraInfoFromOblatix item = cameraInfoFromOblatix.get(i);
            if (channelBean.getChannelNo() == item.getCameraNo()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取SaaS通道列表
     */
    private Observable<Void> getSaaSChannelList(String deviceSerial) throws IOException {
        // Fills `mChannelList` synchronously from one of three sources: the proxy box's channel
        // list, the HCC cloud list, or `DeviceServer`'s channel list. It always returns an empty
        // observable.
        if (mSiteDeviceModel.getProxyType() == 1) {
            //代理盒子下挂的设备
            mChannelList = DeviceServer.getInstance().getProxyChannels(deviceSerial);
        } else {
            if(mSiteDeviceModel.isHccDevice()) {
                // The HCC request is built from the message, work and system ids stored when the
                // device was added to HCC, plus the site device id.
                AddToHccParamInfo addToHccParamInfo = mSiteDeviceModel.getAddToHccParamInfo();
                String deviceId = mSiteDeviceModel.getId();
                HCCDeviceChannelParam channelParam = new HCCDeviceChannelParam();
                channelParam.setMsgId(addToHccParamInfo.getMsgId());
                channelParam.setWorkId(addToHccParamInfo.getWorkId());
                channelParam.setSystemId(addToHccParamInfo.getHccSystemId());
                channelParam.setDeviceId(deviceId);
                List<ChannelBean> channelBeanList = null;
                Response<BaseObjectBean<HCCDeviceChannelResponse>> response = CloudRetrofitClient.getInstance().getApi()
                        .getHCCChannelList(channelParam).execute();
                if( response != null ) {
                    BaseObjectBean<HCCDeviceChannelResponse> data = response.body();
                    if (data != null) {
                        // Any error code other than "0" aborts the whole `get` with the server's
                        // code and message.
                        if (!data.getErrorCode().equals("0")) {
                            //出现错误时抛出
                            throw new APIException(data.getErrorCode(), data.getMessage());
                        }
                        // A successful reply without data gives an empty list; a missing response
                        // body leaves the list null.
                        channelBeanList = new ArrayList<>();
                        HCCDeviceChannelResponse bean = data.getData();
                        if (bean != null) {
                            List<HCCDeviceChannelBean> deviceChannelBeanList = bean.getCameraList();
                            if (deviceChannelBeanList != null) {
                                for (HCCDeviceChannelBean deviceChannelBean : deviceChannelBeanList) {

                                    ChannelBean channelBean = new ChannelBean();
                                    channelBean.setChannelNo(deviceChannelBean.getCameraNo());

                                    channelBean.setDeviceSerial(deviceSerial);
                                    channelBean.setName(deviceChannelBean.getCameraName());
                                    channelBean.setStatus(deviceChannelBean.getNetStatus());
                                    channelBean.setChannelType(deviceChannelBean.getCameraType());

                                    // HCC channels use the channel number as their ISAPI number as
                                    // well.
                                    channelBean.setIsapiChannelNo(channelBean.getChannelNo());
                                    channelBeanList.add(channelBean);
                                }
                            }
                        }
                    }
                }
                mChannelList = channelBeanList;
            } else {
                mChannelList = DeviceServer.getInstance().getChannelList2(deviceSerial);
            }
        }
        return Observable.empty();
    }

    /**
     * 获取萤石设备信息
     */
    private Observable<Void> getOblatixDeviceInfo(String deviceSerial) throws BaseException, IOException {
        // Checked before any lookup. A site without an access token fails with "EVZ10002" and
        // nothing is fetched.
        String ezAccessToken = RepositoryManager.getInstance().getOblatixAccessTokenBySiteId(mSiteDeviceModel.getSiteId());
        if (TextUtils.isEmpty(ezAccessToken)) {
            throw new APIException("EVZ10002", "");
        }

        // Proxy-box devices need their box serial resolved first; it is stored on the site model
        // so the box-specific steps in `get(boolean)` can use it.
        if (mSiteDeviceModel.getProxyType() == 1) {
            //查出设备所属的盒子
            String boxSerial = DeviceServer.getInstance().updateProxyBox(mSiteDeviceModel.getSiteId(), deviceSerial);
            mSiteDeviceModel.setBoxSerial(boxSerial);
        }

        //获取萤石设备信息
        mEzDeviceInfo = DeviceServer.getInstance().getOblatixDeviceInfo(mSiteDeviceModel);
        // Caches the info under the device serial, so a later `get(boolean)` after `clearCache`
        // can reuse it from the repository.
        RepositoryManager.getInstance().cacheEZDeviceInfo(mSiteDeviceModel.getDeviceSerial(), mEzDeviceInfo);
        return Observable.empty();
    }

    /**
     * 获取设备取流信息
     *
     */
    private List<CameraSimpleInfo> getDeviceInfo() throws APIException {
        // Default target is port 80 with an empty address. Access types other than 1 and 2, when
        // not played through SADP, pass these defaults to the loader.
        int port = 80;

        String ip = "";

        int eHomePort = 0;

        boolean sdkOverTLS = false;

        String modifiedSerialNum = mSerialNumber;

        //如果是SADP或者局域网设备
        boolean isLanDevice = false;

        boolean isIpDomainDevice = false;

        // Covers callers that reach here with an empty password by reloading it from the
        // repository.
        if (mPassword.isEmpty()) {
            mPassword = RepositoryManager.getInstance().getPwdBySerial(mSerialNumber);
        }

        if (isSADPPlay(mIsPreview, mSiteDeviceModel)) {
            isLanDevice = true;
            //SADP设备
            ip = TextUtils.isEmpty(mSadpDeviceModel.getIPV4Address()) ? mSadpDeviceModel.getIPV6Address() : mSadpDeviceModel.getIPV4Address();
            // `SadpDevicePortHelper` chooses the play port. A TLS port is looked up only when TLS
            // is used; otherwise the loader receives 0.
            port = SadpDevicePortHelper.getPlayPortForPreview(mSadpDeviceModel);
            sdkOverTLS = SadpDevicePortHelper.useSdkOverTLSForPreview(mSadpDeviceModel);
            if (sdkOverTLS) {
                eHomePort = SadpDevicePortHelper.getSdkOverTLSPortForPreview(mSadpDeviceModel);
            }
        } else if (mSiteDeviceModel.getAccessType() == 2) {
            //IPDomain设备

            //获取设备地址
            ip = mIpDomainDeviceModel.getDeviceAddress();

            String portStr = mIpDomainDeviceModel.getDevicePort();

            // The configured port replaces 80 only when it is non-empty and all digits. Example:
            // "8000" → 8000, "80a" → 80.
            if (!TextUtils.isEmpty(portStr) && TextUtils.isDigitsOnly(portStr)) {
                port = Integer.parseInt(portStr);
            }
        } else {
            if (mSiteDeviceModel.getAccessType() == 1) {
                //DDNS设备
                ip = mHikDdnsConfigModel.getDeviceIp();
                port = mHikDdnsConfigModel.getCmdPort();
            }
        }

        if (isSADPPlay(mIsPreview, mSiteDeviceModel)) {
            isLanDevice = true;

            Logger2.debug("morgan" , "获取取流密码7777777 " + mSerialNumber);
            // For SADP devices, the password is persisted so a later session can read it back
            // through `getPwdBySerial`.
            RepositoryManager.getInstance().setPwdBySerial(mSerialNumber, mPassword);
        }

        Logger2.debug("morgan" , "获取取流密码1111 " + mSerialNumber);
        // Runs before the login attempt, so a corrected DDNS record is cached and uploaded before
        // the loader checks the credentials.
        saveLoginInfo();
        // `CameraListLoader` logs in with the chosen address, port and credentials and returns the
        // camera list, which the credential `get` caches.
        return CameraListLoader.getDeviceCameraList(ip, port, modifiedSerialNum, mUserName, mPassword, isLanDevice, isIpDomainDevice, sdkOverTLS, eHomePort);
    }

    /**
     * 缓存取流用户名密码到服务器
     */
    private void saveLoginInfo() {
        // Acts only for DDNS devices after a login failure. The flag is reset first, so each
        // failure leads to at most one upload.
        if (mSiteDeviceModel.getAccessType() == 1 && mLoginFailedFlag && mHikDdnsConfigModel != null) {//DDNS && 密码错误 && 不为空
            mLoginFailedFlag = false;
            HikddnsConfigBean hikddnsConfigBean = mHikDdnsConfigModel.convert();

            //重新缓存
            RepositoryManager.getInstance().cacheDDNSDeviceInfo(mSerialNumber, hikddnsConfigBean);

            //上报
            DeviceServer.getInstance().uploadHikddnsConfig(hikddnsConfigBean);
        }
    }

    @SuppressLint("CheckResult")
    private void startSadpTask(StartSADPParam param) {
        // Called on every search round. The `started` check stops restarts once `SadpServer`
        // reports it is running. The start runs on the io scheduler, and its outcome is only
        // logged.
        if(!SadpServer.started){
            Observable sadpObservable = Observable.just(param).flatMap(this::createSadpObservable);
            Scheduler scheduler = Schedulers.io();
            sadpObservable.subscribeOn(scheduler).observeOn(scheduler).subscribe(
                result -> logSadpStarted((Boolean) result),
                throwable -> logSadpStartError((Throwable) throwable));
        }
    }

    /**
     * Passes the parameter's listener and filter rule to `SadpServer.start`, which supplies the
     * observable emitting the start result.
     */
    private ObservableSource createSadpObservable(StartSADPParam param) throws Exception {
        SadpMarker sadpServer = SadpServer.getInstance();
        DeviceListener listener = param.getListener();
        int marker = param.getFilterRule();
        int refreshTime = param.getRefreshTime();
        return ((SadpServer) sadpServer).start(listener, marker);
    }

    private void logSadpStarted(Boolean aBoolean) throws Exception {
        Logger2.debug(TAG, "sadp 开启成功");
    }

    private void logSadpStartError(Throwable throwable) throws Exception {
        Logger2.error(TAG, "SADP 开启失败," + GsonUtils.GSON.toJson(throwable));
    }

    /**
     * sadp搜索倒计时
     *
     */
    public void sadpSearchRound(SadpSearchCallback callback) throws InterruptedException {
        mHandler.post(() -> invokeStart(callback));
        int seconds = SECONDS_SADP_SEARCH;
        // The post-decrement runs the body exactly 30 times, with `seconds` at 29 down to 0 inside
        // the body.
        while (seconds-- > 0) {
            startSadpTask(param);
            Thread.sleep(1000);
            SadpMarker sadpServer = SadpServer.getInstance();
            String deviceSerial = mSiteDeviceModel.getDeviceSerial();
            SADPDeviceModel sadpDeviceModel = ((SadpServer)sadpServer).findDevice(deviceSerial);

            if (sadpDeviceModel != null) {
                mSadpDeviceModel = sadpDeviceModel;
                mHandler.post(() -> invokeSuccess(callback));
                break;
            } else {
                // Copied into an effectively final local so the posted lambda captures this
                // round's value.
                int mSeconds = seconds;
                mHandler.post(() -> invokeCountDown(callback, mSeconds));
            }
        }

        // Posted only when no round found the device. An interrupted search never gets here,
        // because the exception leaves first.
        if (mSadpDeviceModel == null) {
            mHandler.post(() -> invokeTimeout(callback));
        }
    }

    /**
     * Also sends `countDown(30, 30)`, so the display starts at the full count before the first
     * one-second round ends. A null callback is ignored.
     */
    private static void invokeStart(SadpSearchCallback paramSadpSearchCallback){
        if (paramSadpSearchCallback != null) {
            paramSadpSearchCallback.onStart();
            paramSadpSearchCallback.countDown(30, 30);
        }
    }

    private static void invokeCountDown(SadpSearchCallback paramSadpSearchCallback, int paramInt){
        if (paramSadpSearchCallback != null) {
            paramSadpSearchCallback.countDown(paramInt, 30);
        }
    }

    private static void invokeSuccess(SadpSearchCallback paramSadpSearchCallback){
        if (paramSadpSearchCallback != null) {
            paramSadpSearchCallback.onSuccess();
            return;
        }
    }

    /**
     * `discoverAll` is triggered here only when a callback was supplied.
     */
    private static void invokeTimeout(SadpSearchCallback paramSadpSearchCallback){
        if (paramSadpSearchCallback != null) {
            paramSadpSearchCallback.onTimeout();
            SadpServer.getInstance().discoverAll();
        }
    }

    /**
     * Blocking fetch of the DDNS record. It returns null when there is no body, the error code is
     * not "0", or the data is missing. It throws `APIException` "OSCVG000017" when the record's
     * status is not 1.
     */
    private HikDdnsConfigModel getHikDDNSInfo() throws IOException {
        BaseObjectBean<HikddnsConfigBean> hikConfigObject = CloudRetrofitClient.getInstance().getApi().getHikddnsConfigDetailSync(mSerialNumber).execute().body();

        if (hikConfigObject == null) {
            return null;
        }

        HikddnsConfigBean hikddnsConfigBean = null;

        if ("0".equals(hikConfigObject.getErrorCode())) {
            hikddnsConfigBean = hikConfigObject.getData();
        }

        if (hikddnsConfigBean != null) {
            if (hikddnsConfigBean.getStatus() != 1) {
                throw new APIException("OSCVG000017", "");
            }
            // The record is cached before the credential lookup below fills in a missing user name
            // or password.
            RepositoryManager.getInstance().cacheDDNSDeviceInfo(mSerialNumber, hikddnsConfigBean);
            String hikddnsUserName = hikddnsConfigBean.getUsername();

            String hikddnsPassword = hikddnsConfigBean.getPassword();
            // When either credential is missing, both are taken from the LAN account service's
            // entry for this serial. If several entries match, the last one wins.
            if (TextUtils.isEmpty(hikddnsUserName) || TextUtils.isEmpty(hikddnsPassword)) {
                List<String> deviceSerialList = new ArrayList<>();
                deviceSerialList.add(hikddnsConfigBean.getDeviceSerial());
                LanDeviceAccountParam param = new LanDeviceAccountParam();
                param.setDeviceSerials(deviceSerialList);
                LanDeviceAccountBean lanDeviceAccountBean = null;
                BaseObjectBean<LanDeviceAccountBean> lanDeviceInfoObj = CloudRetrofitClient.getInstance().getApi()
                        .requestLanDeviceAccountSync(param).execute().body();

                // An empty account reply makes the whole method return null, although the DDNS
                // record was already cached above.
                if (lanDeviceInfoObj == null) {
                    return null;
                }

                if ("0".equals(lanDeviceInfoObj.getErrorCode())) {
                    lanDeviceAccountBean = lanDeviceInfoObj.getData();
                }
                if (lanDeviceAccountBean != null) {
                    // Passwords are decrypted before they are copied into the record.
                    lanDeviceAccountBean.decryptAccountPasswords();//密码解密
                }
                if (lanDeviceAccountBean != null) {
                    List<LanDeviceAccountBean.LanAccount> accountList = lanDeviceAccountBean.getAccountList();
                    if (accountList != null && !accountList.isEmpty()) {
                        for (LanDeviceAccountBean.LanAccount account : accountList) {
                            if (account != null && account.getDeviceSerial().equals(hikddnsConfigBean.getDeviceSerial())) {
                                hikddnsConfigBean.setUsername(account.getAccount());
                                hikddnsConfigBean.setPassword(account.getPassword());
                            }
                        }
                    }

                    // Defaults apply only when the account reply had data: user name "admin" when
                    // empty, and an empty password instead of null.
                    if (TextUtils.isEmpty(hikddnsConfigBean.getUsername())) {
                        hikddnsConfigBean.setUsername("admin");
                    }
                    if (hikddnsConfigBean.getPassword() == null) {
                        hikddnsConfigBean.setPassword("");
                    }
                }
            }
            return new HikDdnsConfigModel(hikddnsConfigBean);
        }

        return null;
    }

    /**
     * Blocking fetch of the IP-domain record. It returns null when there is no body, the error
     * code is not "0", or the data is missing. On success it caches the account and the assembled
     * model.
     */
    private IPDomainDeviceModel getIPDomainInfo() throws IOException {
        //从云端服务器获取设备IP信息
        BaseObjectBean<IPDomainDeviceInfoBean> deviceInfoObj = CloudRetrofitClient.getInstance().getApi()
                .requestIPDomainInfoSync(mSerialNumber).execute().body();
        if (deviceInfoObj == null) {
            return null;
        }

        IPDomainDeviceInfoBean deviceInfoItem = null;

        IPDomainDeviceModel deviceModel = null;

        if ("0".equals(deviceInfoObj.getErrorCode())) {
            deviceInfoItem = deviceInfoObj.getData();
        }

        if (deviceInfoItem != null) {
            RepositoryManager.getInstance().cacheDeviceAccountInfo(mSerialNumber, deviceInfoItem.getUsername(),
                    deviceInfoItem.getPassword());

            deviceModel = new IPDomainDeviceModel();
            deviceModel.setDeviceUserName(deviceInfoItem.getUsername());
            deviceModel.setDeviceUserPassword(deviceInfoItem.getPassword());
            // HTTP and HTTPS ports are stored as strings of the numbers in the reply.
            deviceModel.setDeviceHttpPort(String.valueOf(deviceInfoItem.getHttpPort()));
            deviceModel.setDeviceHttpEnable(deviceInfoItem.isHttpEnable());
            deviceModel.setDeviceHttpsEnable(deviceInfoItem.isHttpsEnable());
            deviceModel.setDeviceHttpsPort(String.valueOf(deviceInfoItem.getHttpsPort()));
            if (mSiteDeviceModel != null) {
                deviceModel.setDevicePort(mSiteDeviceModel.getPort());

                deviceModel.setDeviceName(mSiteDeviceModel.getDeviceName());

                // The site's own IP is used when it is a valid address. Otherwise a non-empty
                // parsed host IP replaces it; failing both, the original value is kept.
                String deviceIpv4 = mSiteDeviceModel.getIp();

                if (!CommonUtils2.isValidIpAddress(deviceIpv4)) {
                    String parseHostIp = mSiteDeviceModel.getParseHostIP();
                    if (!TextUtils.isEmpty(parseHostIp)) {
                        deviceIpv4 = parseHostIp;
                    }
                }
                deviceModel.setDeviceAddress(deviceIpv4);
            }

            //缓存IP地址信息
            RepositoryManager.getInstance().cacheIPDomainDeviceInfo(mSerialNumber, deviceModel);
        }

        return deviceModel;
    }

    /**
     * Runs on an io thread when the probe succeeds, storing the device's extension-support value
     * under the current serial.
     */
    private void putSupportExt(EZProbeDeviceInfo ezProbeDeviceInfo) throws Exception {
        mSupportExtMap.put(mSerialNumber, ezProbeDeviceInfo.getSupportExt());
    }

    /**
     * Only an `APIException` carrying an extra message map records a value, from its "supportExt"
     * entry, which may be null. Other errors record nothing, so the next `get(boolean)` probes
     * again.
     */
    private void putSupportExtFromError(Throwable throwable) throws Exception {
        if (throwable instanceof APIException) {
            APIException e = ((APIException) throwable);
            Map<String, Object> exMessage = e.getExMessage();
            if(exMessage != null){
                String supportExt = (String)exMessage.get("supportExt");
                mSupportExtMap.put(mSerialNumber, supportExt);
            }
        }
    }

    /**
     * True for LAN devices, or when the user lacks preview (or playback) permission and the access
     * type is not 2. Example: preview without permission, access type 1 → true; the same with
     * access type 2 → false, unless the device is on the LAN.
     */
    public boolean isSADPPlay(boolean isPreview, SiteDeviceModel siteDeviceModel) {
        if(isPreview){
            return (!siteDeviceModel.hasPreviewPermission() &&  siteDeviceModel.getAccessType() != 2 ) || siteDeviceModel.isLanDevice();//2-IP域化设备
        } else {
            return (!siteDeviceModel.hasPlaybackPermission() && siteDeviceModel.getAccessType() != 2 )|| siteDeviceModel.isLanDevice();
        }
    }

    /**
     * 获取
     */
    @Nullable
    public CameraSimpleInfo getChannel(@NotNull String mDeviceSerial, int mChannelIndex) {
        // Linear search of the cached list by device serial and camera number, skipping null
        // entries. Returns null before a list is built or when nothing matches.
        if (mCameraList != null) {
            for (CameraSimpleInfo cameraInfoItem : mCameraList) {
                if (cameraInfoItem == null) {
                    continue;
                }
                if (cameraInfoItem.getDeviceSerial().equals(mDeviceSerial)
                    && cameraInfoItem.getCameraNo() == mChannelIndex) {
                    return cameraInfoItem;
                }
            }
        }
        return null;
    }

    /**
     * Replaces the contents in place. An existing list object stays the same, so references handed
     * out by `get` see the new entries. The list must be non-null.
     */
    public void cacheCameraSimpleInfoList(List<CameraSimpleInfo> cameraSimpleInfoList, String userName, String password) {
        if (mCameraList == null) {
            mCameraList = new ArrayList<>();
        }
        mCameraList.clear();
        mCameraList.addAll(cameraSimpleInfoList);
        mUserName = userName;
        Logger2.debug("morgan" , "获取取流密码22222 " + mSerialNumber);
        mPassword = password;
    }

    @Nullable
    public HikDdnsConfigModel getHikDdnsConfigModel() {
        return mHikDdnsConfigModel;
    }

    @Nullable
    public IPDomainDeviceModel getIpDomainDeviceModel() {
        return mIpDomainDeviceModel;
    }

    public SiteDeviceModel getSiteDeviceModel() {
        return mSiteDeviceModel;
    }

    public SADPDeviceModel getSadpDeviceModel() {
        return mSadpDeviceModel;
    }

    public void setSadpDeviceModel(SADPDeviceModel sadpDeviceModel) {
        mSadpDeviceModel = sadpDeviceModel;
    }

    public void setPlayOnRefresh(String cameraId, int mVideoIndex, boolean isSelected) {
        String mapKey = CommonHelpers.concatWithInt(mVideoIndex, cameraId, "_");
        mPlayOnRefresh.put(mapKey, isSelected);
    }

    /**
     * One-shot read: a stored true is returned once and reset to false. Example: after
     * `setPlayOnRefresh(id, 0, true)`, the first call returns true and the next returns false.
     */
    public boolean getPlayOnRefresh(String cameraId, int mVideoIndex) {
        String mapKey = CommonHelpers.concatWithInt(mVideoIndex, cameraId, "_");

        Boolean isOnRefresh = mPlayOnRefresh.get(mapKey);
        if (isOnRefresh != null) {
            if (isOnRefresh) {
                setPlayOnRefresh(cameraId, mVideoIndex, false);
            }

            return isOnRefresh;
        } else {
            return false;
        }
    }

    public void setPlayErrorCode(String cameraId, int mVideoIndex, String errorCode) {
        String mapKey = CommonHelpers.concatWithInt(mVideoIndex, cameraId, "_");
        mPlayErrorCode.put(mapKey, errorCode);
    }

    /**
     * Returns an empty string for a key never set. After `resetPlayCache`, it returns "0".
     */
    public String getPlayErrorCode(String cameraId, int mVideoIndex) {
        String mapKey = CommonHelpers.concatWithInt(mVideoIndex, cameraId, "_");

        String errorCode = mPlayErrorCode.get(mapKey);
        if (errorCode != null) {
            return errorCode;
        } else {
            return "";
        }
    }

    public void setPlayStatus(String cameraId, int mVideoIndex, boolean status) {
        String mapKey = CommonHelpers.concatWithInt(mVideoIndex, cameraId, "_");
        mPlayStatus.put(mapKey, status);
    }

    /**
     * Returns false for a key never set.
     */
    public boolean getPlayStatus(String cameraId, int mVideoIndex) {
        String mapKey = CommonHelpers.concatWithInt(mVideoIndex, cameraId, "_");

        Boolean isPlaying = mPlayStatus.get(mapKey);
        if (isPlaying != null) {
            return isPlaying;
        } else {
            return false;
        }
    }

    public String getPassword() {
        return mPassword;
    }

    public String getUserName() {
        return mUserName;
    }

    /**
     * 取流状态码和播放库状态码转换
     *
     */
    public int transformToVideoPlayerQuality(int originQuality, boolean isSupportHPC) {
        int quality;
        if (isSupportHPC) {
            switch (originQuality) {
                case 1:
                    quality = 2;
                    break;
                case 2:
                    quality = 1;
                    break;
                case 3:
                    quality = 8;
                    break;
                case 4:
                    quality = 16;
                    break;
                default:
                    quality = 4;
            }
        } else {//主流取流码流等级为1，子流取流码流等级为2
            switch (originQuality) {
                case 0:
                    quality = 1;
                    break;
                default:
                    quality = 2;
            }
        }
        return quality;
    }

    /**
     * Reverses `transformToVideoPlayerQuality`. HPC: 1→2, 2→1, 8→3, 16→4, anything else→0. Without
     * HPC: 1→0, 2→2, anything else→1. Example without HPC: origin 1 becomes 2 and maps back to 2,
     * not 1.
     */
    public int transformToHPCQuality(int playBackQuality, boolean isSupportHPC) {
        int quality;
        if (isSupportHPC) {
            switch (playBackQuality) {

                case 1:
                    quality = 2;
                    break;
                case 2:
                    quality = 1;
                    break;
                case 8:
                    quality = 3;
                    break;
                case 16:
                    quality = 4;
                    break;
                default:
                    quality = 0;
            }
        } else {
            switch (playBackQuality) {
                case 1:
                    quality = 0;
                    break;
                case 2:
                    quality = 2;
                    break;
                default:
                    quality = 1;
            }
        }
        return quality;
    }

    /**
     * True only when device info is loaded and its status equals 2; false when no info is loaded.
     */
    public boolean isEzDeviceInfoOffline() {
        return mEzDeviceInfo != null && mEzDeviceInfo.getStatus() == 2;
    }

    public DeviceInfoFromOblatix getEzDeviceInfo() {
        return mEzDeviceInfo;
    }

    /**
     * Returns the live map, so callers see entries added later by the asynchronous probe.
     */
    public Map<String, String> getSupportExtMap() {
        return mSupportExtMap;
    }

    /**
     * Puts one window's entries back to their idle values: not playing, error code "0", no pending
     * refresh.
     */
    public void resetPlayCache(String cameraId, int mVideoIndex) {
        setPlayStatus(cameraId, mVideoIndex, false);
        setPlayErrorCode(cameraId,mVideoIndex,"0");
        setPlayOnRefresh(cameraId, mVideoIndex, false);
    }

    /**
     * A non-empty value stored in `AccountPrefs` for the serial takes precedence over the passed
     * code. `init` passes "", so after `init` the serial maps to the stored value or to "".
     */
    public void setDeviceVerifyCodeIgnoreRight(String deviceSerial, String verifyCode) {
        String passwordByMd5 = AccountPrefs.getInstance().getDeviceValue(deviceSerial);
        if (passwordByMd5 != null && !passwordByMd5.isEmpty()) {
            mDeviceVerifyCodeMap.put(deviceSerial, passwordByMd5);
        } else {
            mDeviceVerifyCodeMap.put(deviceSerial, verifyCode);
        }
    }

    /**
     * Posted to the main thread by the credential `get` when the SADP search is interrupted; a
     * null callback is ignored.
     */
    private static void invokeCancel(SadpSearchCallback paramSadpSearchCallback) {
        if (paramSadpSearchCallback != null) {
            paramSadpSearchCallback.onCancel();
        }
    }

}
