/*
 * Tracks LAN firmware upgrades run by a native JNA library, keyed by the int handle that library
 * returns. upgradeDevice starts an upgrade with the shared callback built in init, and
 * addUpgradeInfo must then record that handle, because callbacks for an unregistered handle are
 * discarded. The callback turns status codes into progress events or, on a terminal code, into a
 * broadcast, a result upload, a site upgrade log and a teardown through stopUpgrade. For status 7
 * the handle waits until onSadpFindDevice passes a discovered IPv4 address and port back to the
 * library. Finished outcomes stay in a serial-keyed map, so queries can still answer after the
 * handle is gone; most methods need init to have run first.
 */
package hik.business.os.convergence.ralmeno.device;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;

import com.sun.jna.Pointer;

import hik.business.os.convergence.app.App;
import hik.business.os.convergence.bean.param.LanDeviceUpgradePackAddressParam;
import hik.business.os.convergence.bean.param.LanDeviceUpgradeResultParam;
import hik.business.os.convergence.device.config.bean.SadpOpenParam;
import hik.business.os.convergence.device.config.manager.SadpDeviceManager;
import hik.business.os.convergence.device.config.model.SADPDeviceModel;
import hik.business.os.convergence.device.upgrade.manager.UpgradeResultUploader;
import hik.business.os.convergence.ralmeno.device.jna.DeviceUpgradeLANLibrary;
import hik.business.os.convergence.ralmeno.device.jna.tagLOGIN_INFO;
import hik.business.os.convergence.ralmeno.device.jna.tagUPGRADE_INFO;
import hik.business.os.convergence.manager.ConvergenceManager;
import hik.business.os.convergence.site.detail.model.LanDeviceUpdateState;
import hik.business.os.convergence.site.list.model.SiteModel;
import hik.business.os.convergence.site.record.DeviceIpResolver;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.utils.FileDeleteUtils;
import hik.business.os.convergence.utils.JsonUtils;
import hik.business.os.convergence.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class RalmeNoHelper {

    private static final String TAG = "RalmeNoHelper";

    /**
     * Directory for downloaded upgrade packages under the app storage path, which
     * clearUpgradePackagePath deletes. It is computed once at class load, so App must already have
     * an instance by then.
     */
    public static final String UPGRADE_PACKAGE_PATH = DensityUtils.getStoragePath(App.getInstance().getApplicationContext()) + "/ralmeno/";

    // upgrade info keyed by the native upgrade handle
    private static volatile SparseArray<LanDeviceUpgradeResultParam.UpgradeResultsBean> mRalmeNoDeviceMap;
    /**
     * Serial passed to addUpgradeInfo, keyed by handle and read for the broadcast and the site
     * log. It can differ from the serial in the result bean, which comes from the firmware info.
     */
    private static volatile SparseArray<String> mRalmeNoDeviceSerialMap;
    /**
     * Site id per handle, used to find the site name for the upgrade log.
     */
    private static volatile SparseArray<String> mRalmeNoSiteIdMap;
    /**
     * Latest status and progress per live handle; getUpgradeStatus reaches it through the handle
     * whose bean serial matches.
     */
    private static volatile SparseArray<RalmeNoStatus> mRalmeNoStatusMap;
    /**
     * Last terminal outcome per device serial, kept after the handle is cleared; a later finish
     * for the same serial overwrites it.
     */
    private static volatile Map<String, RalmeNoStatusChange> mRalmeNoFinishedMap;
    /**
     * Handles waiting for a SADP-found IP. The concurrent backing lets the callback and the
     * delayed SADP task add or remove entries while onSadpFindDevice iterates the set.
     */
    private static volatile Set<Integer> mWaitingForSadpFindIpMap;
    /**
     * One callback instance given to every StartUpgrade call; the static field keeps it referenced
     * for as long as the library may call it.
     */
    private static volatile DeviceUpgradeLANLibrary.UpgradeStatusCb mRalmeNoCallback;
    /**
     * Serials that reached status 9 and are still inside the reconnect window started by
     * waitingForConnect.
     */
    private static volatile Set<String> mUpgradeFinishWaitingSet;

    private static final int UPGRADE_FINISHED_WAITING_MINUTES = 2;

    /**
     * Creates all shared state and the native status callback. Calling it again replaces the maps
     * and forgets every tracked handle. The callback captures this context to send broadcasts.
     */
    public static void init(Context context) {
        mRalmeNoDeviceMap = new SparseArray<>();
        mRalmeNoDeviceSerialMap = new SparseArray<>();
        mRalmeNoSiteIdMap = new SparseArray<>();
        mRalmeNoStatusMap = new SparseArray<>();
        mRalmeNoFinishedMap = new HashMap<>();
        mWaitingForSadpFindIpMap = Collections.newSetFromMap(new ConcurrentHashMap<Integer, Boolean>());
        mUpgradeFinishWaitingSet = new HashSet<>();
        // Runs for each status report from the library. Codes 2 and 5 end the upgrade without an
        // upload, 8 and 10 end it with an upload of result 1, 9 ends it with an upload of result
        // 0, and 7 starts the SADP wait. Any other code counts as progress; for example iStatus 6
        // with iParam 40 yields one progress event.
        mRalmeNoCallback = (handle, iStatus, iParam, iErrorCode, pUser) -> {
            LogUtils.d(TAG, String.format(Locale.getDefault(), "handle:%d, upgradeStatus:%d,iParam:%d,errorCode:%d",
                    handle, iStatus, iParam, iErrorCode));
            boolean isException = false;
            boolean complete = false;
            boolean report = false;
            switch (iStatus) {
                // download or uncompress failed
                case 2:
                case 5:
                    isException = true;
                    break;
                case 7:
                    // the device waits for an IP: keep the handle so a SADP discovery can supply it
                    mWaitingForSadpFindIpMap.add(handle);
                    startSadpToGetInfo(handle);
                    break;
                // upgrade finished and device rebooted
                case 9:
                    complete = true;
                    report = true;
                    break;
                // upgrade or reboot failed
                case 8:
                case 10:
                    isException = true;
                    report = true;
                    break;
                default:
                    break;
            }

            // A null bean means the handle was never registered or was already stopped; the else
            // branch then clears what is left of it.
            LanDeviceUpgradeResultParam.UpgradeResultsBean upgradeResultsBean = mRalmeNoDeviceMap.get(handle);
            if (upgradeResultsBean != null) {
                if (complete) {
                    // Opens the reconnect window before the teardown below; stopUpgrade keeps the
                    // serial in that window only for status 9.
                    waitingForConnect(upgradeResultsBean.getDeviceSerial());
                }
                if (!complete && !isException) {
                    // An event goes out only when the status or progress differs from the stored
                    // one, so two identical 6/40 reports in a row produce a single event.
                    RalmeNoStatus ralmeNoStatus = getUpgradeStatus(upgradeResultsBean.getDeviceSerial(), false);
                    if (ralmeNoStatus == null || ralmeNoStatus.getStatus() != iStatus ||
                            ralmeNoStatus.getProgress() != iParam) {
                        if (ralmeNoStatus == null) {
                            ralmeNoStatus = new RalmeNoStatus(iStatus, iParam);
                        } else {
                            ralmeNoStatus.setStatus(iStatus);
                            ralmeNoStatus.setProgress(iParam);
                        }
                        // The put is needed because a new status object may have been created when
                        // none was stored.
                        mRalmeNoStatusMap.put(handle, ralmeNoStatus);
                        EventBus.getDefault().d(new RalmeNoStatusChange(upgradeResultsBean.getDeviceSerial(), iStatus, iParam,
                                iErrorCode, false));
                    }
                } else {
                    LogUtils.d(TAG, "局域网升级结束");
                    // stopUpgrade below removes this entry again. The end state lives on only in
                    // mRalmeNoFinishedMap.
                    mRalmeNoStatusMap.put(handle, new RalmeNoStatus(iStatus, iParam));
                    // A terminal code ends any pending SADP wait for this handle.
                    mWaitingForSadpFindIpMap.remove(handle);

                    // The explicit component limits delivery to DeviceUpgradeReceiver in this
                    // package; the extras carry the serial and whether the status was 9.
                    Intent broadcastIntent = new Intent("com.hikvision.convergence.UPGRADE_STATUS_CHANGED");
                    broadcastIntent.setComponent(
                            new ComponentName(context.getPackageName(), DeviceUpgradeReceiver.class.getName()));
                    // This reads mRalmeNoDeviceSerialMap before stopUpgrade clears the handle,
                    // so the broadcast and the log below must stay above it.
                    broadcastIntent.putExtra("deviceSerial", mRalmeNoDeviceSerialMap.get(handle));
                    broadcastIntent.putExtra("result", complete);
                    context.sendBroadcast(broadcastIntent);

                    if (report) {
                        // The upload runs asynchronously, and its outcome is only logged.
                        upgradeResultsBean.setResult(complete ? 0 : 1);
                        upgradeResultsBean.setError(iErrorCode);
                        UpgradeResultUploader.getInstance().upload(upgradeResultsBean)
                                .subscribeOn(Schedulers.b())
                                .subscribe(
                                        b -> LogUtils.d(TAG, b != null && b ? "上报结果成功" : "上报结果失败"),
                                        throwable -> LogUtils.error(TAG, JsonUtils.toJson2(throwable))
                                );
                    }

                    // A null site id or an unknown site skips the log. On failure, the log text
                    // carries the library error code.
                    String siteId = mRalmeNoSiteIdMap.get(handle);
                    SiteModel siteModel = ConvergenceManager.getInstance().getSite(siteId);
                    if (siteModel != null) {
                        String upgradeFail = complete ? "" : "局域网升级返回错误： " + iErrorCode;
                        DeviceIpResolver.getInstance().addUpgradeLog(siteModel.getSiteName(), mRalmeNoDeviceSerialMap.get(handle),
                                "2", complete ? 1 : 0, upgradeFail);
                    }

                    // Records the finished outcome and clears the per-handle maps before the
                    // finish=true event, so listeners that query isUpgraded or getFinishedInfo
                    // when the event arrives already see the new state.
                    stopUpgrade(handle, upgradeResultsBean.getDeviceSerial(), iStatus, iErrorCode);
                    EventBus.getDefault().d(new RalmeNoStatusChange(upgradeResultsBean.getDeviceSerial(), iStatus, iParam,
                            iErrorCode, true));
                }
            } else {
                // Drops any leftovers for a handle that has no result bean.
                mRalmeNoDeviceMap.remove(handle);
                mWaitingForSadpFindIpMap.remove(handle);
                mRalmeNoDeviceSerialMap.remove(handle);
                mRalmeNoStatusMap.remove(handle);
            }
        };

    }

    /**
     * Keeps the serial in the waiting set for UPGRADE_FINISHED_WAITING_MINUTES, then removes it in
     * a delayed task; an error also removes it. Empty or null serials are ignored. If the same
     * serial finishes twice inside the window, two timers run and the first one to fire removes
     * it.
     */
    @SuppressLint("CheckResult")
    private static void waitingForConnect(final String deviceSerial) {
        if (TextUtils.isEmpty(deviceSerial)) {
            return;
        }
        mUpgradeFinishWaitingSet.add(deviceSerial);
        LogUtils.d(TAG, deviceSerial + " 开始等待");
        Observable.just(deviceSerial).delay(UPGRADE_FINISHED_WAITING_MINUTES, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.b())
                .observeOn(Schedulers.b())
                .subscribe(s -> {
                    LogUtils.d(TAG, deviceSerial + " 等待结束");
                    mUpgradeFinishWaitingSet.remove(s);
                }, throwable -> {
                    mUpgradeFinishWaitingSet.remove(deviceSerial);
                    LogUtils.error(TAG, JsonUtils.toJsonWithEngine(throwable));
                });
    }

    /**
     * True only inside the window after a status 9, because stopUpgrade removes the serial for any
     * other status.
     */
    public static boolean isUpgradedAndConnecting(String deviceSerial) {
        return mUpgradeFinishWaitingSet.contains(deviceSerial);
    }

    /**
     * Called for each SADP discovery and returns at once when no handle is waiting. Otherwise it
     * matches every waiting handle against the device off the caller's thread and passes the
     * device's address and port to the library for each match.
     */
    @SuppressLint("CheckResult")
    public static void onSadpFindDevice(final SADPDeviceModel deviceModel) {
        if (deviceModel == null || mWaitingForSadpFindIpMap.isEmpty()) {
            return;
        }
        Observable.just(deviceModel).map(new Function<SADPDeviceModel, Object>() {
            @Override
            public Object apply(SADPDeviceModel deviceModel) throws Exception {
                if (!mWaitingForSadpFindIpMap.isEmpty()) {
                    // handles to drop from the waiting set
                    List<Integer> handlesRemoving = new ArrayList<>();
                    for (Integer handle : mWaitingForSadpFindIpMap) {
                        if (handle == null) {
                            continue;
                        }
                        LanDeviceUpgradeResultParam.UpgradeResultsBean upgradeResult = mRalmeNoDeviceMap.get(handle);
                        // A waiting handle without a bean is stale and is dropped.
                        if (upgradeResult == null) {
                            handlesRemoving.add(handle);
                            continue;
                        }
                        // The match is a substring test: the SADP serial must contain the bean's
                        // serial.
                        if (deviceModel.getSerialNo().contains(upgradeResult.getDeviceSerial())) {
                            tagLOGIN_INFO loginInfo = new tagLOGIN_INFO();
                            // The address is encoded as GB2312 and copied into the fixed-size
                            // byDeviceAddress buffer, cut to the buffer's length; for example, a
                            // 13-byte address in a 16-byte buffer copies 13 bytes and leaves the
                            // rest as tagLOGIN_INFO set it.
                            int minLength = getMinLength(loginInfo.byDeviceAddress,
                                    deviceModel.getIPV4Address().getBytes("GB2312"));
                            System.arraycopy(deviceModel.getIPV4Address().getBytes("GB2312"), 0,
                                    loginInfo.byDeviceAddress, 0, minLength);
                            // The port is narrowed to short, keeping its low 16 bits.
                            loginInfo.wPort = (short) deviceModel.getPort();
                            DeviceUpgradeLANLibrary.INSTANCE.DeviceUpgradeLan_SetSadpIP(handle, loginInfo);
                            handlesRemoving.add(handle);
                        }
                    }
                    // Handles are removed after the loop.
                    for (Integer handle : handlesRemoving) {
                        mWaitingForSadpFindIpMap.remove(handle);
                    }
                }
                return Boolean.TRUE;
            }
        }).subscribeOn(Schedulers.b())
                .subscribe(
                        o -> {
                        },
                        throwable -> LogUtils.error(TAG, JsonUtils.toJson2(throwable))
                );
    }

    /**
     * Returns true when the directory did not exist or when FileDeleteUtils.delete reports
     * success.
     */
    public static boolean clearUpgradePackagePath() {
        File packagePath = new File(UPGRADE_PACKAGE_PATH);
        if (packagePath.exists()) {
            return FileDeleteUtils.delete(packagePath);
        }
        return true;
    }

    /**
     * Takes the smaller length, so the copy neither overruns the target nor reads past the source.
     */
    private static int getMinLength(byte[] byDeviceAddress, byte[] bytes) {
        return byDeviceAddress.length < bytes.length ? byDeviceAddress.length :bytes.length;
    }

    /**
     * After ten seconds, adds the handle to the waiting set again. If no SADP scan is running it
     * starts one with SadpOpenParam(0, 15, null), and otherwise it refreshes the running scan so
     * the device can be found. If the handle finished during the delay, the added entry has no
     * bean, and onSadpFindDevice drops it.
     */
    @SuppressLint("CheckResult")
    private static void startSadpToGetInfo(int handle) {
        Observable.just(handle).delay(10, TimeUnit.SECONDS)
                .map(new Function<Integer, Boolean>() {
                    @Override
                    public Boolean apply(Integer waitingHandle) throws Exception {
                        mWaitingForSadpFindIpMap.add(waitingHandle);
                        if (!SadpDeviceManager.getInstance().isRunning()) {
                            Observable.just(new SadpOpenParam(
                                                           0, 15, null))
                                    .flatMap(new Function<SadpOpenParam, ObservableSource<Boolean>>() {
                                        @Override
                                        public ObservableSource<Boolean> apply(SadpOpenParam sadpOpenParam) {
                                            return SadpDeviceManager.getInstance()
                                                    .start(sadpOpenParam.getMode(),
                                                            sadpOpenParam.getDuration(), sadpOpenParam.getListener(), "RalmeNoHelper");
                                        }
                                    })
                                    .subscribeOn(Schedulers.b())
                                    .observeOn(Schedulers.b())
                                    .subscribe(aBoolean -> {
                                                LogUtils.d(TAG, "sadp 开启成功");
                                            }, throwable -> {
                                                LogUtils.d(TAG, "sadp开启失败: " + JsonUtils.toJsonWithEngine(throwable));
                                            }
                                    );
                        } else {
                            SadpDeviceManager.getInstance().refresh().subscribeOn(Schedulers.b()).subscribe();
                        }
                        return Boolean.TRUE;
                    }
                }).subscribeOn(Schedulers.b()).subscribe();

    }

    /**
     * Starts a native upgrade with the shared callback, which is null until init runs, and returns
     * the library's handle for addUpgradeInfo.
     */
    public static int upgradeDevice(tagUPGRADE_INFO upgradeInfo, Pointer pUser) {
        return DeviceUpgradeLANLibrary.INSTANCE.DeviceUpgradeLan_StartUpgrade(upgradeInfo,
                getUpgradeStatusCallback(), pUser);
    }

    /**
     * Stores the terminal outcome under the serial with progress 0, clears every per-handle map
     * and asks the library to stop the handle. The serial stays in the reconnect window only for
     * status 9.
     */
    public static void stopUpgrade(int handle, String deviceSerial, int iStatus, int errorCode) {
        if (iStatus != 9) {
            mUpgradeFinishWaitingSet.remove(deviceSerial);
        }
        mRalmeNoFinishedMap.put(deviceSerial, new RalmeNoStatusChange(deviceSerial, iStatus, 0, errorCode, true));

        mRalmeNoDeviceMap.remove(handle);
        mWaitingForSadpFindIpMap.remove(handle);
        mRalmeNoDeviceSerialMap.remove(handle);
        mRalmeNoStatusMap.remove(handle);
        // The stop call runs inside Observable.create on another scheduler and emits nothing; the
        // subscription exists only to trigger it.
        Observable.create(emitter -> DeviceUpgradeLANLibrary.INSTANCE.DeviceUpgradeLan_StopUpgrade(handle))
                .subscribeOn(Schedulers.d())
                .subscribe();
    }

    /**
     * Stops the first live upgrade whose bean serial equals the given one and records status 0, so
     * afterwards hasFailedBefore returns true for that serial. It does nothing for an empty serial
     * or when no upgrade matches.
     */
    public static void stopUpgradeAfterDeleteDeviceIfNeed(String deviceSerial) {
        if (TextUtils.isEmpty(deviceSerial)) {
            return;
        }
        for (int i = 0; i < mRalmeNoDeviceMap.size(); i++) {
            if (deviceSerial.equals(mRalmeNoDeviceMap.valueAt(i).getDeviceSerial())) {
                // The break is required because stopUpgrade removes the entry, which shifts the
                // SparseArray indexes.
                stopUpgrade(mRalmeNoDeviceMap.keyAt(i), deviceSerial, 0, 0);
                break;
            }
        }
    }

    /**
     * Registers a handle. With a null firmwareInfosBean nothing is stored, and callbacks for that
     * handle are then discarded. The bean takes its serial from firmwareInfosBean, while
     * deviceSerial goes to the serial map.
     */
    public static void addUpgradeInfo(int handle, String deviceSerial, String siteId, LanDeviceUpgradePackAddressParam.FirmwareInfosBean firmwareInfosBean, String upgradePackID) {
        if (firmwareInfosBean != null) {
            LanDeviceUpgradeResultParam.UpgradeResultsBean upgradeResultsBean = new LanDeviceUpgradeResultParam.UpgradeResultsBean();
            upgradeResultsBean.setDate(firmwareInfosBean.getDate());
            upgradeResultsBean.setDeviceSerial(firmwareInfosBean.getDeviceSerial());
            upgradeResultsBean.setModel(firmwareInfosBean.getModel());
            upgradeResultsBean.setDate(firmwareInfosBean.getDate());
            upgradeResultsBean.setVersion(firmwareInfosBean.getVersion());
            upgradeResultsBean.setUpgradePackID(upgradePackID);
            upgradeResultsBean.setResult(0);
            mRalmeNoSiteIdMap.put(handle, siteId);
            mRalmeNoDeviceMap.put(handle, upgradeResultsBean);
            mRalmeNoDeviceSerialMap.put(handle, deviceSerial);
        }
    }

    public static DeviceUpgradeLANLibrary.UpgradeStatusCb getUpgradeStatusCallback() {
        return mRalmeNoCallback;
    }

    /**
     * Linear scan of the live handles by bean serial; returns false before init or for a null
     * serial.
     */
    public static boolean isUpgrading(String deviceSerial) {
        if (mRalmeNoDeviceMap == null) {
            return false;
        }
        if (deviceSerial == null) {
            return false;
        }
        for (int i = 0; i < mRalmeNoDeviceMap.size(); i++) {
            if (deviceSerial.equals(mRalmeNoDeviceMap.valueAt(i).getDeviceSerial())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when the last recorded finish for the serial had status 9.
     */
    public static boolean isUpgraded(String deviceSerial) {
        if (mRalmeNoFinishedMap == null) {
            return false;
        }
        if (deviceSerial == null) {
            return false;
        }
        RalmeNoStatusChange info = mRalmeNoFinishedMap.get(deviceSerial);
        if (info != null) {
            return info.getStatus() == 9;
        }
        return false;
    }

    /**
     * Looks up the live status through the first handle whose bean serial matches. With
     * includeFinished it falls back to a new RalmeNoStatus built from the finished record. It
     * returns null for a null serial, before init, or when nothing is found.
     */
    public static RalmeNoStatus getUpgradeStatus(String deviceSerial, boolean includeFinished) {
        if (mRalmeNoDeviceMap == null) {
            return null;
        }
        if (deviceSerial == null) {
            return null;
        }
        RalmeNoStatus status = null;
        for (int i = 0; i < mRalmeNoDeviceMap.size(); i++) {
            if (deviceSerial.equals(mRalmeNoDeviceMap.valueAt(i).getDeviceSerial())) {
                status = mRalmeNoStatusMap.get(mRalmeNoDeviceMap.keyAt(i));
                break;
            }
        }
        if (status == null && includeFinished && mRalmeNoFinishedMap.containsKey(deviceSerial)) {
            RalmeNoStatusChange change = mRalmeNoFinishedMap.get(deviceSerial);
            if (change != null) {
                status = new RalmeNoStatus(change.getStatus(), change.getProgress());
            }
        }
        return status;
    }

    /**
     * True when a finish was recorded with any status other than 9; false when there is no record.
     */
    public static boolean hasFailedBefore(String deviceSerial) {
        RalmeNoStatusChange change = mRalmeNoFinishedMap.get(deviceSerial);
        if (change != null) {
            return change.getStatus() != 9;
        }
        return false;
    }

    /**
     * Null when no finish has been recorded for the serial since init.
     */
    public static RalmeNoStatusChange getFinishedInfo(String deviceSerial) {
        return mRalmeNoFinishedMap.get(deviceSerial);
    }

    /**
     * Maps the live status code to LanDeviceUpdateState and returns START when there is no live
     * upgrade or the code is unknown. Finished records are not consulted, so once stopUpgrade has
     * run this returns START.
     */
    public static LanDeviceUpdateState getUpgradeStatusEnum(String deviceSerial) {
        LanDeviceUpdateState status = LanDeviceUpdateState.START;
        RalmeNoStatus upgradeStatus = getUpgradeStatus(deviceSerial, false);
        if (upgradeStatus != null) {
            switch (upgradeStatus.getStatus()) {
                case 0:
                    status = LanDeviceUpdateState.Downloading;
                    break;
                case 1:
                    status = LanDeviceUpdateState.Downloaded;
                    break;
                case 2:
                    status = LanDeviceUpdateState.DownloadFailed;
                    break;
                case 3:
                    status = LanDeviceUpdateState.Uncompressing;
                    break;
                case 4:
                    status = LanDeviceUpdateState.Uncompressed;
                    break;
                case 5:
                    status = LanDeviceUpdateState.UncompressFailed;
                    break;
                case 6:
                    status = LanDeviceUpdateState.Upgrading;
                    break;
                case 7:
                    status = LanDeviceUpdateState.Upgraded;
                    break;
                case 8:
                    status = LanDeviceUpdateState.UpgradeFail;
                    break;
                case 9:
                    status = LanDeviceUpdateState.RebootSucc;
                    break;
                case 10:
                    status = LanDeviceUpdateState.RebootFail;
                    break;
                default:
                    status = LanDeviceUpdateState.START;
                    break;
            }
        }
        return status;
    }

    /**
     * True while at least one handle is registered.
     */
    public static boolean hasDeviceUpgrading() {
        return mRalmeNoDeviceMap != null && mRalmeNoDeviceMap.size() > 0;
    }
}
