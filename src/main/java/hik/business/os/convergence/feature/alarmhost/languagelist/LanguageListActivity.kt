/*
 * Shows the device-language list and drives a language switch through LanguageListPresenter, which
 * is created and attached in initView. Tapping a row passes its position to the presenter's
 * selectLanguage. The confirm dialog's positive button calls saveAndSwitch. The result returned to
 * onActivityResult then either reloads device info or restores the language.
 */
package hik.business.os.convergence.feature.alarmhost.languagelist

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ListView

import com.hikvision.hikconnect.axiom2.widget.TitleBar

import ezpm.dialog9.OnActionItemClickListener
import ezpm.languageswitch.DisplayItem
import ezpm.languageswitch.LanguageListPresenter
import ezpm.scan2.ResultListAdapter
import ezpm.util6.CommonUtils2

import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.pm.business.hppfoundation.error.ErrorInfo

class LanguageListActivity : BaseMvpActivity<LanguageListPresenter>(), DisplayItem, AdapterView.OnItemClickListener,
        OnActionItemClickListener {

    /**
     * Created on the first showLanguages call; later calls only refresh it.
     */
    private var adapter: ResultListAdapter? = null
    /**
     * Built once and reused, so the button handlers are bound a single time.
     */
    private var confirmDialog: AlertDialog? = null

    companion object {
        const val REQUEST_CODE = 0
    }

    override fun getLayoutId(): Int = R.layout.activity_language_list

    override fun initView() {
        (findViewById<TitleBar>(R.id.title_bar)).apply {
            setTitleRes(R.string.device_language)
            addDefaultBackButton()
        }

        // The presenter must be created and attached here before loadLanguages runs, because every
        // later call dereferences mPresenter with !! and would throw if it were still null.
        mPresenter = LanguageListPresenter(this, this).apply { attachView(this@LanguageListActivity) }
        mPresenter!!.loadLanguages()
    }

    fun showSwitchConfirm() {
        if (confirmDialog == null) {
            confirmDialog = AlertDialog.Builder(this)
                    .setPositiveButton(R.string.hpp_switch_button) { _, _ -> mPresenter!!.saveAndSwitch() }
                    .setNegativeButton(R.string.kOSCVGCancel, null)
                    .setMessage(R.string.confirm_switch_tip)
                    .create()
        }
        confirmDialog!!.show()
    }

    /**
     * On later calls the given list is not handed to the adapter; the adapter only redraws the
     * data it already holds.
     */
    fun showLanguages(list: ArrayList<*>) {
        if (adapter == null) {
            adapter = ResultListAdapter(2).apply {
                second = list
                first = LayoutInflater.from(this@LanguageListActivity)
            }

            (findViewById<ListView>(R.id.lv_language)).apply {
                onItemClickListener = this@LanguageListActivity
                // The qualified name is needed because inside apply the bare name adapter refers
                // to the ListView's own property.
                adapter = this@LanguageListActivity.adapter
            }
        } else {
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Indexes 0 and 1 both refresh the view; any other index is ignored.
     */
    override fun onActionItemClick(i: Int) {
        when (i) {
            0 -> {
                mPresenter?.refreshView()
            }
            1 -> {
                mPresenter?.refreshView()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK && intent != null) {
            //升级界面返回结果
            val upgradeStatus = intent.getIntExtra("EXTRA_UPGRADE_STATUS", 3)
            // Only status 2 reloads device info. Any other value shows the failure toast and
            // restores the language, including the default 3 used when the extra is missing.
            if (upgradeStatus == 2) {
                mPresenter!!.loadDeviceInfo(true)
            } else {
                CommonUtils2.showToastRes(this, R.string.host_switch_fail)
                mPresenter!!.restoreLanguage()
            }
        } else {
            // A non-OK result or a null intent restores the language and closes the screen.
            mPresenter!!.restoreLanguage()
            finish()
        }
    }

    override fun onError(info: ErrorInfo) {
        // The !! throws if errorMessage is null.
        CommonUtils2.showToast(this, info.errorMessage!!)
    }

    override fun onItemClick(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
        mPresenter!!.selectLanguage(position)
    }
}
