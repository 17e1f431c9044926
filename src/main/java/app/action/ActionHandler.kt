/*
 * Combines several unrelated callback roles in one class, and the two untyped fields carry
 * whatever objects each role needs. Most constructors fix `kind` themselves, and the field types
 * depend on which constructor built the instance. Each callback casts `first` and `second` to the
 * types it expects. So an instance must only be invoked through the callback that matches how it
 * was built, or a ClassCastException follows. Only `confirm` branches on `kind`; the other
 * callbacks ignore it.
 */
package app.action

import android.content.Context
import android.view.View

import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentActivity

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.extdev.RemoteCtrlSettingActivity
import com.hikvision.hikconnect.axiom2.extdev.extset.obsara.ExtensionSettingActivity
import com.youth.banner.Banner

import app.device.add.AddDeviceCallback
import ezpm.dialog9.ConfirmCallback
import app.functional.Consumer1
import app.functional.Mapper
import app.functional.PairConsumer
import ezpm.aichat2.LambdaThunk
import ezpm.eventrule.device.PtzParamCallback
import hik.business.os.convergence.component.permission.PermissionUtils
import ezpm.runner.DispatchRunnable
import ezpm.sadp4.DeviceListener
import ezpm.util.AppUtils
import ezpm.util6.SystemUtils

import hik.business.os.convergence.feature.device.arc.ArcDetailActivity
import hik.business.os.convergence.feature.device.config.presenter.DeviceConfigPresenter
import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel
import hik.business.os.convergence.feature.site.linkage.template.LinkageTemplateDetailActivity
import hik.business.os.convergence.model.bean.PtzParam
import hik.business.os.convergence.model.bean.RuleActionBean
import hik.pm.business.hppfoundation.error.ErrorMapper
import hik.pm.business.sadp.sdk.SadpServer

import java.util.ArrayList
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicInteger


