package hik.common.os.axalarmmodule.widget

/**
 * 结果回调
 */
interface OnResultListener {
    /**
     * 结果回调
     */
    fun onResult(mode: String)
}
