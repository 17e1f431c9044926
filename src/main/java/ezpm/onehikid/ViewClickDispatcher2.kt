/*
 * Routes many unrelated click handlers through one View.OnClickListener, choosing the handler by
 * the integer caseIndex fixed at construction and treating receiver and payload as that handler's
 * two captured values. Each branch casts the pair to the types it expects and then calls into the
 * owning activity, fragment, adapter or dialog. A caller that pairs an index with the wrong
 * objects is not caught at construction; the cast fails only when the view is clicked. The
 * secondary constructor always selects index 13, and an index with no branch throws
 * IllegalArgumentException on click.
 */
package ezpm.onehikid

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedInfo
import com.hikvision.hikconnect.axiom2.main.ForceUpgradeTipsDialog
import com.hikvision.hikconnect.axiom2.main.adapter.HorizonetalSubDeviceAdapter
import com.hikvision.hikconnect.axiom2.main.sudevice.DeviceFragment
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.MessagePhoneListAdapter
import com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiInfoActivity
import com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiNetInfo
import com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiSecurityEnum
import com.hikvision.hikconnect.axiom2.setting.deviceupgrade.DeviceUpgradeActivity

import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.databinding.ActivityUpdateOneHikIdBinding
import hik.business.os.convergence.databinding.DialogAuthenticateBinding
import hik.business.os.convergence.databinding.FragmentLoginV3ImprovePersonalInfoBinding
import hik.business.os.convergence.databinding.LoginV2SendVerifyCodeBinding
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.onehikid.UpgradeOneHikIdActivity
import hik.business.os.convergence.feature.account.register.LoginV2SendVerifyCodeFragment
import hik.business.os.convergence.feature.account.register.LoginV3ImprovePersonalInfoFragment
import hik.business.os.convergence.feature.device.arming.adapter.FailedDeviceAdapter
import hik.business.os.convergence.feature.device.arming.widget.ArmingActionButton
import hik.business.os.convergence.feature.me.account.AuthenticateDialog
import hik.business.os.convergence.feature.me.account.SettingsActivity
import hik.business.os.convergence.feature.site.cloudstorage.model.SelectCSDevice
import hik.business.os.convergence.feature.site.cloudstorage.view.SelectCSDeviceAdapter
import hik.business.os.convergence.feature.site.cloudstorage.view.SelectCSDeviceDialog
import hik.business.os.convergence.feature.site.create.ui.DeviceListSelectFragment
import hik.business.os.convergence.feature.site.linkage.manager.ui.LinkageRuleHolder
import hik.business.os.convergence.feature.site.transfer.model.PrepareSiteBaseViewModel
import hik.business.os.convergence.feature.site.transfer.model.TenantViewModel
import hik.business.os.convergence.model.bean.param.CheckExistEmailCodeParam
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType

import com.hikvision.hikconnect.axiom2.R as Axiom2R

import ezpm.accountui.AuthSyncCallback
import ezpm.accountui.ConfirmDialogListener
import ezpm.accountui.DialogButtonListener
import app.arming.FailedDeviceItemViewModel
import hik.common.os.axalarmmodule.api.model.HCCameraInfo
import app.site.transfer.click.TextHolder
import ezpm.dispatch.CallbackDispatcher
import axiom2.extdev.ui.DialogDismissListener
import app.device.CommonUtils2.showPromptDialog
import app.torvarex.AppHelper
import app.listeners.PhoneAdvancedCallback
import ezpm.session2.LoginCallbackDispatcher as MapFunctions
import app.ui.listener.VerifyCodePresenter
import ezpm.function.FunctionAdapter as ConsumerDispatcher
import ezpm.rxutil.RxSchedulers
import app.site.transfer.ui.SiteDeviceAdapter
import ezpm.util6.createPromptDialogWithDefaults

/**
 * caseIndex picks the branch in onClick, and receiver and payload are that branch's inputs. Both
 * are nullable here, but every branch except 8 casts them to non-null types, so a null in those
 * branches fails the cast on click. Branch 8 alone accepts a null payload.
 */
class ViewClickDispatcher2(val caseIndex: Int, val receiver: Any?, val payload: Any?) : View.OnClickListener {

    // the first argument is not used
    constructor(adapter: SiteDeviceAdapter, viewModel: PrepareSiteBaseViewModel, callback: TextHolder) : this(13, viewModel, callback)

