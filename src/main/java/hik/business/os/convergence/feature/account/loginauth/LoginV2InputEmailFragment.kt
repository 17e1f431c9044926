/*
 * Screen where the user enters an email to log in, or to register when the is_register argument is
 * set, in which case an image verification code field is shown as well. initView reads the
 * arguments, creates and attaches an EmailVerifyPresenter, binds the layout and sets up the title,
 * code field, buttons and country selector. updateCountry and showVerifyCodeImage use binding and
 * loginV2Et, so they must not run before initView. The presenter reports back through the
 * LoginV2EmailView methods, such as onError and partLoading. The companion flag
 * sendVerifyCodeToThis is shared by all instances.
 */
package hik.business.os.convergence.feature.account.loginauth

import android.graphics.Bitmap
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import ezpm.accountui.ClickActionHandler
import app.login2.CountryLookup
import app.dalrimex.DispatchFunction0
import app.account.email.EmailVerifyPresenter
import app.wifi.ui.ActivityErrorHandler
import app.login.listeners.LoginV2EmailClickListener
import ezpm.login3.LoginV2Callback
import ezpm.login3.LoginV2EmailView
import app.callback6.AccountPrefs
import ezpm.mb0.ConvergenceStore
import app.log.StringFormatter
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.mvp.BaseMvpFragment
import hik.business.os.convergence.component.widget.ClearEditTextWithWarning
import hik.business.os.convergence.databinding.LoginV2InputEmailFragmentBinding
import hik.business.os.convergence.feature.site.eventrule.model.PartLoadingType
import hik.pm.business.hppfoundation.error.ErrorInfo

class LoginV2InputEmailFragment : BaseMvpFragment<EmailVerifyPresenter>(), LoginV2EmailView {
	
	lateinit var loginV2Et: ClearEditTextWithWarning
	var callback: LoginV2Callback? = null
	var isRegister: Boolean = false
	lateinit var binding: LoginV2InputEmailFragmentBinding
	/**
	 * Read once when the fragment object is created; later changes to the stored area id do not
	 * reach this field.
	 */
	var countryIndex : Int = AccountPrefs.getInstance().getAreaId2()
	var emailAddress: String = ""
	
	/**
	 * Does nothing when the index resolves to no country; otherwise it sets the flag and writes
	 * the tip into title2Tv with the country name highlighted and an empty second highlight.
	 */
	fun updateCountry(index: Int) {
		val country = CountryLookup.findCountry(index, true)
		if (country != null) {
			loginV2Et.countryLogo.setBackgroundResource(country.flag)
			val countryName = country.country
			val content = StringFormatter.format(this, R.string.kOSCVGChosenCountryTip, countryName) + " "
			CommonUtils2.setHighlightedText(content, countryName, "", binding.title2Tv, DispatchFunction0(this, 12) as () -> Unit)
		}
	}
	
	/**
	 * Moving the Done action from the email field to the code field makes the keyboard's Done act
	 * on the last field, and the code input is emptied so text typed for an earlier image does not
	 * stay.
	 */
	fun showVerifyCodeImage(imageCodeBitmap: Bitmap?) {
		binding.registerAuthCodeCetvw.visibility = View.VISIBLE
		binding.registerAuthCodeCetvw.clearEditText.imeOptions = EditorInfo.IME_ACTION_DONE
		binding.emailInput.clearEditText.imeOptions = 0
		binding.registerAuthCodeCetvw.showRefreshedCode(imageCodeBitmap)
		binding.registerAuthCodeCetvw.setVerifyCodeListener(ActivityErrorHandler(this, 15))
		binding.registerAuthCodeCetvw.clearEditText.setText("")
	}
	
	override fun getLayoutId(): Int {
		return R.layout.login_v2_input_email_fragment
	}
	
