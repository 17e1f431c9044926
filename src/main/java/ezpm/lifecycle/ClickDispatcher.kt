/*
 * Turns one View.OnClickListener class into many click handlers: actionId picks a branch, and
 * target and argument carry the screen objects that branch works on. Every branch casts target and
 * argument to fixed types, so each instance must pair its id with matching objects or onClick
 * throws a ClassCastException. Branches read input from view bindings and call back into the
 * owning dialog, fragment, activity or adapter. Two branches start RxJava requests through
 * TaskDispatcher and hand results to CallbackDispatcher instances. State kept between clicks lives
 * only in target objects such as the Ref holders, not in this class.
 */
package ezpm.lifecycle

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View

import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog as AxiomMultiSelectDialog
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.ViewScopeProvider

import app.account.email.ForgetPasswordPresenter
import ezpm.devicedetail2.CallbackDispatcher
import ezpm.company.CompanyInfo2
import ezpm.dispatch23.TaskDispatcher
import pridatia.filter.ProcessExceptionCallback
import pridatia.filter.ProcessResultCallback
import app.functions.ShareCancelAction
import ezpm.util6.SystemUtils

import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.widget.LoadingButton
import hik.business.os.convergence.databinding.ActivityAddGroupBinding
import hik.business.os.convergence.databinding.DialogApPasswordBinding
import hik.business.os.convergence.databinding.ForgetPasswordContent1Binding
import hik.business.os.convergence.databinding.ForgetPasswordContent2Binding
import hik.business.os.convergence.databinding.LayoutInputAdminPwdBinding
import hik.business.os.convergence.databinding.PopHandleExceptionBinding
import hik.business.os.convergence.databinding.PopSelectProcessResultBinding
import hik.business.os.convergence.feature.account.loginauth.ForgetPasswordFragment
import hik.business.os.convergence.feature.account.loginauth.ResetPasswordFragment
import hik.business.os.convergence.feature.account.loginauth.presenter.LoginAuthPresenter
import hik.business.os.convergence.feature.device.arming.AddGroupActivity
import hik.business.os.convergence.feature.device.arming.DeviceSelectDialog
import hik.business.os.convergence.feature.device.config.ui.APPasswordDialog
import hik.business.os.convergence.feature.device.config.ui.accessap.InputAdminPwdDialog
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity
import hik.business.os.convergence.feature.device.detail.adapter.ProxyDeviceListAdapter
import hik.business.os.convergence.feature.pridatia.ui.filter.ExceptionHandlePop
import hik.business.os.convergence.feature.pridatia.ui.filter.SelectProcessResultPop
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.eventrule.model.PermissionValidityType
import hik.business.os.convergence.feature.site.list.model.ShareInfoModel
import hik.business.os.convergence.feature.site.list.model.ShareType
import hik.business.os.convergence.feature.site.share.SelectTimeTypeDialog
import hik.business.os.convergence.feature.site.share.SiteShareStateActivity
import hik.business.os.convergence.feature.site.share.customer.CustomerAccountSelectDialog
import hik.business.os.convergence.model.bean.ProxyDevice
import hik.common.os.deviceaccess.base.ap.activity.dialog.HotspotConnectFailedDialog
import hik.common.os.deviceaccess.base.databinding.FragmentHotspotFailedBinding

import kotlin.jvm.internal.Ref

/**
 * actionId is matched only against the listed numbers; any other value, including the ids noted
 * below as unused, reaches the else branch.
 */
