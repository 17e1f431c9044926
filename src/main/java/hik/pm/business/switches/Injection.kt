/*
 * Builds the view-model factories of the switch detail and topology screens from the values each
 * screen passes in.
 */
package hik.pm.business.switches

import android.app.Application

/**
 * Hands the switch screens their view-model factories.
 */
object Injection {

    /**
     * Callers give the serial before the site id; the factory receives the site id first.
     */
    fun provideSwitchViewModelFactory(
        application: Application,
        deviceSerial: String,
        siteId: String,
        companyId: String
    ): SwitchDetailViewModelFactory =
        SwitchDetailViewModelFactory(application, siteId, deviceSerial, companyId)

    fun provideTopologyViewModelFactory(
        siteId: String,
        readOnly: Boolean,
        companyId: String
    ): TopologyViewModelFactory = TopologyViewModelFactory(siteId, readOnly, companyId)
}
