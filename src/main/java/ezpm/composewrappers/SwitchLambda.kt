package ezpm.composewrappers

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManage
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserListActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserListPresenter
import ezpm.badge.BadgeDrawable
import ezpm.pushdelegate.ChimeSuccessConsumer
import app.device.TaskDispatcher
import app.parcel.buildLogoRequest
import app.parcel.loadLogoInto
import app.router.RouterFacade
import ezpm.webview5.ScriptDispatcher
import com.bumptech.glide.request.target.DrawableImageViewTarget
import app.webview.WebRouterImpl
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.HPCRootActivity
import hik.business.os.convergence.component.serverfiles.entity.DomainSource
import hik.business.os.convergence.feature.device.add.manual.ManualAddDeviceActivity
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.common.os.webview.router.Present
import hik.common.os.webview.router.RouterInfo
import hik.hpc.webview.utils.RouterType
import io.flutter.plugin.common.MethodChannel
import kotlin.jvm.internal.Ref

/**
 * Single-argument function whose body is chosen by [selector], using [first] and [second] as captured values.
 */
class SwitchLambda(
    @JvmField val selector:Int,
    @JvmField val first:Any?,
    @JvmField val second:Any?
):(Any?)->Any? {

    /**
     * Fixes selector 17, so invoke loads a DomainSource logo into view through activity's Glide
     * request. marker is not stored (its type, ezpm.imageload.ImageLoadMarker, is in no file and
     * nothing reads it, so it is taken as Any?).
     */
    constructor(activity: ComponentActivity, view: ImageView, marker: Any?) : this(selector = 17, first = activity, second = view)

    /**
     * Each branch casts first, second and p1 to the types its selector expects. A mismatch throws
     * ClassCastException only when invoke runs, never at construction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Any selector with no branch of its own falls to else (selector 28), which needs first
        // to be a ManualAddDeviceActivity and second an AddDeviceModel.
        when(selector){
            27->{
                val intValue = p1 as Int
                // p1 must be a non-null Int, and a null p1 throws on the cast.
                return ChimeSuccessConsumer(intValue, (first as Context), (second as TaskDispatcher))
            }
            // kinds 24-26: their bodies stand inline in HandleAlarmPushEventUseCaseImpl.updateParamStatus / updateSubsystemBasic / updateSubsystemStatus (the enqueuePushUpdate lambdas); nothing builds them.
            // kinds 0, 1, 7, 10, 11, 18-23 and the former default: Compose runtime (recomposer, change lists), foundation (style, text fields, text links), window embedding and Kotlin sequences' own lambdas, merged here by R8; nothing in the program builds them. Kind 28 is the default now.
            17-> {
                val activity = first as ComponentActivity
                val iconView = second as ImageView
                val result = p1 as DomainSource
                loadLogoInto(
                    Glide.with(activity),
                    result, iconView,
                    null
                )
                // Returning Unit gives the function-typed result the Kotlin unit value.
                return Unit
            }


            16-> {
                val context = first as Context
                val iconView = second as ImageView
                val result = p1 as DomainSource
                loadLogoInto(Glide.with(context), result, iconView, null)
                return Unit
            }



            15-> {
                val activity = first as HPCRootActivity
                val iconView = second as ImageView
                val result = p1 as DomainSource
                // The Activity cast selects Glide's Activity overload of with.
                val request = Glide.with(activity as Activity)
                val context = iconView.context
                // checkNotNull throws IllegalStateException if the drawable cannot be resolved.
                val placeholder = checkNotNull(AppCompatResources.getDrawable(context, R.drawable.logo_hikvision_white)).let {
                    BadgeDrawable(
                        ContextCompat.getColor(context, R.color.placeholder_background_color),
                        it
                    )
                }
                val options = RequestOptions().placeholder(placeholder).error(placeholder)
                    .signature(ObjectKey(result.version))
                val r = request.asGif().load(result.getFullUrl())
                    .apply(options)
                // When the logo varies by country, a failed load of fullUrl falls back to
                // universalUrl. The fallback uses the same options, so placeholder and signature
                // still apply.
                if (result.isDiffForCountry) {
                    r.error(
                        request.asGif().load(result.getUniversalUrl())
                            .apply(options)
                    )
                }
                // into runs only after the optional error request is chained, because into starts
                // the load.
                r.into(iconView)
                return Unit
            }

            14-> {
                val activity = first as FragmentActivity
                val iv = second as View
                val result = p1 as DomainSource

                buildLogoRequest(Glide.with(activity as Activity), result, iv)
                    .into(DrawableImageViewTarget(iv as ImageView))
                return Unit
            }
            13-> run {
                val fragment = first as DialogFragment
                val dailyPushMsgView = second as ImageView
                val info = p1 as DomainSource
                // Glide.with(fragment) ties the request to the fragment's lifecycle.
                val request = Glide.with(fragment)
                loadLogoInto(request, info, dailyPushMsgView, null)
                return Unit
            }
            // kind 12: RequestAlarmPropertyUseCaseImpl.onPropertyResponse of another version of that use case (the current one holds no such handler); nothing builds it.
            9 -> run {
                val presenter = first as UserListPresenter
                val index = second as Ref.IntRef
                val info = p1 as CloudUserManage?
                if (info != null) {
                    val list = presenter.list
                    // Removing and re-adding at the same index swaps the entry in place and keeps
                    // the list size and order. An index outside the list throws.
                    list.removeAt(index.element)
                    list.add(index.element, presenter.convertToUserInfo(info))
                    (presenter.view as UserListActivity).updateUserList(list, presenter.alarmHostCap)
                }
                return Unit
            }
            // kind 8: its body stands inline in OSVPBasePlayControl's global play callback (onPlayFailure); nothing builds it.
            6 -> {
                val info = first as RouterInfo
                val router = second as WebRouterImpl
                // FullLink opens the URL in a web view with a navigation bundle. Every other
                // RouterType is passed back to the router's callback.
                when ((p1 as RouterType)) {
                    RouterType.FullLink -> {
                        val url = info.url
                        RouterFacade.openWebView(
                            router.activity, url,
                            router.toNavBundle(info, url),
                            null,
                            router.resultCallback as ((Any?) -> Unit)?
                        )
                    }
                    else -> {
                        router.callback.route(info, router)
                    }
                }
                return  Unit
            }
            5 -> {
                val router = first as WebRouterImpl
                val activity = router.activity
                val present = second as Present
                when ((p1 as RouterType)) {
                    RouterType.FullLink -> RouterFacade.openWebView(
                        activity, present.url,
                        null,
                        null,
                        router.resultCallback as ((Any?) -> Unit)?
                    )
                    else -> {
                        // The activity is registered with the present's URL before the callback
                        // opens it.
                        ScriptDispatcher.registerActivity(activity, present.url)
                        router.callback.routePresent(present, router)
                    }
                }
                return  Unit
            }
            // kinds 3, 4: their bodies stand inline in SingleLiveEvent.observe (the wrapping observer lambda) and WizardHostFragmentDialog.showEditNameDlg (inputDataListener); nothing builds them.

            2 -> {
                val ref = first as Ref.BooleanRef
                val channelResult = second as MethodChannel.Result
                val result = p1 as Boolean
                // A MethodChannel.Result may be answered only once. The flag forwards just the
                // first value, so calls with true and then false send only true.
                if (!ref.element) {
                    channelResult.success(result)
                }
                ref.element = true
                return Unit
            }

            else -> {
                val activity = first as ManualAddDeviceActivity
                val model = second as AddDeviceModel
                val code = p1 as String?
                ManualAddDeviceActivity.verifyCode = code
                model.setVerifyCode(code)
                activity.addWithVerifyCode(model)
                // This branch returns null, while the other side-effect branches return Unit.
                return null
            }


        }

    }
}
