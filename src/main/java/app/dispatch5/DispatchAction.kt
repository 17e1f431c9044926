package app.dispatch5

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManage
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageResp
import com.hikvision.hikconnect.axiom2.main.status.Axiom2DeviceStatusActivity
import com.hikvision.hikconnect.axiom2.main.status.Axiom2DeviceStatusPresenter
import com.hikvision.hikconnect.axiom2.setting.ipc.IpcChannelListActivity
import app.torvarex.AppHelper
import oblatix.config.OblatixTokenConfig
import ezpm.dialog.DialogCancelListener
import io.reactivex.disposables.Disposable
import ezpm.http.HeadersBuilder
import app.input.filter.ClickAction
import ezpm.util6.ActivityLifecycleUtils
import ezpm.qrscan.VersionQrHandler
import ezpm.devicewebview.DispatchTask as DialogReleaseCallback
import app.device.qr.QrDeviceAddHandler
import io.reactivex.Observable
import ezpm.service.ServiceLocator as RouterHelper
import ezpm.scan2.ScanHelper
import ezpm.armprocess.CloudUserCallback as LoadingObserver
import io.ktor.util.StringValuesBuilder as ValuesBuilder
import ezpm.dialog10.DialogBuilder
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.config.ui.register.RegisterEzPlatformFragment
import hik.business.os.convergence.feature.device.hcc.contract.IModifyHccDeviceNameContract
import hik.business.os.convergence.feature.device.hcc.presenter.ModifyHccDeviceNamePresenter
import hik.business.os.convergence.feature.site.detail.LoginDeviceFragment
import hik.business.os.convergence.feature.site.detail.SADPDeviceSearchFragment
import hik.business.os.hpp.domain.model.HPPOblatixConfig
import hik.business.os.hpp.domain.model.HPPSite
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.scanqrcode.BarScanner
import hik.pm.business.hppfoundation.error.ErrorMapper
import java.util.LinkedHashSet

/**
 * A single function object whose behaviour is picked by kind, with target as the captured
 * receiver. Each branch casts target and input to fixed types, so a wrong kind or argument throws
 * ClassCastException. Any kind other than 0 to 28 falls through to the header branch.
 */
