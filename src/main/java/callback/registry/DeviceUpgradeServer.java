package callback.registry;

import app.router.RouterFacade;
import ezpm.devicedetail.DetectInfosUpdater;
import app.analytics.EventDatabase;
import io.reactivex.disposables.Disposable;
import netutil.NetworkUtils;
import app.log.Logger2;
import ezpm.person.PersonListSorter;
import ezpm.portal.IotPlusPortalAddressEditDialog;
import ezpm.cache2.DeviceNavigator;
import io.reactivex.Scheduler;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import ezpm.builder.Helpers;
import io.reactivex.schedulers.Schedulers;
import app.callback6.ResultHandler2;

import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel;
import hik.business.os.convergence.feature.site.detail.model.DeviceDetectType;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.pm.business.sadp.sdk.SadpServer;
import hik.pm.business.sadp.sdk.model.SADPDeviceModel;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton from getInstance; it holds the subscriptions that release() disposes.
 */
public final class DeviceUpgradeServer implements DeviceUpgrade {
    public static volatile DeviceUpgradeServer instance;
    public static final ArrayList updaters = new ArrayList<>();
    public Disposable detectDisposable;
    public Disposable upgradeDisposable;
    public Disposable sadpDisposable;
    public Disposable sadpStopDisposable;
    public int retryTimes;
    // The detail screen's updater, set by DeviceDetailActivity.bindDeviceInfo next to
    // retryTimes before the SADP search starts (no file reads it).
    public DetectInfosUpdater listener;

    public void setListener(DetectInfosUpdater listener) {
        this.listener = listener;
    }

    /**
     * Nothing runs until the returned Observable is subscribed; the two mappers then run in order
     * on the list: the LAN account request for the serials, then the decrypted account bean.
     */
    public final Observable checkDeviceList(ArrayList arrayList) {
        Observable source = Observable.just(arrayList);
        return source.flatMap(new EventDatabase(14)).flatMap(new ResultHandler2(14));
    }

    /**
     * A null model gives an error Observable instead of throwing.
     */
    public final Observable detectFirmwareInfo(DetectInfosViewModel detectInfosViewModel) {
        if (detectInfosViewModel == null) {
            return Helpers.errorResult("OSCVG000019", "");
        }
        // Each flatMap waits for the previous step's value, so a failure in an earlier step skips
        // all later steps.
        return Observable.just(detectInfosViewModel).flatMap(new DetectStepMapper(this, detectInfosViewModel, 1)).flatMap(new LanFirmwareInfoFunction(this, detectInfosViewModel)).flatMap(new DeviceDetectFunction(this, detectInfosViewModel)).flatMap(new DetectResultMapper());
    }

    /**
     * Returns the smaller of the two lengths, e.g. 4 and 6 give 4; both arrays must be non-null.
     */
    public static int minLength(DeviceUpgradeServer deviceUpgradeServer, byte[] bArr, byte[] bArr2) {
        if (bArr.length < bArr2.length) {
            return bArr.length;
        }
        return bArr2.length;
    }

    // Decodes the bytes up to the first zero byte as GB2312.
    public static String bytesToGbkString(DeviceUpgradeServer deviceUpgradeServer, byte[] bArr) throws UnsupportedEncodingException {
        // A null array gives an empty string, not an exception.
        if (bArr == null) {
            return "";
        }
        int length = 0;
        // Stops at the first zero byte, e.g. {5, 7, 0, 9} copies 2 bytes; with no zero byte the
        // whole array is used.
        while (length < bArr.length && bArr[length] != 0) {
            length++;
        }
        byte[] bArr2 = new byte[length];
        System.arraycopy(bArr, 0, bArr2, 0, length);
        return new String(bArr2, "GB2312");
    }

