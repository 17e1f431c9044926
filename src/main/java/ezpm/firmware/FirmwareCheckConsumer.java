package ezpm.firmware;

import com.sun.jna.Pointer;

import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoHelper;
import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoParam;
import hik.business.os.convergence.feature.device.ralmeno.device.jna.tagUPGRADE_INFO;

import io.reactivex.functions.Consumer;

/**
 * The two ends of RalmeNoHelper.upgradeDevice's firmware-list check (the only builder), written
 * from that call site and the helper's two statics that nothing else calls: built with the callback
 * first it takes the check's Boolean and hands it to RalmeNoHelper.checkUpgrade (start the LAN
 * upgrade, or report the failure); built with the parameters first it takes the request's error and
 * hands it to RalmeNoHelper.onFirmwareListError (the upgrade still starts).
 */
public final class FirmwareCheckConsumer implements Consumer<Object> {

    public final boolean onError;
    public final RalmeNoHelper.UpgradeCallback callback;
    public final tagUPGRADE_INFO upgradePath;
    public final Pointer ptr;
    public final RalmeNoParam upgradeParam;

    public FirmwareCheckConsumer(RalmeNoHelper.UpgradeCallback callback, tagUPGRADE_INFO upgradePath, Pointer ptr, RalmeNoParam upgradeParam) {
        this.onError = false;
        this.callback = callback;
        this.upgradePath = upgradePath;
        this.ptr = ptr;
        this.upgradeParam = upgradeParam;
    }

    public FirmwareCheckConsumer(RalmeNoParam upgradeParam, RalmeNoHelper.UpgradeCallback callback, tagUPGRADE_INFO upgradePath, Pointer ptr) {
        this.onError = true;
        this.callback = callback;
        this.upgradePath = upgradePath;
        this.ptr = ptr;
        this.upgradeParam = upgradeParam;
    }

    @Override
    public void accept(Object value) {
        if (onError) {
            RalmeNoHelper.onFirmwareListError(upgradeParam, callback, upgradePath, ptr, (Throwable) value);
        } else {
            RalmeNoHelper.checkUpgrade(callback, upgradePath, ptr, upgradeParam, (Boolean) value);
        }
    }
}
