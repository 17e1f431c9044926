/*
 * Keeps the alarm module and the platform client in volatile fields, so a value written on one
 * thread is seen by reads on others. The getter fails fast with IllegalStateException while the
 * client is still unset.
 */
package app.hpp;

import ezpm.databinding.CloudHppProvider;

import hik.common.os.platformclient.kmp.client.PlatformClient;

public final class PlatformClientHolder {

    public volatile CloudHppProvider alarmModule;

    public volatile PlatformClient platformClient;

    public final PlatformClient getPlatformClient() {
        // The volatile field is read once into a local, so the null check and the return see the
        // same value.
        PlatformClient platformClient = this.platformClient;
        if (platformClient != null) {
            return platformClient;
        }
        throw new IllegalStateException("HPP platform client is not initialized. Call HppAiAlarmModuleInitial.initialize() first.");
    }
}
