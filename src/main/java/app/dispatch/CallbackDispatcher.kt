package app.dispatch

import android.content.Context
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter

import cn.allenex.view.adapter.RecyclerAdapter


import com.contrarywind.adapter.WheelAdapter
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageInfo
import com.hikvision.hikconnect.axiom2.http.bean.TestModuleOperateCodeReq
import com.hikvision.hikconnect.axiom2.main.AXProMainPresenter
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import com.hikvision.hikconnect.axiom2.main.nex.Axiom2FaultCheckFragment
import com.hikvision.hikconnect.axiom2.setting.system.fragment.OptionManagementFragment

import ezpm.armprocess.AXProMainObserver
import ezpm.armprocess.Axiom2MainView
import app.flutter.bridge.OnceResult
import ezpm.dialog9.ConfirmCallback
import ezpm.dialog9.OnActionItemClickListener
import app.callback8.DialogDismissListener
import io.reactivex.disposables.Disposable
import app.functional.Consumer1
import ezpm.linkageui.LinkageRuleListener
import ezpm.linkage.rule.LinkRulePresenter
import app.wrappers.PageSelectionListener
import ezpm.dialog10.DialogBuilder
import app.webviewbridge.WebViewCallbackAdapter
import ezpm.util6.createPromptDialog
import io.reactivex.SingleObserver

import hik.business.os.convergence.R.string
import hik.business.os.convergence.databinding.ActivitySiteShareBinding
import hik.business.os.convergence.databinding.ActivitySiteShareBindingImpl
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.config.ui.activate.ActivateDeviceFragment
import hik.business.os.convergence.feature.device.remoteconfig.RemoteConfigActivity
import hik.business.os.convergence.feature.device.remoteconfig.model.CustomRequestParam
import hik.business.os.convergence.feature.device.remoteconfig.model.CustomRequestResponse
import hik.business.os.convergence.feature.device.server.DeviceServer2
import hik.business.os.convergence.feature.pridatia.ui.filter.timepicker.EventFilterTimePickerView
import hik.business.os.convergence.feature.site.linkage.manager.LinkRuleManagerActivity
import hik.business.os.convergence.feature.site.linkage.manager.model.LinkRuleModel
import hik.business.os.convergence.feature.site.linkage.manager.ui.LinkRuleExplainActivity
import hik.business.os.convergence.feature.site.linkage.manager.ui.LinkageRuleAdapter
import hik.business.os.convergence.feature.site.linkage.stepset.LinkageRuleStepSetActivity
import hik.business.os.convergence.feature.site.list.model.SystemType
import hik.business.os.convergence.feature.site.transfer.ui.TransferSiteInfoActivity
import hik.business.os.convergence.model.repository.SiteDataManager
import hik.common.os.axalarmmodule.common.base.OnDialogDismissListener
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.deviceconfigwebview.InterceptRequestListener
import hik.common.os.deviceconfigwebview.InterceptResponse
import hik.common.os.deviceconfigwebview.model.DeviceInfo
import hik.common.os.isapiclient.param.ISAPIRequestParam_Oblatix
import hik.pm.business.hppfoundation.error.ErrorMapper





import org.json.JSONObject

/**
 * Shared callback implementation; [kind] selects which behaviour the callbacks that
 * handle several cases run.
 */
