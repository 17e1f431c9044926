/*
 * Callers reach one shared instance through getInstance and read and write everything via
 * IRepositoryManager. Site and device lists live in SiteDataManager and DeviceDataManager. Methods
 * here look devices up in those stores and edit stored entries in place, and writing a site's list
 * first drops copies of the same serial from other sites. Oblatix access data sits in several
 * maps, and a site-id lookup chooses among the HCC, HCB, shared-site and login-keyed entries in a
 * fixed order. Channel lists and device info go to memory and to disk, and reads report whether
 * the value came from memory, from disk or from neither. ARC usage counts and a few prompt flags
 * round-trip through shared preferences, while clearAllCache empties most in-memory maps and
 * disposes every running countdown.
 */
package hik.business.os.convergence.model.repository;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import app.device.account.DeviceAccountManager;
import app.device.account.DeviceCredential;
import app.navigation.EntryProvider;
import app.log.Logger2;
import app.log.StringFormatter;
import ezpm.device4.DeviceRegistry;
import app.format.CodeUtils;
import ezpm.text.format.ReflectionHelpers;
import app.callback6.AccountPrefs;
import app.callback6.ResultHandler2;
import io.reactivex.disposables.Disposable;
import ezpm.devicesite.ApiConstants;
import ezpm.util6.DeviceTypeUtils;
import ezpm.util6.GsonUtils;
import ezpm.util6.SystemUtils;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.feature.account.login.model.InstallerEntity;
import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.business.os.convergence.feature.device.add.model.IPDomainDeviceModel;
import hik.business.os.convergence.feature.device.config.model.OblatixDoorBellChimeModel;
import hik.business.os.convergence.feature.device.permission.contract.DevicePermissionType;
import hik.business.os.convergence.feature.device.play.model.CameraSimpleInfo;
import hik.business.os.convergence.feature.pridatia.model.FilterViewModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.BaseMassageFilterModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageDeviceFilterModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageStatusType;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.TimeFilterModel;
import hik.business.os.convergence.feature.site.detail.model.AX2Permission;
import hik.business.os.convergence.feature.site.detail.model.AssociatedChannelRequestResult;
import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.feature.site.eventrule.model.DeviceType;
import hik.business.os.convergence.feature.site.eventrule.model.PermissionValidityType;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.feature.site.list.model.SystemType;
import hik.business.os.convergence.model.bean.ChannelBean;
import hik.business.os.convergence.model.bean.DayLightZoneTimeBean;
import hik.business.os.convergence.model.bean.OblatixInfoBean;
import hik.business.os.convergence.model.bean.HikddnsConfigBean;
import hik.business.os.convergence.model.bean.HmDevice;
import hik.business.os.convergence.model.bean.LanDeviceAccountBean;
import hik.business.os.convergence.model.bean.ProxyDevice;
import hik.business.os.convergence.model.bean.PtzPatrolListBean;
import hik.business.os.convergence.model.bean.PtzPatternListBean;
import hik.business.os.convergence.model.bean.MiveTroListBean;
import hik.business.os.convergence.model.bean.RuleTriggerEventCapBean;
import hik.business.os.convergence.model.bean.RuleTriggerTypeBean;
import hik.business.os.convergence.model.bean.SiteArcRelevanceDevicesBean;
import hik.business.os.convergence.model.bean.device.DeviceInfoFromOblatix;
import hik.business.os.convergence.model.bean.device.DeviceOpspack;
import hik.business.os.convergence.model.bean.ezvizapi.OBLATIXDeviceCapacity;
import hik.business.os.convergence.model.bean.param.LanDeviceUpgradePackAddressParam;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import unnamed.CommonUtils2;

/**
 * Process-wide cache of site, device, token and UI-state data, with a few entries also written to
 * disk or shared preferences. Most maps are plain HashMap or ArrayMap with no locking. The
 * channel, Oblatix device info, countdown, camera-open and camera-info maps are ConcurrentHashMap.
 */
public class RepositoryManager implements IRepositoryManager {

    /**
     * Prefix that marks HCC site keys. addHccOblatixInfo prepends it, and getOblatixInfoBySiteId sends
     * any id that starts with it to mHCCOblatixInfo only. For example, site "42" is stored as
     * "HCC_TOKEN_42".
     */
    public static final String HCC_TOKEN_IDENTIFY = "HCC_TOKEN_";

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a partly constructed instance.
     */
    private static volatile IRepositoryManager mInstance;

    /**
     * Cached message filter. Null means getCacheFilterViewModelInfo builds the default filter on
     * its next call.
     */
    private FilterViewModel mFilterViewModel;
    private ArrayMap<String, String> mDevicePwd = new ArrayMap<>(10);

    /**
     * User names per device serial, held only in memory. clearAllCache does not empty this map.
     */
    private ArrayMap<String, String> mDeviceUserName = new ArrayMap<>(10);

    /**
     * The outer key is the serial passed to putHmDevices, and the inner map is keyed by each
     * HmDevice's own serial.
     */
    private final Map<String, Map<String, HmDevice>> mHmDeviceListMap = new HashMap<>();

    /**
     * Keyed by the fromUserLogin flag passed to setOblatixInfo and setOblatixInfoMap.
     */
    private Map<Boolean, OblatixInfoBean> mOblatixInfoMap = new HashMap<>();
    /**
     * Per-site beans that getOblatixInfoBySiteId prefers for shared sites, for hosted sites
     * outside video lookups and when the non-login token is the marker. clearShareToken and
     * clearAllCache both empty it.
     */
    private final Map<String, OblatixInfoBean> mSharedSiteOblatixInfo = new HashMap<>();
    /**
     * Per-site beans for sites whose system type is the HCB value. A miss here falls back to the
     * non-login bean and never to the shared-site map.
     */
    private final Map<String, OblatixInfoBean> hcbSystemOblatixInfo = new HashMap<>();
    //联动规则联动源列表
    private Map<String, List<RuleTriggerTypeBean>> mTriggerTypeCache = new HashMap<>();
    //联动规则联动目标列表
    private Map<String, List<RuleTriggerEventCapBean.TriggerEvent>> mTriggerEventCache = new
            HashMap<>();
    //预置点列表
    private Map<String, List<MiveTroListBean.MiveTro>> mPtzPresetsCache = new HashMap<>();
    //巡逻列表
    private Map<String, List<PtzPatrolListBean.PtzPatrol>> mPtzPatrolsCache = new HashMap<>();
    //巡迹列表
    private Map<String, List<PtzPatternListBean.PtzPattern>> mPtzPatternsCache = new HashMap<>();

    /**
     * Keyed by site id through addDayLightZoneTime.
     */
    private ArrayMap<String, DayLightZoneTimeBean> mDayLightZoneTimeBeanCache = new ArrayMap<>();
    private OblatixDoorBellChimeModel mOblatixDoorBellChimeModel;
    /**
     * A single slot that each setSiteArcRelevanceData call overwrites. clearAllCache leaves it as
     * it is.
     */
    private SiteArcRelevanceDevicesBean mSiteArcRelevanceData;
    //按安装商ID记录各ARC的使用次数
    private Map<String, Map<String, Integer>> mArcUsedRecordCache = new HashMap<>();

    private boolean mIsUpdateSite = false;
    //是否在视频播放界面
    private boolean mIsInPlayView = false;

    /**
     * Keyed by site id. Only non-empty lists are stored, and clearAllCache keeps this map.
     */
    private Map<String, List<DetectInfosViewModel>> mDetectInfoViewModelListMap = new HashMap<>();

