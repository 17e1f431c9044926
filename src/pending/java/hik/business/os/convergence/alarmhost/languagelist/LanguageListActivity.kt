/*
 * Lists a device's selectable languages and runs a language switch through LanguageListPresenter,
 * which it creates and attaches in init before asking it to load. Item clicks go to the presenter,
 * which may call back for a confirm dialog, and confirming commits the switch. Once the presenter
 * reports the device reachable, the screen opens either the upgrade screen or the PIN code screen
 * under one request code. onActivityResult then refreshes the device info to verify the switch,
 * restores the saved language or closes the screen.
 */
package hik.business.os.convergence.alarmhost.languagelist

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import hik.business.os.convergence.R
import hik.business.os.convergence.alarmhost.projectmaintain.view.activity.ApplyPinCodeActivity
import hik.business.os.convergence.common.base.BaseMvpActivity
import hik.business.os.convergence.device.upgrade.DeviceUpgradeActivity
import hik.business.os.convergence.error.ErrorInfo
import hik.business.os.convergence.manager.ConvergenceManager
import hik.business.os.convergence.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.site.model.DeviceUpgradeModel
import hik.business.os.convergence.utils.ToastUtils

class LanguageListActivity : BaseMvpActivity<LanguageListPresenter>(),
    AdapterView.OnItemClickListener, LanguageListContract.LanguageListView {
    /**
     * Created on the first list call and bound to that list. Later calls only refresh it, so the
     * presenter must keep passing the same mutable list.
     */
    private var languageAdapter: LanguageListAdapter? = null
    /**
     * Built once and reused for every confirm request.
     */
    private var confirmDialog: AlertDialog? = null

    /**
     * Errors without info are ignored.
     */
    override fun showError2(info: ErrorInfo?) {
        if (info != null) {
            ToastUtils.showToast(this, info.errorMessage)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_language_list
    }

    override fun init() {
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.device_language)
        findViewById<TitleBar>(R.id.title_bar).addBackButton()
        findViewById<ListView>(R.id.lv_language).onItemClickListener = this
        // The presenter must be attached before loadLanguages, because loading calls back into the
        // view either at once or after the fetch.
        presenter = LanguageListPresenter(this)
        presenter.attachView(this)
        presenter.loadLanguages()
    }

    override fun showLanguageList(list: List<LanguageItem>) {
        if (languageAdapter == null) {
            languageAdapter = LanguageListAdapter(list, this)
            findViewById<ListView>(R.id.lv_language).adapter = languageAdapter
        } else {
            // The list argument is ignored here. This works because the presenter always passes
            // its own languageItems list, which it edits in place.
            languageAdapter!!.notifyDataSetChanged()
        }
    }

    override fun showSwitchConfirm() {
        if (confirmDialog == null) {
            // The cancel button has no listener, so dismissing leaves the presenter's chosen
            // languages unused until the next pick.
            confirmDialog = AlertDialog.Builder(this)
                .setPositiveButton(
                    R.string.change,
                    DialogInterface.OnClickListener { dialog, which ->
                        presenter.commitLanguageSwitch()
                    }
                )
                .setNegativeButton(R.string.hc_public_cancel, null)
                .setMessage(R.string.confirm_switch_tip)
                .create()
        }
        confirmDialog!!.show()
    }

    override fun showPinCodeOrUpgrade(deviceId: String) {
        val model: SiteDeviceModel? = ConvergenceManager.getInstance().getSiteDevice(deviceId)
        // Both an ongoing upgrade and an upgrade restart route to the upgrade screen. Any other
        // status, including a missing model, goes to the PIN code screen.
        if (model?.deviceUpgradeStatueType == DeviceUpgradeModel.StatueType.UPGRADE_ING || model?.deviceUpgradeStatueType == DeviceUpgradeModel.StatueType.UPGRADE_RESTART) {
            DeviceUpgradeActivity.startUpgrade(this, model, UPGRADE_REQUEST_CODE_LANGUAGE)
        } else {
            val intent = Intent(this, ApplyPinCodeActivity::class.java)
            intent.putExtra("isLanguageUpgrade", true)
            startActivityForResult(intent, UPGRADE_REQUEST_CODE_LANGUAGE)
        }
    }

    override fun showSwitchSuccess() {
        showToastRes(R.string.switch_success)
        // RESULT_OK tells the caller that the language changed.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showSwitchError(code: Int?) {
        // Null, -1 and 0 give the plain failure text. Any other code is appended, so 5 shows the
        // failure text followed by "(5)".
        if (code == null || code == -1 || code == 0) {
            showToastRes(R.string.host_switch_fail)
        } else {
            showToast(getString(R.string.host_switch_fail) + " (" + code + ")")
        }
    }

    override fun showToastRes(resId: Int) {
        ToastUtils.showToast(this, resId)
    }

    fun showToast(content: String) {
        ToastUtils.showToast(this, content)
    }

    /**
     * requestCode is not checked, because both screens opened by showPinCodeOrUpgrade share 201.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            // A missing status reads as 3. Only status 2 triggers a refresh with fromUpgrade true,
            // which makes the presenter compare the device's language with the stored original;
            // any other status reverts.
            val upgradeState: Int = data.getIntExtra("EXTRA_UPGRADE_STATUS", 3)
            if (upgradeState != 2) {
                showToastRes(R.string.host_switch_fail)
                presenter.restoreSavedLanguage()
            } else {
                presenter.refreshDeviceInfo(true)
            }
        } else {
            // Cancelled or empty results close the screen without verifying the switch.
            finish()
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        presenter.selectItem(position)
    }

    companion object {
        private const val UPGRADE_REQUEST_CODE_LANGUAGE = 201
    }
}
