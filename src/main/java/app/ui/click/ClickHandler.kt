package app.ui.click

import android.app.Activity
import android.content.Intent
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.hikvision.hikconnect.axiom2.R as Axiom2R
import com.hikvision.hikconnect.axiom2.add.device.AddDeviceActivity
import com.hikvision.hikconnect.axiom2.add.qrcode.fragment.FindQRCodeTipsDialogFragment
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiInfoActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.card.CardListActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.NotificationPermissionDetailActivity
import ezpm.callback.GuideViewFactory
import app.ixvilix.UserTypeSelectSheet
import app.util4.DeviceConfigCache
import ezpm.devicesetting.ActionDispatcher
import app.guide.GuideStateHolder
import app.torvarex.AppHelper
import app.flutter.callbacks.NavigationCallback2
import ezpm.util6.SystemUtils
import hik.business.os.convergence.component.widget.CustomPopWindow
import hik.business.os.convergence.NativeViewEntryImpl
import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.widget.bottomdialog.BaseBottomDialog
import hik.business.os.convergence.component.widget.floating.AgileFloatingViewController
import hik.business.os.convergence.feature.account.otherlogin.ui.AzureLoginWebActivity
import hik.business.os.convergence.feature.account.otherlogin.ui.SyscomLoginWebActivity
import hik.business.os.convergence.feature.device.detail.qrcode.QRCodeGenerator
import hik.business.os.convergence.feature.main.MainPageEventHandler
import hik.business.os.convergence.feature.me.guide.FakePreviewActivity
import hik.business.os.convergence.feature.me.guide.GuideActivity
import hik.business.os.convergence.feature.me.guide.GuideState
import hik.business.os.convergence.feature.site.create.ui.SiteSceneSelectActivity
import hik.business.os.convergence.feature.site.linkage.manager.LinkRuleManagerActivity
import hik.business.os.convergence.feature.site.linkage.manager.LinkRuleManagerFragment
import hik.business.os.convergence.feature.site.linkage.template.LinkageTemplateListFragment
import hik.business.os.convergence.model.bean.LinkageTemplateListBean

/**
 * Shared click listener for several screens; [action] selects the handler applied to [target].
 */
