/*
 * Declares an ARouter IProvider with two calls, whose params may be null.
 */
package hik.pm.business.sadp.api

import com.alibaba.android.arouter.facade.template.IProvider

interface INative2FlutterSadp : IProvider {

    fun sendMessageToFlutter(params: String?)

    fun closeFlutterPage()
}
