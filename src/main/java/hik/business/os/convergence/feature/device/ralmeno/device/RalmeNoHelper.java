/*
 * Tracks firmware upgrades of LAN devices that run through a native upgrade library. upgradeDevice
 * starts a job and returns an integer handle, addUpgradeInfo ties that handle to a serial, a site
 * and a result bean, and the library then reports each status change through the callback built in
 * init, which leads to onUpgradeStatus. Running jobs live in parallel static SparseArrays keyed by
 * handle, while finished, failed and batch state sits in maps keyed by serial. Each report is
 * converted and sent to Flutter, posted on EventBus and reported. A final report also sends a
 * broadcast, uploads the result, writes operation logs and moves the job into the finished map
 * through stopUpgrade. init must run before any other method, because every per-upgrade collection
 * except the batch map is created there.
 */
package hik.business.os.convergence.feature.device.ralmeno.device;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.SparseArray;

import com.sun.jna.Pointer;

import ezpm.hub.ActionHelper;
import ezpm.crop.ActivityInsetsListener;
import app.textfield.DispatchAdapter;
import ezpm.firmware.FirmwareCheckConsumer;
import app.navigation.EntryProvider;
import app.log.Logger2;
import ezpm.util7.PathUtils;
import ezpm.utils.AppUtils2;
import ezpm.sadp4.DeviceListener;
import app.format.CodeUtils;
import ezpm.devicesite.SiteDeviceRepository;
import ezpm.strings.TextUtils2;
import callback.registry.BooleanResponseMapper;
import callback.registry.DeviceUpgradeServer;
import callback.registry.UpgradeResultUploadRequest;
import ezpm.util6.CommonUtils2;
import ezpm.util6.GsonUtils;
import io.reactivex.functions.Consumer;

import hik.business.os.convergence.app.App;
import hik.business.os.convergence.feature.device.ralmeno.device.jna.DeviceUpgradeLANLibrary;
import hik.business.os.convergence.feature.device.ralmeno.device.jna.tagLOGIN_INFO;
import hik.business.os.convergence.feature.device.ralmeno.device.jna.tagUPGRADE_INFO;
import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel;
import hik.business.os.convergence.feature.site.detail.model.LanDeviceUpdateState;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.model.bean.param.LanDeviceUpgradePackAddressParam;
import hik.business.os.convergence.model.bean.param.LanDeviceUpgradeResultParam;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.pm.business.sadp.sdk.SadpServer;
import hik.pm.business.sadp.sdk.model.SADPDeviceModel;
import hik.pm.business.sadp.sdk.model.StartSADPParam;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * @desc 局域网升级助手
 */
public class RalmeNoHelper {
    private static final String TAG = "RalmeNoHelper";
    /**
     * Used by waitingForConnect: after a status 9 report the serial stays in
     * mUpgradeFinishWaitingSet for this many minutes.
     */
    private static final int UPGRADE_FINISHED_WAITING_MINUTES = 2; // 升级成功，发现在线消息后等待时间
    //升级包存放路径：外部缓存目录（不可用时为内部缓存目录）+"/ralmeno/"
    public static final String UPGRADE_PACKAGE_PATH;
    /**
     * Created in init. upgradeDevice passes it to the native start call, so it must be set before
     * any upgrade starts.
     */
    private static volatile DeviceUpgradeLANLibrary.UpgradeStatusCbV2 mRalmeNoCallback; // 升级状态回调
    /**
     * Keyed by native upgrade handle. An entry exists from addUpgradeInfo until stopUpgrade,
     * resetUpgradeData or an unmatched callback removes it, and isUpgrading and hasDeviceUpgrading
     * test for its presence.
     */
    private static volatile SparseArray<LanDeviceUpgradeResultParam.UpgradeResultsBean> mRalmeNoDeviceMap; // 局域网设备信息列表
    private static volatile SparseArray<String> mRalmeNoDeviceSerialMap; // 局域网设备序列号列表
    private static volatile SparseArray<String> mRalmeNoSiteIdMap; //保存每个设备的站点的ID
    private static volatile SparseArray<RalmeNoStatus> mRalmeNoStatusMap; // 局域网设备最新升级状态
    /**
     * Keyed by serial and written by stopUpgrade. It outlives the removal of the handle, so
     * getUpgradeStatus, isUpgraded and hasFailedBefore can still answer after a job ends.
     */
    private static volatile Map<String, RalmeNoStatusChange> mRalmeNoFinishedMap; // 局域网设备升级结束状态
    public static final String HTTPS_TRACE_TAG = "lan_upgrade_https_trace";
    private static final String EASY_CONFIG_FIRMWARE_UPGRADE_TAG = "easy_config_firmware_upgrade";
    /**
     * init creates it from a ConcurrentHashMap, so iterating it on an io thread in
     * onSadpFindDevice tolerates handles being added and removed by status callbacks at the same
     * time.
     */
    private static volatile Set<Integer> mWaitingForSadpFindIpMap; // 需等待sadp找到Ip的设备handle
    /**
     * Holds serials that reported status 9 and are still inside the waiting window;
     * isUpgradedAndConnecting reads it.
     */
    private static volatile Set<String> mUpgradeFinishWaitingSet;
    /**
     * Keyed by serial. Unlike the other collections it is created in the static initializer, and
     * it filters which devices the batch queries report.
     */
    private static volatile Map<String, DetectInfosViewModel> mBatchRalmeNoDeviceMap; // 批量局域网升级设备信息
    /**
     * Keyed by serial and filled on a failed final report. addUpgradeInfo and resetUpgradeData
     * remove the entry for a serial.
     */
    private static volatile Map<String, RalmeNoStatus> upgradeFailMap; //在本地维护一个升级失败集合
    /**
     * Keyed by handle. Holds failure reports for handles that had no registered bean, until
     * checkAndConsumePendingSyncFail takes them out.
     */
    private static volatile Map<Integer, RalmeNoStatusChange> mPendingSyncFailCallbackMap; // 暂存的同步失败回调

    static {
        StringBuilder builder = new StringBuilder();
        Context applicationContext = App.instance.getApplicationContext();
        File externalCacheDir;
        String path;
        // Uses the external cache dir when external storage is mounted or not removable and the
        // dir exists. Otherwise path stays empty and the internal cache dir is used in its place.
        if (("mounted".equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable())
                && (externalCacheDir = applicationContext.getExternalCacheDir()) != null) {
            path = externalCacheDir.getPath();
        } else {
            path = "";
        }
        UPGRADE_PACKAGE_PATH = CodeUtils.appendTwo(builder,
                TextUtils.isEmpty(path) ? applicationContext.getCacheDir().getPath() : path, "/ralmeno/");
        mBatchRalmeNoDeviceMap = new HashMap<>();
    }


