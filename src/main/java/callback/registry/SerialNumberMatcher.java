/*
 * Picks, from a list of UrlBean entries, the first one whose serial number equals the serial of
 * the detect model held by the parent DeviceSerialQuery, and emits it.
 */
package callback.registry;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

import ezpm.builder.Helpers;

import hik.business.os.convergence.feature.site.detail.model.LanDeviceUpgradePackageUrlOfUnsafeViewModel;

import java.util.List;

public final class SerialNumberMatcher implements Function {
    public SerialNumberMatcher(DeviceSerialQuery parent) {
        this.parent = parent;
    }

    @Override
    public final Object apply(Object o) {
        List<LanDeviceUpgradePackageUrlOfUnsafeViewModel.UrlBean> datas =
                (List<LanDeviceUpgradePackageUrlOfUnsafeViewModel.UrlBean>)o;
        LanDeviceUpgradePackageUrlOfUnsafeViewModel.UrlBean result = null;
        // The first match wins, so later entries with the same serial are ignored.
        for (LanDeviceUpgradePackageUrlOfUnsafeViewModel.UrlBean sourceData : datas) {
            if (sourceData.getSerialNumber().equals(this.parent.detectModel.getDeviceSerial())) {
                result = sourceData;
                break;
            }
        }
        // No match, including an empty list, fails the stream with the OSCVG000015 error result
        // from Helpers.
        if (result != null) {
            return Observable.just(result);
        }
        return Helpers.errorResult("OSCVG000015", "");
    }

    public final DeviceSerialQuery parent;
}
