/*
 * Defers building an HCTPlatformConfig plugin behind a Kotlin Function0, using a type fixed at
 * construction.
 */
package ezpm.platformconfig;

import hik.common.os.platformclient.kmp.internal.config.HCTPlatformConfig;

import kotlin.jvm.functions.Function0;

public final class HCTPlatformConfigProvider implements Function0 {
    public final HCTPlatformConfig config;
    public final int type;

    public HCTPlatformConfigProvider(HCTPlatformConfig appConfig, int type) {
        this.type = type;
        this.config = appConfig;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return HCTPlatformConfig.requestPlatformConfigPlugin(config);
            // Only type 0 yields the request plugin. Each other value falls through to the
            // response plugin made from the same config.
            default:
                return HCTPlatformConfig.responsePlatformConfigPlugin(config);
        }
    }
}