    /**
     * Completion hook for the check-then-upgrade flow. onSuccess receives the integer returned by
     * upgradeDevice, and onFail runs when the firmware check rejects the upgrade.
     */
    public interface UpgradeCallback {
        void onSuccess(int userId);

        void onFail();
    }

    /**
     * 记录升级结果上报是否成功
     */
    public static void logUploadResult(Boolean finish) throws Exception {
        // A null result is logged as a failure.
        Logger2.d(TAG, finish != null && finish ? "上报结果成功" : "上报结果失败");
    }

    /**
     * 记录升级结果上报错误
     */
    public static void logUploadError(Throwable throwable) throws Exception {
        // The throwable is serialized with Gson for the log line.
        Logger2.e(TAG, GsonUtils.GSON.toJson(throwable));
    }

    /**
     * 固件校验结果：成功则开始升级，否则通知 Flutter 升级失败
     */
    private static void handleUpgradeChecked(UpgradeCallback callback, tagUPGRADE_INFO upgradePath, Pointer ptr, RalmeNoParam param, Boolean isSuccess) throws Exception {
        // isSuccess is unboxed here, so a null value throws NullPointerException. On true the
        // upgrade starts in mode 1 and its handle goes to onSuccess; otherwise Flutter gets a
        // finished UpgradeFail state and onFail runs.
        if (isSuccess) {
            final int errorCode = upgradeDevice(upgradePath, ptr, 1);
            callback.onSuccess(errorCode);
        } else {
            // Passes -1 as the SDK error code and true as the finished flag. The explicit key
            // overrides the state's own key, but it is only sent if the status maps to Flutter
            // status 7.
            updateLanStatus2Flutter(new RalmeNoStatusChange(param.getSerial(), LanDeviceUpdateState.UpgradeFail.getValue(), 0, -1, true, ""), "OSCVG000027");
            callback.onFail();
        }
    }

    private static void handleFirmwareListError(RalmeNoParam param, UpgradeCallback checkFirmwareFinishedCallback, tagUPGRADE_INFO upgradePath, Pointer ptr, Throwable throwable) throws Exception {
        Logger2.w(HTTPS_TRACE_TAG, "upgradeDevice firmwareCodeList throwable serial=" + param.getSerial()
                + " type=" + throwable.getClass().getSimpleName() + " message=" + throwable.getMessage());
        // 固件列表请求失败时仍继续升级
        final int errorCode = upgradeDevice(upgradePath, ptr, 1);
        // The caller sees the same onSuccess path as after a passed check, with the handle from
        // upgradeDevice.
        checkFirmwareFinishedCallback.onSuccess(errorCode);
    }

    /**
     * SADP 发现设备后，为等待 IP 的升级句柄设置设备地址
     */
    @SuppressLint("CheckResult")
    public static void onSadpFindDevice(SADPDeviceModel model) {
        // Quick exit on the calling thread. The matching below runs on an io thread and checks the
        // set again there, because it may have emptied in the meantime.
        if (null == model || mWaitingForSadpFindIpMap.isEmpty()) {
            return;
        }
        Observable.just(model)
                .map(new Function<SADPDeviceModel, Unit>() {
                    @Override
                    public Unit apply(SADPDeviceModel sadpDeviceModel) throws Exception {
                        if (!getWaitingForSadpFindIpSet().isEmpty()) {
                            ArrayList<Integer> toRemove = new ArrayList<>();
                            // A waiting handle matches when the SADP serial contains the
                            // registered device serial. Handles that matched, or whose job is
                            // gone, are collected and removed after the loop rather than during
                            // it.
                            for (Integer handleElement : (Set<Integer>) getWaitingForSadpFindIpSet()) {
                                if (handleElement == null) {
                                    continue;
                                }
                                LanDeviceUpgradeResultParam.UpgradeResultsBean bean =
                                        (LanDeviceUpgradeResultParam.UpgradeResultsBean) getDeviceMap().get(handleElement.intValue());
                                if (null == bean) {
                                    toRemove.add(handleElement); // 升级任务没了，删去handle
                                    continue;
                                }
                                if (model.getSerialNo().contains(bean.getDeviceSerial())) {
                                    tagLOGIN_INFO loginInfo = new tagLOGIN_INFO(); // DeviceUpgradeLAN SDK 定义的结构
                                    // The IPv4 string is encoded as GB2312 and copied into the
                                    // fixed byDeviceAddress buffer, cut to the shorter length; for
                                    // example, a 13-byte address copies 13 bytes into a larger
                                    // buffer.
                                    int minLength = minLengthOf(loginInfo.byDeviceAddress, model.getIPV4Address().getBytes("GB2312"));
                                    System.arraycopy(model.getIPV4Address().getBytes("GB2312"), 0, loginInfo.byDeviceAddress, 0, minLength);
                                    // The port is narrowed to short, so values above 32767 become
                                    // negative Java values that keep the same 16 bits.
                                    loginInfo.wPort = (short) model.getPort();
                                    // Hands the found address and port to the native library for
                                    // this handle, then marks the handle for removal.
                                    DeviceUpgradeLANLibrary.INSTANCE.
                                            DeviceUpgradeLan_SetSadpIP(handleElement, loginInfo);
                                    toRemove.add(handleElement);
                                }
                            }
                            for (int handleElement : toRemove) {
                                getWaitingForSadpFindIpSet().remove(handleElement);
                            }
                        }
                        return Unit.INSTANCE;
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger2.e(TAG, GsonUtils.GSON.toJson(throwable));
                    }
                });
    }

