/*
 * Defers building a ValkiPlatformConfig plugin behind a Kotlin Function0, using a type fixed at
 * construction.
 */
package ezpm.platformconfig;

import hik.common.os.platformclient.kmp.internal.config.ValkiPlatformConfig;

import kotlin.jvm.functions.Function0;

public final class ValkiPlatformConfigProvider implements Function0 {
    public final ValkiPlatformConfig config;
    public final int type;

    public ValkiPlatformConfigProvider(ValkiPlatformConfig appConfig, int type) {
        this.type = type;
        this.config = appConfig;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return ValkiPlatformConfig.requestPlatformConfigPlugin(config);
            // Type 0 returns the request plugin. Any other type returns the response plugin from
            // the static method, given the stored config.
            default:
                return ValkiPlatformConfig.responsePlatformConfigPlugin(config);
        }
    }
}