class DispatchAction(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    // Runs the callback selected by [kind], with [target] as its captured object.
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            // Kinds 0-2 (the alarm-store updates of a subsystem clear, delete and disarm): their bodies stand inline in ClearSubsystemAlarmUseCaseImpl / DeleteAlarmSubsystemUseCaseImpl / DisarmSubsystemUseCaseImpl.execute; nothing builds them.

            // True when input is not yet in the set, so this works as a filter that keeps unseen
            // values. A null input is looked up like any other element.
            3 -> !(target as LinkedHashSet<String?>).contains(input as String?)

            4 -> {
                val activity = target as Axiom2DeviceStatusActivity
                val manage = input as CloudUserManage?
                val presenter = activity.presenter
                // Only when a presenter exists and the app type is 1. Otherwise the call returns
                // Unit without sending anything.
                if (presenter != null &&
                    (RouterHelper.getService(Axiom2Service::class.java) as Axiom2Service).appType == 1
                ) {
                    (RouterHelper.getService(Axiom2Service::class.java) as Axiom2Service).getHCUserInfo()
                    val hasNickName = manage?.userNickName != null
                    // Needs a record id plus either a user ID or a nickname. The id check makes
                    // the !! below unable to throw.
                    if ((manage?.userID != null || hasNickName) && manage?.id != null) {
                        val resp = CloudUserManageResp()
                        resp.cloudUserManage = manage
                        val req = resp.generateReq()
                        // The outgoing request carries neither the user ID nor the nickname.
                        req.cloudUserManage?.userID = null
                        req.cloudUserManage?.userNickName = null
                        val deviceId = presenter.deviceId
                        val id = manage.id!!
                        val request: Observable<BaseResponseStatusResp> =
                            Axiom2HttpUtil.setCloudUser(deviceId, id, req)
                        presenter.subscribeAsync(request, LoadingObserver(presenter.activity, 2, 2))
                    }
                }
                // Returns Unit whether or not a request was sent.
                Unit
            }

            5 -> {
                val presenter: BasePresenter = target as Axiom2DeviceStatusPresenter
                presenter.addDisposable(input as Disposable)
                Unit
            }

            6 -> {
                val activity = target as IpcChannelListActivity
                activity.addDisposable(input as Disposable)
                Unit
            }

            // Kind 7 (the network check's result): the compiler's adapter for ChannelCheckFragment's `::onNetworkAvailabilityResult` reference, written again from that source; nothing builds it.

            // Kinds 8-10, 22: CameraX's processing queues and Compose's text context menu lambdas, merged here by R8; nothing in the program builds them.
            11 -> {
                val fragment = target as RegisterEzPlatformFragment
                val code = input as String?

                RegisterEzPlatformFragment.deviceModel!!.setVerifyCode(code)

                // The verify code is stored before the connection starts.
                fragment.startConnectNetwork()
                // This kind returns null rather than Unit.
                null
            }

            12 -> {
                val presenter = target as ModifyHccDeviceNamePresenter
                val error = input as Throwable?
                (presenter.view as IModifyHccDeviceNameContract.View?)?.hideLoading()
                (presenter.view as IModifyHccDeviceNameContract.View?)?.showError(ErrorMapper.toErrorInfo(error))
                Unit
            }

            13 -> {
                val fragment = target as LoginDeviceFragment
                // The callback is only type-checked and not otherwise used.
                input as OnBackPressedCallback
                // When the fragment has no activity, nothing is finished.
                fragment.activity?.finish()
                Unit
            }

            14 -> {
                val fragment = target as SADPDeviceSearchFragment
                input as OnBackPressedCallback
                fragment.activity?.finish()
                Unit
            }

            // Kind 15 (RemoteConfigActivity.onLoadStateChanged) was written against another version of RemoteConfigActivity; nothing builds it.

            // Kinds 16-20: cryptography-kotlin's JDK provider lambdas (HMAC/CMAC key and cipher providers), merged here by R8; only that library's copy under ezpm.crypto4, which stays out with it, builds them.
            // Kind 21 (app.xml.ChoiceProvider.choose: the xmlutil copy under app.xml): xmlutil's own lambda, merged here by R8; nothing in the program builds it.

            23 -> (target as hik.common.os.axalarmmodule.common.base.BasePresenter).addDisposable(
                input as Disposable,
            )

            // Kind 24 (a language row picked): its body stands inline in LanguageActivity's mAdapter click lambda; nothing builds it.

            // Kind 25 (a zone type picked): written against another version of ZoneSettingHelper (zoneTypeItem, refreshZoneConfig); the current helper does it in its areaLinkSelectDialog onSelect (applyItemValue); nothing builds it.

            26 -> {
                val handler = target as VersionQrHandler
                val content = input as String
                // Without site manager permission, a tip is shown and scanning resumes, so the
                // scanner is not left stopped.
                if (!LoginServer.getInstance().hasSiteManagePermission()) {
                    val app = App.instance
                    val tip = App.instance.getString(R.string.kOSCVGNoSiteManagerTip)
                    ToastEx.show(app, tip)
                    BarScanner.continueScan()
                    Unit
                } else {
                    // The companion read that the compiled code keeps for class initialization.
                    ScanHelper.Companion
                    val activity = AppHelper.getInstance().getTopActivity() as? FragmentActivity
                    // With no FragmentActivity on top, the scan result is dropped.
                    if (activity == null) {
                        Unit
                    } else {
                        // The dialog is built again for each scan while it is not on screen, so
                        // its confirm listener holds this scan's content. The lifecycle callback
                        // is registered only on the first build, so it is not added again on
                        // later scans.
                        val existing = handler.dialog
                        if (existing == null || !existing.isDialogShowing()) {
                            // The current DialogBuilder's names (as RalmeNoDialogManager fills its input dialog):
                            // type / style -> mode / variant, the heading (title) -> hint, addInput -> addEntry,
                            // onConfirm -> dismissListener, confirmText -> button, showConfirm -> showPositive,
                            // onCancel -> cancelListener, oldBuild -> buildCommonDialog.
                            val builder = DialogBuilder()
                            builder.mode = 0
                            builder.variant = 2
                            builder.hint = App.instance.getString(R.string.kOSCVGInputPassword)
                            builder.addEntry(
                                activity.getString(R.string.kOSCVGPassword),
                                "",
                                activity.getString(R.string.kOSCVGInputPassword),
                                // The password entry's listener: ClickAction 4, masked text, no copy menu.
                                ClickAction(4),
                            )
                            // This dialog's confirm: checks the QR password, then adds the devices.
                            builder.dismissListener = QrDeviceAddHandler(activity, content)
                            builder.button = activity.getString(R.string.kOSCVGOK)
                            builder.showPositive = true
                            // Cancel resumes scanning.
                            builder.cancelListener = DialogCancelListener(2)
                            // With cancelable set to false, the dialog closes only through its
                            // buttons.
                            builder.cancelable = false
                            val dialog = builder.buildCommonDialog()
                            handler.dialog = dialog
                            if (existing == null) {
                                ActivityLifecycleUtils.runOnLifecycleDestroy(activity, DialogReleaseCallback(handler, 22))
                            }
                        }
                        val dialog = handler.dialog
                        // Showing it only when it is not already on screen avoids a second show of
                        // the same dialog.
                        if (dialog != null && !dialog.isDialogShowing()) {
                            handler.dialog?.show(activity.supportFragmentManager, "")
                        }
                        Unit
                    }
                }
            }

            // Kind 27 (ErrorConsumer.onError, an error consumer in no file) serves another version; nothing builds it.

            28 -> {
                val config = target as OblatixTokenConfig
                val site = input as HPPSite
                // Returns a new site with only oblatixConfig replaced by this server URL and token.
                // The input site is not modified.
                site.copy(oblatixConfig = HPPOblatixConfig(config.oblatixServerUrl, config.oblatixAccessToken))
            }

            else -> {
                // Copies every entry of the provider's map into the headers builder. Keys and
                // values must be String, otherwise the cast throws.
                val provider = target as Function0<*>
                val headers: ValuesBuilder = input as HeadersBuilder
                for (entry in (provider.invoke() as Map<*, *>).entries) {
                    headers.append(entry.key as String, entry.value as String)
                }
                Unit
            }
        }
    }
}
