package hik.business.os.hppaialarmmodule.kmp

import app.hpp.Instances
import ezpm.databinding.CloudHppProvider
import hik.common.os.platformclient.kmp.factory.PlatformClientFactory

/**
 * Sets up the shared HPP platform client (app.hpp.Instances.helper) that the module's and the alarm
 * layer's cloud requests run on: one provider, stored as `alarmModule`, and the client built from
 * it. The provider reads the base address and headers at each request, so this runs at the start.
 */
object HppAiAlarmModuleInitial {

    fun initialize() {
        val provider = CloudHppProvider()
        Instances.helper.alarmModule = provider
        Instances.helper.platformClient = PlatformClientFactory.getPlatformClient(provider)
    }
}
