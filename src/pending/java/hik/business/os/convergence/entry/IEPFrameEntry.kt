package hik.business.os.convergence.entry

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider
import ezpm.fragment.FragmentCallback
import hik.business.os.ep2.fragment.Ep2FlutterFragment

interface IEPFrameEntry : IProvider {
    fun sendEvent(name: String, params: Map<*, *>)

    fun updateFrameConfig(config: Map<*, *>)

    fun updateTabIndex(index: Int)

    fun putFrameParams(params: Map<*, *>)

    fun closeAllPages()

    /**
     * 头部刷新设备列表
     */
    fun loadData()

    fun switchTab(index: Int)

    /**
     * Unlike the other page openers, this takes a HashMap, so callers cannot pass a read-only Map.
     */
    fun openNativePage(
        context: Context,
        route: String,
        params: HashMap<*, *>,
    )

    fun finishLoading()

    fun invokeMethod(
        method: String,
        arguments: String,
        requestCode: Int,
        flags: Int,
        callback: (Any?) -> Unit,
    )

    fun setLoading(loading: Boolean)

    fun openUrl(activity: Activity, url: String)

    fun attachActivity(activity: FragmentActivity)

    /**
     * Returns the concrete Ep2FlutterFragment type, so implementers cannot substitute another
     * fragment class.
     */
    fun createFlutterFragment(
        route: String,
        params: Map<*, *>,
        callback: FragmentCallback,
    ): Ep2FlutterFragment

    fun startFlutterPage(
        context: Context,
        route: String,
        params: Map<*, *>,
        clearTop: Boolean,
    )

    fun classForRoute(route: String)

    fun queryRoute(route: String, callback: (Any?) -> Unit)

    fun setOnPageListener(listener: (Any?) -> Unit)

    fun preloadEngine()

    fun openMainPage(context: Context)

    /**
     * Default null lets callers omit data. An override cannot declare its own default value.
     */
    fun sendData(
        name: String,
        type: Int,
        data: ByteArray? = null,
    )

    fun openFlutterPage(
        context: Context,
        route: String,
        params: Map<*, *>,
    )

    fun onLogout()

    fun reloadPages()

    /**
     * Needs an Activity because the result comes back through that activity's onActivityResult
     * with requestCode.
     */
    fun openPageForResult(
        activity: Activity,
        requestCode: Int,
        route: String,
        params: Map<*, *>,
    )

    fun openHomeFlutter(activity: Activity, params: Map<*, *>)

    fun releaseEngine()

    fun openSettings(context: Context)
}
