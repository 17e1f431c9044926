/*
 * Shows a bottom sheet, fixed at half the screen height, that offers login through a partner
 * system. onCreateDialog builds the sheet with that height before any view exists. onViewCreated
 * then fills the title, the button text and a country tip from the fragment arguments and the
 * stored area id, and wires the close and enter buttons. The host activity becomes the callback
 * only when it implements LoginV2Callback. FixedHeightBottomSheetDialog pins the sheet so it
 * cannot be dragged.
 */
package hik.business.os.convergence.feature.account.loginauth

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.login2.CountryLookup
import app.dalrimex.DispatchFunction0
import ezpm.listeners.LoginV2ClickListener
import ezpm.login3.LoginV2Callback
import app.callback6.AccountPrefs
import app.log.StringFormatter
import ezpm.util6.CommonUtils2
import ezpm.util6.SystemUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.LoadingButton
import hik.business.os.convergence.feature.site.create.constant.PHONE_CODE_INDEX

class LoginV2HalfScreenFragment : BottomSheetDialogFragment() {

	lateinit var close: ImageView
	lateinit var enter: LoadingButton
	/**
	 * Stays null when the host activity does not implement LoginV2Callback, so every use must
	 * allow for null.
	 */
	var callback: LoginV2Callback? = null
	lateinit var title: TextView
	/**
	 * Stays empty unless the AUTH_URL argument is present and non-empty.
	 */
	var authUrl: String = ""

	/**
	 * Runs before onCreateView, and the height is in pixels: a 2400 px screen gives a 1200 px
	 * sheet.
	 */
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// The sheet takes half of the screen height
		return FixedHeightBottomSheetDialog(requireContext(), theme, SystemUtils.getScreenHeight() / 2)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return inflater.inflate(R.layout.russia_epartner_dialog, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		try {
			// A host that does not implement the interface makes the cast throw; the exception is
			// caught and logged, so the sheet still opens without a callback.
			callback = activity as LoginV2Callback
		} catch (e: ClassCastException) {
			e.printStackTrace()
		}
		close = view.findViewById(R.id.close_tv)
		enter = view.findViewById(R.id.next)
		title = view.findViewById(R.id.title)
		var systemName = arguments?.getString("SYSTEM_NAME")
		// Example: with no SYSTEM_NAME argument and a stored area id that matches neither index,
		// systemName becomes empty, and the button and title show an empty name.
		if (systemName.isNullOrEmpty()) {
			// Fall back to the partner system of the selected area
			val areaId = AccountPrefs.getInstance().getAreaId2()
			systemName = if (areaId == PHONE_CODE_INDEX.PHONE_CODE_kRussia.index) {
				getString(R.string.kOSCVGePartner)
			} else if (areaId == PHONE_CODE_INDEX.PHONE_CODE_kMexico.index) {
				getString(R.string.kOSCVGSyscom)
			} else {
				""
			}
		}
		enter.setText(systemName)
		title.text = StringFormatter.format(this, R.string.kOSCVGLoginBy, systemName)
		// The tip is written only when the stored area id resolves to a country; otherwise
		// tip_content keeps its layout text.
		val country = CountryLookup.findCountry(AccountPrefs.getInstance().getAreaId2(), true)
		if (country != null) {
			val countryName = country.country
			val tip = StringFormatter.format(this, R.string.kOSCVGChosenCountryTip, countryName)
			val modifyCountry = getString(R.string.kOSCVGModifyCountry)
			// The country name and the modify text are passed as the two highlighted parts of this
			// joined text.
			val content = tip + " " + modifyCountry
			CommonUtils2.setHighlightedText(
				content,
				countryName,
				modifyCountry,
				view.findViewById<TextView>(R.id.tip_content),
				DispatchFunction0(this, 11) as () -> Unit
			)
		}
		val url = arguments?.getString("AUTH_URL")
		if (!url.isNullOrEmpty()) {
			authUrl = url
		}
		close.setOnClickListener(LoginV2ClickListener(this, 0))
		enter.setOnClickListener(LoginV2ClickListener(this, 1))
	}

	/**
	 * A fixedHeight of zero or less leaves the default BottomSheetDialog layout and behavior
	 * unchanged.
	 */
	class FixedHeightBottomSheetDialog(context: Context, theme: Int, val fixedHeight: Int) : BottomSheetDialog(context, theme) {

		override fun onCreate(savedInstanceState: Bundle?) {
			super.onCreate(savedInstanceState)
			if (fixedHeight > 0) {
				// The sheet container is looked up by its Material library id; a missing window or
				// view skips the background and behavior steps.
				val bottomSheet = window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
				bottomSheet?.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
				val behavior = if (bottomSheet != null) BottomSheetBehavior.from(bottomSheet) else null
				if (behavior != null) {
					behavior.isDraggable = false
					// A peek height equal to the full fixed height, with dragging off, keeps the
					// whole sheet shown at one height.
					behavior.peekHeight = fixedHeight
				}
			}
			if (fixedHeight > 0) {
				// Sizing the window itself to fixedHeight and anchoring it to the bottom keeps the
				// dialog at the same half-screen height as the sheet.
				window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, fixedHeight)
				window?.setGravity(Gravity.BOTTOM)
			}
		}
	}
}