    /**
     * Maps native codes -1 to 10 onto the Flutter scale. The download phase becomes 2, unzip 3,
     * upgrading 4, waiting online 5, online 6, and every failure code (2, 5, 8, 10) becomes 7;
     * unknown codes give 0. For example, native 8 returns 7, which makes updateLanStatus2Flutter
     * attach an error key.
     */
    private static int transform2FlutterStatus(int sdkStatus) {
        int status = 0;// 无效状态
        switch (sdkStatus) {
            case -1:
            case 0: // 开始下载升级包
            case 1: // 升级包下载完成
                status = 2;
                break;
            case 2: // 升级包下载失败
                status = 7;
                break;
            case 3:// 开始解压升级包
            case 4:// 升级包解压成功
                status = 3;
                break;
            case 5: // 升级包解压失败
                status = 7;
                break;
            case 6: // 开始升级
                status = 4;
                break;
            case 7:// 升级成功，等待设备上线
                status = 5;
                break;
            case 8:// 升级失败
                status = 7;
                break;
            case 9:// 升级成功，设备已上线
                status = 6;
                break;
            case 10:// 设备重启失败
                status = 7;
                break;
            default:
                break;
        }
        return status;
    }

    /**
     * 向 Flutter 同步升级状态
     *
     * @param singleFinishedState 升级状态简略
     */
    public static void updateLanStatus2Flutter(RalmeNoStatusChange singleFinishedState) {
        // 默认使用状态自带的错误码 Key；自定义错误码需要通过带 errorCode 参数的重载显式覆盖。
        updateLanStatus2Flutter(singleFinishedState, singleFinishedState.getErrorCode().getErrorCodeString());
    }

