package ezpm.usermanage



import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManage
import com.hikvision.hikconnect.axiom2.main.BaseMainFragment
import com.hikvision.hikconnect.axiom2.main.subsystem.SubsysFragment
import com.hikvision.hikconnect.axiom2.main.sudevice.DeviceFragment
import com.hikvision.hikconnect.axiom2.setting.deviceupgrade.DeviceUpgradeActivity
import com.hikvision.hikconnect.axiom2.setting.deviceupgrade.DeviceUpgradePresenter
import ezpm.upgrade.DeviceUpgradeInfo2
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserListActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserListPresenter

import ezpm.callbacks.ComposeBridgeFunction
import ezpm.callbacks.LambdaDispatcher2
import ezpm.login.completion.LoginResultObserver as CompanyTypeUpdateObserver
import app.device.TaskDispatcher
import ezpm.dialogtask.UserRoleSelectDialogTask
import ezpm.rxutil.applyCompletableSchedulers

import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.main.constant.CompanyTypeEnum
import hik.common.os.webview.JsInvoker

import java.util.EnumMap

/** Two-argument callback that forwards to one of several targets, chosen by [i]. */
class DispatchFunction2(
    val receiver: Any?,
    val i: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Each branch casts receiver, p0 and p1 to fixed types, so a mismatch throws
     * ClassCastException; branches whose target returns nothing yield Unit.
     */
    override operator fun invoke(p0: Any?, p1: Any?): Any? {
        return when (i) {
            0 -> {
                val receiver = receiver as UserListPresenter
                if (p0 != null && p1 != null) {
                    // p0 and p1 are read as the users and the page; a null in either argument skips
                    // this and shows the error view instead.
                    var users = p0 as List<CloudUserManage>
                    var page = p1 as Int
                    // A page of 0 drops the rows already held, so the new batch replaces them; any
                    // other value appends, e.g. 3 rows then 2 more with page 1 gives 5.
                    if (page == 0) {
                        (receiver.view as BaseActivity).dismissWaitingDialog()
                        receiver.list.clear()
                    }
                    // Users whose adminType differs from connectionType are always kept; matching
                    // ones are kept only when localAdminEnable is non-null.
                    var list = users.filter {
                        when (it.adminType == receiver.connectionType) {
                            false -> true
                            true -> receiver.systemManageCap?.manageCap?.localAdminEnable != null
                        }
                    }.map {
                        receiver.convertToUserInfo(it)
                    }
                    // The view is given the whole accumulated list, not only this batch.
                    receiver.list.addAll(list)
                    (receiver.view as UserListActivity).updateUserList(
                        receiver.list,
                        receiver.alarmHostCap
                    )
                } else {
                    (receiver.view as BaseActivity).dismissWaitingDialog()
                    (receiver.view as UserListActivity).showErrorView()
                }
                Unit
            }

            2 -> {
                (receiver as LambdaDispatcher2).invoke(p0 as String, p1 as String)
                Unit
            }

            // kind 3: body inline in BaseExtStatusActivity's settingRv.setOnRefreshListener { _, fromHeader -> }; nothing builds it

            // kind 4: a credential-entry callback (onCredentialsEntered(user, password)) of another version of DeviceConfigView; the current view has no such prompt and nothing builds this kind

            5 -> {
                val activity = receiver as DeviceUpgradeActivity
                // These casts only check the types; their results are unused and a wrong type
                // throws.
                p0 as com.hikvision.hikconnect.axiom2.widget.pulltorefresh.PullToRefreshBase<*>
                p1 as Boolean
                // The pull refresh restarts the presenter's search in mode 2 (1 is the first load, 3 the reload after an upgrade).
                activity.presenter.restartRefresh(2)
                Unit
            }

            6 -> {
                // The arguments are passed in swapped order: the Int from p1 first, then the list
                // from p0.
                @Suppress("UNCHECKED_CAST")
                (receiver as DeviceUpgradePresenter).onDeviceListLoaded(
                    p1 as Int,
                    p0 as List<DeviceUpgradeInfo2>
                )
                Unit
            }

            // p0 is sent under "lat" and p1 under "lng"; both must be non-null Doubles.
            7 -> {
                (receiver as JsInvoker).receiveMessage(
                    mapOf(
                        "lat" to p0 as Double,
                        "lng" to p1 as Double,
                    )
                )
                Unit
            }

            11 -> {
                (receiver as TaskDispatcher).writeString(
                    p0 as String,
                    p1 as String,
                )
                Unit
            }

            // kind 12: written against another version of DeliveryAccountListAdapter.MyViewHolder (setEmailMode / refreshInput / updateState, which the current holder lacks); nothing builds it

            // kind 14: body inline in SelectDeviceTypeActivity's DeviceTypeChooseAdapter callback { index, resumeActivityName -> }; nothing builds it

            15 -> {
                // A null mainActivity makes the pull-to-refresh a no-op.
                val fragment: BaseMainFragment = receiver as SubsysFragment
                p0 as com.hikvision.hikconnect.axiom2.widget.pulltorefresh.PullToRefreshBase<*>
                p1 as Boolean
                fragment.mainActivity?.refresh()
                Unit
            }

            // kind 16: body inline in OSVPPackageStatusComp's addWindowModeChangeListener { _, _ -> }; nothing builds it

            // kind 17: written against another version of BiometricEntryActivity (failedCount / isAuthenticating / isDeviceCredentialFallbackRunning / showInvalidDialog / handleAuthError / handleLockout / reportFailure, which the current activity lacks); nothing builds it
            // kind 18: written against another version of BiometricBindManager (context / reportResult / cryptoSession / deviceCredentialFallback, which the current manager lacks); nothing builds it

            19 -> {
                // Same handling as the subsystem fragment: a null mainActivity makes the refresh a
                // no-op.
                val fragment: BaseMainFragment = receiver as DeviceFragment
                p0 as com.hikvision.hikconnect.axiom2.widget.pulltorefresh.PullToRefreshBase<*>
                p1 as Boolean
                fragment.mainActivity?.refresh()
                Unit
            }

            // kinds 20, 21: bodies inline in OSVPPageIndicatorLandFragment's / OSVPPageIndicatorPortFragment's onResourceChange; nothing builds them

            // kind 22: Ktor's own (name, values) -> appendAll lambda over a URLBuilder's parameters (ezpm.http.ListPreferenceStore is its copy of URLBuilder), merged here by R8; nothing in the program builds it

            // kind 24: body inline in OSVPAccessCompManager's accessWindowClickListener; nothing builds it
            // kind 25: body inline in OSVPAccessFragment's selectedResourceChangeListener; nothing builds it
            // kind 26: body inline in OSVPAccessScrollIndicatorFragment's sourceChangeListener; nothing builds it
            // kind 27: the Compose setContent lambda of another AiChatActivity.onCreate version (the compiler writes it from the source); nothing builds it

            // kinds 1, 8-10, 13, 23, 28: Compose's own text and snapshot lambdas, merged here by R8; nothing in the program builds them
            1, 3, 8, 9, 10, 13, 14, 16, 20, 21, 22, 23, 24, 25, 26, 27, 28 -> throw IllegalStateException("DispatchFunction2 kind $i is not built by the program")

            else -> {
                // Any i outside 0..28, negative values included, lands here and is cast to
                // UserRoleSelectDialogTask.
                val task = receiver as UserRoleSelectDialogTask
                val companyType = p0 as CompanyTypeEnum
                val companyName = p1 as String?
                task.companyType = companyType.value
                // Loading is set before the request; with a null listener no request is sent and
                // loading is never cleared here.
                task.companyTypeDialog?.setLoading(true)
                val repository = task.listener
                if (repository != null) {
                    // The result is delivered through the observer and this callback; the
                    // subscription is kept on the listener, which the task disposes when it ends.
                    val callback = ComposeBridgeFunction(task, 23)
                    val server = LoginServer.getInstance()
                    val value = companyType.value
                    val request = (server as LoginServer).updateCompanyType2(value, companyName)
                    repository.target = request.applyCompletableSchedulers()
                        .subscribeWith(CompanyTypeUpdateObserver(companyType, callback))
                }
                // The analytics event is logged whether or not a request was sent.
                val map = EnumMap<FlurryAnalysisEnum, Any>(FlurryAnalysisEnum::class.java)
                // Company types not listed leave the map empty, and the event is still logged
                // without INFO.
                when (companyType) {
                    CompanyTypeEnum.INSTALLER -> map[FlurryAnalysisEnum.INFO] = FlurryAnalysisEnum.INSTALLER
                    CompanyTypeEnum.SYSTEM -> map[FlurryAnalysisEnum.INFO] = FlurryAnalysisEnum.SYSTEM_INTEGRATION
                    CompanyTypeEnum.ALARM -> map[FlurryAnalysisEnum.INFO] = FlurryAnalysisEnum.ARC_CENTER
                    CompanyTypeEnum.END_USER -> map[FlurryAnalysisEnum.INFO] = FlurryAnalysisEnum.END_USER
                    CompanyTypeEnum.IT -> map[FlurryAnalysisEnum.INFO] = FlurryAnalysisEnum.IT
                    CompanyTypeEnum.CUSTOM -> map[FlurryAnalysisEnum.INFO] = FlurryAnalysisEnum.OTHER
                    CompanyTypeEnum.RESELLER -> map[FlurryAnalysisEnum.INFO] = FlurryAnalysisEnum.RESELLER
                    else -> {}
                }
                FlurryReporter.logEvent(FlurryAnalysisEnum.COMPLETE_COMPANY_TYPE_RESULT, map)
                Unit
            }
        }
    }
}
