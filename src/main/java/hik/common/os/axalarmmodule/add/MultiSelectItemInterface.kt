package hik.common.os.axalarmmodule.add

/**
 * Host callbacks for confirmed values, or for closing without confirming.
 */
interface MultiSelectItemInterface {
    /**
     * 选择item
     */
    fun selectItem(items:MutableList<String>?)
    /**
     * 退出注册扫描界面回调
     */
    fun exitRegisterScan()
}