    /**
     * A null model gives an error Observable, as in detectFirmwareInfo.
     */
    public final Observable detectFirmwareSerial(DetectInfosViewModel detectInfosViewModel) {
        if (detectInfosViewModel == null) {
            return Helpers.errorResult("OSCVG000019", "");
        }
        return Observable.just(detectInfosViewModel).flatMap(new DetectStepMapper(this, detectInfosViewModel, 0)).flatMap(new LanFirmwareSerialFunction(this, detectInfosViewModel)).flatMap(new DeviceSerialQuery(this, detectInfosViewModel)).flatMap(new DownloadUrlCheck());
    }

    public static void onSadpChanged(DeviceUpgradeServer deviceUpgradeServer, SADPDeviceModel sADPDeviceModel, String siteId) {
        Logger2.debug("DeviceUpgradeServer", "onSADPChanged: " + sADPDeviceModel.toString());
        // The model must be non-null because toString is called on it for the log; the returned
        // Disposable is not kept.
        Observable.just(sADPDeviceModel).flatMap(new PersonListSorter(22, siteId, sADPDeviceModel)).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new IotPlusPortalAddressEditDialog(14), new DeviceNavigator(14));
    }

    /**
     * Returns the type of the first cached entry whose serial equals deviceSerial, or null when the site
     * has no cache or no entry matches.
     */
    public static DeviceDetectType getCachedDetectType(String siteId, String deviceSerial) {
        List<DetectInfosViewModel> siteDeviceDetectListInfoCache = RepositoryManager.getInstance().getSiteDeviceDetectListInfoCache(siteId);
        if (siteDeviceDetectListInfoCache == null) {
            return null;
        }
        for (DetectInfosViewModel detectInfosViewModel : siteDeviceDetectListInfoCache) {
            if (detectInfosViewModel != null && detectInfosViewModel.getDeviceSerial().equals(deviceSerial)) {
                return detectInfosViewModel.getDeviceDetectType();
            }
        }
        return null;
    }

    /**
     * Double-checked locking; because instance is volatile, a reader that sees it non-null also
     * sees retryTimes already set.
     */
    public static DeviceUpgrade getInstance() {
        if (instance == null) {
            synchronized (DeviceUpgrade.class) {
                if (instance == null) {
                    DeviceUpgradeServer deviceUpgradeServer = new DeviceUpgradeServer();
                    // Set before the volatile write below, so no thread can observe the default of
                    // 0.
                    deviceUpgradeServer.retryTimes = 3;
                    instance = deviceUpgradeServer;
                }
            }
        }
        return instance;
    }

    /**
     * A null updater only skips the removal; all the disposals still run. Each disposable is
     * nulled after it is disposed.
     */
    public final void release(DetectInfosUpdater detectInfosUpdater) {
        if (detectInfosUpdater != null) {
            updaters.remove(detectInfosUpdater);
        }
        Disposable disposable = this.detectDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            this.detectDisposable.dispose();
            this.detectDisposable = null;
        }
        Disposable disposable2 = this.upgradeDisposable;
        if (disposable2 != null && !disposable2.isDisposed()) {
            this.upgradeDisposable.dispose();
            this.upgradeDisposable = null;
        }
        // SADP is switched off only while it is open (SadpServer.started); the current SadpServer
        // queues the switch-off on its own command queue (sendStopCmd), where another version
        // returned an Observable from switchSadp(false) that ran on the background scheduler.
        if (SadpServer.started) {
            SadpServer.getInstance().sendStopCmd();
        } else {
            Logger2.debug("DeviceUpgradeServer", "sadp \u5df2\u5173\u95ed");
        }
        Disposable disposable3 = sadpDisposable;
        if (disposable3 != null && !disposable3.isDisposed()) {
            sadpDisposable.dispose();
            sadpDisposable = null;
        }
        Disposable disposable4 = sadpStopDisposable;
        if (disposable4 != null && !disposable4.isDisposed()) {
            sadpStopDisposable.dispose();
            sadpStopDisposable = null;
        }
    }
}
