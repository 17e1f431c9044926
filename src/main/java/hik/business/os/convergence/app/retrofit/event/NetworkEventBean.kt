/*
 * Holds timing, sizes, outcome and error code for one network request, plus two mutable maps from
 * string keys to long values. toString shows only id and url.
 */
package hik.business.os.convergence.app.retrofit.event

import java.io.Serializable
import java.util.HashMap

class NetworkEventBean : Serializable {
    var beginTime: Long = 0//开始时间
    var endTime: Long = 0  //结束时间
    var id: String = ""  //接口id
    var url: String = ""  //url
    var requestSize: Long = 0  //请求大小
    var responseSize: Long = 0//响应大小
    var result: Boolean = true//请求结果
    var errorCode: String = "" //错误码
    val networkEventsMap: MutableMap<String, Long> = HashMap()
    val traceItemList: MutableMap<String, Long> = HashMap()

    override fun toString(): String {
        return "NetworkEventBean(id='$id', url='$url')"
    }
}