    /**
     * Only branch 8 uses v, forwarding it unchanged to the wrapped listener. All other branches
     * act on their captured receiver and payload and ignore which view was clicked.
     */
    override fun onClick(v: View) {
        val r = receiver
        val p = payload
        // Only the indices listed below have branches; any other value throws.
        when (caseIndex) {

            // Opened from settings, the click just closes the activity. Otherwise it stays open
            // and switches to the not-upgrade layout, using the binding held as payload.
            0 -> {
                // r: UpgradeOneHikIdActivity, p: ActivityUpdateOneHikIdBinding
                with(p as ActivityUpdateOneHikIdBinding) {
                    with(r as UpgradeOneHikIdActivity) {
                        if(!fromSetting) {
                            showNotUpgradeLayout(p)
                        } else {
                            finish()
                        }
                    }
                }
            }

            1 -> {
                // r: FailedDeviceAdapter, p: FailedDeviceItemViewModel
                with(p as FailedDeviceItemViewModel) {
                    with(r as FailedDeviceAdapter) {
                        // Hands the clicked row's view model to the adapter's onItemClick
                        // function. The adapter decides what the click does.
                        onItemClick.invoke(p)
                    }
                }
            }

            2 -> {
                // r: AuthenticateDialog, p: DialogAuthenticateBinding
                with(p as DialogAuthenticateBinding) {
                    with(r as AuthenticateDialog) {
                        // Loading starts before either path runs. In the unauthenticated path the
                        // same button is passed to both result callbacks below.
                        authButton.startLoading()
                        if (authenticated) {
                            dismiss()

                            // Two-button tip dialog. OK goes to DialogButtonListener with index 0
                            // on this AuthenticateDialog, and Cancel goes to DialogDismissListener
                            // with index 1.
                            val dialog = createPromptDialogWithDefaults(DialogType.TIP,  getString(R.string.kOSCVGEdit), getString(R.string.kOSCVGReAuthCodeTips),
                                    listOf(getString(R.string.kOSCVGOK), getString(R.string.kOSCVGCancel)),
                                    listOf(DialogButtonListener(this, 0), DialogDismissListener(1)),
                                    true,
                                    null,
                                    true,
                                    null
                            )
                            // The prompt needs the app's current activity to be a
                            // FragmentActivity. If it is null or some other type, the cast throws.
                            showPromptDialog(AppHelper.getInstance().currentActivity as FragmentActivity, dialog)
                        } else {
                            LoginServer.getInstance()
                            // The guide auth-info request is mapped through MapFunctions with
                            // index 27 before it is subscribed.
                            val request = CloudRetrofitClient.getInstance().getApi().getEPAuthInfoOfGuide().map(MapFunctions(27))
                            // The subscription is kept in the dialog's disposable field. In
                            // RxJava's two-consumer subscribe, the first consumer (dispatcher 22,
                            // AuthSyncCallback index 0) gets the result, and the second
                            // (dispatcher 23, AuthSyncCallback index 1) gets the error.
                            disposable = RxSchedulers.ioToMain(request).subscribe(
                                    ConsumerDispatcher(AuthSyncCallback(authButton, this, 0), 22),
                                    ConsumerDispatcher(AuthSyncCallback(authButton, this, 1), 23)
                            )
                        }
                    }
                }
            }

            3 -> {
                // r: SettingsActivity, p: InstallerEntity
                with(p as InstallerEntity) {
                    with(r as SettingsActivity) {
                        // Picks the warning text from two flags. A juridical person with ARC
                        // status gets the admin ARC text, and a juridical person without it gets
                        // the admin text. Anyone who is not a juridical person gets the user text,
                        // whatever the ARC flag is.
                        val msg = if (isJuridicalPersonFlag) {
                            if (isArcStatus) {
                                getString(R.string.hpp_delete_admin_arc_account_tips_msg)
                            } else {
                                getString(R.string.hpp_delete_admin_account_tips_msg)
                            }
                        } else {
                            getString(R.string.hpp_delete_user_account_tips_msg)
                        }
                        // Both arms of the label choice give the same two labels, Delete account
                        // and Cancel. The flag therefore changes only the message and what
                        // ConfirmDialogListener receives, while Cancel is bound to
                        // DialogDismissListener with index 1.
                        with(PromptDialog.Builder(this).showDialogWithType(DialogType.TIP,
                                getString(R.string.kOSCVGDeleteAccount),
                                msg,
                                if(isJuridicalPersonFlag) listOf(getString(R.string.kOSCVGDeleteAccount), getString(R.string.kOSCVGCancel)) else listOf(getString(R.string.kOSCVGDeleteAccount), getString(R.string.kOSCVGCancel)),
                                listOf(ConfirmDialogListener(this, isJuridicalPersonFlag, 0), DialogDismissListener(1))
                        ).setCloseButtonVisible(false)
                       .setCancelable(true, false)
                       .build()) {
                        // The dialog is shown with the close button hidden and setCancelable(true,
                        // false), through the settings activity's support fragment manager.
                        show(supportFragmentManager)
                    }
                    }
                }
            }

            // kind 4: Material Snackbar's own action-click lambda, merged here by R8; nothing in the program builds it.

            5 -> {
                // r: MessagePhoneListAdapter, p: MessageSendPhoneAdvancedInfo$PhoneAdvanced
                with(p as MessageSendPhoneAdvancedInfo.PhoneAdvanced) {
                    with(r as MessagePhoneListAdapter) {
                        // The adapter's listener must be a PhoneAdvancedCallback, or this cast
                        // throws. The clicked PhoneAdvanced entry is handed to it as the
                        // selection.
                        with(listener as PhoneAdvancedCallback) {
                            onPhoneAdvancedSelected(p)
                        }
                    }
                }
            }

            // kind 6: the coverImage click lambda stands inline in OSVPDownloadCenterListAdapter; nothing builds this kind

            // kind 7: the btnDelete click lambda stands inline in OSVPPtzPatrolAdapter; nothing builds this kind

            8 -> {
                // r: ArmingActionButton, p: View.OnClickListener
                with(p as View.OnClickListener?) {
                    with(r as ArmingActionButton) {
                        // Forwards the click only when the button is enabled and a delegate was
                        // supplied, passing the original view. A disabled ArmingActionButton
                        // therefore swallows the click without calling anything.
                        if (isEnabled && p != null) {
                            p.onClick(v)
                        }
                    }
                }
            }

            9 -> {
                // r: SelectCSDeviceDialog, p: SelectCSDeviceAdapter
                with(p as SelectCSDeviceAdapter) {
                    with(r as SelectCSDeviceDialog) {
                        // The dialog is dismissed before the confirm callback runs. The callback
                        // gets the first device in the adapter's list whose select flag is set, or
                        // null if none is selected, the list is empty, or no callback is set. For
                        // example, if devices two and three are both selected, only device two is
                        // passed.
                        dismiss()

                        (onConfirmClick as ((SelectCSDevice?) -> Unit)?)?.invoke(deviceList.firstOrNull { (it as SelectCSDevice).select })
                    }
                }
            }

            10 -> {
                // r: Context, p: ForceUpgradeTipsDialog
                with(p as ForceUpgradeTipsDialog) {
                    with(r as Context) {
                        // The upgrade screen receives the dialog's userId under the "user_id_key"
                        // extra and is launched from the receiver context.
                        val userId = p.userId
                        val intent = Intent(r, DeviceUpgradeActivity::class.java)
                        intent.putExtra("user_id_key", userId)
                        r.startActivity(intent)

                        // dismissAllowingStateLoss dismisses the dialog even after its host's
                        // state has been saved, where a plain dismiss would throw.
                        p.dismissAllowingStateLoss()
                    }
                }
            }

            // kind 11: the btnDelete click lambda stands inline in OSVPEditPresetListAdapter; nothing builds this kind

            12 -> {
                // r: HorizonetalSubDeviceAdapter, p: HCCameraInfo (Axiom2Service.getHCCamera)
                with(p as HCCameraInfo) {

                    with(r as HorizonetalSubDeviceAdapter) {
                        // Nothing happens when the adapter has no deviceCallback. Otherwise the
                        // callback must be a DeviceFragment, whose activity is passed to the
                        // service's gotoLiveView.
                        r.deviceCallback?.apply {
                            // The camera's deviceId and channelNo become the live-view arguments.
                            // channelNo is passed in the typeId position, and the Axiom2Service
                            // instance is looked up through ARouter.
                            val deviceId = p.deviceId
                            val typeId = p.channelNo
                            val fragment = this as DeviceFragment
                            (com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(Axiom2Service::class.java) as Axiom2Service).gotoLiveView(fragment.activity, deviceId, typeId)
                        }
                    }
                }
            }

            13 -> {
                // r: PrepareSiteBaseViewModel, p: TextHolder
                with(p as TextHolder) {
                    with(r as PrepareSiteBaseViewModel) {
                        // The picker opens only when the app's current activity is an
                        // AppCompatActivity; otherwise the click does nothing.
                        val activity = AppHelper.getInstance().currentActivity
                        if (activity != null && activity is AppCompatActivity) {
                            var msg = App.sInstance!!.getString(R.string.kOSCVGChooseDevice);
                            // The picker's add button is enabled only for TenantViewModel
                            // receivers. Any other PrepareSiteBaseViewModel subclass gets false.
                            var enableBtnAdd = r is TenantViewModel;
                            // The picker's result listener is CallbackDispatcher index 20,
                            // carrying the same view model and text holder.
                            val listener = CallbackDispatcher(20, r, p);
                            DeviceListSelectFragment(msg, enableBtnAdd, r, listener).show(activity.supportFragmentManager);
                        }
                    }
                }
            }

            // kind 14: the userGuide click lambda stands inline in KeypadConfigActivity; nothing builds this kind

            15 -> {
                // r: WifiNetInfo, p: WifiInfoActivity
                with(p as WifiInfoActivity) {
                    with(r as WifiNetInfo) {
                        // An open network (a security mode equal to the Disable type) asks for
                        // confirmation first. Cancel does nothing, and OK goes to
                        // DialogClickListener index 13 with the activity and the network. Any
                        // other security mode opens the password dialog straight away, with null
                        // as its second argument.
                        if(securityMode == WifiSecurityEnum.Disable.type) {
                            AlertDialog.Builder(p)
                                    .setMessage(Axiom2R.string.ax2_wifi_connect_tip)
                                    .setNegativeButton(Axiom2R.string.hc_public_cancel, null)
                                    .setPositiveButton(Axiom2R.string.hc_public_ok, DialogClickListener(13, p, r))
                                    .create()
                                    .show()
                        } else {
                            p.showPasswordDialog(r, null)
                        }
                    }
                }
            }

            // kinds 16-22: the click lambdas stand inline in their hosts (OSVPFecGridLandFragment / OSVPFecGridPortFragment item roots, RemoteConfigActivity and SirenConfigActivity userGuide items, NexAlarmDeviceHolder ivPreview, ExtStatusAdapter status tip, OSVPFullscreenCompManager buttons); nothing builds these kinds

            // kind 23: the GrowingIO debugger's own exit-dialog lambda (ThreadSafeTipView), merged here by R8; nothing in the program builds it

            // kind 24: the ivCall click lambda (hideContentAndDismiss) stands inline in OSVPShoutLandFragment; nothing builds this kind

            25 -> {
                // r: LoginV2SendVerifyCodeFragment, p: LoginV2SendVerifyCodeBinding
                with(p as LoginV2SendVerifyCodeBinding) {
                    with(r as LoginV2SendVerifyCodeFragment) {
                        // The entered text is stored into the fragment's verifyCode field before
                        // it is checked, so the field is overwritten even when the text is empty.
                        val editText = p.verifyCode
                        r.verifyCode = editText.textContent
                        // Empty input shows the empty-code error on the field and sends no
                        // request.
                        if (TextUtils.isEmpty(r.verifyCode)) {
                            editText.showError(getString(R.string.kOSCVGVerifyCodeEmpty))
                        } else {
                            // After a duplicate-email registration error, the code is checked
                            // against the existing email. That check uses the register token, or
                            // an empty string when no error data is stored. Any other error type
                            // leaves the regular verification path, which sends the fragment's
                            // shared email with the code.
                            if (LoginV2SendVerifyCodeFragment.errorType == "email_duplicate") {
                                val token = LoginV2SendVerifyCodeFragment.registerErrorData?.registerToken ?: ""
                                val param = CheckExistEmailCodeParam(token, r.verifyCode)
                                (presenter as VerifyCodePresenter).checkRegisteredEmail(param)
                            } else {
                                (presenter as VerifyCodePresenter).verifyCode(LoginV2SendVerifyCodeFragment.email, r.verifyCode)
                            }
                        }
                    }
                }
            }

            26 -> {
                // r: LoginV3ImprovePersonalInfoFragment, p: FragmentLoginV3ImprovePersonalInfoBinding
                with(p as FragmentLoginV3ImprovePersonalInfoBinding) {
                    with(r as LoginV3ImprovePersonalInfoFragment) {
                        // registerSignInButton is passed instead of the clicked view, so the
                        // fragment handles this as a click on its submit button.
                        r.onClick(registerSignInButton)
                    }
                }
            }

            27 -> {
                // r: LinkageRuleHolder, p: String
                with(p as String) {
                    // The payload string is reported as the rule's new name. There is no call when
                    // the holder has no ruleEventListener.
                    with(r as LinkageRuleHolder) {

                        r.ruleEventListener?.onNameChanged(p)
                    }
                }
            }

            // kind 28 and the old else: the addBtn / removeBtn click lambdas stand inline in OSVPEditAllButtonAdapter and OSVPEditShortcutButtonAdapter; nothing builds them

            else -> throw IllegalArgumentException("ViewClickDispatcher2: unknown caseIndex $caseIndex")
        }
    }
}
