/*
 * Callback for the device detail presenter with three roles. As a QuadFunction it merges four
 * responses into a DevOpsAndHealthResult. As a Consumer it applies biz types, debug authority,
 * router application results and errors. As a Mapper it turns an OTAP response or a polling tick
 * into a follow-up request. The constructor kind selects the Consumer and Mapper branches, and
 * transformQuad ignores it; branches write presenter fields directly, so later presenter steps
 * read the values these calls leave behind.
 */
package ezpm.devicedetail;

import hik.business.os.convergence.feature.device.detail.model.RadarRelateChannelModel;
import hik.business.os.convergence.feature.device.detail.model.RadarRelatedVideoResource;
import hik.business.os.convergence.feature.device.detail.model.RouterApplicationRes;
import hik.business.os.convergence.feature.device.remoteconfig.model.BizType;
import hik.business.os.convergence.feature.device.server.DeviceServer2;
import hik.business.os.convergence.model.bean.DeviceDebugAuthorityStatusBean;
import hik.business.os.convergence.model.bean.device.DevOpsAndHealthResult;
import hik.business.os.convergence.model.bean.device.DeviceOpspack;
import hik.business.os.convergence.model.bean.device.HealthPoolDeviceInfo;
import hik.business.os.convergence.model.bean.device.HealthPoolPackageModel;
import hik.business.os.convergence.model.bean.device.HealthPoolPageModel;
import hik.business.os.convergence.model.bean.otap.OtapResponse;

import app.device.server.DeviceServer;
import app.device.server.UpgradeObserver;
import app.functional.Consumer1;
import app.functional.Mapper;
import app.functional.QuadFunction;
import io.reactivex.Observable;

import hik.pm.business.hppfoundation.error.ErrorHandler;

import java.util.List;

public final class DeviceDetailCallback implements Consumer1, QuadFunction, Mapper {

    public final int switchingField;
    public final DeviceDetailPresenter presenter;

    public DeviceDetailCallback(DeviceDetailPresenter arg, int x) {
        this.switchingField = x;
        this.presenter = arg;
    }

    @Override
    public Object transformQuad(Object o1, Object o2, Object o3, Object o4) {
        // The argument order is fixed: ops package, a list, quota package, device page; the list
        // is cast but not read.
        DeviceOpspack dp = (DeviceOpspack) o1;
        List lb = (List) o2;
        HealthPoolPackageModel hp = (HealthPoolPackageModel) o3;
        HealthPoolPageModel dh = (HealthPoolPageModel) o4;
        // A null quota package keeps the previous hasHealthPoolQuota; otherwise quota exists only
        // while the total is strictly above the used count, e.g. 10 and 9 gives true, 10 and 10
        // gives false.
        if (hp != null) {
            this.presenter.hasHealthPoolQuota = hp.getAll() > hp.getAllUsed();
        }
        if (dh != null) {
            // The first row accepted by MatchPredicate kind 0 is stored; with no match an empty
            // HealthPoolDeviceInfo is stored, so the field is not null after any page arrives.
            this.presenter.healthPoolDeviceInfo = (HealthPoolDeviceInfo) dh.getRows().stream().filter(new MatchPredicate(this.presenter, 0)).findFirst().orElse(new HealthPoolDeviceInfo());
        }
        // The ops package must not be null; success is the negation of getFailed.
        boolean n = !dp.getFailed();
        return new DevOpsAndHealthResult(n, true);
    }

    @Override
    public void accept(Object o) {
        // Each kind casts its argument differently, so a mismatched type throws
        // ClassCastException; a kind with no matching case returns without doing anything.
        switch (this.switchingField) {
            case 0: {
                final BizType bizType = (BizType) o;
                final DeviceDetailPresenter presenter = this.presenter;
                presenter.deviceModel.setBizType(bizType.getBizType());
                return;
            }
            case 1: {
                final Throwable throwable = (Throwable) o;
                final DeviceDetailPresenter presenter2 = this.presenter;
                // On a failed biz-type request the model falls back to biz type 0 and the error is
                // otherwise ignored.
                presenter2.deviceModel.setBizType(0);
                return;
            }
            case 2: {
                DeviceDetailPresenter.applyDebugAuthorityStatus(this.presenter, (DeviceDebugAuthorityStatusBean) o);
                return;
            }
            case 3: {
                DeviceDetailPresenter.getDebugAuthorityFromCloud2(this.presenter, (Throwable) o);
                return;
            }
            // Kinds 7-20 are left out: nothing builds them (12 and 13 only kind 7's own step did).
            case 21: {
                final Throwable throwable9 = (Throwable) o;
                if (this.presenter.isViewAttached()) {
                    ErrorHandler.showError(throwable9);
                }
                return;
            }
            // Kinds 22-25 are left out: nothing builds them; their presenter steps only logged.
            case 26: {
                DeviceDetailPresenter.initRemoteProxyDevices(this.presenter, (Throwable) o);
                return;
            }
            case 27: {
                DeviceDetailPresenter.checkArmPartition(this.presenter, (RouterApplicationRes) o);
                return;
            }
            case 28: {
                final Throwable throwable8 = (Throwable) o;
                final DeviceDetailPresenter presenter10 = this.presenter;
                // The throwable is not passed on, because onRouterApplicationError takes only the
                // presenter.
                DeviceDetailPresenter.onRouterApplicationError(presenter10);
                return;
            }
            // The default consumer kind (4-6, 29 and above) is left out: nothing builds one as a consumer; its step only logged.
        }
    }

    @Override
    public Object apply(Object o) {
        // Kind 5 handles an OTAP response; every other kind treats the input as a Long tick.
        switch (this.switchingField) {
            case 5: {
                final OtapResponse otapResponse = (OtapResponse) o;
                // Each getter in the chain is null-checked before the next call, so a missing
                // meta, more-info or device-meta yields false rather than an exception.
                this.presenter.deviceMetaMatched = (otapResponse.getMeta() != null && otapResponse.getMeta().getMoreInfo() != null && otapResponse.getMeta().getMoreInfo().getDeviceMeta() != null && otapResponse.getMeta().getMoreInfo().getDeviceMeta().getCode().equals("0x00100003"));
                if (otapResponse.getData() != null) {
                    // Any failure while reading the radar data, such as a wrong payload type or an
                    // empty resource list, is caught and printed, and the related serial and
                    // channel keep their earlier values.
                    try {
                        RadarRelateChannelModel model = (RadarRelateChannelModel) otapResponse.getData();
                        if (model != null && model.getRadarRelatedVideoResource().get(0) != null) {
                            if (model.getRadarRelatedVideoResource().get(0).getRelatedDeviceSerialNumber() != null) {
                                this.presenter.relatedDeviceSerial = model.getRadarRelatedVideoResource().get(0).getRelatedDeviceSerialNumber();
                                this.presenter.relatedChannelId = model.getRadarRelatedVideoResource().get(0).getRelatedChannelID();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                UpgradeObserver server = DeviceServer.getInstance();
                // The channel list is fetched right here with whatever relatedDeviceSerial now
                // holds, possibly a value from an earlier response, and the result is wrapped with
                // Observable.just.
                return Observable.just(((DeviceServer) server).getChannelList2(this.presenter.relatedDeviceSerial));
            }
            default: {
                final Long n = (Long) o;
                final DeviceDetailPresenter presenter = this.presenter;
                // The tick value is unused; each emission requests the sub-device upgrade statuses
                // for the current device serial.
                return DeviceServer2.INSTANCE.getSubDeviceUpgradeStatusList(presenter.deviceModel.getDeviceSerial());
            }
        }
    }
}
