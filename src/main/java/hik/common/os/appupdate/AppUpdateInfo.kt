/*
 * Holds one available update's details, plus default reminder count and delay days.
 */
package hik.common.os.appupdate

const val DEFAULT_REMIND_COUNTS = 1 // 默认提醒次数 1 次
const val DEFAULT_DELAY_DAYS = 3 // 更新至谷歌平台大于3天 再进行弹窗提醒

data class AppUpdateInfo (
    val applicationId:String,
    val versionCode: Int,
    var versionName: String,
    var versionDescription:String,
)
