/*
 * Singleton gateway that builds cloud requests through CloudRetrofitClient and turns their
 * response beans into SiteDeviceModel and SiteModel objects. Many methods pick between the site
 * endpoints and the HCB system endpoints by reading the cached system type from SiteDataManager,
 * so a site that is not cached is treated as non-HCB unless the caller forces it. Built models are
 * merged with device state already held in RepositoryManager and written back there, so the
 * results depend on what was cached before. Shared mutable state is lastRequestTime, stamped when
 * a non-HCB site detail request is built, and packageCapacities, which getAvailableCapacity reads.
 */
package ezpm.devicesite;

import android.text.TextUtils;

import app.analytics.EventDatabase;
import ezpm.builder.Helpers;
import app.callback6.ResultHandler2;
import ezpm.device.adapter.DeviceResponseHandler;
import ezpm.device3.DeviceInfoFunction;
import ezpm.devicetask.DeviceOperationHandler;
import ezpm.extdev.MultiCallback2;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import app.search.EndpointFilter;
import ezpm.site.mapper.SiteResponseMapper;
import app.task2.TaskDispatcher;
import ezpm.bias.CameraSortComparator;
import app.util5.AppHelper;
import ezpm.util6.DeviceTypeUtils;
import ezpm.util6.SystemUtils;

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.feature.site.detail.model.AX2PermissionEnum;
import hik.business.os.convergence.feature.site.detail.model.AX2RemotePermission;
import hik.business.os.convergence.feature.site.detail.model.DeviceErrorMsg;
import hik.business.os.convergence.feature.site.detail.model.InstallerAccountExceededLimit;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.feature.site.list.model.ShareInfoModel;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.feature.site.list.model.SystemType;
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil;
import hik.business.os.convergence.model.bean.DevOpsPackageCapacity;
import hik.business.os.convergence.model.bean.SiteDetailBean;
import hik.business.os.convergence.model.bean.SiteDeviceListBean;
import hik.business.os.convergence.model.bean.SiteListBean;
import hik.business.os.convergence.model.bean.SiteGroupBean;
import hik.business.os.convergence.model.bean.device.DeviceHealthStatusParam;
import hik.business.os.convergence.model.bean.hcb.HCBDevicesParam;
import hik.business.os.convergence.model.bean.param.AddDeviceListParam;
import hik.business.os.convergence.model.bean.param.AddLogParam;
import hik.business.os.convergence.model.bean.param.ClaimPackageParam;
import hik.business.os.convergence.model.bean.param.HostSiteParam;
import hik.business.os.convergence.model.bean.param.NotifyHCDeleteParam;
import hik.business.os.convergence.model.bean.param.RequestEventRuleListParam;
import hik.business.os.convergence.model.bean.param.RequestSiteListParam;
import hik.business.os.convergence.model.bean.param.RequestSiteDeviceListParam;
import hik.business.os.convergence.model.bean.param.TransferAddPackageParam;
import hik.business.os.convergence.model.bean.param.UpdateEventRuleParam;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.business.os.convergence.model.repository.SiteDataManager;
import hik.business.os.convergence.model.bean.maintain.MaintainCapability;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SiteDeviceRepository implements SiteDeviceDataSource {
    public static volatile SiteDeviceRepository instance;
    /**
     * Holds the wall-clock millis from the last time requestSiteDetailInfo took the non-HCB path;
     * it is set when the Observable is built, not when the response arrives.
     */
    public long lastRequestTime;
    /**
     * List of DevOpsPackageCapacity entries read by getAvailableCapacity; while it is null, that
     * method returns 0 for every category.
     */
    public List packageCapacities;
    public SiteGroupBean siteGroup;

    /**
     * Double-checked lazy creation: the unlocked check skips locking once the instance exists, and
     * the volatile field means a thread that sees it non-null also sees its initialised state.
     */
    public static SiteDeviceRepository getInstance() {
        if (SiteDeviceRepository.instance == null) {
            // Locks on SiteDeviceRepository.class rather than on an instance. Any other code
            // synchronizing on that class contends with this block.
            synchronized (SiteDeviceRepository.class) {
                if (SiteDeviceRepository.instance == null) {
                    // The instance is set up in a local and only then published, so the unlocked
                    // first check never hands out a half-initialised object.
                    final SiteDeviceRepository repository = new SiteDeviceRepository();
                    // 0 means no non-HCB site-detail request has been made yet.
                    repository.lastRequestTime = 0L;
                    SiteDeviceRepository.instance = repository;
                }
            }
        }
        return SiteDeviceRepository.instance;
    }

    /**
     * s is a site id and s2 a device serial. A cached site decides alone, by its system type, and
     * the device cache is not consulted even when s2 is given. Only when the site id is empty or
     * not cached does the cached device's own flag decide. Both empty or both uncached gives
     * false.
     */
    public final boolean isHcbDevice(final String s, final String s2) {
        if (!TextUtils.isEmpty(s)) {
            final SiteModel value = SiteDataManager.INSTANCE.get(s);
            if (value != null) {
                return value.getSystemType() == SystemType.HCB_SYSTEM.getValue();
            }
        }
        if (!TextUtils.isEmpty(s2)) {
            final SiteDeviceModel siteDeviceInfo = RepositoryManager.getInstance().getSiteDeviceInfo(s2);
            if (siteDeviceInfo != null) {
                return siteDeviceInfo.isHCBDevice();
            }
        }
        return false;
    }

    /**
     * Derives the HCB flag only from the cached site, so an uncached site id goes down the regular
     * site device list path.
     */
    public final Observable fetchDeviceList(final String s) {
        final SiteModel value = SiteDataManager.INSTANCE.get(s);
        return this.requestDeviceList(s, value != null && value.getSystemType() == SystemType.HCB_SYSTEM.getValue());
    }

    public final Observable requestDeviceList(final String s, final boolean b) {
        final SiteModel value = SiteDataManager.INSTANCE.get(s);
        // The site endpoint is taken only when b is false and the cached site is not an HCB
        // system. For example, b=false with no cached site sends RequestSiteDeviceListParam, while
        // b=true always goes to the system list whatever the cache says.
        if (!b && (value == null || value.getSystemType() != SystemType.HCB_SYSTEM.getValue())) {
            final RequestSiteDeviceListParam requestSiteDeviceListParam = new RequestSiteDeviceListParam();
            requestSiteDeviceListParam.setSiteId(s);
            // ParseSiteDevices receives this repository and the site id to turn the list response
            // into models.
            return CloudRetrofitClient.getInstance().getApi().requestSiteDeviceList(requestSiteDeviceListParam).flatMap(new ParseSiteDevices(this, s));
        }
        // HCB systems are queried through the system device list
        return CloudRetrofitClient.getInstance().getApi().requestSystemDeviceList(s, new HCBDevicesParam(1, -1)).flatMap((io.reactivex.functions.Function) new DeviceOperationHandler(s, 21));
    }

    /**
     * An empty site id fails at once with a fixed-code error observable and makes no request;
     * otherwise the id is wrapped and handed to EndpointFilter together with b.
     */
    public final Observable resolveSite(final String s, final boolean b) {
        if (TextUtils.isEmpty(s)) {
            return Helpers.errorObservable("OSCVG000000", "");
        }
        return Observable.just(s).flatMap((io.reactivex.functions.Function) new EndpointFilter(b, 6));
    }

    /**
     * n is compared against the HCB system type value, so either the caller's n or the cached site
     * type can select the system detail endpoint. Only the site path records lastRequestTime and
     * has an error fallback.
     */
    public final Observable requestSiteDetailInfo(final String s, final int n) {
        final SiteModel value = SiteDataManager.INSTANCE.get(s);
        final SystemType type = SystemType.HCB_SYSTEM;
        if (n != type.getValue() && (value == null || value.getSystemType() != type.getValue())) {
            // Stamped as soon as this method runs, so the time changes even if the returned
            // Observable is never subscribed or later fails.
            this.lastRequestTime = System.currentTimeMillis();
            // Errors on the site path do not reach the subscriber directly; onErrorResumeNext
            // switches to the stream that DeviceInfoFunction builds from n and the site id.
            return CloudRetrofitClient.getInstance().getApi().requestSiteDetailInfo(s, 2).map(new SiteDetailMapper(3)).map(new SiteRuleFilter(this)).onErrorResumeNext(new DeviceInfoFunction(n, s, 1));
        }
        // The system path has no onErrorResumeNext, so request or mapping errors reach the
        // subscriber unchanged.
        return CloudRetrofitClient.getInstance().getApi().requestSystemDetailInfo(s).map(new SiteDetailMapper(1)).map(new SiteDetailMapper(2));
    }

    /**
     * Copies a list row into a new SiteDeviceModel and fills site fields from siteModel, which
     * must be non-null because its id is read. Fault type and time sync status do not come from
     * the row: they are copied from any model already cached under the same site id and serial.
     */
    public final SiteDeviceModel buildSiteDeviceModel(final SiteDeviceListBean.ListBean listBean, final SiteModel siteModel) {
        final SiteDeviceModel siteDeviceModel = new SiteDeviceModel();
        siteDeviceModel.setDeviceType(listBean.getDeviceType());
        siteDeviceModel.setVirtualModel(listBean.getVirtualModel());
        siteDeviceModel.setDeviceCategory(listBean.getDeviceCategory());
        siteDeviceModel.setDeviceSubType(listBean.getDeviceSubType());
        siteDeviceModel.setDeviceName(listBean.getDeviceName());
        siteDeviceModel.setDeviceOnlineStatus(listBean.getDeviceOnlineStatus());
        siteDeviceModel.setDeviceSerial(listBean.getDeviceSerial());
        // Both authentication flags are true only for the exact string "1"; null, "0" or any other
        // text gives false.
        siteDeviceModel.setEnAuthenticated("1".equals(listBean.getEnAuthenticated()));
        siteDeviceModel.setAuthenticationEnable("1".equals(listBean.getAuthenticationEnable()));
        siteDeviceModel.setCategoryAuto(listBean.isCategoryAuto());
        // The password is always reset to an empty string, so a model rebuilt from a list row
        // never keeps one.
        siteDeviceModel.setEnAuthenticatedPassword("");
        siteDeviceModel.setId(listBean.getId());
        siteDeviceModel.setDeviceVersion(listBean.getDeviceVersion());
        siteDeviceModel.setTimeSync(listBean.isTimeSync());
        siteDeviceModel.setSupportIsapi(listBean.getSupportIsapi());
        siteDeviceModel.setUpgradePackageStatus(listBean.getUpgradePackageStatus());
        siteDeviceModel.setSource(listBean.getSource());
        // Defence support fields are set only when present, so a null in the row leaves the
        // model's default in place.
        if (listBean.getSupportDefence() != null) {
            siteDeviceModel.setSupportDefence(listBean.getSupportDefence());
        }
        if (listBean.getSupportDefencePlan() != null) {
            siteDeviceModel.setSupportDefencePlan(listBean.getSupportDefencePlan());
        }
        siteDeviceModel.setTenant(listBean.isTenant());
        siteDeviceModel.setCloudEnable(listBean.isCloudEnable());
        siteDeviceModel.setIp(listBean.getIp());
        siteDeviceModel.setPort(listBean.getPort());
        siteDeviceModel.setAccessType(listBean.getAccessType());
        siteDeviceModel.setDipStatus(listBean.getDipStatus());
        siteDeviceModel.setDevicePermissions(listBean.getPermissions());
        siteDeviceModel.setDevops(listBean.isDevops());
        siteDeviceModel.setDeviceSdkSerial(listBean.getDeviceSdkSerial());
        siteDeviceModel.setSupportCloudStorage(listBean.getSupportCloudStorage());
        siteDeviceModel.setInAttendanceSystem(listBean.isInAttendanceSystem());
        siteDeviceModel.setAttendanceName(listBean.getAttendanceName());
        siteDeviceModel.setInThirdAttendanceSystem(listBean.isInThirdAttendanceSystem());
        siteDeviceModel.setProxyType(listBean.getProxyType());
        siteDeviceModel.setProxyStatus(listBean.getProxyStatus());
        siteDeviceModel.setProxyAbility(listBean.isProxyAbility());
        siteDeviceModel.setLastOfflineTime(listBean.getLastOfflineTime());
        siteDeviceModel.setOfflineTime(listBean.getOfflineTime());
        siteDeviceModel.setSupportMandataLog(listBean.isSupportMandataLog());
        final SiteDeviceListBean.InstallerAccountExceededLimit installerAccountExceededLimit = listBean.getInstallerAccountExceededLimit();
        if (installerAccountExceededLimit != null) {
            siteDeviceModel.setInstallerAccountExceededLimit(new InstallerAccountExceededLimit(installerAccountExceededLimit.getCapabilityNumber(), installerAccountExceededLimit.getTotalNumber()));
        }
        // The lookup uses the site model's id rather than the row, so a bare SiteModel with only
        // an id set still finds cached entries.
        final SiteDeviceModel siteDeviceInfo = RepositoryManager.getInstance().getSiteDeviceInfo(siteModel.getId(), listBean.getDeviceSerial());
        if (siteDeviceInfo != null) {
            siteDeviceModel.setDeviceFaultType(siteDeviceInfo.getDeviceFaultType());
            siteDeviceModel.setTimeSyncStatus(siteDeviceInfo.getTimeSyncStatus());
        }
        siteDeviceModel.setSiteId(siteModel.getId());
        siteDeviceModel.setGroupId(siteModel.getGroupId());
        siteDeviceModel.setSiteMode(siteModel.getSiteMode());
        siteDeviceModel.setAx2pageDisplays(listBean.getAx2pageDisplays());
        final List<SiteDeviceListBean.DeviceErrorMsg> deviceErrorMsg = listBean.getDeviceErrorMsg();
        // The error message list is always set, as an empty list when the row has none, so readers
        // never see null here.
        final ArrayList<DeviceErrorMsg> deviceErrorMsg2 = new ArrayList<>();
        if (deviceErrorMsg != null) {
            final Iterator<SiteDeviceListBean.DeviceErrorMsg> iterator = deviceErrorMsg.iterator();
            while (iterator.hasNext()) {
                deviceErrorMsg2.add(DeviceErrorMsg.Companion.formModel(iterator.next()));
            }
        }
        siteDeviceModel.setDeviceErrorMsg(deviceErrorMsg2);
        siteDeviceModel.setHandoverShare(listBean.isHandoverShare());
        siteDeviceModel.setEnableRemoteMaintenance(listBean.isEnableRemoteMaintenance());
        siteDeviceModel.setTransferSupportSubPermission(listBean.isTransferSupportSubPermission());
        siteDeviceModel.setKeyModStatus(listBean.isKeyModStatus());
        siteDeviceModel.setSupportOtap(listBean.getSupportOTAP());
        siteDeviceModel.setAx2PermissionModelVersion(listBean.getAx2PermissionModelVersion());
        siteDeviceModel.setCloudStorageEnable(listBean.isCloudStorageEnable());
        siteDeviceModel.setArcPermission(listBean.isArcPermission());
        siteDeviceModel.setHasRemoteMtPackage(listBean.isHasRemoteMtPackage());
        siteDeviceModel.setHealthAbilityFrom(listBean.getHealthAbilityFrom());
        // Energy mode is set only when present, so a null leaves the model's default.
        if (listBean.getEnergyMode() != null) {
            siteDeviceModel.setEnergyMode(listBean.getEnergyMode());
        }
        return siteDeviceModel;
    }

    /**
     * Converts a site detail bean into a SiteModel, fixing its system type to HPP_SITE whatever
     * the bean says, and stores the result in RepositoryManager before returning it. Any caller
     * therefore also replaces the cached site entry as a side effect.
     */
    public final SiteModel toSiteModel(final SiteDetailBean siteDetailBean) {
        final SiteModel siteModel = new SiteModel();
        siteModel.setId(siteDetailBean.getId());
        siteModel.setSystemType(SystemType.HPP_SITE.getValue());
        siteModel.setDelegateState(siteDetailBean.getDelegateState());
        final List<SiteDetailBean.InstallerManager> installerManagers = siteDetailBean.getInstallerManagers();
        final ArrayList<SiteModel.InstallerManager> installationManagers = new ArrayList<>();
        // Installer managers are copied one by one into new objects; a null list becomes an empty
        // list.
        if (installerManagers != null) {
            for (int i = 0; i < installerManagers.size(); ++i) {
                final SiteDetailBean.InstallerManager installerManager = installerManagers.get(i);
                final SiteModel.InstallerManager installerManager2 = new SiteModel.InstallerManager();
                installerManager2.setInstallerAvatarUrl(installerManager.getInstallerAvatarUrl());
                installerManager2.setInstallerEmail(installerManager.getInstallerEmail());
                installerManager2.setInstallerFirstName(installerManager.getInstallerFirstName());
                installerManager2.setInstallerLastName(installerManager.getInstallerLastName());
                installerManager2.setInstallerId(installerManager.getInstallerId());
                installerManager2.setInstallerPhone(installerManager.getInstallerPhone());
                installationManagers.add(installerManager2);
            }
        }
        siteModel.setInstallerManagers(installationManagers);
        siteModel.setLocation(siteDetailBean.getLocation());
        siteModel.setSiteStreet(siteDetailBean.getSiteStreet());
        siteModel.setSiteCity(siteDetailBean.getSiteCity());
        siteModel.setSiteState(siteDetailBean.getSiteState());
        siteModel.setSiteDescription(siteDetailBean.getSiteDescription());
        siteModel.setSiteName(siteDetailBean.getSiteName());
        siteModel.setGroupId(siteDetailBean.getGroupId());
        siteModel.setSiteOwnerName(siteDetailBean.getSiteOwnerName());
        siteModel.setSiteOwnerAccount(siteDetailBean.getSiteOwnerAccount());
        siteModel.setSiteOwnerEmail(siteDetailBean.getSiteOwnerEmail());
        siteModel.setSiteOwnerPhone(siteDetailBean.getSiteOwnerPhone());
        siteModel.setSiteTransferState(siteDetailBean.getSiteTransferState());
        siteModel.setTimeZone(siteDetailBean.getTimeZone());
        siteModel.setNewTimeZoneId(siteDetailBean.getNewTimeZoneId());
        siteModel.setFrozen(siteDetailBean.isFrozen());
        siteModel.setChanged(siteDetailBean.isChanged());
        siteModel.setTimeSync(siteDetailBean.isTimeSync());
        siteModel.setSiteMode(siteDetailBean.getSiteModel());
        siteModel.setCloudEnable(siteDetailBean.isCloudEnable());
        siteModel.setSiteScene(siteDetailBean.getSiteScene());
        siteModel.setHcType(siteDetailBean.getHcType());
        siteModel.setSiteRemark(siteDetailBean.getSiteNote());
        siteModel.setLongitude(siteDetailBean.getLongitude());
        siteModel.setLatitude(siteDetailBean.getLatitude());
        siteModel.setAdmin(siteDetailBean.isAdmin());
        siteModel.setHandoverState(siteDetailBean.getHandoverState());
        siteModel.setHcShareAccountCount(siteDetailBean.getHcShareAccountCount());
        siteModel.setShareModel(siteDetailBean.getShareModel());
        siteModel.setHcShareAdminAccount(siteDetailBean.getHcShareAdminAccount());
        siteModel.setAggregationId(siteDetailBean.getAggregationId());
        siteModel.setInstallation(siteDetailBean.getInstallation());
        siteModel.setTransmitter(siteDetailBean.getTransmitter());
        final List<SiteDetailBean.HCPermissionTemplate> hcPermissionTemplate = siteDetailBean.getHcPermissionTemplate();
        final ArrayList<AX2RemotePermission> hcPermissionTemplate2 = new ArrayList<AX2RemotePermission>();
        if (hcPermissionTemplate != null) {
            for (final SiteDetailBean.HCPermissionTemplate hcPermissionTemplate3 : hcPermissionTemplate) {
                AX2PermissionEnum[] values;
                // Each template entry scans every AX2PermissionEnum constant and adds one
                // permission per constant whose code matches. A code that matches no constant is
                // dropped, and a code shared by two constants would be added twice.
                for (int length = (values = AX2PermissionEnum.values()).length, j = 0; j < length; ++j) {
                    final AX2PermissionEnum ax2PermissionEnum = values[j];
                    if (ax2PermissionEnum.getCode() == hcPermissionTemplate3.getCode()) {
                        hcPermissionTemplate2.add(new AX2RemotePermission(AX2PermissionEnum.getDesc(hcPermissionTemplate3.getCode()), hcPermissionTemplate3.isSelected()));
                    }
                }
            }
        }
        siteModel.setHcPermissionTemplate(hcPermissionTemplate2);
        final SiteDetailBean.SharedInfoBean sharedInfo = siteDetailBean.getSharedInfo();
        if (sharedInfo != null) {
            siteModel.setShareInfo(ShareInfoModel.fromBean(sharedInfo));
        }
        final ArrayList<SiteModel.DeviceCountsModel> deviceCountsModel = new ArrayList<>();
        // The counts list is set only when the bean's list is non-null and non-empty, so otherwise
        // the model keeps whatever default it has. A null entry still adds an empty
        // DeviceCountsModel, so the list size matches the bean's.
        if(siteDetailBean.getDeviceCounts() != null) {
            if (siteDetailBean.getDeviceCounts().size() != 0) {
                for (final SiteDetailBean.DeviceCountsBean deviceCountsBean : siteDetailBean.getDeviceCounts()) {
                    final SiteModel.DeviceCountsModel deviceCountsModel2 = new SiteModel.DeviceCountsModel();
                    if (deviceCountsBean != null) {
                        deviceCountsModel2.setCount(deviceCountsBean.getCount());
                        deviceCountsModel2.setType(deviceCountsBean.getType());
                    }
                    deviceCountsModel.add(deviceCountsModel2);
                }
                siteModel.setDeviceCountsModel(deviceCountsModel);
            }
        }
        // Statistics are attached only when the bean has them; a fresh object is built either way
        // but is discarded when there are none.
        final SiteModel.DeviceStatisticsModel deviceStatistics = new SiteModel.DeviceStatisticsModel();
        if (siteDetailBean.getDeviceStatistics() != null) {
            deviceStatistics.setNormal(siteDetailBean.getDeviceStatistics().getNormal());
            deviceStatistics.setTotal(siteDetailBean.getDeviceStatistics().getTotal());
            siteModel.setDeviceStatistics(deviceStatistics);
        }
        // Caching happens here inside the converter, so a SiteModel built by this method is
        // already the stored entry when it is returned.
        RepositoryManager.getInstance().setSiteData(siteModel);
        return siteModel;
    }

    /**
     * s is the group id and s2 the description placed in HostSiteParam; the response passes
     * through DeviceResponseHandler.
     */
    public final Observable hostSite2(final String s, final String s2) {
        final HostSiteParam hostSiteParam = new HostSiteParam();
        hostSiteParam.setDescribe(s2);
        hostSiteParam.setGroupId(s);
        return CloudRetrofitClient.getInstance().getApi().hostSite(hostSiteParam).map(new DeviceResponseHandler(12));
    }

    public final Observable updateEventRule(final int n, final ArrayList list, final List list2, final Integer n2, final Integer n3, final List list3, final List list4, final Integer n4, final List list5, final String s, final String s2, final Boolean b) {
        // A fresh UpdateEventRuleParam seeds the stream, UpdateEventRuleFunction fills and sends
        // it using all twelve arguments, and AppHelper handles the reply.
        return Observable.just(new UpdateEventRuleParam()).flatMap(new UpdateEventRuleFunction(n, list, list2, n2, n3, list3, list4, n4, list5, s, s2, b)).flatMap(new AppHelper(20));
    }

    public final Completable notifyHcDeleteSite(final String s, final String s2, final Boolean b) {
        // ignoreElements drops the mapped response, so callers get only completion or the error
        // raised by the request or by DeviceResponseHandler.
        return CloudRetrofitClient.getInstance().getApi().notifyHCDeleteSite(new NotifyHCDeleteParam(s, s2, b)).map(new DeviceResponseHandler(12)).ignoreElements();
    }

    /**
     * PermissionViewGenerator.releaseRequest: gives up the device's permission of that type (the cloud
     * request releaseDevicePermission), validated as notifyHcDeleteSite is; it only completes or errors.
     */
    public final Completable requestReleaseDevicePermission(final String deviceSerial, final String permission) {
        return CloudRetrofitClient.getInstance().getApi().releaseDevicePermission(deviceSerial, permission).map(new DeviceResponseHandler(12)).ignoreElements();
    }

    /**
     * Requests the site's device list narrowed to one serial, and DeviceInfoMapper turns the first
     * row into a cached SiteDeviceModel.
     */
    public final Observable fetchDeviceBySerial(final String s, final String s2) {
        final RequestSiteDeviceListParam requestSiteDeviceListParam = new RequestSiteDeviceListParam();
        requestSiteDeviceListParam.setSiteId(s);
        requestSiteDeviceListParam.setDeviceSerial(s2);
        return CloudRetrofitClient.getInstance().getApi().requestSiteDeviceList(requestSiteDeviceListParam).flatMap(new DeviceInfoMapper(this, s, s2));
    }

    public final void uploadLogs(final ArrayList list) {
        // Fire-and-forget: the subscription happens here on the io scheduler and the returned
        // Disposable is not kept, so callers cannot cancel it or observe its outcome.
        CloudRetrofitClient.getInstance().getApi().addLogList(list).map(new DeviceResponseHandler(12)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new ResultHandler2(20), new EventDatabase(20));
    }

    public final void addLog2(final String siteId, final String siteName, final String operationObject, final String operationType, final int operationResult, final String errorCode, final String deviceSerial) {
        final AddLogParam addLogParam = new AddLogParam();
        addLogParam.setSiteId(siteId);
        addLogParam.setSiteName(siteName);
        addLogParam.setOperationObject(operationObject);
        addLogParam.setOperationType(operationType);
        addLogParam.setOperationResult(operationResult);
        addLogParam.setErrorCode(errorCode);
        addLogParam.setDeviceSerial(deviceSerial);
        // The app version is added on every log entry from SystemUtils, so callers supply only the
        // operation details.
        addLogParam.setAppVersion(SystemUtils.getAppVersionName());
        // Same fire-and-forget pattern as uploadLogs; placing subscribeOn before map still runs
        // the whole chain's subscription on the io scheduler.
        CloudRetrofitClient.getInstance().getApi().addLog(addLogParam).subscribeOn(io.reactivex.schedulers.Schedulers.io()).map(new DeviceResponseHandler(12)).subscribe(new ResultHandler2(20), new EventDatabase(20));
    }

    public final Observable queryEventRules2(final int n, final int n2, final String s) {
        final RequestEventRuleListParam requestEventRuleListParam = new RequestEventRuleListParam();
        requestEventRuleListParam.setPage(n);
        requestEventRuleListParam.setPageSize(n2);
        requestEventRuleListParam.setSiteId(s);
        // doOnNext hands each mapped page to SiteRuleFilter as a side effect and emits the page
        // unchanged. The same class is used in requestSiteDetailInfo as a map step.
        return CloudRetrofitClient.getInstance().getApi().queryEventRules(requestEventRuleListParam).map(new SiteResponseMapper(21)).doOnNext(new SiteRuleFilter(this));
    }

    public final Completable claimPackage(final List list, final boolean b) {
        // The boolean is sent as an int: true becomes 1 and false becomes 0.
        final ClaimPackageParam claimPackageParam = new ClaimPackageParam(list, b ? 1 : 0);
        return CloudRetrofitClient.getInstance().getApi().getMaintainPackage(claimPackageParam).map(new DeviceResponseHandler(12)).ignoreElements();
    }

    public final Observable activateHealth(final String serial) {
        final ArrayList<String> serials = new ArrayList<>();
        serials.add(serial);
        // Wraps the single serial in a one-element list and always sends the flag true.
        return CloudRetrofitClient.getInstance().getApi().setDeviceHealthStatus(new DeviceHealthStatusParam(serials, true)).map(new DeviceResponseHandler(12));
    }

    public final Single<List<MaintainCapability>> obtainMaintainPackageDevicesCapability(final List<String> list) {
        // singleOrError makes the Single fail if the unwrapped stream completes with no item or
        // emits more than one.
        return CloudRetrofitClient.getInstance().getApi().obtainMaintainCapability(new TransferAddPackageParam(list)).map(BaseObjectBeanUtil::unwrap).singleOrError();
    }

    /**
     * ArcServer's new-ARC check: the account's site list (site/v5/search). Its call gives no page,
     * search or filter, so the param keeps its own defaults; the caller reads the bean's rows.
     */
    public final Observable<SiteListBean> requestSiteListInfo() {
        return CloudRetrofitClient.getInstance().getApi().requestSiteListInfo(new RequestSiteListParam()).map(BaseObjectBeanUtil::unwrap);
    }

    /**
     * Builds a one-device add request with devops forced to false. The response is mapped by
     * CameraSortComparator, passed to TaskDispatcher with this repository, the site id and the
     * serial, then mapped by DeviceOperationHandler with the serial.
     */
    public final Observable addDevice(final String deviceSerial, final String validateCode, final String s) {
        final AddDeviceListParam addDeviceListParam = new AddDeviceListParam();
        final ArrayList<AddDeviceListParam.DeviceListBean> list = new ArrayList<>();
        final AddDeviceListParam.DeviceListBean l = new AddDeviceListParam.DeviceListBean();
        l.setDeviceSerial(deviceSerial);
        l.setValidateCode(validateCode);
        l.setDevops(false);
        list.add(l);
        addDeviceListParam.setDeviceList(list);
        addDeviceListParam.setSiteId(s);
        return CloudRetrofitClient.getInstance().getApi().requestAddDevice(addDeviceListParam).map(new CameraSortComparator(5)).flatMap((io.reactivex.functions.Function) new TaskDispatcher(this, 6, s, deviceSerial)).map(new DeviceOperationHandler(deviceSerial, 22));
    }

    public final Observable fetchPackageCapacity() {
        // onErrorReturn replaces a failed capacity request with the value SiteResponseMapper
        // supplies, so MultiCallback2 still runs, with this repository, instead of the error
        // reaching the subscriber.
        return CloudRetrofitClient.getInstance().getApi().getDevOpsPackageCapacity().onErrorReturn(new SiteResponseMapper(28)).flatMap(new MultiCallback2(this, 21));
    }

    /**
     * Sums the remaining capacity of status-0 and status-1 packages for IPC categories and uses
     * only status 1 for other known categories. If several entries share a status, the last one
     * wins. For example, status 0 with total 10 and used 4 gives 6, and status 1 with total 5 and
     * used -2 gives 5, so IPC returns 11 and other categories return 5.
     */
    public final int getAvailableCapacity(final SiteDeviceCategory siteDeviceCategory) {
        final List capacities = this.packageCapacities;
        int n = 0;
        int status0Remaining = 0;
        if (capacities != null) {
            final Iterator<DevOpsPackageCapacity> iterator = capacities.iterator();
            int status1Remaining = 0;
            // remaining capacity per package status; negative values count as zero
            while (iterator.hasNext()) {
                final DevOpsPackageCapacity devOpsPackageCapacity = iterator.next();
                if (devOpsPackageCapacity != null) {
                    if (devOpsPackageCapacity.getStatus() == 0) {
                        int totalCapacity = devOpsPackageCapacity.getTotalCapacity();
                        if (totalCapacity < 0) {
                            totalCapacity = 0;
                        }
                        int usedCapacity = devOpsPackageCapacity.getUsedCapacity();
                        if (usedCapacity < 0) {
                            usedCapacity = 0;
                        }
                        // Only the two inputs are clamped, not the difference, so total 3 with
                        // used 5 gives -2.
                        status0Remaining = totalCapacity - usedCapacity;
                    }
                    else if (devOpsPackageCapacity.getStatus() == 1) {
                        int totalCapacity2 = devOpsPackageCapacity.getTotalCapacity();
                        if (totalCapacity2 < 0) {
                            totalCapacity2 = 0;
                        }
                        int usedCapacity2 = devOpsPackageCapacity.getUsedCapacity();
                        if (usedCapacity2 < 0) {
                            usedCapacity2 = 0;
                        }
                        status1Remaining = totalCapacity2 - usedCapacity2;
                    }
                }
            }
            // An unknown category returns 0 even when capacity is available; the category is
            // checked only after the loop.
            if (DeviceTypeUtils.isUnknownCategory(siteDeviceCategory)) {
                return 0;
            }
            if (DeviceTypeUtils.isIpcCategory(siteDeviceCategory)) {
                return status0Remaining + status1Remaining;
            }
            n = status1Remaining;
        }
        return n;
    }
}
