/*
 * Reacts to a reported error by asking the cloud API to open channels for the device named in the
 * error's attachment map. The "deviceSerial" entry must be non-empty, the repository must hold a
 * site device for it, and that device's category must be known. Each failed check only logs a
 * debug message under the "AppPresenter" tag and returns. On success the fixed error code and the
 * serial go to the shared play-state callback, and then a cameraOpenChannel request is built and
 * subscribed.
 */
package app.dialog;

import android.text.TextUtils;

import ezpm.devicesetting.ActionDispatcher;
import app.log.Logger2;
import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import ezpm.session2.LoginCallbackDispatcher;
import ezpm.util6.DeviceTypeUtils;

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.business.os.convergence.feature.device.play.callback.VPPlayStateCallbackImpl;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.model.bean.device.CameraOpenChannelParam;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.common.os.errorcode.management.OnCaredErrorListener;

import java.util.ArrayList;
import java.util.Map;

public final class AppErrorListener implements OnCaredErrorListener {

    /**
     * onErrorTrigger only calls getClass on it, which throws NullPointerException if the listener
     * was built with null.
     */
    public final AppPresenter2 presenter;

    public AppErrorListener(AppPresenter2 appPresenter) {
        this.presenter = appPresenter;
    }

    @Override
    public final void onErrorTrigger(String str, Map map) {
        presenter.getClass();
        // A null map means there is no attachment to read, so nothing happens.
        if (map != null) {
            String deviceSerialNo = (String) map.get("deviceSerial");
            // TextUtils.isEmpty treats a missing key and an empty string alike, so both stop here.
            if (TextUtils.isEmpty(deviceSerialNo)) {
                Logger2.debug("AppPresenter", "cameraOpenChannel attachment deviceSerial is null");
            } else {
                RepositoryManager repositoryManager = (RepositoryManager) RepositoryManager.getInstance();
                SiteDeviceModel info = repositoryManager.getSiteDeviceInfo(deviceSerialNo);
                if (info == null) {
                    Logger2.debug("AppPresenter", "cameraOpenChannel RepositoryManager get siteDeviceInfo is null");
                } else {
                    SiteDeviceCategory deviceCategory = info.getDeviceCategory();
                    if (DeviceTypeUtils.isUnknownCategory(deviceCategory)) {
                        Logger2.debug("AppPresenter", "cameraOpenChannel deviceCategory is invalid: " + deviceCategory);
                    } else {
                        VPPlayStateCallbackImpl.INSTANCE.processError("EVZ20035", deviceSerialNo);
                        ArrayList<String> cloudList = new ArrayList<>();
                        cloudList.add("-1");
                        CameraOpenChannelParam cameraOpenChannelParam = new CameraOpenChannelParam(cloudList, deviceCategory.getValue(), deviceSerialNo);
                        LoginServer.getInstance().getClass();
                        // ignoreElements keeps only completion or error, so the mapped response
                        // value is discarded.
                        Completable headerInfo = CloudRetrofitClient.getInstance().getApi().cameraOpenChannel(cameraOpenChannelParam).map(new LoginCallbackDispatcher(10)).ignoreElements();
                        // Using trampoline for both subscribeOn and observeOn adds no thread hop:
                        // the subscription starts on the calling thread and results arrive on
                        // whichever thread emits them.
                        Scheduler scheduler = Schedulers.trampoline();
                        headerInfo.subscribeOn(scheduler).observeOn(scheduler).subscribe(new ActionDispatcher(15));
                    }
                }
            }
        }
    }
}
