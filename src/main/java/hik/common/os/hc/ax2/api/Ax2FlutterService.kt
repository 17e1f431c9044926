package hik.common.os.hc.ax2.api

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * @Des: 供Flutter端使用的Service
 */
interface Ax2FlutterService : IProvider {
    /**
     * @Des:关闭当前flutter页面
     */
    fun closePage(activity: Activity, result: Map<String, Any?>?)

    /**
     * @Des: 传给Flutter获取指定key的国际化字典
     */
    fun getLanguages(context: Context, keys: List<String>): Map<String, String>

    /**
     * @Des： (原生传给Flutter)获取错误信息描述文字
     */
    fun getErrorDes(context: Context, errorCode: Int, subStatusCode: String?): String
}
