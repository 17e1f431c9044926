/*
 * Rewrites a URL that contains any configured rule substring so that its scheme and host become
 * the configured base address, keeping everything from the first slash after the host.
 * updateElbAddress and updateBlockList set shared state that convertAddress reads. A URL comes
 * back unchanged until both an address and at least one rule are set.
 */
package hik.common.os.commonlogic

internal object CDNHelper {

    private val TAG = "CDNHelper"
    private val PATH_SEPARATE = "/"

    private val elbRules = ArrayList<String>()
    private var elbAddress: String = ""
    private var blockList: List<String> = emptyList()


    /**
     * 转换CDN地址为ELB地址
     *
     * @param url 源URL地址
     *
     * @return 新的URL地址, 如果未能转换, 则返回原地址
     */
    fun convertAddress(url: String): String {
        if (elbRules.isEmpty() || elbAddress.isEmpty()) {
            return url
        }
        // A block-list substring in the URL takes precedence over every rule, so such a URL is
        // never rewritten.
        if (blockList.firstOrNull { url.contains(it) } != null) {
            return url
        }
        elbRules.firstOrNull { url.contains(it) }
                ?.also { matchRule ->
                    CommonLogHelper.getLogger()?.d(TAG, "convertAddress: url: $url, matched rule: $matchRule")

                    var urlProtocolEndIndex = url.indexOf("://")
                    var pathStartIndex = if(urlProtocolEndIndex >= 0) {
                        url.indexOf(PATH_SEPARATE, urlProtocolEndIndex + "://".length)
                    } else {
                        url.indexOf(PATH_SEPARATE)
                    }
                    if(pathStartIndex < 0) {
                        //"/"不存在
                        return elbAddress.removeSuffix(PATH_SEPARATE)
                    }
                    return elbAddress.removeSuffix(PATH_SEPARATE) + url.substring(pathStartIndex)
                }
                ?: return url
    }

    fun updateElbAddress(elbAddress: String, elbRules: ArrayList<String>) {
        CommonLogHelper.getLogger()?.d(TAG, "updateElbAddress: elbAddress: $elbAddress, elbArray: ${elbRules.joinToString(",")}")
        // The slash added here is stripped again in convertAddress, so a base given with or
        // without it converts the same way.
        this.elbAddress = if (elbAddress.isEmpty() || elbAddress.endsWith("/")) {
            //为空或结尾已有"/", 不处理
            elbAddress
        } else {
            elbAddress + "/"
        }
        this.elbRules.clear()
        this.elbRules.addAll(elbRules)
    }

    /**
     * 更新转换黑名单
     */
    fun updateBlockList(blockList: List<String>) {
        this.blockList = blockList
    }
}
