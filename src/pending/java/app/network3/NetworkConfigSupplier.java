/*
 * Supplies a device identifier from the network configuration activity on demand, using one of two
 * lookups chosen by a kind code.
 */
package app.network3;

import hik.common.os.axalarmmodule.setting.network.NetworkConfigActivity;

import kotlin.jvm.functions.Function0;

public final class NetworkConfigSupplier implements Function0 {
    public final int kind;
    public final NetworkConfigActivity activity;

    public NetworkConfigSupplier(NetworkConfigActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached: each invoke runs the lookup again, and kind 0 selects the first
        // lookup while every other value selects the second.
        switch (this.kind) {
            case 0:
                return NetworkConfigActivity.resolveDeviceId(this.activity);
            default:
                return NetworkConfigActivity.readKmpDeviceId(this.activity);
        }
    }
}
