/*
 * Three load states: in progress, finished, or failed.
 */
package hik.common.os.commonwidget.progress

enum class ProgressStatus {
    LOADING,//加载中
    COMPLETE,//加载完成
    FAILURE
}
