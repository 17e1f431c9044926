/*
 * Given a device serial, builds a chain that asks the cloud for unsafe-device package addresses
 * for that serial, unwraps the response list, and picks the entry whose serial number matches the
 * detect model's serial.
 */
package callback.registry;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel;
import hik.business.os.convergence.feature.site.detail.model.DeviceSerialOfUnsafeViewModel;

public final class DeviceSerialQuery implements Function {
    public DeviceSerialQuery(DeviceUpgradeServer upgradeServer, DetectInfosViewModel model) {
        this.detectModel = model;
    }

    @Override
    public final Object apply(Object o) {
        String serial = (String)o;
        return Observable.just(new DeviceSerialOfUnsafeViewModel())
                .flatMap(new UnsafePackAddressRequest(serial))
                .flatMap(new BaseObjectToListFunction())
                .flatMap(new SerialNumberMatcher(this));
    }

    /**
     * SerialNumberMatcher reads this through its parent reference when matching entries.
     */
    public final DetectInfosViewModel detectModel;
}
