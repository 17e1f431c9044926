package hik.common.os.commonlogic.kmp

object CDNHelper {

    /**
     * 转换CDN地址为ELB地址
     *
     * @param url 源URL地址
     *
     * @return 新的URL地址, 如果未能转换, 则返回原地址
     */
    fun convertAddress(url: String): String {

        return hik.common.os.commonlogic.CDNHelper.convertAddress(url)
    }
}
