/*
 * Provides several callback and function interfaces from one class, and picks each method's
 * behavior from the integer kind fixed at construction. The one-argument apply mostly builds
 * placeholder objects, such as a failed DeviceOpspack, all-null router models or a fresh
 * GetFunctionsData. The two-argument apply joins two responses into one result. transformTriple
 * derives a mesh-agent flag or a router work-mode result from function data and router models. The
 * permission, window-insets and Play Core task callbacks forward the call, pad the view or log.
 * Apart from kind, no state is kept between calls.
 */
package ezpm.dispatch8

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.UtilsTransActivity
import com.hikvision.hikconnect.axiom2.http.bean.NetworkInterfaceResp
import com.hikvision.hikconnect.axiom2.http.bean.SecurityAdminAccessesResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSystemResp
import app.quasaria.ResponseHolder as CombinedResult
import app.transfer.listener.SwitchConsumer as ConsumerAction
import app.functional.Mapper
import app.functional.PairFunction
import app.functional.TripleFunction
import app.log.Logger2 as AppLog
import app.util.function.MultiFunction as Mapper2
import ezpm.devicedetail.DevicePredicate
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.OnFailureListener
import com.google.android.play.core.tasks.Task
import hik.business.os.convergence.feature.device.detail.model.RouterApplicationRes
import hik.business.os.convergence.feature.device.detail.model.RouterApplicationWorkMode
import hik.business.os.convergence.feature.device.detail.model.RouterMeshNodeType
import hik.business.os.convergence.feature.device.detail.model.RouterMeshSwitchModel
import hik.business.os.convergence.feature.device.detail.model.RouterNonRouterModeRes
import hik.business.os.convergence.feature.site.detail.model.AssociatedChannelRequestResult
import hik.business.os.convergence.model.bean.device.DevOpsAndHealthResult
import hik.business.os.convergence.model.bean.device.DeviceOpspack
import hik.business.os.convergence.model.bean.device.HealthPoolPackageModel
import hik.business.os.convergence.model.bean.device.HealthPoolPageModel
import hik.business.os.convergence.model.bean.otap.GetFunctionsData
import hik.common.os.videoplayer.view.record.OSVPRecordControl
import hik.common.os.videoplayer.view.tools.walkie.OSVPWalkieEditableButton
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference

/**
 * Each interface method reads kind on its own terms. For example, kind 12 builds a
 * DevOpsAndHealthResult in the two-argument apply, but in the one-argument apply it falls to the
 * SubSystemResp branch.
 */
