package hik.common.os.commondownload

import androidx.annotation.Keep

/**
 * 下载配置信息
 * @param  baseUrl 服务器基础地址
 * @param  configType 下载配置类型
 * @param  platformType app的类型
 * @param  version 版本号
 * @param  isForceUpgrade 是否强制更新
 *
 *  */
@Keep
data class DownloadOption @JvmOverloads constructor(
        val baseUrl: String,
        val platformType: PlatformType = PlatformType.HPC,
        val version: String = "",//版本号
        val configType: DownloadType,//配置类型
        val isForceUpgrade: Boolean = false,//是否支持强制更新
        val appVersion: String = ""//app版本号
) {
    /**
     * Outside the constructor, so equals, hashCode and copy ignore env, and copies reset it to
     * true.
     */
    var env: Boolean = true
}
