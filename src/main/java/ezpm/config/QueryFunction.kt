package ezpm.config

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.site.list.model.SystemType
import hik.business.os.convergence.model.bean.ShareListParam
import hik.business.os.convergence.model.bean.device.DeviceFirmwareQueryInfo
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.business.os.convergence.model.repository.SiteDataManager

/** [type] selects which query or lookup this function runs. */
class QueryFunction(val count: Int, val value: String, val type: Int) : Function1<Any?, Any?> {

    /**
     * Same fields, with value and count given in the other order.
     */
    constructor(value: String, count: Int, type: Int) : this(count, value, type)

    /**
     * The type p1 must have depends on type, and a mismatch throws a ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        return when (type) {
            0 -> {
                // p1 must be a String. count and the constant 10 are sent as strings, and value is
                // sent both inside ShareListParam and as the last argument.
                CloudRetrofitClient.getInstance()
                    .api
                    .getShareList(
                        p1 as String,
                        count.toString(),
                        10.toString(),
                        ShareListParam(value),
                        value)
            }

            1 -> CloudRetrofitClient.getInstance().api.getDeviceList(p1 as String, count.toString(), value)

            // kinds 2-7 and the old default: their bodies stand inline in RecordEventDao_Impl, RecordFileDao_Impl and OblatixDeviceDao_Impl (the (serial, channel) performBlocking lambdas); nothing builds them.

            // kinds 8-12: Compose foundation's ImeEditCommand and WorkManager's SystemIdInfoDao_Impl / WorkSpecDao_Impl own lambdas, merged here by R8; nothing in the program builds them.

            13 -> {
                // A predicate: true only when the serial equals value and upgradeType equals
                // count.
                p1 as DeviceFirmwareQueryInfo
                value == p1.deviceSerial && p1.upgradeType == count
            }

            // Kind 14, also the default branch.
            else -> {
                // p1 is an error passed in. A count equal to the HCB system value takes the HCB
                // path without looking up the site; an unknown site takes the other path.
                val error = p1 as Throwable
                val systemType = when (count) {
                    SystemType.HCB_SYSTEM.value -> {
                        true
                    }
                    else -> {
                        val siteModel = SiteDataManager.get(value)
                        siteModel != null && siteModel.systemType == SystemType.HCB_SYSTEM.value
                    }
                }
                when (systemType) {
                    true -> {
                        // When no HCB info is found, the incoming error is rethrown instead of
                        // returning null.
                        RepositoryManager.getInstance().getHCBSystemOblatixInfo(value) ?: throw error
                    }
                    else -> {
                        // The lookup result is returned unchanged, even when it is null.
                        RepositoryManager.getInstance().getOblatixInfoBySiteId(value)
                    }
                }
            }

        }
    }

}
