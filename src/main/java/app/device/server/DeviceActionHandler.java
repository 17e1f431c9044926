/*
 * Serves three callback roles, chosen by kind: a dialog confirm that switches a cloud setting, an
 * RxJava Function that deletes a site device through the cloud API, and a web chrome reply that
 * forwards a list to the WebView client. target and flag mean different things in each role: an
 * activity and a switch value, a SiteDeviceModel and a lock flag, or a ValueCallback and a
 * boolean.
 */
package app.device.server;

import android.content.DialogInterface;
import android.webkit.ValueCallback;

import ezpm.dialog10.PositiveClickListener;
import ezpm.util6.DeviceTypeUtils;

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.feature.device.cloud.service.CloudServiceManageActivity;
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;
import hik.business.os.convergence.feature.site.detail.model.DeleteOfflineAddDeviceParam;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.feature.site.eventrule.model.DeviceRegisterType;
import hik.business.os.convergence.model.bean.BaseObjectBean;
import hik.business.os.convergence.model.bean.DeleteProxyDeviceParam;
import hik.business.os.convergence.model.bean.hcb.DeleteHCBDeviceParam;
import hik.business.os.convergence.model.bean.param.DeleteDeviceParam;

import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;
import io.flutter.plugins.webviewflutter.WebChromeClientHostApiImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared handler for dialog confirms, device deletion and a web chrome reply. The
 * constructor sets kind, which selects the branch in onConfirm.
 */
public final class DeviceActionHandler implements io.reactivex.functions.Function, PositiveClickListener, GeneratedAndroidWebView.WebChromeClientFlutterApi.Reply {

    public final int kind;
    /**
     * Its type depends on the role: it is cast to an activity in onConfirm, a SiteDeviceModel in
     * apply and a ValueCallback in reply. A mismatched cast throws ClassCastException.
     */
    public final Object target;
    public final boolean flag;

    public DeviceActionHandler(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    /**
     * Fixes kind at 3, which onConfirm treats like any kind other than 1.
     */
    public DeviceActionHandler(boolean flag, ValueCallback callback) {
        this.kind = 3;
        this.flag = flag;
        this.target = callback;
    }

    @Override
    public void onConfirm(DialogInterface dialog) {
        // Kind 1 disables or enables cloud service on CloudServiceManageActivity; every other kind
        // updates the cloud switch on DeviceDetailActivity.
        switch (kind) {
            case 1:
                CloudServiceManageActivity cloudServiceManageActivity = (CloudServiceManageActivity) target;
                boolean disable = flag;
                CloudServiceManageActivity.disableCloudService(cloudServiceManageActivity, disable);
                return;
            default:
                DeviceDetailActivity activity = (DeviceDetailActivity) target;
                boolean openClosed = flag;

                DeviceDetailActivity.updateCloudSwitch(activity, openClosed);
                return;
        }
    }

    // Consumer role (WakeUpPresenter's check-list tick): its body stands inline in WakeUpPresenter.finishCheckListRefresh's timer; nothing builds it

    @Override
    public Object apply(Object param) {
        final SiteDeviceModel device = (SiteDeviceModel) target;
        final boolean isLockSuccess = flag;

        DeleteDeviceParam deviceParam = (DeleteDeviceParam) param;
        // The id is written into the caller's param before an endpoint is chosen, but only the
        // IP-domain and generic deletes send deviceParam.
        deviceParam.setId(device.getId());

        io.reactivex.Observable<BaseObjectBean> apiResult;
        // Endpoints are checked in priority order: offline-added devices, then the HCB delete when
        // the flag is set, then IP-domain access, then proxy devices (sent by serial, not id),
        // then the generic delete. A device that matches several cases uses the first.
        if (device.isOfflineAdd()) {
            final ArrayList str = new ArrayList();
            str.add(device.getId());
            apiResult = CloudRetrofitClient.getInstance().getApi().deleteOfflineAddDevice(new DeleteOfflineAddDeviceParam(str));
        } else if (isLockSuccess) {
            final ArrayList str = new ArrayList();
            str.add(device.getId());
            apiResult = CloudRetrofitClient.getInstance().getApi().deleteHCBDevice(new DeleteHCBDeviceParam(str, device.getHcbDeviceCategory(), device.getSiteId(), device.getDeviceSerial()));
        } else if (device.getAccessType() == DeviceRegisterType.IP_DOMAIN.getType()) {
            apiResult = CloudRetrofitClient.getInstance().getApi().deleteIPDomainDevice(deviceParam);
        } else if (DeviceTypeUtils.isProxyDevice(device)) {
            final ArrayList str = new ArrayList();
            str.add(device.getDeviceSerial());
            apiResult = CloudRetrofitClient.getInstance().getApi().deleteProxyDevice(new DeleteProxyDeviceParam(str));
        } else {
            apiResult = CloudRetrofitClient.getInstance().getApi().deleteDevice(deviceParam);
        }

        // SiteDeviceFunction kind 1 turns a response with error code "0" into local removal and
        // TRUE, and any other code into an APIException.
        return apiResult.flatMap(new SiteDeviceFunction(device, 1));
    }

    @Override
    public void reply(Object param) {
        ValueCallback valueCallback = (ValueCallback) target;
        List charSequence  = (List) param;

        WebChromeClientHostApiImpl.WebChromeClientImpl.h(flag, valueCallback, charSequence);
    }
}