class DispatchHelper(@JvmField val kind: Int) : PermissionUtils.OnRationaleListener, OnApplyWindowInsetsListener,
    Mapper<Any?, Any?>, PairFunction<Any?, Any?, Any?>,
    TripleFunction, OnCompleteListener<Void>, OnFailureListener {

    override fun apply(t1: Any?, t2: Any?): Any {

        // The casts below are not checked beforehand, so an argument of the wrong type makes the
        // call throw.
        return when (kind) {
            27 -> {
                // For kind 27, both casts are to non-null types, so either argument must be
                // present or the call throws.
                val dto1 = t1 as SecurityAdminAccessesResp
                val dto2 = t2 as NetworkInterfaceResp
                CombinedResult().apply {
                    securityAdminAccess = dto1
                    networkInterface = dto2
                }
            }

            12 -> {
                // Only the first argument is used here; t2 is ignored.
                val opspack = t1 as DeviceOpspack
                // The first flag is the inverse of failed, so the failed opspack built by kind 9
                // of the one-argument apply yields false here. The second flag is always true.
                DevOpsAndHealthResult(!opspack.failed, true)
            }

            else -> CombinedResult()
        }
    }

    // parseParameters, parseKey, serializeKey: Tink's own HmacProtoSerialization (HMAC parameters/key parser and serializer), merged here by R8; nothing in the program calls them.

    override fun transformTriple(t1: Any?, t2: Any?, t3: Any?): Any? {
        // A null value is allowed; in kind 16 it skips the capability check.
        val t1 = t1 as GetFunctionsData?

        return when (kind) {
            16 -> {
                val t2 = t2 as RouterMeshSwitchModel?
                val t3 = t3 as RouterMeshNodeType?
                var result = false
                // If function data is present, at least one prop must match DevicePredicate(6), or
                // result stays false.
                if (t1 == null || t1.props.stream()
                        .anyMatch(DevicePredicate(6))
                ) {
                    // A missing switch model is treated like an enabled one; only an explicit
                    // disabled switch ends early.
                    if (t2 != null) {
                        AppLog.d("DeviceDetailPresenter", "meshSwitch = $t2")
                        if (!t2.enabled) {
                            // This returns from transformTriple itself and skips the node-type
                            // check.
                            return false
                        }
                    }
                    // The result needs a node type whose meshNodeType is set; the all-null model
                    // from kind 15 gives false.
                    result =
                        t3?.meshNodeType != null

                    if (result){
                        AppLog.d("DeviceDetailPresenter", "meshNodeType = ${t3?.meshNodeType}")
                        // The match ignores case: "Agent" gives true, while any other value gives
                        // false.
                        result = "agent".equals(t3?.meshNodeType, ignoreCase = true)
                    }
                }
                result
            }

            else -> {
                val routerApplicationWorkMode = t2 as RouterApplicationWorkMode?
                val getFunctionsData = t3 as GetFunctionsData?
                var otapCfgMode = false
                // This is null when t1 or its props are null, and only true enters the lookup
                // below. So null acts like false and forces router mode.
                val netWorkMode =
                    t1?.props?.stream()?.anyMatch(DevicePredicate(2))
                var routerNetWorkMode: RouterApplicationWorkMode? = routerApplicationWorkMode
                // AtomicReference lets the consumer given to ifPresent replace the value. If any
                // stage of the chain is empty, the placeholder holding null is returned.
                val routerNonRouterModeRes =
                    AtomicReference(RouterNonRouterModeRes(null))

                if (netWorkMode == true) {
                    // When network mode is supported, t2 must be non-null because of the !!
                    // assertion. A mode of "Router" in any case skips the lookup, while a null
                    // mode, as kind 18 builds, runs it.
                    if ("router".equals(routerApplicationWorkMode!!.mode, ignoreCase = true).not()) {
                        t1!!.props.stream()
                            .filter( DevicePredicate(3))
                            .findFirst()
                            .map(Mapper2(3))
                            .map(Mapper2(4))
                            .map(Mapper2(5))
                            .filter(DevicePredicate(4))
                            .map(Mapper2(6))
                            .map(Mapper2(7))
                            .filter(DevicePredicate(5))
                            .map(Mapper2(8))
                            .ifPresent(ConsumerAction(routerNonRouterModeRes,2))
                    }
                } else {
                    // Without network-mode support, the reported mode is dropped and router mode
                    // is assumed.
                    routerNetWorkMode = RouterApplicationWorkMode("router")
                }

                // otapCfgMode starts as false, so this is true only when the second function data
                // has a non-null, non-empty actions list.
                otapCfgMode = getFunctionsData != null && getFunctionsData.actions != null && getFunctionsData.actions.isNotEmpty() || otapCfgMode
                RouterApplicationRes(
                    routerNetWorkMode,
                    routerNonRouterModeRes.get(),
                    otapCfgMode
                )
            }
        }
    }


    /**
     * Kind 3 forwards to the record control, and every other kind forwards to the walkie button.
     */
    override fun rationale(activity: UtilsTransActivity, callback: PermissionUtils.OnRationaleListener.ShouldRequest) {
        when (kind) {
            3 -> OSVPRecordControl.proceedPermissionRequest(activity, callback)
            else -> OSVPWalkieEditableButton.onPermissionRequestClick(activity, callback)
        }
    }


    // log(message): the Flutter engine's own native-library loader logger (FlutterJNI's), merged here by R8; nothing in the program calls it.

    // merge: media3's own BundledChunkExtractor manifest-format merger, merged here by R8; nothing in the program calls it.

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Only kind 6 changes the view. Every kind returns the insets unconsumed.
        when (kind) {
            6 -> {
                // The union takes the largest inset per side of system bars and IME, so the bottom
                // value covers the keyboard while it is shown.
                val systemBars: Insets = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                        .or(WindowInsetsCompat.Type.ime())
                )
                // Top padding is set to zero and the existing padding is replaced, so the view can
                // sit under the status bar.
                view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            }
            // other kinds: BaseActivity's system-bar padding listener, whose body stands inline in its onCreate; nothing builds this class as an insets listener
        }
        // The same insets are passed on, so child views still receive them.
        return insets
    }

    override fun onComplete(it: Task<Void>) {

        AppLog.i("review", "success")
    }

    override fun onFailure(obj: Exception) {

        obj.printStackTrace()
    }

    override fun apply(t1: Any?): Any? {

        return when (kind) {
            // kind 7: AutoDispose's own TestLifecycleScopeProvider corresponding-events function, merged here by R8; nothing in the program builds kind 7.

            9 -> {
                // The opspack is marked failed, so kind 12 of the two-argument apply turns it into
                // an unhealthy result.
                DeviceOpspack().apply {
                    failed = true
                }
            }

            10 -> {
               HealthPoolPackageModel(0, 0)
            }

            11 -> {
                HealthPoolPageModel()
            }

            13 -> {
                // Kinds 13, 17 and 19 all do this. The reflective call needs an accessible
                // no-argument constructor and throws without one.
                GetFunctionsData::class.java.getDeclaredConstructor().newInstance()
            }

            14 -> {
                // A disabled switch makes kind 16 of transformTriple return false.
                RouterMeshSwitchModel(false)
            }

            15 -> {
                RouterMeshNodeType(null, null, null, null, null, null)
            }

            17 -> {
                GetFunctionsData::class.java.getDeclaredConstructor().newInstance()
            }

            18 -> {
                RouterApplicationWorkMode(null)
            }

            19 -> {
                GetFunctionsData::class.java.getDeclaredConstructor().newInstance()
            }

            21 -> {
                // The argument is changed in place and returned as-is.
                val associatedChannelRequestResult = t1 as AssociatedChannelRequestResult
                associatedChannelRequestResult.isSupportCloudStorage = true
               associatedChannelRequestResult
            }

            else -> {
                val dto = t1 as SubSystemResp
                val emptyList: Collection<*> = Collections.EMPTY_LIST
                // A null SubSysList is replaced by an empty list, so it yields false, because
                // anyMatch on an empty stream is false.
                val subList: Collection<*>? = dto.SubSysList

                (subList ?: emptyList).stream().anyMatch(DevicePredicate(7))
            }
        }
    }
}
