/*
 * Lets the user fetch a four-digit PIN code and then start a device upgrade with it, and also
 * offers a language choice built from the device's info. init reads the request code from the
 * Intent and wires the buttons, the PIN field and the presenter. The "apply" button asks
 * PinCodePresenter for a code, and setPinCode writes the answer into the field. Typing exactly
 * four characters enables the upgrade button, which passes serial, site and PIN to the presenter.
 * createLoadingDialog opens DeviceUpgradeActivity, and onActivityResult passes its OK result back
 * to this page's caller.
 */
package hik.business.os.convergence.alarmhost.projectmaintain.view.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.http.bean.DeviceInfo
import com.hikvision.hikconnect.axiom2.util.Axiom2DataManager
import hik.business.os.convergence.R
import hik.business.os.convergence.core.ConvergenceManager
import hik.business.os.convergence.alarmhost.projectmaintain.contract.view.ApplyPinCodeView
import hik.business.os.convergence.alarmhost.projectmaintain.presenter.PinCodePresenter
import hik.business.os.convergence.alarmhost.service.Axiom2ModelManager
import hik.business.os.convergence.common.base.BaseMvpActivity
import hik.business.os.convergence.device.upgrade.DeviceUpgradeActivity
import hik.business.os.convergence.error.ErrorInfo
import hik.business.os.convergence.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.widget.ClearEditText
import hik.business.os.convergence.widget.bottomdialog.WheelBottomDialogFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * @description: 申请pinCode码页面
 **/
class ApplyPinCodeActivity : BaseMvpActivity<PinCodePresenter>(), View.OnClickListener, ApplyPinCodeView, WheelBottomDialogFragment.Callback2 {

    companion object

    /**
     * Created on the first language tap that has device info, then reused, so it keeps the list
     * and index it was built with.
     */
    private var bottomDialog: WheelBottomDialogFragment? = null
    /**
     * Index into languageList; set by showDeviceInfo from the device's current value, or by
     * onConfirm from the wheel.
     */
    private var selectedLanguageIndex : Int = 0
    private var siteDeviceModel: SiteDeviceModel? = null
    private var disposable: Disposable? = null
    private val languageList = ArrayList<String>()
    /**
     * Read once when the activity is built and may be null, in which case the first language tap
     * loads it instead of opening the wheel.
     */
    private var deviceInfo : DeviceInfo? = Axiom2ModelManager.getDeviceInfo()
    /**
     * Read once at construction; every presenter call and the site device lookup use this id.
     */
    private val deviceId : String = Axiom2DataManager.getInstance().deviceId
    /**
     * Passed on to DeviceUpgradeActivity and checked again in onActivityResult; 201 only when the
     * caller sets isLanguageUpgrade to true, otherwise 200.
     */
    private var requestCode = 200

    override fun getLayoutId(): Int {
        return R.layout.activity_device_update
    }

