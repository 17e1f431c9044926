/*
 * Serializable state for a transfer screen, holding shards and two tenant lists, one for automatic
 * site allocation and one for the single-tenant mode. isAutoSiteAllocation decides which list
 * getTenants and setTenants read and write. Every assignment to that flag also runs
 * convertTenantViewModel, so data moves between the two lists when the mode changes.
 */
package hik.business.os.convergence.feature.site.transfer.model

import java.io.Serializable

class TransferViewModel : Serializable {
    var shards: List<ShardViewModel> = ArrayList()

    /**
     * The field is stored before conversion. Assigning the same value again still reconverts, and
     * setting false discards any earlier single-tenant list.
     */
    var isAutoSiteAllocation = true
        set(isAuto) {
            field = isAuto
            convertTenantViewModel(isAuto)
        }

    /**
     * The inactive list is kept, so edits survive a later toggle back.
     */
    private var autoTenants = ArrayList<TenantViewModel>()
    private var sameTenants = ArrayList<TenantViewModel>()

    fun getTenants(): List<TenantViewModel> = if (isAutoSiteAllocation) autoTenants else sameTenants

    /**
     * Copies the elements into the active list rather than keeping the caller's list.
     */
    fun setTenants(listData: List<TenantViewModel>) {
        if (isAutoSiteAllocation) {
            autoTenants.clear()
            autoTenants.addAll(listData)
        } else {
            sameTenants.clear()
            sameTenants.addAll(listData)
        }
    }

    /**
     * The true branch writes single-mode edits back onto auto tenants. The false branch builds the
     * single tenant from the auto tenants.
     */
    private fun convertTenantViewModel(auto: Boolean) {
        if (auto) {
            for (model in autoTenants) {
                // Only sameTenants[0] is used. Its fields go to each auto tenant with a matching
                // account. For example, with auto accounts X and Y and a same-tenant account X,
                // only X is updated. Devices pair by serial, and a later duplicate serial wins.
                if (sameTenants.isNotEmpty()) {
                    val model1: TenantViewModel = sameTenants[0]
                    if (model.account == model1.account) {
                        model.sessionId = model1.sessionId
                        model.siteName = model1.siteName
                        model.siteOwnerName = model1.siteOwnerName
                        model.timeZone = model1.timeZone
                        model.newTimeZoneId = model1.newTimeZoneId
                        model.isSelect = model1.isSelect
                        if (model.devices.isNotEmpty()) {
                            for (model2 in model.devices) {
                                if (model1.devices.isNotEmpty()) {
                                    for (sameDevice in model1.devices) {
                                        if (model2.deviceSerial == sameDevice.deviceSerial) {
                                            model2.deviceType = sameDevice.deviceType
                                            model2.details = sameDevice.details
                                            model2.isSelect = sameDevice.isSelect
                                            model2.deviceCategory = sameDevice.deviceCategory
                                            model2.deviceName = sameDevice.deviceName
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            }
        } else {
            // The rebuild yields one tenant with the first auto tenant's fields and every auto
            // tenant's devices in list order. Two tenants with 2 and 3 devices give one with 5.
            // The devices are the same objects, not copies, and an empty auto list still adds a
            // blank tenant.
            sameTenants.clear()
            val list = ArrayList<TenantViewModel>()
            val model = TenantViewModel()
            if (autoTenants.isNotEmpty()) {
                val model1: TenantViewModel = autoTenants[0]
                model.account = model1.account
                model.sessionId = model1.sessionId
                model.siteName = model1.siteName
                model.siteOwnerName = model1.siteOwnerName
                model.timeZone = model1.timeZone
                model.newTimeZoneId = model1.newTimeZoneId
                model.isSelect = model1.isSelect
                val list1 = ArrayList<DeviceViewModel>()
                for (tenant in autoTenants) {
                    list1.addAll(tenant.devices)
                }
                model.devices = list1
            }
            list.add(model)
            sameTenants.addAll(list)
        }

    }

    /**
     * 同步时区信息
     */
    fun synchronizeTimeZone(timeZone: String?) {
        // A null zone changes nothing. Otherwise every shard and only the active tenant list get
        // it.
        if (null != timeZone) {
            for (shard in shards) {
                shard.newTimeZoneId = timeZone
            }
            for (tenant in getTenants()) {
                tenant.newTimeZoneId = timeZone
            }
        }
    }
}
