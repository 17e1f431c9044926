/*
 * Shows an app upgrade prompt and reports the user's choice to a SwitchStateCallback. onCreate
 * inflates the layout through the assigned activity, fills the title and body from versionInfo or
 * else from versionName and content, and wires the upgrade button and close icon to onClick.
 * Closing reports the checkbox state as secondary. Upgrading reports it as primary when Wi-Fi is
 * available and otherwise defers to a flow warning dialog on the current FragmentActivity. Both
 * clicks dismiss this dialog first.
 */
package ezpm.dialog10

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import dialog.DialogKeyListener
import app.torvarex.AppHelper
import ezpm.tasks.DispatchRunnable
import ezpm.util6.CommonUtils2
import ezpm.util6.StringUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.dialog.FlowWarningDialog
import hik.business.os.convergence.model.bean.RequestCompanySupportBean

class UpgradeDialog(context: Context, themeResId: Int) : Dialog(context, themeResId), View.OnClickListener {
  var content: String? = null
  var versionName: String? = null
  var moreInfoUrl: String? = null
  /**
   * Must be assigned before the dialog is shown, because onCreate reads it to inflate the layout
   * and format the title and throws if it is unset.
   */
  lateinit var activity: Activity
  /**
   * Set by onCreate; onClick dereferences it with !!, so a click handled before onCreate would
   * throw.
   */
  var checkBox: CheckBox? = null
  var listener: SwitchStateCallback? = null
  /**
   * When non-null, its title and description take precedence over versionName, content and
   * moreInfoUrl.
   */
  var versionInfo: RequestCompanySupportBean.VersionControlBean? = null

  override fun onClick(view: View) {
    val switchState: SwitchStateCallback? = listener
    val viewId = view.id
    if (viewId == R.id.upgrade_cancel_iv) {
      dismiss()
      // The listener receives the checkbox state even on close, through the secondary callback.
      switchState?.let { state ->
        val isChecked = checkBox!!.isChecked
        state.onSecondaryToggled(isChecked)
      }
    } else if (viewId == R.id.upgrade_btn) {
      dismiss()
      // Off Wi-Fi the upgrade is not reported here; the choice is left to the two
      // CheckedActionListeners handed to a flow warning.
      if (CommonUtils2.isWifiAvailable()) {
        switchState?.let { state ->
          val isChecked = checkBox!!.isChecked
          state.onPrimaryToggled(isChecked)
        }
      } else {
        val nextListener = CheckedActionListener(this, 0)
        val cancelListener = CheckedActionListener(this, 1)
        val appHelper: AppHelper = AppHelper.getInstance()
        val currentActivity: Activity? = appHelper.getCurrentActivity()
        // With no FragmentActivity in front there is no fragment manager to host the warning, so
        // the click ends with the dialog dismissed and no callback.
        if (currentActivity !is FragmentActivity) {
          return;
        }
        // The continue listener goes in content and the cancel listener in parameters of the state
        // given to the warning dialog.
        val listener = NeutralButtonState(3)
        listener.content = nextListener
        listener.parameters = cancelListener
        val dialogItem = FlowWarningDialog()
        dialogItem.warningCallback = listener
        val supportFragmentManager: FragmentManager =
          currentActivity.supportFragmentManager
        dialogItem.show(supportFragmentManager, "")
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setCanceledOnTouchOutside(false)
    setOnKeyListener(DialogKeyListener(6))
    val activity: Activity = this.activity
    val inflate: View = LayoutInflater.from(activity).inflate(R.layout.oscvg_update_dialog, null as ViewGroup?)
    setContentView(inflate)
    inflate.post(DispatchRunnable(11, this, inflate))
    val newVersionName: TextView = inflate.findViewById(R.id.new_version_name)
    val upgradeMoreInfo: TextView = inflate.findViewById(R.id.upgrade_more_info)
    upgradeMoreInfo.visibility = 8
    val versionInfo2 = this.versionInfo
    // E.g. with versionInfo set, the more-info link stays hidden even when moreInfoUrl is
    // non-empty.
    if (versionInfo2 != null) {
      newVersionName.text = versionInfo2.title
    } else {
      newVersionName.text = StringUtils.formatPlaceholders(activity.getString(R.string.acu_has_new_version_name), this.versionName)
      if (!TextUtils.isEmpty(this.moreInfoUrl)) {
        upgradeMoreInfo.visibility = View.VISIBLE
        upgradeMoreInfo.setOnClickListener(CommonWebViewClickListener(this))
      }
    }
    val newVersionContent: TextView = inflate.findViewById(R.id.new_version_content)
    newVersionContent.movementMethod = ScrollingMovementMethod()
    if (versionInfo2 != null) {
      newVersionContent.text = versionInfo2.description
    } else {
      newVersionContent.text = this.content
    }
    val upgradeBtn: Button = inflate.findViewById(R.id.upgrade_btn)
    upgradeBtn.setOnClickListener(this)
    inflate.findViewById<ImageView>(R.id.upgrade_cancel_iv).setOnClickListener(this)
    val checkbox: CheckBox = inflate.findViewById<View>(R.id.checkbox) as CheckBox
    // The checkbox starts hidden, and its own click flips its selected state through
    // ClickDispatcher kind 2.
    checkbox.visibility = 8
    this.checkBox = checkbox
    checkbox.setOnClickListener(ClickDispatcher(this, 2))
  }

  companion object {
    @JvmField
    val UPGRADE_DEFAULT_STYLE: Int = 0
  }
}
