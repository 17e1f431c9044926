/*
 * Page-navigation and Flutter bridge provider. It opens native pages, Flutter routes and
 * activities-for-result by page name with optional argument maps, and builds embeddable Flutter
 * fragments. It also pushes parameters, mode, tab index and loading state to the page layer.
 * Results come back through star-projected Function1 callbacks rather than return values.
 */
package hik.business.os.convergence.entry

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider
import ezpm.flutter2.FlutterPreviewChannel
import hik.business.os.ep2.fragment.Ep2FlutterFragment

interface IEPFrameEntry : IProvider {
    fun applyOrientation(context: Context)

    fun destroyPage(context: Context)

    fun startActivityForPage(context: Activity, email: String)

    fun onInstallerInfoUpdated()

    fun setTabIndex(index: Int)

    fun openNativePage(context: Context, pageName: String, arguments: HashMap<*, *>?)

    fun onPersonalizedClick()

    fun updateParams(map: Map<*, *>)

    /**
     * OnSiteServiceImpl.onPasswordChanged hands on a device's new password ({"deviceSerial",
     * "password"}) after saving it; its effect is in no file, so this does nothing.
     */
    fun onDevicePasswordChanged(param: Map<*, *>) {
    }

    fun launchPage(content: String, serviceType: Int, imageData: ByteArray?)

    fun notifyFlutterPop()

    fun handleBack()

    fun refreshUserList()

    fun goToLoginPageV1()

    fun onPageReady()

    fun openRoute(pageName: String, params: MutableMap<*, *>?)

    fun setLoadingShown(needToShow: Boolean)

    /**
     * Callback is Function1<*, *>, so an implementation must cast it to a concrete function type
     * before invoking it with a value.
     */
    fun requestDeviceInfo(
        deviceModel: String,
        virtualModel: String?,
        deviceCategory: Int,
        deviceSubType: Int,
        callback: Function1<*, *>,
    )

    fun openFlutterRoute(
        context: Context,
        pageName: String,
        arguments: Map<*, *>?,
        isBeforeLogin: Boolean,
    )

    fun queryRoute(deviceList: String, result: Function1<*, *>)

    /**
     * Needs an Activity rather than a Context, since only an Activity can start a page whose
     * result is tied to requestCode.
     */
    fun openActivityForResult(
        context: Activity,
        requestCode: Int,
        pageName: String,
        arguments: Map<*, *>?,
    )

    fun setPageParams(params: Map<*, *>)

    fun setPageMode(mode: Int)

    fun setResultListener(callback: Function1<*, *>)

    fun openAddDevicePage(activity: Activity, map: Map<*, *>)

    fun openFlutterPage(
        context: Context,
        pageName: String,
        arguments: Map<*, *>?,
    )

    fun openSadpPage(activity: FragmentActivity)

    fun classForRoute(path: String)

    /**
     * The only member that returns a value; listener may be null.
     */
    fun createFlutterFragment(
        route: String,
        arguments: Map<*, *>?,
        listener: FlutterPreviewChannel?,
    ): Ep2FlutterFragment
}