class ClickDispatcher(val actionId: Int, val target: Any?, val argument: Any?) : View.OnClickListener {
    /**
     * The clicked view is forwarded only by branch 2; the other branches act on target and
     * argument alone.
     */
    override fun onClick(view: View?) {
        when (actionId) {
            // kind 0: CompanyTypeAdapter's row click (single selection, then onSelected and a redraw), inline in its onBindViewHolder; nothing builds it
            // kind 1: CompanyTypeDialog's confirm, written against another version of the dialog (a two-argument presenter with type and custom text); its current confirm stands inline in the dialog; nothing builds it
            2 -> {
            // Branch 2 passes the dialog, its binding and the clicked view to the dialog's static
            // handler, which decides what the click does.
            val dialog = target as HotspotConnectFailedDialog
    val binding = argument as FragmentHotspotFailedBinding
            HotspotConnectFailedDialog.onFailedPageClick(dialog, binding, view)
      }
            // kind 3: OSVPVideoWallBottomButtonAdapter's button click, inline in its onBindViewHolder (handleButtonClick); nothing builds it
            4 -> {
            val create = target as ForgetPasswordFragment
            val code = argument as ForgetPasswordContent1Binding

      code.verifyCode.apply {
        // The entered code is stored on the fragment before the empty check, so an empty entry
        // still overwrites the previous code.
        create.verifyCode = textContent
        if (create.verifyCode.isEmpty()) {
          // An empty code shows the error on the input itself and sends nothing; otherwise the
          // presenter checks the code against the fragment's email.
          showError(create.getString(R.string.kOSCVGVerifyCodeEmpty))
        } else {
          (create.presenter as ForgetPasswordPresenter).checkVerifyCode(create.email, create.verifyCode)
        }
      }

                        }
            5 -> {
            val f = target as ResetPasswordFragment
    val confirm = argument as ForgetPasswordContent2Binding


      // A missing verify code only shows a toast, and only when loadingHelper is set; no reset is
      // sent.
      if (f.verifyCode.isEmpty()) {
        f.loadingHelper?.showToast(f.getString(R.string.kOSCVGAccountVerifyCodeNull))
      } else confirm.apply {
        // The reset is sent only when validateInput returns false for the fragment's email; the
        // same password text fills both password positions.
        if (!password.validateInput(f.email)) {
          (f.presenter as LoginAuthPresenter).resetPassword(
            f.email, f.verifyCode, password.textContent, password.textContent, f.domain
          )
        }
      }

                        }
            6 -> {
            // The BooleanRef persists across clicks: true means the password is masked, so the
            // click shows plain text with the closed-eye icon; false does the reverse.
            val isHidePassword = target as Ref.BooleanRef
    val binding = argument as DialogApPasswordBinding

          if (isHidePassword.element) {
        binding.eyeIcon.setImageResource(R.drawable.ic_oscvg_register_eye_close)
        //把密码转换成文本
        binding.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
      } else {
        binding.eyeIcon.setImageResource(R.drawable.ic_oscvg_register_eye_open)
        //把密码转换成密码
        binding.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance())
      }
      // Flipping after the update keeps the flag in step with the field; starting true, the first
      // click reveals the text and sets false, the second masks it again.
      isHidePassword.element = !isHidePassword.element

                    }
            7 -> {
            val binding = target as DialogApPasswordBinding
    val accessApPwdDialog = argument as APPasswordDialog

    // Surrounding spaces are trimmed before the listener sees the password; an empty field gives
    // an empty string.
    var password = binding.passwordEdit.getText().toString().trim()
      accessApPwdDialog.confirmListener(password)

      // The dialog closes after the listener runs; dismissAllowingStateLoss lets it close even
      // after the host's state has been saved.
      accessApPwdDialog.dismissAllowingStateLoss()

                        }
            // kind 8: ActionBottomSheet's wheel confirm, its own private WheelConfirmClickDispatcher; nothing builds it
            // kind 9: ActionSheet's wheel confirm, inline in its rightTv click; nothing builds it
            10 -> {
            val itemInfo = target as AxiomMultiSelectDialog.ItemInfo
    val adapter = argument as AxiomMultiSelectDialog<*>.MultiSelectAdapter
        // Disabled items ignore the click entirely, with no toggle and no redraw.
        if (itemInfo.isEnable) {
            // checked keeps the value from before the toggle, and every branch below reads that
            // old value.
            val checked = itemInfo.checked
            itemInfo.checked = !checked
            // The select-all row gives every item, itself included, its new state.
            if (itemInfo.isSelectAll) {
                if (!checked) {
                    for (bean in adapter.items) {
                        bean.checked = true
                    }
                } else {
                    for (bean in adapter.items) {
                        bean.checked = false
                    }
                }
            } else {
                // Only items[0] is checked for being the select-all row, so these rules rely on it
                // being first; unchecking an ordinary item clears it.
                if (checked && adapter.items[0].isSelectAll) {
                    adapter.items[0].checked = false
                } else if (!checked) {
                    if (adapter.items[0].isSelectAll) {
                        // 当前selectall按钮为未选中时，判断是否有非selectAll选项未选中
                        val unChecked =
                            adapter.items.firstOrNull { !it.checked && !it.isSelectAll }
                        // Checking an item turns select-all on only when no ordinary item stays
                        // unchecked; with [all, A, B] clear, checking A leaves it off because B is
                        // unchecked, then checking B turns it on.
                        adapter.items[0].checked = unChecked == null || false
                    }

                }
            }
            // One full redraw covers every row, since a single click can change several items.
            adapter.notifyDataSetChanged()
        }
                    }
            11 -> {
            // Branch 11 forwards to an optional listener, passing the LoadingButton rather than
            // the clicked view; a null listener makes the click do nothing.
            val clickListener = target as View.OnClickListener?
    val button = argument as LoadingButton

        clickListener?.onClick(button)

                    }
            // kind 12: OpenNotificationPop's close click, inline in its closeIv listener; nothing builds it
            13 -> {
            val dismiss = target as InputAdminPwdDialog
    val binding = argument as LayoutInputAdminPwdBinding
            // Branch 13 dismisses first, then hands the typed password to the callback if one is
            // set.
            dismiss.dismiss()
      dismiss.confirmCallback?.invoke(binding.passwordInput.textContent)

                    }
            14 -> {
            val dialog = target as SelectTimeTypeDialog
    val it = argument as PermissionValidityType
            // Branch 14 reports the chosen validity type before closing the dialog.
            dialog.onClick.invoke(it)
      dialog.dismiss()

                    }
            15 -> {
            val activity = target as SiteShareStateActivity
    val item = argument as ShareInfoModel

      // Each share type gets its own prompt text and a ShareCancelAction tagged 0, 1 or 2 that
      // runs on confirm; both FROM types share tag 1, and unlisted types hit the empty else and do
      // nothing.
      val type = item.shareType
      when (type) {
        ShareType.CAT_SHARE_TO -> {
          // No dialog appears when loadingManager is null or buildPromptDialog returns null.
          activity.loadingManager?.buildPromptDialog(
            title = activity.getString(R.string.hpp_cancel_site_cta_share_name), //取消共享场景
            message = activity.getString(R.string.KOSCVGCancelSiteShareTips), //取消共享提示内容
            confirmCallback = ShareCancelAction(activity, type, 0)
          )?.show(activity.supportFragmentManager)
        }

        ShareType.CAT_SHARE_FROM, ShareType.ARC_SHARE_FROM -> {
          activity.loadingManager?.buildPromptDialog(
            title = activity.getString(R.string.kOSCVGServiceProviderCancelShareTitle),
            message = activity.getString(R.string.kOSCVGServiceProviderCancelShareTip),
            confirmCallback = ShareCancelAction(activity, type, 1)
          )?.show(activity.supportFragmentManager)
        }

        ShareType.ARC_SHARE_TO -> {
          activity.loadingManager?.buildPromptDialog(
            title = activity.getString(R.string.hpp_cancel_site_arc_share_name), //取消共享场景
            message = activity.getString(R.string.KOSCVGCancelSiteArcShareTips), //取消共享提示内容
            confirmCallback = ShareCancelAction(activity, type, 2)
          )?.show(activity.supportFragmentManager)
        }
        else -> {
        }
      }//取消共享
    
                    }
            // kind 16: axalarm MultiSelectDialog's item click, inline in its adapter's onBindViewHolder (onItemClick); nothing builds it
            // kind 17: PromptDialogInternal's button click, inline in its makeButton (makeButtonClick); nothing builds it
            // kind 18: SplashActivity's skip click, written against another version of the activity (NetworkUtils.isKind); its current skip stands inline (skipAd); nothing builds it
            // kind 19: SplashActivity's loading click, written against another version of the activity (NetworkUtils.isKind, the private installerEntity / adCountDownTimer); nothing builds it
            20 -> {
            val activity = target as DeviceDetailActivity
    val device = argument as SiteDeviceModel
            // Branch 20 opens the device's configuration at the fixed route "/config/index".
            activity.openDeviceConfig(device, "/config/index")
                    }
            21 -> {
            val pop = target as ExceptionHandlePop
    val binding = argument as PopHandleExceptionBinding
      val selList = listOf(pop.eventModel?.id)
      if (selList.isNotEmpty()) {
      // The button enters its loading state before the request starts; nothing in this branch
      // stops it again.
      binding.eventProcessBtn.startLoading()

      val dataMap =
        listOf(mapOf("deviceName" to (pop.eventModel?.filterModel?.deviceName
          ?: ""), "deviceSerial" to (pop.eventModel?.filterModel?.deviceSerial
          ?: "")))

// The request sends the pop's status value, the note text and the single event id, runs on the io
// scheduler and delivers on the main thread; by RxJava's two-consumer subscribe, the first
// CallbackDispatcher gets the result and the second the error.
TaskDispatcher
  .registerTokensInBatches(pop.messageStatus.statusValue, binding.note.text.toString(), selList)
  .subscribeOn(io.reactivex.schedulers.Schedulers.io())
  .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
  .subscribe(
    CallbackDispatcher(ProcessExceptionCallback(pop, binding), 6),
    CallbackDispatcher(ProcessExceptionCallback(binding, pop), 7)
  )
// The analytics event is logged as soon as the request is subscribed, before and regardless of its
// result.
FlurryReporter.logEventKey(FlurryAnalysisEnum.SINGLE_EVENT_POP_OK_CLICK)
      }
    
                    }
            22 -> {
            val binding = target as PopSelectProcessResultBinding
      val selectProcessResultPop = argument as SelectProcessResultPop
      // Branch 22 handles the pop's whole selected list; the note is copied into remarkText first,
      // with null text becoming an empty string, so the request and the pop hold the same remark.
      binding.batchProcessBtn.startLoading()
      selectProcessResultPop.remarkText = binding.note.getText()?.toString() ?: ""
      // Unlike branch 21, the subscription is bound through AutoDispose to dialogView, so it is
      // disposed when that view detaches and no callback reaches a closed pop.
      TaskDispatcher
        .registerTokensInBatches(
          selectProcessResultPop.currentStatus.statusValue,
          selectProcessResultPop.remarkText, selectProcessResultPop.selectedList
        )
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(selectProcessResultPop.dialogView)))
        .subscribe(
          CallbackDispatcher(ProcessResultCallback(binding, selectProcessResultPop, 0), 9),
          CallbackDispatcher(ProcessResultCallback(binding, selectProcessResultPop, 1), 8)
        )

