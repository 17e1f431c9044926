/*
 * Describes which capability-driven page items to show for one device serial and business type, as
 * a list of PageDisplayModel entries. Each entry links to its parent through parentId and
 * parentType and lists the code ids it depends on.
 */
package hik.business.os.convergence.model.bean.device

import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 * Description: 设备能力配置
 */
@NoArg
internal class DeviceCapShowResp(
        val deviceSerial: String,
        val businessType: String,
        val pageDisplays: List<PageDisplayModel>
) {
    @NoArg
    class PageDisplayModel(
            val codeId: Int,
            val parentId: Int,
            val parentType: String,
            val initialValue: Int,
            val hasPermission: Int?,
            val resourceType: String,
            val pageDisplay: String,
            val dependOn: List<Int>,
            val tipsDisplay: String?,
            val sequence: Int
    ) {
        /**
         * Null and 0 both give false, and any other value, such as 1, gives true.
         */
        @JvmName("hasPermission")
        fun hasPermission() = hasPermission != null && hasPermission != 0
    }
}
