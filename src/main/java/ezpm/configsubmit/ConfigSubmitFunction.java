package ezpm.configsubmit;

import ezpm.devicesite.SiteDeviceRepository;
import io.reactivex.functions.Function;

/**
 * Written from its one caller, DdnsPresenter.saveDdnsConfig (kind 3): once the device's Hik-DDNS
 * config is saved, the device is read again from its site (SiteDeviceRepository.fetchDeviceBySerial,
 * which stores the fresh model in the repository), so that the success handler (CallbackRouter 29)
 * finds the new address and port under the serial.
 */
public final class ConfigSubmitFunction implements Function {
    public final String siteId;
    public final String deviceSerial;
    public final int kind;

    public ConfigSubmitFunction(String siteId, String deviceSerial, int kind) {
        this.siteId = siteId;
        this.deviceSerial = deviceSerial;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object savedConfig) {
        // The saved config itself is not read again: the site's copy of the device is.
        return SiteDeviceRepository.getInstance().fetchDeviceBySerial(this.siteId, this.deviceSerial);
    }
}
