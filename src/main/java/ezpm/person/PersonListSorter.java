package ezpm.person;

import android.text.TextUtils;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel;
import hik.business.os.convergence.feature.site.detail.model.DeviceDetectType;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.pm.business.sadp.sdk.SADPDeviceIdentityHelper;
import hik.pm.business.sadp.sdk.model.SADPDeviceModel;

import java.util.List;

/**
 * Kind 22 is DeviceUpgradeServer.onSadpChanged's step, written from that call site (every device
 * that the upgrade search's SADP listener reports, with the page's site id) and from
 * DetectInfosConsumer, which applies the same rule when the detect list arrives: a cached entry of
 * the site for this device whose supportIsapi is 2, 4 or 6 takes the device's SADP address, port
 * and model and becomes LAN_NEED_UPDATE (UNSAFE for 6). The site's cached list then goes on to
 * the updaters; with no site or no cache nothing goes on. No other kind is built.
 */
public final class PersonListSorter implements Function {

    public final int kind;
    public final String siteId;
    public final SADPDeviceModel device;

    public PersonListSorter(int kind, String siteId, SADPDeviceModel device) {
        this.kind = kind;
        this.siteId = siteId;
        this.device = device;
    }

    @Override
    public final Object apply(Object o) {
        SADPDeviceModel sadpDeviceModel = (SADPDeviceModel) o;
        if (TextUtils.isEmpty(siteId)) {
            return Observable.empty();
        }
        List<DetectInfosViewModel> cache = RepositoryManager.getInstance().getSiteDeviceDetectListInfoCache(siteId);
        if (cache == null) {
            return Observable.empty();
        }
        for (DetectInfosViewModel detectInfosViewModel : cache) {
            int supportIsapi = detectInfosViewModel.getSupportIsapi();
            if ((supportIsapi == 2 || supportIsapi == 4 || supportIsapi == 6)
                    && SADPDeviceIdentityHelper.matchesIdentifier(sadpDeviceModel, detectInfosViewModel.getDeviceSerial())
                    && !TextUtils.isEmpty(sadpDeviceModel.getIPV4Address())) {
                detectInfosViewModel.setSadpDeviceIPV4Address(sadpDeviceModel.getIPV4Address());
                detectInfosViewModel.setSadpDeviceHttpPort(sadpDeviceModel.getPort());
                detectInfosViewModel.setDeviceModel(sadpDeviceModel.getDeviceType());
                detectInfosViewModel.setDeviceDetectType(supportIsapi == 6 ? DeviceDetectType.UNSAFE : DeviceDetectType.LAN_NEED_UPDATE);
            }
        }
        return Observable.just(cache);
    }
}
