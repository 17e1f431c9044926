/*
 * Turns a backend list of capability name strings into a value object with one Boolean flag per
 * known name. fromRawList builds a set from the list and sets each flag by checking whether its
 * key is in that set. The order of the list does not matter, repeated names have no extra effect,
 * and names that match no key are ignored. EMPTY and the default constructor set every flag to
 * false, the same result as an empty list.
 */
package hik.business.os.hpp.domain.model

/**
 * 公司能力配置值对象。
 * 后端返回字符串数组，每个字段对应数组中是否包含相应的能力名称。
 */
data class HPPNewCompanyCapacity(
    /** 对应 `remoteConfig`，是否允许远程配置。 */
    val supportRemoteConfig: Boolean = false,
    /** 对应 `batchArming`，是否支持批量布撤防。 */
    val supportBatchArming: Boolean = false,
    /** 对应 `hccSystemOpen`，是否开放 HCC 系统能力。 */
    val hccSystemOpen: Boolean = false,
    /** 对应 `rma`，是否支持 RMA 相关能力。 */
    val supportRma: Boolean = false,
    /** 对应 `maintenanceQuery`，是否支持维保查询。 */
    val supportMaintenanceQuery: Boolean = false,
    /** 对应 `marketingActivities`，是否支持营销活动。 */
    val supportMarketingActivities: Boolean = false,
    /** 对应 `b2cDeviceShare`，是否支持 B2C 设备共享。 */
    val supportB2cDeviceShare: Boolean = false,
    /** 对应 `coBrandingForFree`，是否支持免费联名。 */
    val supportCoBrandingForFree: Boolean = false,
    /** 对应 `ep`，是否支持 EP 能力。 */
    val supportEp: Boolean = false,
    /** 对应 `searchFirmware`，是否支持固件搜索。 */
    val supportSearchFirmware: Boolean = false,
    /** 对应 `tfAuth`，是否支持 tfAuth 授权。 */
    val supportTfAuth: Boolean = false,
    /** 对应 `showTfAuthHint`，是否需要展示 tfAuth 授权提示。 */
    val showTfAuthHint: Boolean = false,
    /** 对应 `pcWeb`，是否支持 PC Web 端能力。 */
    val supportPcWeb: Boolean = false,
) {
    /**
     * Each key must match a list entry exactly, including case, and each one drives exactly one
     * flag in fromRawList. Adding a capability therefore needs a key, a field and a contains line.
     */
    companion object {
        private const val KEY_REMOTE_CONFIG = "remoteConfig"
        private const val KEY_BATCH_ARMING = "batchArming"
        private const val KEY_HCC_SYSTEM_OPEN = "hccSystemOpen"
        private const val KEY_RMA = "rma"
        private const val KEY_MAINTENANCE_QUERY = "maintenanceQuery"
        private const val KEY_MARKETING_ACTIVITIES = "marketingActivities"
        private const val KEY_B2C_DEVICE_SHARE = "b2cDeviceShare"
        private const val KEY_CO_BRANDING_FREE = "coBrandingForFree"
        /**
         * A key only matches a whole entry, so an entry such as "epX" does not set supportEp.
         */
        private const val KEY_EP = "ep"
        private const val KEY_SEARCH_FIRMWARE = "searchFirmware"
        private const val KEY_TF_AUTH = "tfAuth"
        private const val KEY_TF_AUTH_HINT = "showTfAuthHint"
        private const val KEY_PC_WEB = "pcWeb"

        /**
         * 将接口返回的字符串列表转换为对象。
         */
        fun fromRawList(rawList: List<String>): HPPNewCompanyCapacity {
            // The set turns the thirteen lookups into hash checks and removes duplicates, so
            // ["rma","rma","pcWeb"] becomes {rma, pcWeb}.
            val normalized = rawList.toSet()
            // For that example, only supportRma and supportPcWeb become true, and the other eleven
            // flags stay false.
            return HPPNewCompanyCapacity(
                supportRemoteConfig = normalized.contains(KEY_REMOTE_CONFIG),
                supportBatchArming = normalized.contains(KEY_BATCH_ARMING),
                hccSystemOpen = normalized.contains(KEY_HCC_SYSTEM_OPEN),
                supportRma = normalized.contains(KEY_RMA),
                supportMaintenanceQuery = normalized.contains(KEY_MAINTENANCE_QUERY),
                supportMarketingActivities = normalized.contains(KEY_MARKETING_ACTIVITIES),
                supportB2cDeviceShare = normalized.contains(KEY_B2C_DEVICE_SHARE),
                supportCoBrandingForFree = normalized.contains(KEY_CO_BRANDING_FREE),
                supportEp = normalized.contains(KEY_EP),
                supportSearchFirmware = normalized.contains(KEY_SEARCH_FIRMWARE),
                supportTfAuth = normalized.contains(KEY_TF_AUTH),
                showTfAuthHint = normalized.contains(KEY_TF_AUTH_HINT),
                supportPcWeb = normalized.contains(KEY_PC_WEB),
            )
        }

        /**
         * Because every field defaults to false, data class equality makes EMPTY equal to
         * fromRawList(emptyList()).
         */
        val EMPTY = HPPNewCompanyCapacity()
    }
}