    //设备升级的文件服务器和账号密码
    private Map<String, LanDeviceAccountBean.LanAccount> mLanDeviceUpgradeAccountInfoCache = new
            HashMap<>();
    //设备升级的固件信息
    private Map<String, LanDeviceUpgradePackAddressParam.FirmwareInfosBean>
            mLanDeviceFirmwareInfosBeanCache = new
            HashMap<>();
    private Map<String, IPDomainDeviceModel> mIPDomainDeviceInfoCache = new HashMap<>();
    private Map<String, HikddnsConfigBean> mDDNSDeviceInfoCache = new HashMap<>();
    /**
     * For each serial, a list of small maps from account type to value. See cacheDeviceAccountInfo
     * for how entries are matched.
     */
    private Map<String, List<Map<String, String>>> mDeviceAccountInfoCache = new HashMap<>();
    /**
     * Keys combine a device serial with a permission type value. A miss reads as FOR_EVER.
     */
    private Map<String, PermissionValidityType> mDevicePermissionCache = new HashMap<>();
    private Map<String, AssociatedChannelRequestResult>
            mAssociatedChannelRequestResultMap = new HashMap<>();
    /**
     * Parsed capacity per serial. The raw text for the same serial is kept separately in
     * mOBLATIXDeviceCapacityOriDataMap.
     */
    private Map<String, OBLATIXDeviceCapacity> mOBLATIXDeviceCapacityMap = new HashMap<>();
    private Map<String, String> mOBLATIXDeviceCapacityOriDataMap = new HashMap<>();
    private Map<String, List<ProxyDevice>> proxyDeviceMap = new HashMap<>();
    /**
     * Channel numbers per device serial. Blank serials and null lists are never stored.
     */
    private Map<String, List<String>> mSwitchChannelNoListMap = new HashMap<>();
    // 缓存LAP设备的通道列表数据
    private Map<String, List<ChannelBean>> mChannelBeanListMap = new
            ConcurrentHashMap<>();
    /**
     * The in-memory half of the device info cache. cacheEZDeviceInfo also saves each entry to disk
     * under the serial plus _EZV.
     */
    private Map<String, DeviceInfoFromOblatix> mEZDeviceInfoMap = new ConcurrentHashMap<>();
    /**
     * getDynamicWhiteUrlList returns this set directly, so callers see later additions and the
     * clear done by clearAllCache.
     */
    private Set<String> mDynamicWhiteUrlSet = new HashSet<>();
    /**
     * cacheHCPermissionList replaces the contents in place, so a list obtained earlier from
     * getCacheHCPermissionList shows the new contents.
     */
    private List<AX2Permission> hcUserPermissions = new ArrayList<>();
    /**
     * Keys carry the HCC_TOKEN_ prefix added by addHccOblatixInfo.
     */
    private final Map<String, OblatixInfoBean> mHCCOblatixInfo = new HashMap<>();
    //服务器时间与本地时间的差值（毫秒）
    private long mTimeDifference = 0;
    //存放所有计时的Disposable
    private Map<String, Disposable> mCountTimeDisposableMap = new ConcurrentHashMap<>();
    //存放计时的结果
    private Map<String, Long> mCountTimeMap = new ConcurrentHashMap<>();

    /**
     * Open state per time string. A missing key reads as false.
     */
    private Map<String, Boolean> mCameraOpenChannelMap = new ConcurrentHashMap<>();

    /**
     * Keyed by cacheCameraSimpleInfoListKey, so the device serial, page and page code together
     * select one cached page.
     */
    private Map<String, List<CameraSimpleInfo>> mCameraSimpleInfoListMap = new ConcurrentHashMap<>();


    /**
     * Private, so getInstance is the only way to create the instance.
     */
    private RepositoryManager() {
    }

