/*
 * Maps a loaded DDNS config bean to an Observable, for use as a step in a reactive chain. A bean
 * whose status is not 1 fails with an APIException. A bean with both credentials set is emitted as
 * it is. Otherwise this mapper's device id goes to the upgrade server's device check, and the
 * check's result is flat-mapped through a MultiCallback built with 8, the device id and the bean.
 */
package ezpm.ddns;

import android.text.TextUtils;

import app.device.callbacks.MultiCallback;
import app.functional.Mapper;
import io.reactivex.Observable;
import callback.registry.DeviceUpgradeServer;

import hik.business.os.convergence.model.bean.HikddnsConfigBean;
import hik.pm.business.hppfoundation.error.APIException;

import java.util.ArrayList;

/**
 * Turns a loaded config into an Observable. Credentials already present pass straight through;
 * otherwise the detect chain runs for this one device.
 */
public final class DdnsConfigMapper implements Mapper {
    public final String deviceId;

    @Override
    public final Object apply(Object object) {
        try {
            HikddnsConfigBean hikddnsConfigBean = (HikddnsConfigBean) object;
            if (hikddnsConfigBean.getStatus() != 1) {
                    throw new APIException("OSCVG000017", "");
            }
            // TextUtils.isEmpty treats null and an empty string alike, so one missing credential
            // is enough to send the bean to the device check.
            if (!TextUtils.isEmpty(hikddnsConfigBean.getUsername()) && !TextUtils.isEmpty(hikddnsConfigBean.getPassword())) {
                    return Observable.just(hikddnsConfigBean);
            }
            ArrayList<String> arrayList = new ArrayList<>();
            String deviceId = this.deviceId;
              arrayList.add(deviceId);
            // The device check takes a list, so the single id is wrapped in a one-element list.
            return ((DeviceUpgradeServer) DeviceUpgradeServer.getInstance()).checkDeviceList(arrayList).flatMap(new MultiCallback(8, deviceId, hikddnsConfigBean));
        } catch (Throwable thrown) {
            // Checked throwables, including the APIException above, reach the caller as they are,
            // without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    public DdnsConfigMapper(String str) {
        this.deviceId = str;
    }
}
