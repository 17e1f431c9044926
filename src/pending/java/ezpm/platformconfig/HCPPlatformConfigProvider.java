/*
 * Defers building an HCPPlatformConfig plugin behind a Kotlin Function0, using a type fixed at
 * construction.
 */
package ezpm.platformconfig;

import hik.common.os.platformclient.kmp.internal.config.HCPPlatformConfig;

import kotlin.jvm.functions.Function0;

public final class HCPPlatformConfigProvider implements Function0 {
    public final HCPPlatformConfig config;
    public final int type;

    public HCPPlatformConfigProvider(HCPPlatformConfig appConfig, int type) {
        this.type = type;
        this.config = appConfig;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return HCPPlatformConfig.requestPlatformConfigPlugin(config);
            // Type 0 takes the request branch. Every other type value yields the response plugin
            // from the static method on the captured config.
            default:
                return HCPPlatformConfig.responsePlatformConfigPlugin(config);
        }
    }
}