      // Logged right after subscribing, whatever the outcome.
      FlurryReporter.logEventKey(FlurryAnalysisEnum.MULTI_EVENT_POP_OK_CLICK)
    
                    }
            // kind 23: CustomerAccountListAdapter's row click, written against another version of the adapter (`companies`); its current click stands inline in onBindViewHolder; nothing builds it
            24 -> {
            // The ObjectRef holds the company chosen elsewhere in the dialog; with nothing
            // selected the click neither reports nor closes.
            val selectedCompany = target as Ref.ObjectRef<CompanyInfo2?>
    val dialog = argument as CustomerAccountSelectDialog

      selectedCompany.element?.let {
        // The id is reported before the dialog closes; a null onClick skips the report but still
        // dismisses.
        dialog.onClick?.invoke(it.companyId)
        dialog.dismiss()
      }
                    }
            // kind 25: CardListAdapter's item click, inline in its onBindViewHolder; nothing builds it
            // kind 26: WrapperWebView's title-bar right-item click, inline in its setRightItems; nothing builds it
            // kind 27: AccountNumberInputDialog's ok click, inline in its initView; nothing builds it
            28 -> {
            val binding = target as ActivityAddGroupBinding
    val activity = argument as AddGroupActivity

      // The keyboard for the group name is hidden first, then the device picker opens with
      // hideable switched off before showSafely displays it.
      SystemUtils.hideKeyboard(binding.groupName)
    DeviceSelectDialog(activity, true, activity).apply { hideable = false }.showSafely(activity.supportFragmentManager)
                    }
            else -> {
           // Every actionId without its own branch lands here, so target must be a
           // ProxyDeviceListAdapter and argument a ProxyDevice, otherwise the casts throw.
           val adapter = target as ProxyDeviceListAdapter
    val device = argument as ProxyDevice
        adapter.onItemClick(device)
                    }
        }
    }
}