class CallbackDispatcher(@JvmField var target: Any?, @JvmField val kind: Int) :
    Consumer1<Any?>, OnActionItemClickListener, WheelAdapter<Any?>, ConfirmCallback,
    SingleObserver<String>, PageSelectionListener,
    LinkageRuleListener, InverseBindingListener, InterceptRequestListener,
    OnDialogDismissListener {
  // Crashlytics' cached-settings reader (the FileStore constructor, kind 21, readCachedSettings),
  // kotlinx-serialization's lazy child serializers (the kind-only constructor, kind 9), coil's
  // painter-state wait (resolve), RxJava's onError / combiner / zipper lambdas (accept kinds 11 and
  // other, apply), the Dagger provider (get) and the GMS task listeners (onComplete(task) kinds 4
  // and other): those libraries' own lambdas, merged here by R8; nothing in the program builds them.
  // XPopup's own keyboard listener (onKeyboardHeightChanged, kind 10, built only by app.popup2.PopupActionTask,
  // XPopup's BasePopupView runnable copy that nothing builds), PhotoView's attacher onScale (zoomImage) and
  // commonmark's list-block node builder (buildListItems): those libraries' own code, which no file calls.

  /**
   * Kind 0 receives a Throwable here; any other value fails the cast.
   */
  override fun accept(t: Any?) {
    when (kind) {
      0 -> {
        val error = t as Throwable
        val presenter = target as ActivatePresenter
        // Once the view has detached, the error is dropped so that no fragment is touched.
        if (presenter.isViewAttached()) {
          (presenter.viewInstance as ActivateDeviceFragment).hideLoading()
          (presenter.viewInstance as ActivateDeviceFragment).showError(
              ErrorMapper.toErrorInfo(error))
        }
      }
    }
  }

  fun onSelected(position: Int) {
    val binder = target as LinkageRuleAdapter
    val a: AppCompatActivity = binder.activity
    val model = binder.getData()[position] as LinkRuleModel
    // A selectable row only toggles and is repainted with payload 0. It never opens the editor.
    if (model.isCanSelected) {
      model.isSelected = !model.isSelected
      binder.notifyItemChanged(position, 0)
      val actionCallback = binder.itemClickListener
      if (actionCallback != null) {
        binder.getSelectedItems().size
        actionCallback.onRefresh()
      }
      return
    }
    // For a row that is not selectable, an expired membership blocks editing and shows a reminder
    // instead.
    // The builder's fields as the template list's same reminder fills them (LinkageTemplateItemClickListener):
    // the heading goes in hint, the text in title, the OK text in button with the positive button shown.
    if (LoginServer.getInstance().isFreeMember) {
      val dialogBuilder = DialogBuilder()
      dialogBuilder.mode = 0
      dialogBuilder.variant = 0
      dialogBuilder.hint = a.getString(string.kOSCVGMemebershipExpireReminder)
      dialogBuilder.title = a.getString(string.kOSCVGMemebershipExpireContentReminder)
      dialogBuilder.cancelable = true
      dialogBuilder.button = a.getString(string.kOSCVGOK)
      dialogBuilder.showPositive = true
      dialogBuilder.positiveListener = WebViewCallbackAdapter(20)
      dialogBuilder.buildPrompt().show(a.supportFragmentManager, "")
      return
    }

    // Without a site model, the tap does nothing.
    val siteModel = binder.siteModel ?: return
    LinkageRuleStepSetActivity.start(a, siteModel, model, 1, 1001)
  }

  override fun confirm(text: String?) {
    val binder = target as Axiom2MainActivity
    // An empty or null password is refused, and the dialog is shown again.
    if (text == null || text.length == 0) {
      binder.showToast(com.hikvision.hikconnect.axiom2.R.string.kEnterPassword)
      binder.showPwdDlg()
    } else {
      binder.password = text
      val presenter: AXProMainPresenter = binder.getPresenter()
      // This is set before the branch because the operate-code request below reads presenter.moduleOperateCode.
      presenter.moduleOperateCode = text
      val hostControlCap = presenter.hostControlCap?.getHostControlCap()
      val supported =
          if (hostControlCap != null) {
            // The capability flag may be null; only an explicit true counts.
            hostControlCap.isSptTestModuleOperateCode() == true
          } else {
            false
          }
      if (supported) {
        // The device can check the operate code itself, so send it for testing first.
        val req = TestModuleOperateCodeReq()
        req.setModuleOperateCode(presenter.moduleOperateCode)
        val view: Axiom2MainView = presenter.view
        (view as BaseActivity).showWaitingDialog()
        presenter.subscribeAsync(
            Axiom2HttpUtil.testModuleOperateCode(presenter.deviceId, req),
            AXProMainObserver(6, presenter, view, false))
        return
      }
      // If the capability is missing or not loaded, the operation is sent with the code and the
      // device checks it.
      presenter.doOperation()
    }
  }

  override fun onPageSelected(position: Int) {
    // Returning to the first page closes the screen.
    if (position == 0) {
      (target as TransferSiteInfoActivity).finish()
    }
  }

  override fun onNameChanged(msg: String) {
    val binder = target as LinkRuleManagerActivity
    createPromptDialog(
            DialogType.TIP,
            "",
            msg,
            listOf(binder.getString(string.kOSCVGOK)),
            listOf(DialogDismissListener(8)),
            true,
            null,
            true,
            true,
            null,
            null)
        .show(binder.supportFragmentManager)
  }

  override fun getItem(index: Int): Any? {
    val binder = target as EventFilterTimePickerView
    val item = binder.monthList[index] as Int
    // monthList holds the months 1 to 12, 1-based positions into monthNames. For example, if
    // monthList[0] is 3, wheel item 0 shows the text of monthNames[2].
    val intValue = binder.monthNames[item - 1] as Int
    return binder.context.getString(intValue)
  }

  override fun getItemsCount(): Int {
    return (target as EventFilterTimePickerView).monthList.size
  }

  override fun onEnabledChanged(position: Int, isChecked: Boolean) {
    val binder = target as LinkRuleManagerActivity
    // This throws if the adapter is not set yet. Null rows in the data are skipped.
    val ruleAdapter: RecyclerAdapter<*> = binder.ruleAdapter!!
    val linkRuleModel = ruleAdapter.getData()[position] as LinkRuleModel?
    if (linkRuleModel != null) {
      linkRuleModel.setEnableRule(isChecked)
      (binder.mPresenter as LinkRulePresenter).updateRuleEnable(linkRuleModel)
    }
  }

  override fun onDeleteClicked() {
    val context: Context = target as LinkRuleManagerActivity
    context.startActivity(Intent(context, LinkRuleExplainActivity::class.java))
  }

  /**
   * Gives -1 when the value is not one of monthList.
   */
  override fun indexOf(o: Any?): Int {
    return (target as EventFilterTimePickerView).monthList.indexOf(o)
  }

  override fun interceptISAPIRequest(
    request: ISAPIRequestParam_Oblatix,
    device: DeviceInfo,
    method: String,
    url: String,
    headers: Map<String, String>?,
    body: String?
  ): InterceptResponse {
    val binder = target as RemoteConfigActivity
    var headersJson = ""
    // These defaults are the result whenever a step below throws, such as a failed call or a bad
    // cast. The page then gets 403 with an empty body and empty headers instead of an exception.
    var code = 403
    var responseBody = ""
    try {
      val siteId = binder.mSiteDeviceModel!!.getSiteId()
      val model = SiteDataManager.get(siteId)
      val siteType =
          if (model != null && model.getSystemType() == SystemType.HCB_SYSTEM.value) {
            "TEAM"
          } else {
            "PERSONAL"
          }
      // The body is labelled JSON only when the URL asks for format=json; anything else is sent as
      // XML.
      val contentType =
          if (url!!.contains("format=json")) {
            "application/json"
          } else {
            "application/xml"
          }
      val realBody = body ?: ""
      val customRequestParam =
          CustomRequestParam(
              method,
              url,
              device!!.getDeviceSerial(),
              request!!.getToken(),
              request.getAddress(),
              siteType,
              siteId,
              binder.mSiteDeviceModel!!.getBizType(),
              binder.mSiteDeviceModel!!.deviceCategory.getValue(),
              binder.mSiteDeviceModel!!.deviceSubType.getValue(),
              device.getDeviceModel(),
              device.getDeviceVersion(),
              realBody,
              contentType)
      // This blocks the calling thread until the first item arrives. If the stream ends without
      // one, the value is null, the cast below throws, and the 403 defaults are returned.
      val blockingFirst = DeviceServer2.remoteConfigCustomRequest(customRequestParam).blockingFirst(null)
      val customRequestResponse = blockingFirst as CustomRequestResponse
      // A response without a code is reported as 200.
      code = customRequestResponse.responseCode ?: 200
      responseBody = customRequestResponse.responseBody ?: ""
      val responseHeaders = customRequestResponse.responseHeaders
      if (responseHeaders != null) {
        headersJson = JSONObject(responseHeaders).toString()
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
    // This always returns a response and never rethrows, so the interceptor's caller sees failures
    // only as a status code.
    return InterceptResponse(code, responseBody, headersJson)
  }

  override fun onActionItemClick(position: Int) {
    when (kind) {
      2 -> {
        val binder = target as OptionManagementFragment
        // The option's subtitle holds its restore type. If it has none or there is no presenter,
        // nothing is saved.
        val value = binder.motionDetectorOptions[position].subtitle ?: return
        val presenter = binder.presenter ?: return
        val systemManageInfo = SystemManageInfo()
        // The manage section is created when missing, so the restore value is always saved.
        systemManageInfo.ensureManage().setMotionDetectorRestore(value)
        presenter.saveSystemManage(systemManageInfo)
      }
      // Kind 16 (AddWiredDeviceActivity's device-type pick): built only by app.adddevice.WiredDeviceClickListener,
      // which nothing builds (another version); the activity holds it inline in showSelectDeviceTypePopView.
      // The former else (CardSettingActivity's user pick): its body stands inline in CardSettingPresenter.saveRelatedUser; nothing builds it.
      else -> throw IllegalStateException("CallbackDispatcher: no action item handler for kind $kind")
    }
  }

  override fun onChange() {
    val binder: ActivitySiteShareBinding = target as ActivitySiteShareBindingImpl
    val textString = TextViewBindingAdapter.getTextString(binder.inputEdit)
    // When there is no view model, the typed text is not stored.
    binder.viewModel?.email?.value = textString
  }

  override fun onDialogDismissed() {
    (target as Axiom2FaultCheckFragment).dismissAllowingStateLoss()
  }

  override fun onError(e: Throwable) {
    val binder = target as OnceResult
    // When e has no cause, the code becomes the string "null". The message is sent both as the
    // message and as the details.
    val code = e.cause?.message.toString()
    val message = e.message.toString()
    binder.error(code, e.message.toString(), message)
  }

  /**
   * Subscription handles are not kept, so this result cannot cancel its source.
   */
  override fun onSubscribe(d: Disposable) {}

  override fun onSuccess(t: String) {
    (target as OnceResult).success(t)
  }
}