class ClickHandler(
    val target: Any,
    val action: Int,
) : View.OnClickListener {

    /**
     * Dispatches on action; an action with no branch throws. Every branch casts target, so a
     * target of the wrong type throws ClassCastException on click.
     */
    override fun onClick(view: View) {
        when (action) {
            // Kind 0 (LineConnectgIntroduceActivity.onIntroduceClick) was written against another version of LineConnectgIntroduceActivity; nothing builds it.
            1 -> {
                val activity = target as CardListActivity
                val presenter = activity.presenter
                val context = presenter.context
                val cards = presenter.cards
                val size = cards.size
                // Fall back to 48 cards when the host does not report a limit
                val cardNum: Number = presenter.alarmHostCap?.securityCPCap?.cardNum ?: 48
                // Adding stops once the list size reaches or exceeds the cap. With no cap reported by the
                // host, 48 cards shows the toast and 47 still opens the add flow.
                if (size >= cardNum.toInt()) {
                    val text = context.getString(Axiom2R.string.card_count_limit, cards.size)
                    (presenter.view as BaseActivity).showToast(text)
                } else if (DeviceConfigCache.getInstance().isRefreshing) {
                    // An AX Hybrid PRO host (the cache's isRefreshing, from the device info's isBound)
                    // first goes through receiver selection instead of opening AddDeviceActivity.
                    ActionDispatcher.startWirelessReceiverSelect(1, presenter.context)
                } else {
                    val intent = Intent(context, AddDeviceActivity::class.java)
                    intent.putExtra("device_type_key", "Card")
                    context.startActivity(intent)
                }
            }
            // Kind 2: the delete button of another version of CardSettingActivity (the current one's onClick delete_btn branch shows the delete prompt, ActionDialogClickListener 10); nothing builds it.
            3 -> {
                val expandLayout = target as LinearLayout
                // Selected means expanded. The view's state is flipped first and the layout
                // visibility follows it.
                view.isSelected = !view.isSelected
                expandLayout.visibility = if (!view.isSelected) View.GONE else View.VISIBLE
            }
            4 -> {
                val activity = target as LinkRuleManagerActivity
                // Ignores rapid repeat taps so the template sheet is not stacked twice.
                if (!SystemUtils.isFastClick()) {
                    val model = activity.getSiteModel()
                    // The template adapter must be set before this button is clickable, or the !!
                    // throws.
                    val data = activity.templateAdapter!!.data
                    val dialog: BaseBottomDialog = LinkageTemplateListFragment(activity, model, data)
                    FlurryReporter.logEvent(FlurryAnalysisEnum.ALL_IN_SCENE_TEMPLATE_BAR_FUNCTION)
                    dialog.show(activity.supportFragmentManager)
                }
            }
            5 -> {
                val fragment = target as LinkRuleManagerFragment
                if (!SystemUtils.isFastClick()) {
                    // The fragment must be attached to an AppCompatActivity here; a null or other
                    // host fails the cast.
                    val activity = fragment.activity as AppCompatActivity
                    val data: List<LinkageTemplateListBean.LinkageTemplateBean> = fragment.templateAdapter.data as List<LinkageTemplateListBean.LinkageTemplateBean>
                    // Unlike the activity variant, no site model is passed from the fragment.
                    val dialog: BaseBottomDialog = LinkageTemplateListFragment(activity, null, data)
                    FlurryReporter.logEvent(FlurryAnalysisEnum.ALL_IN_SCENE_TEMPLATE_BAR_FUNCTION)
                    dialog.show(fragment.parentFragmentManager)
                }
            }
            6 -> (target as WifiInfoActivity).onBackPressed()
            8 -> {
                val activity = target as NotificationPermissionDetailActivity
                val intent = Intent()
                // The possibly edited list goes back under this key. The result is set before
                // finish() so the caller receives it.
                intent.putParcelableArrayListExtra("notification_permission_list_key", activity.notificationList)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            10 -> {
                val activity = target as AzureLoginWebActivity
                // Clears the cache, including disk files, and the history so a later login page
                // does not start from this session's pages.
                activity.binding.azureLoginWebview.clearCache(true)
                activity.binding.azureLoginWebview.clearHistory()
                activity.finish()
            }
            11 -> {
                val activity = target as SyscomLoginWebActivity
                activity.binding.syscomLoginWebview.clearCache(true)
                activity.binding.syscomLoginWebview.clearHistory()
                activity.finish()
            }
            // kind 12: its body (record -1, launch the bind with empty values, close) stands inline in ThirdPartyAuthorizationActivity.onBackPressed; nothing builds it.
            13 -> {
                val generator = target as QRCodeGenerator
                // The eye icon and the password field are the generator's logoImage (R.id.eye_iv) and inputEdit (R.id.qrcode_password_edittext).
                // The shown-password flag is the generator's `saved` (likely: its one boolean, set by nothing else and reset to false when the dialog closes, so a reopened dialog starts masked).
                val visible = generator.saved
                // The flag holds the state before this tap. When the password is shown it
                // gets masked and the closed-eye icon is set, and the reverse when it is hidden.
                if (visible) {
                    generator.logoImage.setImageResource(R.drawable.ic_oscvg_register_eye_close)
                    generator.inputEdit.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    generator.logoImage.setImageResource(R.drawable.ic_oscvg_register_eye_open)
                    generator.inputEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
                }
                val editText = generator.inputEdit
                // Changing the transformation method can move the cursor, so it is put back at the
                // end of the text.
                editText.setSelection(editText.text.toString().length)
                // The flag is flipped only after the UI has been updated from its old value.
                generator.saved = !visible
            }
            15 -> {
                val entry = target as NativeViewEntryImpl
                // The failure flag is cleared before reloading so it reflects only the new load.
                // With no web view nothing reloads, but the flag is still reset.
                entry.pageVisible = false
                entry.webView?.reload()
            }
            16 -> (target as SiteSceneSelectActivity).onBackPressed()
            // Unlike dismiss(), this does not throw when the host state has already been saved.
            18 -> (target as FindQRCodeTipsDialogFragment).dismissAllowingStateLoss()
            19 -> (target as FakePreviewActivity).onBackPressed()
            20 -> (target as CustomPopWindow).dismiss()
            21 -> {
                val activity = target as GuideActivity
                // Starts the guide: the floating controller begins, the guide step is set to
                // AddSite, the main page is put in guide mode, then the screens above it (this
                // guide screen) close so the guide runs on the main page.
                FlurryReporter.logEvent(FlurryAnalysisEnum.GUIDE_ME_START_CLICK)
                AgileFloatingViewController.default.begin(activity, GuideViewFactory(24))
                GuideStateHolder.setStep(GuideState.Step.AddSite)
                MainPageEventHandler.postEvent(NavigationCallback2(2))
                // The activity stack returns to the main activity.
                AppHelper.getInstance().backToMainActivity()
            }
            23 -> (target as UserTypeSelectSheet).dismiss()
            // kinds 7, 9, 14, 17, 22, 24-28 and the former else: their bodies stand inline in the hosts' own click listeners (ExtStatusAdapter tv_card, OSVPFullscreenPlayFragment exitFullscreenIv, OSVPShoutLandFragment ivMute, WebconfigResDownloadingDialog cancelButton, AddQuickOperateActivity btnAdd, BaseSpeedFragment close button, ActionSheetHorizontal/List/Pages cancel, DeviceModelChooseActivity / WirelessDeviceConfigTypeChooseActivity back button)
            else -> throw IllegalStateException("action $action has no click handler")
        }
    }
}
