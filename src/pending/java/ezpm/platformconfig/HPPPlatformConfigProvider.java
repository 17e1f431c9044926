/*
 * Defers building an HPPPlatformConfig plugin behind a Kotlin Function0, using a type fixed at
 * construction.
 */
package ezpm.platformconfig;

import hik.common.os.platformclient.kmp.internal.config.HPPPlatformConfig;

import kotlin.jvm.functions.Function0;

public final class HPPPlatformConfigProvider implements Function0 {
    public final HPPPlatformConfig config;
    public final int type;

    public HPPPlatformConfigProvider(HPPPlatformConfig appConfig, int type) {
        this.type = type;
        this.config = appConfig;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return HPPPlatformConfig.requestPlatformConfigPlugin(config);
            // Type 0 maps to the request plugin. Any other type, such as 1 or 2, maps to the
            // response plugin for the captured config.
            default:
                return HPPPlatformConfig.responsePlatformConfigPlugin(config);
        }
    }
}