    /**
     * 向 Flutter 回传升级状态，并允许调用方显式指定错误码 Key。
     *
     * @param singleFinishedState 升级状态简略
     * @param errorCode           Flutter 侧国际化错误码 Key
     */
    public static void updateLanStatus2Flutter(RalmeNoStatusChange singleFinishedState, String errorCode) {
        // Builds the map sent over the native-to-Flutter channel. lanStatus holds the converted
        // status, not the raw native code.
        if (singleFinishedState == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        int status = transform2FlutterStatus(singleFinishedState.getStatus());
        map.put("deviceSerial", singleFinishedState.getDeviceSerial());
        map.put("lanStatus", status);
        map.put("singleProgress", singleFinishedState.getSingleProgress());
        map.put("progress", singleFinishedState.getProgress());
        // errorCode is added, and a warning logged, only for failure status 7. Progress states go
        // out without it.
        if (status == 7) { // 局域网升级失败
            Logger2.w(EASY_CONFIG_FIRMWARE_UPGRADE_TAG,
                    String.format(Locale.getDefault(),
                            "updateLanStatus2Flutter failed serial:%s, flutterStatus:%d, originalErrorCode:%d, errorMsg:%s, mappedErrorCode:%s",
                            singleFinishedState.getDeviceSerial(),
                            status,
                            singleFinishedState.getOriginalErrorCode(),
                            singleFinishedState.getErrorMsg(),
                            errorCode));
            map.put("errorCode", errorCode);
        }
        EntryProvider.getNativeToFlutterEntry().sendMessage(map);
    }

    public static void addBatchRalmeNoDeviceMap(String deviceSerial, DetectInfosViewModel detectInfosViewModel) {
        // The batch queries below report only serials present here.
        mBatchRalmeNoDeviceMap.put(deviceSerial, detectInfosViewModel);
    }

    public static void addUpgradeInfo(int upgradeHandle, String deviceSerial, String siteId,
                                      LanDeviceUpgradePackAddressParam.FirmwareInfosBean firmwareInfosBean, String upgradePackID,
                                      boolean isIgnoreLog) {
        // Registers the upgrade as not a risk upgrade.
        addUpgradeInfo(upgradeHandle, deviceSerial, siteId, firmwareInfosBean, upgradePackID, isIgnoreLog, false);
    }

    /**
     * 向升级列表中添加升级设备
     *
     * @param upgradeHandle      升级句柄
     * @param deviceSerial       设备序列号
     * @param siteId             站点ID
     * @param firmwareInfosBean  升级包信息
     * @param upgradePackID      升级包ID
     * @param isIgnoreLog        是否忽略操作日志上报
     * @param isRiskUpgrade      是否为风险升级
     */
    public static void addUpgradeInfo(int upgradeHandle, String deviceSerial, String siteId,
                                      LanDeviceUpgradePackAddressParam.FirmwareInfosBean firmwareInfosBean, String upgradePackID,
                                      boolean isIgnoreLog, boolean isRiskUpgrade) {
        // A null firmware bean registers nothing. Later callbacks for this handle then find no
        // bean and take the unmatched branch of onUpgradeStatus.
        if (firmwareInfosBean == null) {
            return;
        }
        // The bean's serial comes from firmwareInfosBean, while the deviceSerial argument goes
        // only to mRalmeNoDeviceSerialMap for the broadcast and logs. Lookups by serial elsewhere
        // read the bean's value.
        LanDeviceUpgradeResultParam.UpgradeResultsBean bean = new LanDeviceUpgradeResultParam.UpgradeResultsBean();
        bean.setDate(firmwareInfosBean.getDate());
        bean.setDeviceSerial(firmwareInfosBean.getDeviceSerial());
        bean.setModel(firmwareInfosBean.getModel());
        bean.setDate(firmwareInfosBean.getDate());
        bean.setVersion(firmwareInfosBean.getVersion());
        bean.setUpgradePackID(upgradePackID);
        // The result starts at 0; onUpgradeStatus sets 0 or 1 when the job finishes.
        bean.setResult(0);
        bean.setIgnoreLog(isIgnoreLog);
        bean.setRiskUpgrade(isRiskUpgrade);
        // All three handle-keyed arrays are filled together, so a callback can resolve site, bean
        // and serial from the handle alone.
        mRalmeNoSiteIdMap.put(upgradeHandle, siteId);
        mRalmeNoDeviceMap.put(upgradeHandle, bean);
        mRalmeNoDeviceSerialMap.put(upgradeHandle, deviceSerial);
        upgradeFailMap.remove(deviceSerial); //重新开启升级，失败的map中这个设备serial需要删除
    }

    /**
     * Returns true once per stored failure. remove both reads and clears the entry, so a second
     * call for the same handle returns false. The result is also false when the map is null or
     * empty.
     */
    public static boolean checkAndConsumePendingSyncFail(int upgradeHandle) {
        if (mPendingSyncFailCallbackMap == null || mPendingSyncFailCallbackMap.isEmpty()) {
            return false;
        }
        RalmeNoStatusChange pendingStatusChange = mPendingSyncFailCallbackMap.remove(upgradeHandle);
        if (pendingStatusChange == null) {
            return false;
        }
        PathUtils.logFormatted(upgradeHandle, "consume pending sync fail callback for handle=", TAG);
        return true;
    }

    public static void clearBatchRalmeNoDeviceMap() {
        // Clears only the batch filter; per-handle upgrade data stays.
        mBatchRalmeNoDeviceMap.clear();
    }

    /**
     * 清空升级包目录
     *
     * @return 是否清空成功
     */
    public static boolean clearUpgradePackagePath() {
        // Reports true when the folder does not exist; otherwise returns the result of the
        // recursive delete.
        boolean isDeleted = true;
        File existFolder = new File(UPGRADE_PACKAGE_PATH);
        if (existFolder.exists()) {
            isDeleted = CommonUtils2.deleteRecursively(existFolder);
        }
        return isDeleted;
    }

    /**
     * 等待成功升级并上线的设备
     *
     * @param deviceSerial 设备序列号
     */
    @SuppressLint("CheckResult")
    private static void waitingForConnect(final String deviceSerial) {
        // Null or empty serials are ignored.
        if (TextUtils.isEmpty(deviceSerial)) {
            return;
        }
        // The serial is added before the timer starts, so isUpgradedAndConnecting is true for the
        // whole window. Both the success and the error consumer remove it again.
        mUpgradeFinishWaitingSet.add(deviceSerial);
        Logger2.d(TAG, deviceSerial + " 开始等待");
        // delay emits on RxJava's computation scheduler by default; observeOn moves the removal
        // onto io.
        Observable.just(deviceSerial).delay(UPGRADE_FINISHED_WAITING_MINUTES, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        Logger2.d(TAG, deviceSerial + " 等待结束");
                        getUpgradeFinishWaitingSet().remove(s);
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        getUpgradeFinishWaitingSet().remove(deviceSerial);
                        Logger2.e(TAG, GsonUtils.GSON.toJson(throwable));
                    }
                });
    }

    /**
     * Lets handleUpgradeChecked be called where checked exceptions are not allowed; rethrow passes
     * the original throwable up unchanged.
     */
    public static void checkUpgrade(UpgradeCallback checkFirmwareFinishedCallback, tagUPGRADE_INFO upgradePath, Pointer ptr, RalmeNoParam param, Boolean isSuccess) {
        try {
            handleUpgradeChecked(checkFirmwareFinishedCallback, upgradePath, ptr, param, isSuccess);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Stops the native job for this handle through stopSdkUpgrade, rethrowing any exception
     * unchanged.
     */
    public static void onStopUpgrade(int upgradeHandle, ObservableEmitter emitter) {
        try {
            stopSdkUpgrade(upgradeHandle, emitter);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Returns the live array, not a copy; callers cast its values to UpgradeResultsBean.
     */
    public static SparseArray getDeviceMap() {
        return mRalmeNoDeviceMap;
    }

    /**
     * Collects status rows for devices in the batch map. Running jobs with a stored status come
     * first, then failed serials from upgradeFailMap. Every row has error code 0 and finished
     * false.
     */
    public static List<RalmeNoStatusChange> getBatchLanDeviceUpgradingStatusList() {
        List<RalmeNoStatusChange> list = new ArrayList<>();

        if (hasDeviceUpgrading()) {
            for (int i = 0; i < mRalmeNoDeviceMap.size(); ++i) {
                String devSerialTmp = mRalmeNoDeviceMap.valueAt(i).getDeviceSerial();
                DetectInfosViewModel detectInfosViewModel = mBatchRalmeNoDeviceMap.get(devSerialTmp);
                // The equality check requires the stored view model's own serial to match the key
                // it was looked up by.
                if (detectInfosViewModel != null && detectInfosViewModel.getDeviceSerial().equals(devSerialTmp)) {
                    // A running job that has not reported a status yet is skipped.
                    RalmeNoStatus ralmeNoStatus = getUpgradeStatus(devSerialTmp, false);
                    if (ralmeNoStatus != null) {
                        RalmeNoStatusChange ralmeNoStatusChange = new RalmeNoStatusChange(
                                devSerialTmp, ralmeNoStatus.getStatus(), ralmeNoStatus.getProgress(), 0, false, "");
                        ralmeNoStatusChange.setModel(detectInfosViewModel.getDeviceModel());
                        list.add(ralmeNoStatusChange);
                    }
                }
            }
        }

        // Failed jobs are no longer in mRalmeNoDeviceMap after stopUpgrade, so they are added from
        // upgradeFailMap. A failed serial that is registered again was removed from that map by
        // addUpgradeInfo, so it is not listed twice.
        if (hasLanDeviceUpgradeFailed()) {
            Iterator<Map.Entry<String, RalmeNoStatus>> it = upgradeFailMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, RalmeNoStatus> item = it.next();
                // The key is a device serial, because upgradeFailMap is keyed by serial.
                String model = item.getKey();

                DetectInfosViewModel detectInfosViewModel = mBatchRalmeNoDeviceMap.get(model);
                if (detectInfosViewModel != null && detectInfosViewModel.getDeviceSerial().equals(model)) {
                    RalmeNoStatus status = item.getValue();
                    if (status != null) {
                        RalmeNoStatusChange ralmeNoStatusChange = new RalmeNoStatusChange(
                                model, status.getStatus(), status.getProgress(), 0, false, "");
                        ralmeNoStatusChange.setModel(detectInfosViewModel.getDeviceModel());
                        list.add(ralmeNoStatusChange);
                    }
                }
            }
        }
        return list;
    }

    public static DetectInfosViewModel getDetectInfosViewModel(String devSerial) {
        return mBatchRalmeNoDeviceMap.get(devSerial);
    }

    public static RalmeNoStatusChange getFinishedInfo(String serial) {
        return mRalmeNoFinishedMap.get(serial);
    }

    private static int getMinLength(byte[] first, byte[] second) {
        // Gives the shorter of the two lengths, used to bound a copy into a fixed buffer.
        return Math.min(first.length, second.length);
    }

    /**
     * 根据序列号获取升级状态
     * 无结束时返回null
     *
     * @param deviceSerial 设备序列号
     * @return 升级状态
     */
    public static RalmeNoStatus getUpgradeStatus(String deviceSerial, boolean isCheckFinished) {
        // Returns null before init, for a null serial, and when a matched handle has no status
        // yet.
        if (null == mRalmeNoDeviceMap) {
            return null;
        }
        if (deviceSerial == null) {
            return null;
        }
        RalmeNoStatus ralmeNoStatus = null;
        // Linear scan for the first handle whose bean carries this serial, followed by that
        // handle's last stored status.
        for (int i = 0; i < mRalmeNoDeviceMap.size(); ++i) {
            String devSerialTmp = mRalmeNoDeviceMap.valueAt(i).getDeviceSerial();
            if (deviceSerial.equals(devSerialTmp)) {
                int key = mRalmeNoDeviceMap.keyAt(i);
                // This is the same object held in mRalmeNoStatusMap, so onUpgradeStatus later
                // updates it in place.
                ralmeNoStatus = mRalmeNoStatusMap.get(key);
                break;
            }
        }
        // With isCheckFinished, a job already moved to mRalmeNoFinishedMap is rebuilt from its
        // final status and single progress. stopUpgrade stored that progress as 0.
        if (ralmeNoStatus == null && isCheckFinished && mRalmeNoFinishedMap.containsKey(deviceSerial)) {
            RalmeNoStatusChange ralmeNoStatusChange = mRalmeNoFinishedMap.get(deviceSerial);
            if (ralmeNoStatusChange != null) {
                ralmeNoStatus = new RalmeNoStatus(ralmeNoStatusChange.getStatus(),
                        ralmeNoStatusChange.getSingleProgress());
            }
        }
        return ralmeNoStatus;
    }

    public static DeviceUpgradeLANLibrary.UpgradeStatusCbV2 getUpgradeStatusCallback() {
        return mRalmeNoCallback;
    }

    public static LanDeviceUpdateState getUpgradeStatusEnum(String deviceSerial) {
        // Translates the raw native status of a running job into the enum. No running job, no
        // status yet, or an unlisted code all give START.
        RalmeNoStatus ralmeNoStatus = RalmeNoHelper.getUpgradeStatus(deviceSerial, false);
        LanDeviceUpdateState lanDeviceUpdateState = LanDeviceUpdateState.START;
        if (ralmeNoStatus != null) {
            switch (ralmeNoStatus.getStatus()) {
                case 0:
                    lanDeviceUpdateState = LanDeviceUpdateState.Downloading;
                    break;
                case 1:
                    lanDeviceUpdateState = LanDeviceUpdateState.Downloaded;
                    break;
                case 2:
                    lanDeviceUpdateState = LanDeviceUpdateState.DownloadFailed;
                    break;
                case 3:
                    lanDeviceUpdateState = LanDeviceUpdateState.Uncompressing;
                    break;
                case 4:
                    lanDeviceUpdateState = LanDeviceUpdateState.Uncompressed;
                    break;
                case 5:
                    lanDeviceUpdateState = LanDeviceUpdateState.UncompressFailed;
                    break;
                case 6:
                    lanDeviceUpdateState = LanDeviceUpdateState.Upgrading;
                    break;
                case 7:
                    lanDeviceUpdateState = LanDeviceUpdateState.Upgraded;
                    break;
                case 8:
                    lanDeviceUpdateState = LanDeviceUpdateState.UpgradeFail;
                    break;
                case 9:
                    lanDeviceUpdateState = LanDeviceUpdateState.RebootSucc;
                    break;
                case 10:
                    lanDeviceUpdateState = LanDeviceUpdateState.RebootFail;
                    break;
            }
        }
        return lanDeviceUpdateState;
    }

    public static Set getUpgradeFinishWaitingSet() {
        return mUpgradeFinishWaitingSet;
    }

    /**
     * True when at least one running job belongs to a device in the batch map; false when nothing
     * is running.
     */
    public static boolean hasBatchLanDeviceUpgrading() {
        boolean hasUpgrading = false;
        if (!hasDeviceUpgrading()) {
            return false;
        }
        for (int i = 0; i < mRalmeNoDeviceMap.size(); ++i) {
            String devSerialTmp = mRalmeNoDeviceMap.valueAt(i).getDeviceSerial();
            DetectInfosViewModel detectInfosViewModel = mBatchRalmeNoDeviceMap.get(devSerialTmp);
            if (detectInfosViewModel != null && detectInfosViewModel.getDeviceSerial().equals(devSerialTmp)) {
                hasUpgrading = true;
                break;
            }
        }
        return hasUpgrading;
    }

    public static boolean hasDeviceUpgrading() {
        // Also false before init, while the array is still null.
        return mRalmeNoDeviceMap != null && mRalmeNoDeviceMap.size() > 0;
    }

    public static boolean hasFailedBefore(String device_serial) {
        // True for a finished job whose final status is anything but 9, including the status 0
        // that stopUpgradeAfterDeleteDeviceIfNeed records. False for unknown serials.
        RalmeNoStatusChange ralmeNoStatusChange = mRalmeNoFinishedMap.get(device_serial);
        return ralmeNoStatusChange != null && ralmeNoStatusChange.getStatus() != 9; // 结束状态不为升级成功
    }

    public static boolean hasLanDeviceUpgradeFailed() {
        // Requires init, because upgradeFailMap is null until then.
        return upgradeFailMap.size() > 0;
    }

    public static Set getWaitingForSadpFindIpSet() {
        return mWaitingForSadpFindIpMap;
    }

    public static void init(final Context context) {
        // Replaces every handle- and serial-keyed collection with an empty one, so calling init
        // again drops all tracked jobs; the batch map is left as it is.
        mRalmeNoDeviceMap = new SparseArray<>();
        mRalmeNoDeviceSerialMap = new SparseArray<>();
        mRalmeNoSiteIdMap = new SparseArray<>();
        mRalmeNoStatusMap = new SparseArray<>();
        mRalmeNoFinishedMap = new HashMap<>();
        mWaitingForSadpFindIpMap = Collections.newSetFromMap(new ConcurrentHashMap<Integer, Boolean>());
        mUpgradeFinishWaitingSet = new HashSet<>();
        upgradeFailMap = new HashMap<>();
        mPendingSyncFailCallbackMap = new HashMap<>();
        // Forwards each native status report, together with the captured context, to
        // onUpgradeStatus. The context is needed there for the broadcast.
        mRalmeNoCallback = (upgradeHandle, upgradeStatus, iParam, errorCode, msg, pUserData) ->
                onUpgradeStatus(context, upgradeHandle, upgradeStatus, iParam, errorCode, msg, pUserData);
    }

    public static boolean isUpgraded(String str) {
        // True only when the finished record has status 9, meaning upgraded and back online.
        if (null == mRalmeNoFinishedMap) {
            return false;
        }
        if (str == null) {
            return false;
        }
        RalmeNoStatusChange ralmeNoStatusChange = mRalmeNoFinishedMap.get(str);
        return null != ralmeNoStatusChange && ralmeNoStatusChange.getStatus() == 9;
    }

    public static boolean isUpgradedAndConnecting(String serial) {
        // True during the window opened by waitingForConnect.
        return mUpgradeFinishWaitingSet.contains(serial);
    }

    public static boolean isUpgrading(String serial) {
        // A job counts as running while its handle is still registered; stopUpgrade has already
        // removed finished jobs.
        if (null == mRalmeNoDeviceMap) {
            return false;
        }
        if (serial == null) {
            return false;
        }
        boolean isUpgrading = false;
        for (int i = 0; i < mRalmeNoDeviceMap.size(); ++i) {
            String devSerialTmp = mRalmeNoDeviceMap.valueAt(i).getDeviceSerial();
            if (serial.equals(devSerialTmp)) {
                isUpgrading = true;
                break;
            }
        }
        return isUpgrading;
    }

    public static int minLengthOf(byte[] first, byte[] second) {
        return getMinLength(first, second);
    }

    /**
     * 局域网设备升级结果上报失败
     *
     * @param throwable 异常
     */
    public static void onUploadError(Throwable throwable) {
        try {
            // Logs the upload error, rethrowing unchanged anything the logging throws.
            logUploadError(throwable);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static void onFirmwareListError(RalmeNoParam param, UpgradeCallback checkFirmwareFinishedCallback,
                                           tagUPGRADE_INFO upgradePath, Pointer ptr, Throwable throwable) {
        try {
            // Continues the upgrade after a failed firmware list request; exceptions are rethrown
            // unchanged.
            handleFirmwareListError(param, checkFirmwareFinishedCallback, upgradePath, ptr, throwable);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * 局域网设备升级结果上报
     *
     * @param isSuccess 是否上报成功
     */
    public static void onUploadResult(Boolean isSuccess) {
        try {
            // Logs whether the upload succeeded; exceptions are rethrown unchanged.
            logUploadResult(isSuccess);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    private static void onUpgradeStatus(Context context, int upgradeHandle, int upgradeStatus, int iParam, int errorCode, String msg, Pointer pUserData) {
        // Classifies the native report. Codes 2 and 5 fail without being final, 8 and 10 fail and
        // finish, 9 succeeds and finishes, 7 starts SADP discovery to locate the rebooted device,
        // and other codes are progress.
        Logger2.d(TAG, String.format(Locale.getDefault(), "handle:%d, upgradeStatus:%d,iParam:%d,errorCode:%d,msg:%s", upgradeHandle, upgradeStatus, iParam, errorCode, msg));
        final int DOWNLOAD_FAILED = 2; // 升级包下载失败
        final int UNCOMPRESS_FAILED = 5; // 升级包解压失败
        final int UPGRADE_SUCCESS = 7; // 升级成功，等待设备在线
        final int UPGRADE_FAILED = 8; // 升级失败
        final int REBOOT_FAILED = 10; // 设备重启失败
        final int REBOOT_SUCCESS = 9; // 升级成功，设备已上线
        boolean isSuccess = false; // 升级成功
        boolean isFailed = false; // 升级流程失败
        boolean isFinished = false; // 升级结束
        switch (upgradeStatus) {
            case DOWNLOAD_FAILED: // 升级包下载失败
            case UNCOMPRESS_FAILED: // 升级包解压失败
                isFailed = true;
                break;
            case REBOOT_SUCCESS: // 升级成功，设备已上线
                isFinished = true;
                isSuccess = true;
                break;
            case REBOOT_FAILED: // 设备重启失败
            case UPGRADE_FAILED:  // 升级失败
                isFinished = true;
                isFailed = true; // 升级流程失败
                break;
            case UPGRADE_SUCCESS:  // 升级成功，等待设备在线
                // The handle is added here and again after the 10-second delay in
                // startSadpToGetInfo; the set ignores the duplicate.
                mWaitingForSadpFindIpMap.add(upgradeHandle);
                startSadpToGetInfo(upgradeHandle);
                break;
            default:
                break;
        }

        // 局域网设备升级信息
        LanDeviceUpgradeResultParam.UpgradeResultsBean resultsBean = mRalmeNoDeviceMap.get(upgradeHandle);
        // Known handles get either a progress update or the full end-of-job sequence. Unknown
        // handles go to the else branch, are purged and, if failed, parked.
        if (resultsBean != null) {
            if (isSuccess) {
                // Opens the two-minute connect window before the end-of-job handling below.
                waitingForConnect(resultsBean.getDeviceSerial());
            }
            // Only codes that are neither success nor failure reach this branch, such as 0, 1, 3,
            // 4, 6 and 7.
            if (!isSuccess && !isFailed) {
                // 升级流程还没结束，正常更新状态
                RalmeNoStatus status = getUpgradeStatus(resultsBean.getDeviceSerial(), false);
                // Drops exact repeats. For example, two reports of status 0 with progress 40 send
                // only one update.
                if (status != null && status.getStatus() == upgradeStatus && status.getProgress() == iParam) {
                    return;
                }
                if (status == null) {
                    status = new RalmeNoStatus(upgradeStatus, iParam);
                } else {
                    status.setStatus(upgradeStatus);
                    status.setProgress(iParam);
                }
                // New statuses need this put; for an existing status it stores the same object it
                // just changed.
                mRalmeNoStatusMap.put(upgradeHandle, status);

                // The same state object goes to EventBus, the status report and Flutter. The
                // report flag is the inverse of the risk-upgrade flag.
                RalmeNoStatusChange singleState = new RalmeNoStatusChange(resultsBean.getDeviceSerial(), upgradeStatus, iParam, errorCode, false, msg);
                EventBus.getDefault().post(singleState);
                AppUtils2.reportRalmeNoStatus(singleState, !resultsBean.isRiskUpgrade());
                updateLanStatus2Flutter(singleState);
            } else {
                // 局域网升级结束
                Logger2.d(TAG, "局域网升级结束");
                // Codes 2 and 5 also land here, so isFailed alone ends the job even though
                // isFinished stays false.
                final RalmeNoStatus finalStatus = new RalmeNoStatus(upgradeStatus, iParam);
                mRalmeNoStatusMap.put(upgradeHandle, finalStatus);
                if (isFailed) {
                    Logger2.w(HTTPS_TRACE_TAG, "callback failed serial=" + resultsBean.getDeviceSerial()
                            + " status=" + upgradeStatus + " errorCode=" + errorCode + " msg=" + msg);
                    // 升级失败，存储最终升级状态
                    Logger2.w(EASY_CONFIG_FIRMWARE_UPGRADE_TAG,
                            String.format(Locale.getDefault(), "upgrade failed callback serial:%s, status:%d, sdkErrorCode:%d, msg:%s",
                                    resultsBean.getDeviceSerial(),
                                    upgradeStatus,
                                    errorCode,
                                    msg));
                    // Keeps the final status by serial, so batch queries still list the device
                    // after its handle is removed.
                    upgradeFailMap.put(resultsBean.getDeviceSerial(), finalStatus);
                }
                // The handle needs no SADP matching once the job has ended.
                mWaitingForSadpFindIpMap.remove(upgradeHandle);
                // 发送广播
                Intent intent = new Intent("com.hikvision.convergence.UPGRADE_STATUS_CHANGED");
                // The explicit component sends the broadcast to DeviceUpgradeReceiver in this
                // package, with the serial and the success flag as extras.
                intent.setComponent(new ComponentName(context.getPackageName(), DeviceUpgradeReceiver.class.getName()));
                // Read here, before stopUpgrade below removes the serial entry for this handle.
                intent.putExtra("deviceSerial", mRalmeNoDeviceSerialMap.get(upgradeHandle));
                intent.putExtra("result", isSuccess);
                context.sendBroadcast(intent);

                // Only codes 8, 9 and 10 upload a result; 2 and 5 end the job without one. The
                // bean records 0 for success or 1 for failure, plus the native error code.
                if (isFinished) {
                    resultsBean.setResult(isSuccess ? 0 : 1);
                    resultsBean.setError(errorCode);
                    DeviceUpgradeServer.getInstance();
                    // The upload runs on io, and the two DispatchAdapter consumers receive its
                    // result and its error.
                    Observable.just(new LanDeviceUpgradeResultParam())
                            .flatMap(new UpgradeResultUploadRequest(resultsBean))
                            .flatMap(new BooleanResponseMapper())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new DispatchAdapter(8), new DispatchAdapter(9));
                }
                // Empty on success; otherwise built from the native error code.
                String reportCode = isSuccess ? "" : TextUtils2.concatIntToString(errorCode, "");
                // 未忽略日志时上报操作日志
                if (!resultsBean.isIgnoreLog()) {
                    ActionHelper.getInstance();
                    // This log carries no site details; the second log below adds the site id and
                    // name when the site is known.
                    SiteDeviceRepository.getInstance().addLog2(null, null,
                            mRalmeNoDeviceSerialMap.get(upgradeHandle), "191", isSuccess ? 1 : 0,
                            reportCode + " - type:0", null);
                }
                String siteId = mRalmeNoSiteIdMap.get(upgradeHandle);
                // A site id that resolves to no site model skips the site log.
                SiteModel siteModel = RepositoryManager.getInstance().getSiteDataById(siteId);
                if (siteModel != null) {
                    ActionHelper.getInstance();
                    SiteDeviceRepository.getInstance().addLog2(siteModel.getId(),
                            siteModel.getSiteName(), mRalmeNoDeviceSerialMap.get(upgradeHandle), "2",
                            isSuccess ? 1 : 0, reportCode, null);
                }
                // Moves the job from the running arrays into mRalmeNoFinishedMap. Every step above
                // that reads the handle-keyed serial map has to run before this call.
                stopUpgrade(upgradeHandle, resultsBean.getDeviceSerial(), upgradeStatus, errorCode, msg);
                // Unlike in the progress branch, this state is marked finished. For failures, the
                // mapped error key is logged before Flutter receives it.
                RalmeNoStatusChange singleFinishedState = new RalmeNoStatusChange(resultsBean.getDeviceSerial(), upgradeStatus, iParam, errorCode, true, msg);
                if (isFailed) {
                    Logger2.w(EASY_CONFIG_FIRMWARE_UPGRADE_TAG,
                            String.format(Locale.getDefault(), "upgrade failed forward flutter serial:%s, originalErrorCode:%d, errorMsg:%s, mappedErrorCode:%s",
                                    singleFinishedState.getDeviceSerial(),
                                    singleFinishedState.getOriginalErrorCode(),
                                    singleFinishedState.getErrorMsg(),
                                    singleFinishedState.getErrorCode().getErrorCodeString()));
                }
                EventBus.getDefault().post(singleFinishedState);
                AppUtils2.reportRalmeNoStatus(singleFinishedState, !resultsBean.isRiskUpgrade());
                updateLanStatus2Flutter(singleFinishedState);
            }
        } else {
            // resultsBean 为 null 时暂存失败回调，供 checkAndConsumePendingSyncFail 消费
            if (isFailed) {
                // The serial is empty because no bean is registered for this handle.
                RalmeNoStatusChange pendingFailedStatus = new RalmeNoStatusChange("", upgradeStatus, iParam, errorCode, true, msg);
                mPendingSyncFailCallbackMap.put(upgradeHandle, pendingFailedStatus);
                Logger2.w(TAG, "resultsBean is null but failed callback, stored pending for handle=" + upgradeHandle);
            }
            // Clears any leftover entries for the unregistered handle in these four collections.
            mRalmeNoDeviceMap.remove(upgradeHandle);
            mWaitingForSadpFindIpMap.remove(upgradeHandle);
            mRalmeNoDeviceSerialMap.remove(upgradeHandle);
            mRalmeNoStatusMap.remove(upgradeHandle);
        }
    }

    public static void resetUpgradeData(List<String> snList) {
        // For each serial, removes the first running handle that carries it from the device array,
        // plus its batch, failure and finished entries. The inner loop stops right after the
        // removal, so the shifted indexes are never used.
        for (String serialNo : snList) {
            for (int i = 0; i < mRalmeNoDeviceMap.size(); ++i) {
                int upgradeHandle = mRalmeNoDeviceMap.keyAt(i);
                String devSerialTmp = mRalmeNoDeviceMap.valueAt(i).getDeviceSerial();
                if (devSerialTmp.equals(serialNo)) {
                    mRalmeNoDeviceMap.remove(upgradeHandle);
                    break;
                }
            }
            mBatchRalmeNoDeviceMap.remove(serialNo);
            upgradeFailMap.remove(serialNo);
            mRalmeNoFinishedMap.remove(serialNo);
        }
    }

    /**
     * 使用 SADP 获取在线设备的IP地址。
     */
    @SuppressLint("CheckResult")
    private static void startSadpToGetInfo(final int upgradeHandle) {
        // After 10 seconds, registers the handle as waiting. Then it either asks a running SADP
        // server to discover all devices again or starts the server; onSadpFindDevice matches the
        // found devices against the waiting set.
        Observable.just(upgradeHandle)
                .delay(10, TimeUnit.SECONDS)
                .map(new Function<Integer, Boolean>() {
                    @Override
                    public Boolean apply(Integer integer) throws Exception {
                        getWaitingForSadpFindIpSet().add(integer);
                        if (SadpServer.started) {
                            // 调用刷新在线设备IP接口
                            SadpServer.getInstance().discoverAll()
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(); // 使用 SADP 扫描
                        } else {
                            // The listener and filter rule are read from the param and passed to
                            // start.
                            Observable.just(new StartSADPParam(0, 15, null))
                                    .flatMap(new Function<StartSADPParam, ObservableSource<Boolean>>() {
                                        @Override
                                        public ObservableSource<Boolean> apply(StartSADPParam param) {
                                            DeviceListener listener = param.getListener();
                                            int filterRule = param.getFilterRule();
                                            param.getRefreshTime();
                                            return SadpServer.getInstance().start(listener, filterRule);
                                        }
                                    })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io())
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean hasStarted) throws Exception {
                                            Logger2.d(TAG, "sadp 开启成功");
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            Logger2.d(TAG, "sadp开启失败: " + GsonUtils.GSON.toJson(throwable));
                                        }
                                    });
                        }
                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * 停止升级
     */
    public static void stopUpgrade(int upgradeHandle, String deviceSerial, int upgradeStatus, int sdkErrorCode, String errorMsg) {
        // Any final status except 9 closes the connect window at once. Status 9 keeps it open, so
        // isUpgradedAndConnecting stays true until the timer in waitingForConnect ends.
        if (upgradeStatus != 9) {
            mUpgradeFinishWaitingSet.remove(deviceSerial);
        }
        // The finished record has single progress 0, and getUpgradeStatus returns that value for
        // finished jobs.
        mRalmeNoFinishedMap.put(deviceSerial, new RalmeNoStatusChange(deviceSerial, upgradeStatus, 0, sdkErrorCode, true, errorMsg));
        mRalmeNoDeviceMap.remove(upgradeHandle);
        mWaitingForSadpFindIpMap.remove(upgradeHandle);
        mRalmeNoDeviceSerialMap.remove(upgradeHandle);
        mRalmeNoStatusMap.remove(upgradeHandle);
        // Hands the handle to an ObservableOnSubscribe on a new thread, so this method returns
        // without waiting for it.
        Observable
                .create(new ActivityInsetsListener(upgradeHandle, 4))
                .subscribeOn(Schedulers.newThread())
                .subscribe();
    }

    public static void stopUpgradeAfterDeleteDeviceIfNeed(String deleteDeviceSerial) {
        // Stops tracking the first running job whose bean carries the deleted serial, recording
        // status 0 with no error. Devices that are not upgrading are left alone.
        boolean isNeedStopUpgrade = false;
        if (TextUtils.isEmpty(deleteDeviceSerial)) {
            return;
        }
        int upgradeHandle = 0;
        for (int i = 0; i < mRalmeNoDeviceMap.size(); ++i) {
            String devSerialTmp = mRalmeNoDeviceMap.valueAt(i).getDeviceSerial();
            if (deleteDeviceSerial.equals(devSerialTmp)) {
                isNeedStopUpgrade = true;
                upgradeHandle = mRalmeNoDeviceMap.keyAt(i);
                break;
            }
        }
        if (isNeedStopUpgrade) {
            stopUpgrade(upgradeHandle, deleteDeviceSerial, 0, 0, "");
        }
    }

    /**
     * 通知 SDK 停止升级
     *
     * @param upgradeHandle 升级句柄
     * @param emitter       发射器
     */
    private static void stopSdkUpgrade(int upgradeHandle, ObservableEmitter emitter) throws Exception {
        // Calls the native stop for this handle; tracked state is cleared separately by
        // stopUpgrade.
        DeviceUpgradeLANLibrary.INSTANCE.DeviceUpgradeLan_StopUpgrade(upgradeHandle);
    }

    /**
     * 执行升级操作
     *
     * @param path           升级信息
     * @param pUserData      用户数据
     * @param upgradeMode    升级类型
     * @return 升级句柄
     */
    public static int upgradeDevice(tagUPGRADE_INFO path, Pointer pUserData, int upgradeMode) {
        File file = new File(UPGRADE_PACKAGE_PATH);
        // Creates the package directory if it is missing. A failed mkdirs is logged, but the
        // native start still runs.
        if (!file.exists() && !file.mkdirs()) {
            Logger2.e(TAG, "upgradeDevice: failed to create upgrade dir: " + UPGRADE_PACKAGE_PATH);
        }
        // Uses the callback from init, so init must have run; the mode is narrowed to a byte. The
        // returned handle is the key that addUpgradeInfo and the callbacks use.
        final int upgradeHandle = DeviceUpgradeLANLibrary.INSTANCE.DeviceUpgradeLan_StartUpgradeV2(path, getUpgradeStatusCallback(), pUserData, (byte) upgradeMode);
        return upgradeHandle;
    }

    /**
     * 获取升级固件，然后局域网升级
     */
    public static void upgradeDevice(RalmeNoParam upgradeParam, tagUPGRADE_INFO upgradePath, Pointer ptr, UpgradeCallback callback) {
        // Flutter first gets a START state for the serial with progress and error code 0.
        updateLanStatus2Flutter(new RalmeNoStatusChange(upgradeParam.getSerial(),
                LanDeviceUpdateState.START.getValue(), 0, 0, false, ""));
        // The firmware list request delivers its result to the first consumer and its error to the
        // second. Both are built from the same callback, path, pointer and param.
        RalmeNoServer.INSTANCE.requestFirmwareCodeList(upgradeParam)
                .subscribe(new FirmwareCheckConsumer(callback, upgradePath, ptr, upgradeParam),
                        new FirmwareCheckConsumer(upgradeParam, callback, upgradePath, ptr));
    }

    // 将受检异常不经包装地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the compiler accepts checked
        // throwables, and the erased cast lets the original object through. The declared return is
        // never reached; it exists so callers can write throw rethrow(th).
        throw (T) thrown;
    }
}
