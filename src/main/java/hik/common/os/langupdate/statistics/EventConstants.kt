/*
 * Holds statistics keys: timed event names for checking and downloading updates, plus the result
 * field name and its success and failure values.
 */
package hik.common.os.langupdate.statistics

object EventConstants {

    //事件action字段
    const val OP_COMMON_ACTION = "result"

    //事件action结果值  失败
    const val OP_COMMON_RESULT_FAILURE = "failure"

    //事件action结果值  成功
    const val OP_COMMON_RESULT_SUCCESS = "success"

    /**
     * 检测更新接口耗时统计事件
     */
    const val CHECK_UPDATE_EVENT = "OSLM_check_update"

    /**
     * 下载更新接口耗时统计事件
     */
    const val DOWNLOAD_UPDATE_EVENT = "OSLM_download_update"
}