class ActionHandler : PtzParamCallback, ConfirmCallback, PermissionUtils.PermissionResultCallback,
    Consumer1<Any?>, Mapper<Any?, Any?>, PairConsumer {

    // Selects which of the combined behaviours this instance performs.
    val kind: Int
    /**
     * Its type depends on the constructor: an executor for kind 1, an activity for kind 8, a
     * SharedPreferences for kind 5, and an AtomicInteger for most plain-kind instances.
     */
    var first: Any? = null
    var second: Any? = null

    /**
     * The parameters arrive as second-then-first, the reverse of the other two-value constructor.
     */
    constructor(kind: Int, second: Any?, first: Any?) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    // The flag only tells this constructor apart from the one taking the values in the other order.
    constructor(kind: Int, first: Any?, secondOnly: Boolean, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Kind 1 pairs the given executor with a fresh, empty ArrayMap.
     */
    constructor(executor: ThreadPoolExecutor) {
        this.kind = 1
        this.second = ArrayMap<Any, Any>()
        this.first = executor
    }

    constructor(mFragmentActivity: FragmentActivity, mBanner: Banner<*, *>) {
        this.kind = 8
        this.first = mFragmentActivity
        this.second = mBanner
        // Sets the banner height to half of (screen width minus 72 dp). For example, a width of
        // 1080 with dpToPx giving 216 yields (1080 - 216) / 2 = 432; toInt drops any fraction, so
        // 432.5 becomes 432.
        val layoutParams = mBanner.layoutParams
        layoutParams.height =
            ((AppUtils.getScreenWidth() - SystemUtils.dpToPx(mBanner.context, 72.0f)) / 2.0f).toInt()
        mBanner.layoutParams = layoutParams
    }

    constructor(first: Context, second: String?) {
        this.kind = 5
        // Mode 0 is Context.MODE_PRIVATE; a null `second` is concatenated as the text "null", so
        // it still opens a named file.
        this.first = first.getSharedPreferences("FlutterSecureStorageConfiguration:" + second, 0)
        this.second = first.getSharedPreferences("FlutterSecureStorageConfiguration", 0)
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 11 keeps both fields null; every other kind gets two counters starting at 0.
        if (kind != 11) {
            this.first = AtomicInteger()
            this.second = AtomicInteger()
        }
    }

    // Kind 4 (its (KClass) -> Serializer constructor and serializerFor): kotlinx-serialization's own class-keyed serializer cache, copied here by the shrinker; nothing in the program builds or calls it.

    override fun accept(t1: Any?, t2: Any?) {
        // The first argument must be a mutable map; the key comes from the `second` mapper and the
        // value from the `first` mapper, both applied to t2, and an existing key is overwritten.
        val map = t1 as MutableMap<Any?, Any?>
        val key = (second as Mapper<Any?, Any?>).apply(t2)
        val value = (first as Mapper<Any?, Any?>).apply(t2)
        map[key] = value
    }

    override fun apply(arg: Any?): Any {
        // The argument is ignored; the server is started with the listener in `first` and 0.
        return (second as SadpServer).start(first as DeviceListener, 0)
    }

    override fun onPtzParamSelected(ptzParam: PtzParam?) {
        val activity = second as LinkageTemplateDetailActivity
        val bean = first as RuleActionBean

        // A null selection leaves the bean unchanged, but the row is still refreshed and the
        // picker still dismissed.
        if (ptzParam != null) {
            bean.paramName = ptzParam.name
            bean.param = ptzParam.id
        }

        activity.actionAdapter.notifyItemChanged(activity.actionIndex)

        val fragment = activity.ptzParamFragment
        if (fragment != null) {
            fragment.dismiss()
        }
    }

    // getServiceRegistrars / extractRegistrarKeys: Firebase's own ComponentDiscovery (registrars read from a service's metadata), copied here by the shrinker; nothing in the program calls them.

    override fun confirm(newName: String?) {
        // Kind 2 renames a remote-control device; every other kind renames an extension module.
        when (kind) {
            2 -> {
                val activity = first as RemoteCtrlSettingActivity
                // A null, empty or whitespace name is rejected, and the dialog reopens with the
                // name held in `second`.
                if (newName.isNullOrBlank()) {
                    activity.showToast(R.string.kErrorDeviceNameNull)
                    activity.showNameDialog(second as String)
                    return
                }

                // Without a presenter the rename is dropped silently.
                val presenter = activity.presenter ?: return
                val config = presenter.buildConfigInfo()
                config.RemoteCtrl.name = newName
                // The retry counter is reset to `typeOne` before saving.
                presenter.retryCount = presenter.typeOne
                presenter.saveConfig(config)
            }
            else -> {
                val activity = first as ExtensionSettingActivity
                if (newName.isNullOrBlank()) {
                    activity.showToast(R.string.kErrorDeviceNameNull)
                    activity.showRenameDialog(second as String)
                    return
                }

                val presenter = activity.mPresenter
                val module = presenter.extensionModule ?: return

                // The name goes onto a copy, so the presenter's current module object is not
                // modified here; a null copy aborts the rename.
                val newModule = module.copy() ?: return
                newModule.name = newName

                activity.mPresenter.saveExtensionConfig(
                    activity.deviceId,
                    newModule,
                    { LambdaThunk(activity, 8, newModule, newName).invoke() },
                )
            }
        }
    }

    /**
     * Clicking the stored view again runs its click handler now that every permission is granted.
     */
    override fun onAllGranted() {
        (first as View).performClick()
    }

    override fun onDenied(grantedPerms: ArrayList<String>, neverAskPerms: ArrayList<String>) {
        // When both lists are empty nothing happens; otherwise a follow-up runnable is posted to
        // the activity's main handler after 300 ms.
        if (grantedPerms.isNotEmpty() || neverAskPerms.isNotEmpty()) {
            (second as ArcDetailActivity).mainHandler.postDelayed(
                DispatchRunnable(this, 3),
                300L
            )
        }
    }

    override fun accept(t1: Any?) {
        val t = t1 as Throwable
        val detail = first as DetectInfosViewModel
        val error = ErrorMapper.toErrorInfo(t)
        val presenter = second as DeviceConfigPresenter

        // Errors arriving after the view has detached are dropped; otherwise loading is hidden
        // first.
        if (presenter.isViewAttached) {
            (presenter.viewInstance as AddDeviceCallback).hideLoading()
            // One code only shows the detect info, another shows the info and the error, and any
            // other code shows the error alone; a null code matches neither.
            if (error.errorCodeString.equals("OSCVG000019")) {
                (presenter.viewInstance as AddDeviceCallback).onDetectInfos(detail)
                return
            }
            if (error.errorCodeString.equals("OSCVG000014")) {
                (presenter.viewInstance as AddDeviceCallback).onDetectInfos(detail)
                (presenter.viewInstance as AddDeviceCallback).onError(error)
                return
            }
            (presenter.viewInstance as AddDeviceCallback).onError(error)
        }
    }
}