	override fun initView(view: View) {
		val args = arguments
		if (args != null) {
			val prefs = AccountPrefs.getInstance()
			// The flag may be set in either store; while it is set the email is not prefilled
			val storedFlag = ConvergenceStore.getMmkv().decodeBool("investigate_flag", false)
			val investFlag: Boolean = storedFlag || prefs.sharedPreferences.getBoolean("investigate_flag", false)
			// Example: false in MMKV but true in shared preferences gives investFlag true and an
			// empty email, even when email_address is given; a missing email_address also gives an
			// empty email.
			emailAddress = if (investFlag) "" else args.getString("email_address") ?: ""
			isRegister = args.getBoolean("is_register")
			// Writes the companion field, so the value is shared with every other instance and
			// outlives this fragment.
			sendVerifyCodeToThis = args.getBoolean("send_email_verifycode_to_this")
		}
		FlurryReporter.logEventKey(FlurryAnalysisEnum.LOGIN_EMAIL_PAGE_VISIT)
		// The presenter is attached before the registration branch below calls refreshSecurityCode
		// on it.
		presenter = EmailVerifyPresenter()
		presenter.attachView(this)
		binding = LoginV2InputEmailFragmentBinding.bind(view)
		try {
			callback = activity as LoginV2Callback
		} catch (e: ClassCastException) {
			e.printStackTrace()
		}
		
		this.loginV2Et = binding.emailInput
		
		val titleView: TextView = binding.inputEmailTitle
		val title: String
		if (this.isRegister) {
			title = this.resources.getString(R.string.kOSCVGBeServiceProvider)
		} else {
			title = StringFormatter.format(this, R.string.kOSCVGLoginBy, this.getString(R.string.kOSCVGProConnect))
		}
		
		titleView.text = title
		loginV2Et.setNeedCheckEmail(isRegister)
		if (isRegister) {
			binding.inputEmailTitle.setText(R.string.kOSCVGRegister)
			binding.registerAuthCodeCetvw.visibility = View.VISIBLE
			presenter.refreshSecurityCode()
			// The code field shows progress while the presenter fetches the first image.
			binding.registerAuthCodeCetvw.showProgress()
			if (!sendVerifyCodeToThis) {
				binding.emailInput.clearEditText.setText("")
			}
		} else {
			binding.registerAuthCodeCetvw.visibility = View.GONE
			binding.inputEmailTitle.text = StringFormatter.format(this, R.string.kOSCVGLoginBy, getString(R.string.kOSCVGProConnect))
		}
		binding.next.isEnabled = true
		binding.next.setOnClickListener(LoginV2EmailClickListener(this, 0))
		binding.blankPlace.setOnClickListener(LoginV2EmailClickListener(this, 1))
		// Empty when the investigate flag is set or the argument is missing.
		loginV2Et.textContent = emailAddress
		loginV2Et.clearEditText.imeOptions = EditorInfo.IME_ACTION_DONE
		loginV2Et.countrySelect.setOnClickListener(ClickActionHandler(this, 10))
		// Uses countryIndex as read when the fragment was constructed.
		updateCountry(countryIndex)
	}
	
	override fun onError(errorInfo: ErrorInfo?) {
		showError(errorInfo)
		// For error OSCVG000405, the cloud client is pointed at the server of the stored area's
		// country; nothing changes when the area id resolves to no country.
		if (errorInfo?.errorCodeString == "OSCVG000405") {
			AccountPrefs.getInstance().getAreaId2().let {
				CountryLookup.findCountry(it, false)
			}?.let {
				CloudRetrofitClient.getInstance().setServerArea(it.belongServer)
			}
		}
	}
	
	override fun partLoading(isLoading: Boolean, currentLoadingType: PartLoadingType?) {
		super.partLoading(isLoading, currentLoadingType)
		// The next button shows its loading state for the whole loading period, on top of what the
		// base class does.
		if (isLoading) {
			binding.next.startLoading()
		} else {
			binding.next.stopLoading()
		}
	}
	
	/** Asks for a new image code (a tap on the code image). */
	fun refreshSecurityCode() {
		presenter.refreshSecurityCode()
	}
	
	/**
	 * A static field shared by all instances; initView overwrites it only when the fragment has
	 * arguments.
	 */
	companion object {
		@JvmField
		var sendVerifyCodeToThis = false
	}
}
