/*
 * Adapts a search against one fixed IP and port into an emitter source. Subscribing hands the
 * stored address and the emitter to IsapiSearchHelper, which reports results through that emitter.
 */
package app.devicesearch;

import app.reactive.EmitterSource;
import app.reactive.ResultEmitter;

import hik.common.os.deviceaccess.base.common.ap.FIXED_IP;
import hik.common.os.deviceaccess.base.common.utils.IsapiSearchHelper;

public final class IpPortSearchCallback
        implements EmitterSource {

    public final int kind;
    public final FIXED_IP.IP_PORT ipPort;

    @Override
    public final void subscribe(ResultEmitter emitter) {
        // Kind 0 runs searchByIpPort; any other kind runs probeByIpPort.
        switch (this.kind) {
            case 0:
                IsapiSearchHelper.searchByIpPort(this.ipPort, emitter);
                return;
            default:
                IsapiSearchHelper.probeByIpPort(this.ipPort, emitter);
                return;
        }
    }

    public IpPortSearchCallback(FIXED_IP.IP_PORT ip_port, int i) {
        this.kind = i;
        this.ipPort = ip_port;
    }
}
