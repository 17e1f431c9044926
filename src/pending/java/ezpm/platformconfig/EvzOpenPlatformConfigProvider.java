/*
 * Defers building an EvzOpenPlatformConfig plugin behind a Kotlin Function0, using a type fixed at
 * construction.
 */
package ezpm.platformconfig;

import hik.common.os.platformclient.kmp.internal.config.EvzOpenPlatformConfig;

import kotlin.jvm.functions.Function0;

public final class EvzOpenPlatformConfigProvider implements Function0 {
    public final EvzOpenPlatformConfig config;
    public final int type;

    public EvzOpenPlatformConfigProvider(EvzOpenPlatformConfig appConfig, int type) {
        this.type = type;
        this.config = appConfig;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return EvzOpenPlatformConfig.requestPlatformConfigPlugin(config);
            // Type 0 returns the request plugin, and any other type, negative ones included,
            // returns the response plugin built from the same config.
            default:
                return EvzOpenPlatformConfig.responsePlatformConfigPlugin(config);
        }
    }
}
