package hik.common.os.axalarmmodule.utils.livedatabus

/**
 * LiveDataBus 上传递的事件：value 为事件携带的数据
 */
open class LiveDataEvent<T> {
    var value: T? = null
}