    /**
     * Checks once without the lock and again inside it, so two threads racing on first use still
     * create only one instance.
     */
    public static IRepositoryManager getInstance() {
        if (mInstance == null) {
            synchronized (IRepositoryManager.class) {
                if (mInstance == null) {
                    mInstance = new RepositoryManager();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void setSiteArcRelevanceData(SiteArcRelevanceDevicesBean data) {
        mSiteArcRelevanceData = data;
    }

    @Override
    public SiteArcRelevanceDevicesBean getSiteArcRelevanceData() {
        return mSiteArcRelevanceData;
    }

    @Override
    public OblatixDoorBellChimeModel getOblatixDoorBellChimeModel() {
        return mOblatixDoorBellChimeModel;
    }

    @Override
    public void cacheFilterViewModelInfo(FilterViewModel model) {
        mFilterViewModel = model;
    }

    @Override
    public FilterViewModel getCacheFilterViewModelInfo() {
        // Built on the first read, or again after clearFilterViewModel or clearAllCache has set
        // the field to null. The defaults select all statuses, all sites, all events and the last
        // seven days.
        if (mFilterViewModel == null) {
            mFilterViewModel = new FilterViewModel();
            mFilterViewModel.setStatusType(MessageStatusType.ALL_STATUS);
            mFilterViewModel.setTimeType(FilterViewModel.FILTER_TIME_TYPE.LAST_SEVEN_DAYS);
            mFilterViewModel.setSiteType(FilterViewModel.FILTER_SITE_TYPE.ALL_SITE);
            mFilterViewModel.setEventType(FilterViewModel.FILTER_EVENT_TYPE.ALL_EVENT);
            mFilterViewModel.setTimeFilterModelList(getDefaultData());
            mFilterViewModel.setDeviceFilterModelList(getDeviceDefaultData());
        }
        // Returns the value from SystemUtils.deepCopy, not the field itself. To change the cached
        // filter, pass a model to cacheFilterViewModelInfo.
        return (FilterViewModel) SystemUtils.deepCopy(mFilterViewModel);
    }

    @Override
    public void clearFilterViewModel() {
        // The next read rebuilds the default filter.
        mFilterViewModel = null;
    }

    /**
     * Builds six time options in display order: today, the last 7, 30, 60 and 90 days, then
     * custom. Only the seven-day entry starts selected, matching the LAST_SEVEN_DAYS time type set
     * on the default filter.
     */
    private List<BaseMassageFilterModel> getDefaultData() {
        List<BaseMassageFilterModel> list = new ArrayList<>();
        TimeFilterModel todayFilterModel = new TimeFilterModel();
        todayFilterModel.setValue(App.sInstance.getString(R.string.kOSCVGToday));
        todayFilterModel.setSelect(false);
        todayFilterModel.setTimeType(TimeFilterModel.TimeType.TODAT);
        list.add(todayFilterModel);
        TimeFilterModel recentSevenDayFilterModel = new TimeFilterModel();
        recentSevenDayFilterModel.setValue(StringFormatter.formatLastXDays(App.sInstance.
                        getApplicationContext(),
                R.string.kOSCVGLastXDay, 7));
        recentSevenDayFilterModel.setSelect(true);
        recentSevenDayFilterModel.setTimeType(TimeFilterModel.TimeType.SEVEN_DAY);
        list.add(recentSevenDayFilterModel);
        TimeFilterModel recentThirtyDayFilterModel = new TimeFilterModel();
        recentThirtyDayFilterModel.setValue(StringFormatter.formatLastXDays(App.sInstance.
                        getApplicationContext(),
                R.string.kOSCVGLastXDay, 30));
        recentThirtyDayFilterModel.setSelect(false);
        recentThirtyDayFilterModel.setTimeType(TimeFilterModel.TimeType.THIRTY_DAY);
        list.add(recentThirtyDayFilterModel);
        TimeFilterModel recentSixtyDayFilterModel = new TimeFilterModel();
        recentSixtyDayFilterModel.setValue(StringFormatter.formatLastXDays(App.sInstance.
                        getApplicationContext(),
                R.string.kOSCVGLastXDay, 60));
        recentSixtyDayFilterModel.setSelect(false);
        recentSixtyDayFilterModel.setTimeType(TimeFilterModel.TimeType.SIXTY_DAY);
        list.add(recentSixtyDayFilterModel);
        TimeFilterModel recentNinetyDayFilterModel = new TimeFilterModel();
        recentNinetyDayFilterModel.setValue(StringFormatter.formatLastXDays(App.sInstance.
                        getApplicationContext(),
                R.string.kOSCVGLastXDay, 90));
        recentNinetyDayFilterModel.setSelect(false);
        recentNinetyDayFilterModel.setTimeType(TimeFilterModel.TimeType.NINETY_DAY);
        list.add(recentNinetyDayFilterModel);
        TimeFilterModel customFilterModel = new TimeFilterModel();
        customFilterModel.setValue(App.sInstance.getString(R.string.kOSCVGCustom));
        customFilterModel.setSelect(false);
        customFilterModel.setTimeType(TimeFilterModel.TimeType.CUSTOM);
        list.add(customFilterModel);
        return list;
    }

    /**
     * Starts with an All entry, then adds one entry per value of DeviceType.getDeviceTypes().
     * Every entry, All included, starts selected, so the default filter covers every device type.
     */
    private List<MessageDeviceFilterModel> getDeviceDefaultData() {
        List<MessageDeviceFilterModel> list = new ArrayList<>();
        MessageDeviceFilterModel allDevice = new MessageDeviceFilterModel();
        allDevice.setValue(App.sInstance.getString(R.string.kOSCVGAll));
        allDevice.setSelect(true);
        allDevice.setDeviceType(DeviceType.ALL);
        list.add(allDevice);
        for (DeviceType model : DeviceType.getDeviceTypes()) {
            MessageDeviceFilterModel messageDeviceFilterModel = new MessageDeviceFilterModel();
            messageDeviceFilterModel.setValue(App.sInstance.getString(model.getName()));
            messageDeviceFilterModel.setSelect(true);
            messageDeviceFilterModel.setDeviceType(model);
            list.add(messageDeviceFilterModel);
        }
        return list;
    }

    @Override
    public void cacheChannelBeanList(String deviceSerial, @NonNull List<ChannelBean> channelBeans) {
        // Blank serials are skipped entirely, so nothing is written to memory or to disk for them.
        if (!TextUtils.isEmpty(deviceSerial)) {
            mChannelBeanListMap.put(deviceSerial, channelBeans);
            // The disk copy is saved under the serial plus _LAP, e.g. ABC_LAP for serial ABC.
            // getCacheChannelBeanList reads that same name when memory has nothing.
            ezpm.util6.CommonUtils2.saveObject(App.sInstance, channelBeans, deviceSerial + "_" + DEVICE_TYPE_LAP);
        }
    }

    /**
     * Suffixes for disk cache names: LAP for channel lists, EZV for device info.
     */
    private static final String DEVICE_TYPE_LAP = "LAP";
    private static final String DEVICE_TYPE_EZV = "EZV";

    @Override
    public Object[] getCacheChannelBeanList(String deviceSerial) {
        // Slot 0 carries the list or null, and slot 1 carries an analytics key naming the source.
        // Slot 1 starts as the NEW key and keeps it when nothing is found.
        Object[] result = {null,
                FlurryAnalysisEnum.DEV_PREVIEW_OR_PLAYBACK_START_METHOD_INFO_NEW.getKey()};
        List<ChannelBean> channelList = null;
        if (!TextUtils.isEmpty(deviceSerial)) {
            channelList = mChannelBeanListMap.get(deviceSerial);
            // An empty in-memory list counts as a miss, so a serial cached with no channels is
            // looked up on disk.
            if (channelList == null || channelList.isEmpty()) {
                Object o = ezpm.util6.CommonUtils2.loadObject(App.sInstance, deviceSerial + "_" + DEVICE_TYPE_LAP);
                if (o != null) {
                    // The disk value is cast unchecked and is not put back into the memory map.
                    // Each later call for that serial reads the disk again until
                    // cacheChannelBeanList runs.
                    channelList = (List<ChannelBean>) o;
                    result[1] = FlurryAnalysisEnum.
                            DEV_PREVIEW_OR_PLAYBACK_START_METHOD_INFO_CACHE_DISK.getKey();
                }
            } else {
                result[1] = FlurryAnalysisEnum.
                        DEV_PREVIEW_OR_PLAYBACK_START_METHOD_INFO_CACHE_MEM.getKey();
            }
        }
        result[0] = channelList;
        return result;
    }

    /**
     * A serial's list holds one-entry maps. The first map whose value for accountType is non-empty
     * gets the new value, and if none has one, a new map is appended. For example, with
     * [{admin=a1}], caching admin=a2 gives [{admin=a2}] and caching guest=g1 gives
     * [{admin=a1},{guest=g1}]. Caching admin as empty and then admin=a3 gives
     * [{admin=},{admin=a3}], because the emptied entry no longer matches.
     */
    @Override
    public void cacheDeviceAccountInfo(@NonNull String deviceSerial, @NonNull String accountType,
                                       String account) {
        if (!TextUtils.isEmpty(deviceSerial) && !TextUtils.isEmpty(accountType)) {
            List<Map<String, String>> maps = mDeviceAccountInfoCache.get(deviceSerial);
            if (maps != null) {
                Map<String, String> targetMap = null;
                for (Map<String, String> map : maps) {
                    if (map != null) {
                        String s = map.get(accountType);
                        if (!TextUtils.isEmpty(s)) {
                            targetMap = map;
                            break;
                        }
                    }
                }
                if (targetMap == null) {
                    HashMap<String, String> map = new HashMap<>(1);
                    map.put(accountType, account);
                    maps.add(map);
                } else {
                    targetMap.put(accountType, account);
                }
            } else {
                maps = new ArrayList<>();
                HashMap<String, String> map = new HashMap<>();
                map.put(accountType, account);
                maps.add(map);
            }
            // Put back even when the list already existed. For a new serial, this is the only step
            // that stores the fresh list.
            mDeviceAccountInfoCache.put(deviceSerial, maps);
        }
    }

    @Override
    public void updateCameraOpenStatus(String time, boolean isOpenStatus) {
        // ConcurrentHashMap rejects null keys, so time must be non-null.
        mCameraOpenChannelMap.put(time,isOpenStatus);
    }

    @Override
    public boolean getCameraOpenStatus(String time) {
        return Boolean.TRUE.equals(mCameraOpenChannelMap.getOrDefault(time, false));
    }

    @Override
    public void clearCameraOpenStatus() {//清空播放的状态信息
        mCameraOpenChannelMap.clear();
    }

    /**
     * Returns the first non-empty value for accountType among the serial's maps, in list order.
     * Every miss, blank argument or empty cache gives an empty string rather than null.
     */
    @Override
    public String getCacheDevicePassword(@NonNull String deviceSerial, @NonNull String accountType) {
        if (TextUtils.isEmpty(deviceSerial) || TextUtils.isEmpty(accountType)) {
            return "";
        }
        if (mDeviceAccountInfoCache.isEmpty()) {
            return "";
        }

        final List<Map<String, String>> maps = mDeviceAccountInfoCache.get(deviceSerial);
        if (maps == null || maps.isEmpty()) {
            return "";
        }

        for (Map<String, String> map : maps) {
            if (map != null) {
                String s = map.get(accountType);
                if (!TextUtils.isEmpty(s)) {
                    return s;
                }
            }
        }
        return "";
    }

    @Nullable
    @Override
    public PermissionValidityType getCacheDevicePermission(String deviceSerial,
                                                           DevicePermissionType type) {
        // A blank serial or a null type returns FOR_EVER at once, the same result as a cache miss.
        if (TextUtils.isEmpty(deviceSerial) || type == null) {
            return PermissionValidityType.FOR_EVER;
        }
        String key = CodeUtils.newBuilderPair(deviceSerial, ":")
                .append(type.getType()).toString();
        PermissionValidityType permissionValidityType = mDevicePermissionCache.get(key);
        if (permissionValidityType != null) {
            return permissionValidityType;
        }
        return PermissionValidityType.FOR_EVER;
    }

    @Override
    public void cacheEZDeviceInfo(String deviceSerial, @NonNull DeviceInfoFromOblatix deviceInfo) {
        // Same as cacheChannelBeanList: blank serials are skipped, and every other entry goes to
        // memory and to disk under the serial plus _EZV.
        if (!TextUtils.isEmpty(deviceSerial)) {
            mEZDeviceInfoMap.put(deviceSerial, deviceInfo);
            ezpm.util6.CommonUtils2.saveObject(App.sInstance, deviceInfo, deviceSerial + "_" + DEVICE_TYPE_EZV);
        }
    }

    @Override
    public Object[] getCacheEZDeviceInfo(String deviceSerial) {
        Object[] result = {null,
                FlurryAnalysisEnum.DEV_PREVIEW_OR_PLAYBACK_START_METHOD_INFO_NEW.getKey()};
        DeviceInfoFromOblatix deviceInfo = null;
        if (!TextUtils.isEmpty(deviceSerial)) {
            deviceInfo = mEZDeviceInfoMap.get(deviceSerial);
            // Unlike the channel list, only a null memory entry leads to the disk read.
            if (deviceInfo == null) {
                Object o = ezpm.util6.CommonUtils2.loadObject(App.sInstance, deviceSerial + "_" + DEVICE_TYPE_EZV);
                // The instanceof test makes a missing or differently typed disk object yield null
                // with the NEW key, rather than a cast failure.
                if (o instanceof DeviceInfoFromOblatix) {
                    deviceInfo = (DeviceInfoFromOblatix) o;
                    result[1] = FlurryAnalysisEnum.
                            DEV_PREVIEW_OR_PLAYBACK_START_METHOD_INFO_CACHE_DISK.getKey();
                }
            } else {
                result[1] = FlurryAnalysisEnum.
                        DEV_PREVIEW_OR_PLAYBACK_START_METHOD_INFO_CACHE_MEM.getKey();
            }
        }
        result[0] = deviceInfo;
        return result;
    }

    @Override
    public void addDynamicWhiteUrl(String urlNAppLevel) {
        mDynamicWhiteUrlSet.add(urlNAppLevel);
    }

    @Override
    public Collection<String> getDynamicWhiteUrlList() {
        return mDynamicWhiteUrlSet;
    }

    @Override
    public void cacheHCPermissionList(List<AX2Permission> permissions) {
        // A null list leaves the previous permissions as they were, while an empty list clears
        // them.
        if (permissions != null) {
            hcUserPermissions.clear();
            hcUserPermissions.addAll(permissions);
        }
    }

    @Override
    public List<AX2Permission> getCacheHCPermissionList() {
        return hcUserPermissions;
    }

    @Override
    public void cacheProxyDeviceList(String boxSerial, List<ProxyDevice> proxyDevices) {
        if (!TextUtils.isEmpty(boxSerial)) {
            proxyDeviceMap.put(boxSerial, proxyDevices);
        }
    }

    @Override
    public List<ProxyDevice> getCacheProxyDeviceList(String boxSerial) {
        if (!TextUtils.isEmpty(boxSerial)) {
            List<ProxyDevice> proxyDevices = proxyDeviceMap.get(boxSerial);
            // Never returns null. A miss gives a fresh list that is not stored, so adding to it
            // does not change the cache.
            return proxyDevices != null ? proxyDevices : new ArrayList<>();
        }
        return new ArrayList<>();
    }

    @Override
    public void cacheAssociatedChannelRequestData(String deiceSerial,
                                                  AssociatedChannelRequestResult results) {
        mAssociatedChannelRequestResultMap.put(deiceSerial, results);
    }

    @Override
    public AssociatedChannelRequestResult getCacheAssociatedChannelRequestData(String deiceSerial) {
        return mAssociatedChannelRequestResultMap.get(deiceSerial);
    }

    @Override
    public boolean isInPlayView() {
        return mIsInPlayView;
    }

    /**
     * For each incoming device not known to DeviceRegistry, finds every stored site that holds the
     * same serial. Only when two or more sites hold it is the device removed from each of them
     * except siteId. For example, if serial S is stored under sites A and B while site C's list is
     * written, S is removed from A and B. If S is stored only under A, it stays there.
     */
    private void checkDuplicateDevice(String siteId, List<SiteDeviceModel> list) {
        for (SiteDeviceModel siteDeviceModel : list) {
            if (!DeviceRegistry.containsDevice(siteDeviceModel)) {
                List<SiteDeviceModel> duplicateSiteDeviceInfo =
                        getDuplicateSiteDeviceInfo(siteDeviceModel.getDeviceSerial());
                if (duplicateSiteDeviceInfo.size() > 1) {
                    for (SiteDeviceModel deviceModel : duplicateSiteDeviceInfo) {
                        if (!deviceModel.getSiteId().equals(siteId)) {
                            removeDevice(deviceModel.getSiteId(), deviceModel.getDeviceSerial());
                        }
                    }
                }
            }
        }
    }

    private List<SiteDeviceModel> getDuplicateSiteDeviceInfo(@NotNull String deviceSerial) {
        List<SiteDeviceModel> result = new ArrayList<>();
        // Iterates DeviceDataManager's site keys, so each site contributes at most one model for
        // the serial.
        for (String siteId : DeviceDataManager.INSTANCE.keySet()) {
            SiteDeviceModel siteDeviceInfo = getSiteDeviceInfo(siteId, deviceSerial);
            if (siteDeviceInfo != null) {
                result.add(siteDeviceInfo);
            }
        }
        return result;
    }

    @Override
    public void cacheSiteDeviceDetectListInfo(@NonNull String siteId,
                                              List<DetectInfosViewModel> list) {
        // Null or empty lists are ignored, so the previous entry for the site stays in place.
        if (list != null && !list.isEmpty()) {
            mDetectInfoViewModelListMap.put(siteId, list);
        }
    }

    /**
     * Empties most in-memory maps and disposes every countdown. Disk files, preference entries and
     * the SiteDataManager and DeviceDataManager stores are untouched. Some fields are kept as
     * well, such as the user names, proxy devices, detect lists and permission list.
     */
    @Override
    public void clearAllCache() {
        mDevicePwd.clear();
        mHmDeviceListMap.clear();
        mOblatixInfoMap.clear();
        mLanDeviceUpgradeAccountInfoCache.clear();
        mDayLightZoneTimeBeanCache.clear();
        clearLinkageRuleCache();
        mFilterViewModel = null;
        mIPDomainDeviceInfoCache.clear();
        mDDNSDeviceInfoCache.clear();
        mDeviceAccountInfoCache.clear();
        // Once this map is empty, the next ARC call reloads the counts from preferences.
        mArcUsedRecordCache.clear();
        mDevicePermissionCache.clear();
        mSwitchChannelNoListMap.clear();
        mChannelBeanListMap.clear();
        mEZDeviceInfoMap.clear();
        mSharedSiteOblatixInfo.clear();
        hcbSystemOblatixInfo.clear();
        mOBLATIXDeviceCapacityMap.clear();
        mOBLATIXDeviceCapacityOriDataMap.clear();
        mHCCOblatixInfo.clear();
        mDynamicWhiteUrlSet.clear();
        // Disposes each running countdown before dropping it, so no poll keeps writing into
        // mCountTimeMap after the clear.
        clearAllCountTimeDisposableMap();
        mCameraOpenChannelMap.clear();
        mCameraSimpleInfoListMap.clear();
    }

    @Override
    public List<SiteDeviceModel> getSiteDeviceListInfo(@NonNull String siteId) {
        return DeviceDataManager.INSTANCE.getList(siteId);
    }

    @Override
    public List<DetectInfosViewModel> getSiteDeviceDetectListInfoCache(@NonNull String siteId) {
        return mDetectInfoViewModelListMap.get(siteId);
    }

    @Override
    public SiteDeviceModel getSiteDeviceInfo(@NonNull String siteId, String deviceSerial) {
        return DeviceDataManager.INSTANCE.get(siteId, deviceSerial);
    }

    @Nullable
    @Override
    public SiteDeviceModel getSiteDeviceInfo(@NotNull String deviceSerial) {
        // Returns the match from the first site in DeviceDataManager's key order. A serial stored
        // under several sites resolves to whichever site comes first.
        for (String siteId : DeviceDataManager.INSTANCE.keySet()) {
            SiteDeviceModel siteDeviceInfo = getSiteDeviceInfo(siteId, deviceSerial);
            if (siteDeviceInfo != null) {
                return siteDeviceInfo;
            }
        }
        return null;
    }

    @Nullable
    @Override
    public SiteDeviceModel getSiteDeviceInfoBySdkSerial(@NotNull String siteId,
                                                        @NotNull String sdkSerial) {
        List<SiteDeviceModel> list = DeviceDataManager.INSTANCE.getList(siteId);
        if (list == null) {
            return null;
        }
        for (SiteDeviceModel item : list) {
            // Compares the SDK serial rather than the device serial, and skips null entries.
            if (item != null && Objects.equals(item.getDeviceSdkSerial(), sdkSerial)) {
                return item;
            }
        }
        return null;
    }


    /**
     * Keeps the verification code already stored for the serial (AccountPrefs' device value, the
     * same slot as DeviceAccountManager's code). An empty stored code is passed on as null, which
     * saveCredential leaves unwritten.
     */
    @Override
    public void setPwdBySerial(@NonNull String deviceSerial, String pwd) {
        String deviceType = AccountPrefs.getInstance().getDeviceValue(deviceSerial);
        if (deviceType == null || deviceType.isEmpty()) {
            DeviceAccountManager.INSTANCE.saveCredential(deviceSerial, new DeviceCredential(pwd, null));
        } else {
            DeviceAccountManager.INSTANCE.saveCredential(deviceSerial, new DeviceCredential(pwd, deviceType));
        }
    }

    @Override
    public String getPwdBySerial(String deviceSerial) {
        // Reads from DeviceAccountManager, the same store that setPwdBySerial writes.
        return DeviceAccountManager.INSTANCE.getCredential(deviceSerial).getPassword();
    }

    @Override
    public void setUserNameBySerial(@NonNull String deviceSerial, String userName) {
        // Memory only, so the name is lost when the process ends.
        mDeviceUserName.put(deviceSerial, userName);
    }

    @Override
    public String getUserNameBySerial(String deviceSerial) {
        return mDeviceUserName.get(deviceSerial);
    }

    /**
     * The bean is always kept in memory under fromUserLogin. A non-login bean with a non-empty
     * suffix is also saved as JSON in account preferences under "<suffix>_oblatix_info_bean". For
     * example, suffix "u1" gives the key "u1_oblatix_info_bean".
     */
    @Override
    public void setOblatixInfo(@NonNull Boolean fromUserLogin, @NonNull OblatixInfoBean oblatixInfoBean,
                             String suffix) {
        String decodeAppKey = oblatixInfoBean.getDecodeAppKey();
        String decodeAccessToken = oblatixInfoBean.getDecodeAccessToken();
        mOblatixInfoMap.put(fromUserLogin, oblatixInfoBean);
        if (!fromUserLogin && !TextUtils.isEmpty(suffix)) {
            String key = CommonUtils2.concat(suffix, "_" +
                    "oblatix_info_bean");
            // The whole bean is serialized with GsonUtils.GSON. Nothing in this class reads this
            // key back.
            String oblatixInfoBeanJson = GsonUtils.GSON.toJson(oblatixInfoBean);
            Logger2.debug("RepositoryManager", "key 为false时保存的信息 " + key);
            CommonUtils2.putStringPref(AccountPrefs.getInstance().prefs, key,
                    oblatixInfoBeanJson);
        }
    }

    @Override
    public void setOblatixInfoMap(@NonNull Boolean fromUserLogin,
                                @NonNull OblatixInfoBean oblatixInfoBean) {
        // Memory only. Unlike setOblatixInfo, no preference copy is written for either value of
        // fromUserLogin.
        mOblatixInfoMap.put(fromUserLogin, oblatixInfoBean);
    }


    @Nullable
    @Override
    public OblatixInfoBean getOblatixInfo(@NonNull String deviceSerial) {
        // Resolves the serial to its site first. A serial found in no site falls back to the
        // non-login bean.
        final SiteDeviceModel siteDeviceInfo = RepositoryManager.getInstance().
                getSiteDeviceInfo(deviceSerial);
        if (siteDeviceInfo != null) {
            return getOblatixInfoBySiteId(siteDeviceInfo.getSiteId());
        }
        return getOblatixInfo(false);
    }

    @Nullable
    @Override
    public OblatixInfoBean getOblatixInfoForVideoPlayer(@NonNull String siteId) {
        // Passes isVideo as true, so being hosted does not on its own force the shared-site entry
        // here.
        return getOblatixInfoBySiteId(siteId, true);
    }

    @Nullable
    @Override
    public OblatixInfoBean getOblatixInfoBySiteId(@NonNull String siteId) {
        return getOblatixInfoBySiteId(siteId, false);
    }

    /**
     * Lookup order. Ids with the HCC prefix read only mHCCOblatixInfo and may return null. HCB
     * system sites use their own entry. Other sites use the shared-site entry when the site is
     * shared, when it is hosted and the call is not for video, or when the non-login token equals
     * the marker string. Every other miss falls back to getOblatixInfo(false).
     */
    private OblatixInfoBean getOblatixInfoBySiteId(@NonNull String siteId,
                                               boolean isVideo) {
        // HCC ids never fall through: a missing entry returns null, not the non-login bean.
        if (!TextUtils.isEmpty(siteId) && siteId.startsWith(HCC_TOKEN_IDENTIFY)) {
            return mHCCOblatixInfo.get(siteId);
        }
        // An unknown site skips straight to the non-login fallback at the end.
        final SiteModel siteModel = SiteDataManager.INSTANCE.get(siteId);
        if (siteModel != null) {
            if (siteModel.getSystemType() == SystemType.HCB_SYSTEM.getValue()) {
                // A miss for an HCB site falls through to the non-login bean. The shared-site map
                // is not consulted.
                OblatixInfoBean bean = hcbSystemOblatixInfo.get(siteId);
                if (bean != null) {
                    return bean;
                }
            } else {
                boolean isHosted = siteModel.isHosted();
                // The non-login bean is read first because its token decides the third condition
                // below.
                OblatixInfoBean oblatixInfo = getOblatixInfo(false);
                boolean needGetShareTokenInfo = false;
                if (siteModel.isFromShare()) {
                    needGetShareTokenInfo = true;
                }
                if (isHosted && !isVideo) {// is hosted要取视频token的除外
                    needGetShareTokenInfo = true;
                }
                // Example: a site that is neither shared nor hosted, but whose non-login token
                // equals the marker, still looks in mSharedSiteOblatixInfo. If that site has no
                // entry there, the same non-login bean is returned anyway.
                if (oblatixInfo != null &&
                        oblatixInfo.getDecodeAccessToken().
                                equals("OBLATIX_ACCESS_TOKEN_PLACEHOLDER")) {
                    needGetShareTokenInfo = true;
                }
                if (needGetShareTokenInfo) {//需要单独查询场景的机构token
                    OblatixInfoBean shareSiteOblatixInfo = mSharedSiteOblatixInfo.get(siteId);
                    if (shareSiteOblatixInfo != null) {
                        return shareSiteOblatixInfo;
                    }
                }
            }
        }
        return getOblatixInfo(false);
    }

    @Nullable
    @Override
    public String getOblatixAccessTokenByDeviceId(String deviceId) {
        SiteDeviceModel siteDeviceInfo =
                RepositoryManager.getInstance().getSiteDeviceInfo(deviceId);
        // An unknown device yields an empty site id rather than null before the lookup.
        String siteId = siteDeviceInfo != null ? siteDeviceInfo.getSiteId() : "";
        return getOblatixAccessTokenBySiteId(siteId);
    }

    @Nullable
    @Override
    public String getOblatixAccessTokenBySiteId(String siteId) {
        OblatixInfoBean oblatixInfoBean = getOblatixInfoBySiteId(siteId);
        if (oblatixInfoBean != null) {
            // Returns null when no bean resolves. For ids without the HCC prefix, that means no
            // non-login bean is cached.
            return oblatixInfoBean.getDecodeAccessToken();
        }
        return null;
    }

    @Override
    public OblatixInfoBean getOblatixInfo(@NonNull Boolean fromUserLogin) {
        // Keyed by the Boolean, so true and false hold separate beans. Returns null when that slot
        // was never set, or after clearAllCache.
        return mOblatixInfoMap.get(fromUserLogin);
    }

    @Override
    public void addSharedOblatixInfo(String siteId, OblatixInfoBean oblatixInfoBean) {
        mSharedSiteOblatixInfo.put(siteId, oblatixInfoBean);
    }

    @Nullable
    @Override
    public OblatixInfoBean getSharedOblatixInfo(String siteId) {
        return mSharedSiteOblatixInfo.get(siteId);
    }

    @Override
    public void addHCBSystemOblatixInfo(String siteId, OblatixInfoBean oblatixInfoBean) {
        hcbSystemOblatixInfo.put(siteId, oblatixInfoBean);
    }

    @Nullable
    @Override
    public OblatixInfoBean getHCBSystemOblatixInfo(String siteId) {
        return hcbSystemOblatixInfo.get(siteId);
    }

    @Override
    public void cacheLanDeviceFirmwareInfo(String devicekey,
                                           LanDeviceUpgradePackAddressParam.FirmwareInfosBean firmwareInfo) {
        mLanDeviceFirmwareInfosBeanCache.put(devicekey, firmwareInfo);
    }

    @Override
    public LanDeviceUpgradePackAddressParam.FirmwareInfosBean
    getLanDeviceFirmwareInfoCache(String deviceKey) {
        return mLanDeviceFirmwareInfosBeanCache.get(deviceKey);
    }

    @Override
    public void cacheIPDomainDeviceInfo(String deviceSerial, IPDomainDeviceModel ipDomainDeviceModel) {
        mIPDomainDeviceInfoCache.put(deviceSerial, ipDomainDeviceModel);

    }

    @Override
    public IPDomainDeviceModel getIPDomainDeviceInfoCache(String deviceSerial) {
        return mIPDomainDeviceInfoCache.get(deviceSerial);
    }

    @Override
    public void cacheDDNSDeviceInfo(String deviceSerial, HikddnsConfigBean hikddnsConfigBean) {
        mDDNSDeviceInfoCache.put(deviceSerial, hikddnsConfigBean);
    }

    @Override
    public HikddnsConfigBean getDDNSDeviceInfoCache(String deviceSerial) {
        return mDDNSDeviceInfoCache.get(deviceSerial);
    }

    /**
     * Matches the stored device by serial and copies the listed fields onto that stored object in
     * place, so this path does not reset the site list. Energy mode is copied only when the new
     * value is non-null. A serial that is not found is appended to a copy of the list, or to a new
     * list when the site has none. That list is stored through setSiteDeviceListInfo, which also
     * runs the duplicate check.
     */
    @Override
    public void updateSiteDeviceInfo(@NonNull String siteId, SiteDeviceModel siteDeviceModel) {
        List<SiteDeviceModel> list = DeviceDataManager.INSTANCE.getList(siteId);
        if (list != null) {
            for (SiteDeviceModel item : list) {
                if (item != null && item.getDeviceSerial().equals(siteDeviceModel.getDeviceSerial()
                )) {
                    item.setDeviceCategory(siteDeviceModel.getDeviceCategory());
                    item.setDeviceSubType(siteDeviceModel.getDeviceSubType());
                    item.setDeviceName(siteDeviceModel.getDeviceName());
                    item.setEnAuthenticatedPassword(siteDeviceModel.getEnAuthenticatedPassword());
                    item.updateNeedUpdate(siteDeviceModel.isNeedUpdate());
                    item.setDeviceUpgradeStatueType(siteDeviceModel.getDeviceUpgradeStatueType());
                    item.setDeviceProgressValue(siteDeviceModel.getDeviceProgressValue());
                    item.setCurrentVision(siteDeviceModel.getCurrentVision());
                    item.setLatestVersion(siteDeviceModel.getLatestVersion());
                    item.setEstimateTime(siteDeviceModel.getEstimateTime());
                    item.setSiteDeviceType(siteDeviceModel.getSiteDeviceType());
                    item.setAlarmHostOnDefence(siteDeviceModel.isAlarmHostOnDefence());
                    item.setCategoryAuto(siteDeviceModel.isCategoryAuto());
                    item.setDeviceVersion(siteDeviceModel.getDeviceVersion());
                    item.setIp(siteDeviceModel.getIp());
                    item.setPort(siteDeviceModel.getPort());
                    item.setTimeSync(siteDeviceModel.isTimeSync());
                    item.setTimeSyncStatus(siteDeviceModel.getTimeSyncStatus());
                    item.setDeviceFaultType(siteDeviceModel.getDeviceFaultType());
                    item.setAccessType(siteDeviceModel.getAccessType());
                    item.setMustUpgrade(siteDeviceModel.getMustUpgrade());
                    item.setMultiAccessControl(siteDeviceModel.isMultiAccessControl());
                    item.setSupportIsapi(siteDeviceModel.getSupportIsapi());
                    if (siteDeviceModel.getEnergyMode() != null) {
                        item.setEnergyMode(siteDeviceModel.getEnergyMode());
                    }
                    // Only the first matching serial is updated.
                    return;
                }
            }
            // Adds to a copy rather than to the list returned by getList. The copy reaches the
            // store only through setSiteDeviceListInfo.
            List<SiteDeviceModel> tempList = new ArrayList<>(list);
            tempList.add(siteDeviceModel);
            setSiteDeviceListInfo(siteId, tempList);
        } else {
            List<SiteDeviceModel> tempList = new ArrayList<>();
            tempList.add(siteDeviceModel);
            setSiteDeviceListInfo(siteId, tempList);
        }
    }

    @Override
    public SiteDeviceModel getSiteDeviceInfoByDeviceId(@NonNull String siteId, String deviceId) {
        List<SiteDeviceModel> list = DeviceDataManager.INSTANCE.getList(siteId);
        if (list != null) {
            for (SiteDeviceModel item : list) {
                // Matches the device id from getId, not the serial, and the first match wins.
                if (item != null && item.getId().equals(deviceId)) {
                    return item;
                }
            }
        }
        return null;
    }

    @Override
    public void updateSiteDeviceInfo(OblatixDoorBellChimeModel model) {
        this.mOblatixDoorBellChimeModel = model;
    }

    @Override
    public boolean hasAttendanceSystem(String mSiteId) {
        // True as soon as any device is in either attendance system. A site with no devices gives
        // false.
        List<SiteDeviceModel> temp = DeviceDataManager.INSTANCE.getList(mSiteId);
        if (temp == null || temp.isEmpty()) {
            return false;
        }
        for (SiteDeviceModel siteDeviceModel : temp) {
            if (siteDeviceModel.isInAttendanceSystem() || siteDeviceModel.isInThirdAttendanceSystem()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores under the prefixed key, e.g. site "42" becomes "HCC_TOKEN_42", which is the form
     * getOblatixInfoBySiteId expects.
     */
    @Override
    public void addHccOblatixInfo(String siteId, OblatixInfoBean oblatixInfo) {
        String key = CodeUtils.concatTwo(HCC_TOKEN_IDENTIFY
                , siteId);
        mHCCOblatixInfo.put(key, oblatixInfo);
    }

    /**
     * Keeps one countdown per site by disposing any previous one before the new poll starts. Each
     * tick stores the remaining value through putCountTimeValue. The method is synchronized, so
     * the dispose, start and put steps of two calls do not interleave. The last stored value is
     * not reset here, so getCountTime reports it until the first new tick.
     */
    @Override
    public synchronized void startCountTime(String siteId, int remainTime) {
        //先把原先存在的数据清空
        Disposable disposable = mCountTimeDisposableMap.get(siteId);
        if (disposable != null) {
            disposable.dispose();
            mCountTimeDisposableMap.remove(siteId);
        }
        disposable =
                ApiConstants.INFO_PROVIDER.pollOblatixInfo(remainTime, remain -> {
                    // The callback value must be a Long, or this cast throws.
                    putCountTimeValue(siteId, (Long) remain);
                    return null;
                });

        mCountTimeDisposableMap.put(siteId, disposable);
    }

    @Override
    public long getCountTime(String siteId) {
        // Zero before the first tick for a site, and after clearAllCache.
        Long value = mCountTimeMap.get(siteId);
        return value == null ? 0L : value;
    }

    /**
     * Acts only when the stored status differs from online. It then sends the serial to the
     * Flutter side, sets the status, adjusts the offline times and writes the list back. A value
     * of 1 sets both offline times to -1. A value of 0 sets the offline time to 1000 and the last
     * offline time to now. Any other value changes only the status. The method returns after the
     * first device with that serial, whether or not it changed.
     */
    @Override
    public void updateDeviceOnlineState(@NonNull String siteId, String deviceSerial,
                                        String online) {
        List<SiteDeviceModel> list = DeviceDataManager.INSTANCE.getList(siteId);
        if (list != null) {
            for (SiteDeviceModel item : list) {
                if (item == null) {
                    continue;
                }
                if (item.getDeviceSerial().equals(deviceSerial)) {
                    if (!item.getDeviceOnlineStatus().equals(online)) {
                        HashMap<String, String> paramsDic =
                                CommonUtils2.
                                        singletonMap("deviceSerial", deviceSerial);
                        EntryProvider.getNativeToFlutterEntry().
                                refreshDeviceStatus(paramsDic);
                        item.setDeviceOnlineStatus(online);
                        if (Objects.equals(online, "1")) {
                            item.setOfflineTime(-1L);
                            item.setLastOfflineTime(-1);
                        } else if (Objects.equals(online, "0")) {
                            item.setOfflineTime(1000L);
                            item.setLastOfflineTime(System.currentTimeMillis());
                        }
                        // Stores the list back with reset, which, unlike setSiteDeviceListInfo,
                        // skips the duplicate check.
                        DeviceDataManager.INSTANCE.reset(siteId, list);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void clearLinkageRuleCache() {
        mTriggerTypeCache.clear();
        mTriggerEventCache.clear();
        mPtzPresetsCache.clear();
        mPtzPatrolsCache.clear();
        mPtzPatternsCache.clear();
    }

    @Override
    public void clearShareToken() {
        mSharedSiteOblatixInfo.clear();
    }

    /**
     * Both trigger caches are keyed by site id, and each call replaces any previous list.
     */
    @Override
    public void addRuleTriggerSourceList(String siteId,
                                         List<RuleTriggerTypeBean> ruleTriggerTypeBeans) {
        mTriggerTypeCache.put(siteId, ruleTriggerTypeBeans);
    }

    @Override
    public void addRuleTriggerEventList(String siteId,
                                        List<RuleTriggerEventCapBean.TriggerEvent> driggerEvents) {
        mTriggerEventCache.put(siteId, driggerEvents);
    }

    @Override
    public List<RuleTriggerEventCapBean.TriggerEvent> getRuleTriggerEventList(String siteId) {
        return mTriggerEventCache.get(siteId);
    }

    @Override
    public List<RuleTriggerTypeBean> getRuleTriggerSourceList(String siteId) {
        return mTriggerTypeCache.get(siteId);
    }

    /**
     * The three PTZ caches are keyed by device serial, and each call replaces any previous list.
     * The getters return null on a miss.
     */
    @Override
    public void addPtzPresets(String deviceSerial, List<MiveTroListBean.MiveTro> ptzPresets) {
        mPtzPresetsCache.put(deviceSerial, ptzPresets);
    }

    @Override
    public List<MiveTroListBean.MiveTro> getPtzPresets(String deviceSerial) {
        return mPtzPresetsCache.get(deviceSerial);
    }

    @Override
    public void addPtzPatrols(String deviceSerial, List<PtzPatrolListBean.PtzPatrol> ptzPatrols) {
        mPtzPatrolsCache.put(deviceSerial, ptzPatrols);
    }

    @Override
    public List<PtzPatrolListBean.PtzPatrol> getPtzPatrols(String deviceSerial) {
        return mPtzPatrolsCache.get(deviceSerial);
    }

    @Override
    public void addPtzPatterns(String deviceSerial,
                               List<PtzPatternListBean.PtzPattern> ptzPatterns) {
        mPtzPatternsCache.put(deviceSerial, ptzPatterns);
    }

    @Override
    public List<PtzPatternListBean.PtzPattern> getPtzPatterns(String deviceSerial) {
        return mPtzPatternsCache.get(deviceSerial);
    }

    @Override
    public void setLanDeviceAccountInfo(String deviceKey, String userName, String password) {
        // A fresh account object is built on each call, replacing any earlier one for the key.
        LanDeviceAccountBean.LanAccount lanAccount = new LanDeviceAccountBean.LanAccount();
        lanAccount.setAccount(userName);
        lanAccount.setPassword(password);
        mLanDeviceUpgradeAccountInfoCache.put(deviceKey, lanAccount);
    }

    @Override
    public LanDeviceAccountBean.LanAccount getLanDevicePassword(String deviceKey) {
        // Returns the whole account object, user name and password, or null.
        return mLanDeviceUpgradeAccountInfoCache.get(deviceKey);
    }

    @Override
    public void addDayLightZoneTime(String siteId, DayLightZoneTimeBean dayLightZoneTimeBean) {
        mDayLightZoneTimeBeanCache.put(siteId, dayLightZoneTimeBean);
    }

    @Override
    public DayLightZoneTimeBean getDayLightZoneTime(String siteId) {
        return mDayLightZoneTimeBeanCache.get(siteId);
    }

    /**
     * Counts one more use of hmDeviceId for the logged-in installer, then saves the whole map. It
     * does nothing when no installer is logged in. For example, with {I1={d1=2}} stored and
     * installer I1, addArcUsedRecord("d1") leaves {I1={d1=3}} in memory and in preferences. A
     * first use of d2 adds d2=1.
     */
    @Override
    public void addArcUsedRecord(String hmDeviceId) {
        InstallerEntity installerEntity = (LoginServer.
                getInstance()).getInstallerEntity();
        if (installerEntity != null) {
            // The disk copy is read only when memory is null or empty. Otherwise the in-memory map
            // is taken as complete.
            if (mArcUsedRecordCache == null || mArcUsedRecordCache.isEmpty()) {
                readArcUsedRecordToFile();
            }
            // Covers a read from preferences that parsed to null.
            if (mArcUsedRecordCache == null) {
                mArcUsedRecordCache = new HashMap<>();
            }
            Map<String, Integer> usedRecord =
                    mArcUsedRecordCache.get(installerEntity.getInstallerId());
            if (usedRecord == null) {
                usedRecord = new HashMap<>();
                mArcUsedRecordCache.put(installerEntity.getInstallerId(), usedRecord);
            }
            Integer usedTimes = usedRecord.get(hmDeviceId);
            if (usedTimes == null) {
                usedTimes = 0;
            }
            // The pre-increment stores the new count, so an unseen device's 0 becomes 1.
            usedRecord.put(hmDeviceId, ++usedTimes);
            saveArcUsedRecordToFile();
        }
    }

    /**
     * Returns the logged-in installer's device ids ordered by use count, highest first. No
     * installer, or no record for the installer, gives an empty list. For example, {a=1, b=5, c=3}
     * returns [b, c, a].
     */
    @Override
    public List<String> getUsedArcRecordCache() {
        InstallerEntity installerEntity =
                (LoginServer.
                        getInstance()).getInstallerEntity();
        List<String> result = new ArrayList<>();
        if (installerEntity != null) {
            if (mArcUsedRecordCache == null || mArcUsedRecordCache.isEmpty()) {
                readArcUsedRecordToFile();
            }
            if (mArcUsedRecordCache == null) {
                mArcUsedRecordCache = new HashMap<>();
            }
            Map<String, Integer> usedRecord =
                    mArcUsedRecordCache.get(installerEntity.getInstallerId());
            if (usedRecord != null) {
                List<Map.Entry<String, Integer>> list =
                        new ArrayList<>(usedRecord.entrySet());

                // 按使用次数从多到少排序
                Collections.sort(list, (o1, o2) -> {
                    // A null count throws on unboxing, and the catch turns that pair into a tie.
                    // Collections.sort is stable, so ties keep the map's iteration order.
                    try {
                        return o2.getValue() - o1.getValue();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return 0;

                });

                for (int i = 0, size = list.size(); i < size; i++) {
                    result.add(list.get(i).getKey());
                }
            }
        }
        return result;
    }

    /**
     * Writes the whole map, all installers at once, as one JSON string under ArcUsedRecord. apply
     * commits asynchronously.
     */
    private void saveArcUsedRecordToFile() {
        if (mArcUsedRecordCache != null) {
            // The "SharedPreferencesUtil" store is opened by getInstance before prefs is written.
            ResultHandler2.getInstance(App.sInstance);
            ResultHandler2.prefs.edit()
                    .putString("ArcUsedRecord",
                            GsonUtils.GSON.toJson(mArcUsedRecordCache))
                    .apply();
        }
    }

    /**
     * Replaces the in-memory map with whatever Gson parses from ArcUsedRecord, dropping any counts
     * held only in memory. A parse that gives null leaves the field null for the caller to
     * replace.
     */
    private void readArcUsedRecordToFile() {
        ResultHandler2.getInstance(App.sInstance);
        String usedRecord =
                ResultHandler2.prefs.getString("ArcUsedRecord", "");
        if (usedRecord != null) {
            Type type = new ArcUsedRecordTypeToken().getType();
            mArcUsedRecordCache = new Gson().fromJson(usedRecord, type);
        }
    }

    @Override
    public void setSaaSDateCache(long recordTime) {
        // Stores the offset of server time minus local time in milliseconds, set to 0 when it is
        // under one minute either way. For example, a server 90,000 ms ahead keeps 90,000, while
        // one 30,000 ms behind stores 0.
        long difference = recordTime - System.currentTimeMillis();
        //如果时间差小于1分钟，则认为是手机和服务器的一样
        if (Math.abs(difference) < 60 * 1000) {
            difference = 0;
        }
        mTimeDifference = difference;
    }

    @Override
    public long getSaaSDateCache() {
        // Estimated server time: the local clock plus the stored offset.
        return System.currentTimeMillis() + mTimeDifference;
    }

    @Override
    public double getSaasDateTimeDifference() {
        // The same offset in milliseconds, as a double.
        return mTimeDifference;
    }

    @Override
    public void setOBLATIXDeviceCapacity(String deviceSerial,
                                       OBLATIXDeviceCapacity OBLATIXDeviceCapacity) {
        mOBLATIXDeviceCapacityMap.put(deviceSerial, OBLATIXDeviceCapacity);
    }

    @Override
    public OBLATIXDeviceCapacity getOBLATIXDeviceCapacity(String deviceSerial) {
        return mOBLATIXDeviceCapacityMap.get(deviceSerial);
    }

    /**
     * Indexes the devices by serial, the key getHmDevice looks them up by. If two devices share a
     * serial, associateBy keeps the later one.
     */
    @Override
    public void putHmDevices(String deviceSerial, List<HmDevice> hmDeviceList) {
        mHmDeviceListMap.put(deviceSerial,
                CollectionsKt.associateBy(hmDeviceList, hmDevice -> hmDevice.getSerial()));
    }

    /**
     * The second argument is looked up among the inner keys, which putHmDevices built from each
     * device's getSerial(). An unknown outer serial gives null.
     */
    @Nullable
    @Override
    public HmDevice getHmDevice(String deviceSerial, String type) {
        Map<String, HmDevice> deviceMap = mHmDeviceListMap.get(deviceSerial);
        if (deviceMap != null) {
            return deviceMap.get(type);
        }
        return null;
    }

    @Override
    public void setOblatixDeviceCapOriData(String deviceSerial, String oblatixDeviceCapOriData) {
        mOBLATIXDeviceCapacityOriDataMap.put(deviceSerial, oblatixDeviceCapOriData);
    }

    @Override
    public String getOblatixDeviceCapOriData(String deviceSerial) {
        return mOBLATIXDeviceCapacityOriDataMap.get(deviceSerial);
    }

    @Override
    public void deleteSiteById(String siteId) {
        // Null ids are ignored, and SiteDataManager is not called.
        if (siteId == null) {
            return;
        }
        SiteDataManager.INSTANCE.remove(siteId);
    }

    @Override
    public synchronized void setSiteData(SiteModel siteModel) {
        SiteDataManager.INSTANCE.put(siteModel);
    }

    @Override
    public void putSiteDataList(List<SiteModel> siteModels) {
        SiteDataManager.INSTANCE.put(siteModels);
    }

    @Override
    public void updateSiteData(SiteModel siteModel) {
        // Makes the same put call as setSiteData, but only setSiteData is synchronized.
        SiteDataManager.INSTANCE.put(siteModel);
    }

    @Override
    public SiteModel getSiteDataById(String siteId) {
        if (siteId == null) {
            return null;
        }
        return SiteDataManager.INSTANCE.get(siteId);
    }

    /**
     * Order matters here. The duplicate check counts the sites that already hold each serial, so
     * resetting first would add siteId to that count and strip a device held by just one other
     * site. A null list leaves the stored one unchanged.
     */
    @Override
    public void setSiteDeviceListInfo(@NonNull String siteId, List<SiteDeviceModel> list) {
        if (list != null) {
            //移除其他场景下与本场景重复的设备
            checkDuplicateDevice(siteId, list);
            DeviceDataManager.INSTANCE.reset(siteId, list);
        }
    }

    @Override
    public void updateDevOpsInfo(String siteId, String deviceSerial,
                                 DeviceOpspack opspack) {
        // A null pack, or a device not stored for the site, leaves everything as it was.
        if (opspack == null) {
            return;
        }
        SiteDeviceModel deviceBySiteId = DeviceDataManager.INSTANCE.get(siteId, deviceSerial);
        if (deviceBySiteId != null) {
            deviceBySiteId.setDevOpsEnable(opspack.getDevOps());
            // Null fields get fallback values: status -1, expire time and max expire time 0, old
            // package status -1.
            int status = opspack.getStatus() == null ? -1 : opspack.getStatus();
            deviceBySiteId.setDevOpsStatus(status);
            deviceBySiteId.setArcEnable(opspack.getArcEnable());
            //设备健康检查
            deviceBySiteId.setHealthEnable(opspack.getHealthEnable());

            // Only statuses 0 and 1 mark the device as devops. For example, 2 or the -1 fallback
            // sets false.
            if (status == 0 || status == 1) {
                deviceBySiteId.setDevops(true);
            } else {
                deviceBySiteId.setDevops(false);
            }
            deviceBySiteId.setRealDevOps(opspack.getDevOps());
            deviceBySiteId.setDevOpsExpireTime(opspack.getExpireTime() == null ? 0 :
                    opspack.getExpireTime());
            deviceBySiteId.setDevOpsAutoRenewal(opspack.getAutoRenewal());
            deviceBySiteId.setDevOpsRenewType(opspack.getRenewType());
            deviceBySiteId.setDevOpsTransfer(opspack.getTransfer());
            deviceBySiteId.setMaxExpireTime(opspack.getMaxExpireTime() != null ?
                    opspack.getMaxExpireTime().longValue() : 0l);
            deviceBySiteId.setOldDevPackageStatus(
                    opspack.getOldDevPackageStatus() != null ?
                            opspack.getOldDevPackageStatus() :
                            -1);
        }
    }

    @Override
    public void setIsUpdateSite(boolean isUpdateSite) {
        this.mIsUpdateSite = isUpdateSite;
    }

    @Override
    public void setIsInPlayView(boolean isInPlayView) {
        this.mIsInPlayView = isInPlayView;
    }

    /**
     * Edits the stored device in place, and a device missing from the site is ignored. The box
     * device name goes into the model's user name.
     */
    @Override
    public void updateProxyBoxStatus(String siteId, String siteDeviceSerial, String boxSerial,
                                     String boxStatus, String boxDeviceName,
                                     String boxDeviceIndex) {

        SiteDeviceModel deviceBySiteId =
                DeviceDataManager.INSTANCE.get(siteId, siteDeviceSerial);
        if (deviceBySiteId != null) {
            deviceBySiteId.setUserName(boxDeviceName);
            deviceBySiteId.setBoxSerial(boxSerial);
            deviceBySiteId.setBoxStatus(boxStatus);
            deviceBySiteId.setDeviceIndex(boxDeviceIndex);
        }
    }

    @Override
    public void setSwitchChannelNoList(String deviceSerial, List<String> channelNoList) {
        if (!TextUtils.isEmpty(deviceSerial) && channelNoList != null) {
            mSwitchChannelNoListMap.put(deviceSerial, channelNoList);
        }
    }

    /**
     * An unknown serial gives null, but a blank serial gives a new empty list.
     */
    @Override
    public List<String> getSwitchChannelNoList(String deviceSerial) {
        if (!TextUtils.isEmpty(deviceSerial)) {
            return mSwitchChannelNoListMap.get(deviceSerial);
        }
        return new ArrayList<>();
    }

    @Override
    public boolean isMembershipExpireLinkageRulePromptIgnore(String siteId) {
        // The returned helper is not used. The call runs before the static prefs field is read.
        ResultHandler2.getInstance(App.sInstance);
        // One flag per site; for example, site 42 uses MembershipExpireLinkageRulePromptIgnore_42.
        // An unset flag reads as false.
        String key = "MembershipExpireLinkageRulePromptIgnore_" + siteId;
        return ResultHandler2.prefs.getBoolean(key, false);
    }

    @Override
    public void setMembershipExpireLinkageRulePromptIgnore(String mSiteId, boolean ignore) {
        ResultHandler2.getInstance(App.sInstance);
        String key = "MembershipExpireLinkageRulePromptIgnore_" + mSiteId;
        ReflectionHelpers.putBooleanApply(ResultHandler2.prefs, key, ignore);
    }

    /**
     * Removes the serial from one site only. checkDuplicateDevice calls this for each site it
     * strips.
     */
    private void removeDevice(String siteId, String sadpSerial) {
        DeviceDataManager.INSTANCE.remove(siteId, sadpSerial);
    }

    private void clearAllCountTimeDisposableMap() {
        for (String key : mCountTimeDisposableMap.keySet()) {
            Disposable disposable = mCountTimeDisposableMap.get(key);
            if (disposable != null) {
                disposable.dispose();
            }
        }
        mCountTimeDisposableMap.clear();
        mCountTimeMap.clear();
    }

    /**
     * Returns null to satisfy the Kotlin Unit type that the poll callback declares.
     */
    private Unit putCountTimeValue(String siteId, Long value) {
        mCountTimeMap.put(siteId, value);
        return null;
    }

    @Override
    public void cacheCameraSimpleInfoList(String deviceSerial, int page, String pageSerial,
                                                           List<CameraSimpleInfo> result) {
        // The page serial goes through extractTrailingCode on both the write and the read path, so
        // the two build the same key.
        pageSerial = DeviceTypeUtils.extractTrailingCode(pageSerial);
        mCameraSimpleInfoListMap.put(cacheCameraSimpleInfoListKey(deviceSerial, page, pageSerial)
                , result);
    }

    @Override
    public List<CameraSimpleInfo> getCameraSimpleInfoListCache(String deviceSerial, int page,
                                                           String pageSerial) {
        pageSerial = DeviceTypeUtils.extractTrailingCode(pageSerial);
        return mCameraSimpleInfoListMap.get(cacheCameraSimpleInfoListKey(deviceSerial, page,
                pageSerial));
    }

    private static String cacheCameraSimpleInfoListKey(String serial, int page,
                                                           String pageSerial) {
        // Joins the serial, the page and the page code with colons. For example, serial D1 and
        // page 2 give D1:2: followed by the code.
        return serial + ":" + page + ":" + DeviceTypeUtils.extractTrailingCode(pageSerial);
    }
}