    override fun init() {
        initTitleBar()
        if (intent == null) {
            requestCode  = 200
        } else {
            requestCode = if (intent.getBooleanExtra("isLanguageUpgrade", false)) {
                201
            } else {
                200
            }
        }
        // Starts disabled, because the field is empty until a code is fetched or typed.
        findViewById<Button>(R.id.device_upgrade_button).isEnabled = false
        findViewById<Button>(R.id.apply_pin_code_btn).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Cancels a pending delayed request, so several quick taps within 300 ms send only
                // one applyPinCode call.
                if(disposable?.isDisposed == false){
                    disposable?.dispose()
                }
                disposable = Observable.timer(300, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<Long>{
                            override fun accept(t: Long?) {
                                presenter.applyPinCode(deviceId)
                            }
                        })
            }
        })
        findViewById<Button>(R.id.device_upgrade_button).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.device_language_layout).setOnClickListener(this)
        // Caps input at four characters, so the watcher below only ever sees lengths 0 to 4.
        findViewById<ClearEditText>(R.id.pin_code_et).filters = arrayOf(InputFilter.LengthFilter(4))
        findViewById<ClearEditText>(R.id.pin_code_et).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Enables the button at exactly four characters and disables it below four, so an
                // upgrade can't start with a partial PIN.
                if(findViewById<ClearEditText>(R.id.pin_code_et).editableText.toString().length == 4){
                    findViewById<Button>(R.id.device_upgrade_button).isEnabled = true
                }else if(findViewById<ClearEditText>(R.id.pin_code_et).editableText.toString().length < 4){
                    findViewById<Button>(R.id.device_upgrade_button).isEnabled = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                if (findViewById<ClearEditText>(R.id.pin_code_et).editableText.toString().length < 4) {
                    findViewById<Button>(R.id.device_upgrade_button).isEnabled = false
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        // Supplies the serial, site id and model used by the upgrade button and by
        // createLoadingDialog; the upgrade path dereferences it with !!.
        siteDeviceModel = ConvergenceManager.getInstance().getSiteDeviceModel(deviceId)
        presenter = PinCodePresenter()
        presenter.attachView(this)
    }

    override fun adjustTitlePadding() {

    }

    private fun initTitleBar() {
        val titleLayout = findViewById<RelativeLayout>(R.id.title_bar)
        val title = titleLayout.findViewById<TextView>(R.id.hi_portal_title_text)
        title.text = getString(R.string.device_upgrade)
        titleLayout.findViewById<ImageView>(R.id.hi_portal_title_left_image)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        onBackPressed()
                    }
                })
        val titleRightImg = titleLayout.findViewById<ImageView>(R.id.hi_portal_title_right_image)
        titleRightImg.visibility = View.GONE
    }

    /**
     * Called through the ApplyPinCodeView contract with the fetched code; setting the text fires
     * the watcher, which can enable the upgrade button.
     */
    override fun setPinCode(pinCode: String) {
        findViewById<ClearEditText>(R.id.pin_code_et).setText(pinCode)
        findViewById<ClearEditText>(R.id.pin_code_et).setSelection(pinCode.length)
    }

    override fun showDeviceInfo(deviceInfo: DeviceInfo) {
        this.deviceInfo = deviceInfo
        languageList.clear()
        // Splits the comma-separated options and drops trailing empty pieces, then capitalizes
        // each first letter. For example, opt "english,chinese," gives "English" and "Chinese",
        // and value "chinese" sets the index to 1. If no option matches, the previous index stays.
        for ((index,language) in deviceInfo.languageType.opt.split(",".toRegex()).dropLastWhile { it.isEmpty() }.withIndex()){
            val languageName = language.substring(0,1).toUpperCase() + language.substring(1)
            if(language == deviceInfo.languageType.value){
                selectedLanguageIndex = index
            }
            languageList.add(languageName)
        }
        findViewById<TextView>(R.id.device_language_tv).text =
                languageList[selectedLanguageIndex]
    }

    override fun createLoadingDialog() {
        // Starts the upgrade screen with the PIN currently in the field and the stored request
        // code, so its result comes back to onActivityResult.
        DeviceUpgradeActivity.startUpgradeWithPassword(this, siteDeviceModel, findViewById<ClearEditText>(R.id.pin_code_et).text.toString(), requestCode)
    }

    override fun onClick(v: View?) {
        if(v == findViewById<LinearLayout>(R.id.device_language_layout)){
            // Without device info there is no list to show, so this tap only requests the info and
            // the user must tap again.
            if(deviceInfo == null) {
                presenter.loadDeviceInfo(deviceId)
                return
            }
            if(bottomDialog == null){
                bottomDialog = WheelBottomDialogFragment(languageList,selectedLanguageIndex)
            }
            bottomDialog?.setCancelable(true)
            // Listener and cancelable are set on every show, including when the dialog is reused.
            bottomDialog?.setListener(this)
            bottomDialog?.show(supportFragmentManager)
        }else if(v == findViewById<Button>(R.id.device_upgrade_button)){
            // Reads the PIN from the field at tap time; the button is only enabled when it holds
            // four characters.
            presenter.upgrade(siteDeviceModel!!.deviceSerial,siteDeviceModel!!.siteId, findViewById<ClearEditText>(R.id.pin_code_et).text.toString())
        }
    }

    override fun onConfirm(index: Int) {
        selectedLanguageIndex = index
        findViewById<TextView>(R.id.device_language_tv).text = languageList[index]
    }

    override fun onCancel() {
        bottomDialog?.dismiss()
    }

    override fun showError2(errorInfo: ErrorInfo?) {
        showError(errorInfo)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Accepts either request code this page uses, returns the upgrade screen's data to this
        // page's caller and closes the page.
        if(resultCode == Activity.RESULT_OK && (requestCode == 201 || requestCode == 200)){
            setResult(Activity.RESULT_OK,data)
            finish()
        }
    }

}
