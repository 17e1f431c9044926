/*
 * Shows a company address form with two address lines, city, province and postal code, and hands
 * the entered address to a LoginV3ImproveCompanyInfoFragment that it finds by tag. initView copies
 * that fragment's province list and loading flag, and asks the presenter for the form layout
 * unless the companion cache already holds it; bindFormFields then sets hints, visibility and
 * required flags. Province and city are chosen from wheel dialogs that are built once and reused.
 * Confirm, the keyboard Done key and back all copy the province list and flag back and remove this
 * fragment; only the first two validate, pass on the collected address and run the companion
 * callback.
 */
package hik.business.os.convergence.feature.account.register

import android.content.Context
import android.text.InputType
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import ezpm.login2.LoginStateListener
import app.ui.listener.CompanyAddressPresenter
import ezpm.register.HikConnectLaunchAction as AddressSavedAction
import ezpm.register.ClearEditTextClickListener
import ezpm.register.CompanyAddressPickerListener
import ezpm.register.LoginV3AddressClickListener
import ezpm.register.LoginV3EditorActionListener
import app.verifycode.VerifyCodeActions
import app.log.StringFormatter
import ezpm.util6.CommonUtils2
import ezpm.util6.SystemUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseMvpFragment
import hik.business.os.convergence.component.widget.bottomdialog.WheelBottomDialogFragment
import hik.business.os.convergence.databinding.LoginV3CompanyAddressFragmentBinding
import hik.business.os.convergence.feature.account.register.model.CompanyAddressBean
import hik.business.os.convergence.feature.me.company.viewmodel.CompanyFormKey
import hik.business.os.convergence.model.bean.CityListInfo
import hik.business.os.convergence.model.bean.ProvinceInfo
import hik.business.os.convergence.model.bean.form.CompanyFormInfoBean

class LoginV3CompanyAddressFragment : BaseMvpFragment<CompanyAddressPresenter>(), LoginStateListener, View.OnClickListener {
    /**
     * Bound in initView from the inflated view; lateinit, so any use before initView throws.
     */
    lateinit var binding: LoginV3CompanyAddressFragmentBinding
    /**
     * Both wheel dialogs are built on first use and then reused with updateItems, so one instance
     * per picker lives as long as this fragment.
     */
    var provinceDialog: WheelBottomDialogFragment? = null
    var cityDialog: WheelBottomDialogFragment? = null

    /**
     * Copied from improveInfoFragment.loadingFlag in initView and written back unchanged on every
     * exit path. When true, the province-related post in initView runs only if a province list was
     * already passed in.
     */
    var isModifyMode: Boolean = false
    lateinit var improveInfoFragment: LoginV3ImproveCompanyInfoFragment
    /**
     * Starts as a copy of improveInfoFragment.selectionList and is copied back on leaving, so
     * provinces fetched here are not lost when the page closes.
     */
    var provinceList: MutableList<ProvinceInfo> = ArrayList()
    var cityList: MutableList<CityListInfo> = ArrayList()
    /**
     * Holds the trimmed province text from the last city tap; an empty value means no province is
     * chosen yet.
     */
    var inputText: String = ""
    /**
     * Chooses the city branch in showCityPicker: non-empty with a non-empty cityList shows the
     * wheel, otherwise the field becomes free text. This file only reads it.
     */
    var cityName: String = ""
    /**
     * Used as the placeholder in the "select province first" toast. bindFormFields sets it from
     * the form, and showCityPicker falls back to a string resource when it is still empty.
     */
    var provinceLabel: String = ""
    // Set by CompanyAddressPresenter when the province list arrives; nothing reads it yet.
    var provinceLoaded = false

    /**
     * 收集表单数据
     */
    fun collectAddress(): CompanyAddressBean {
        // Trimming with `<= ' '` also strips control characters, not just spaces.
        val address1 = binding.companyAddress1.editText?.text.toString().trim { it <= ' ' }
        // A hidden second address line always yields "", even if text was restored into it
        // earlier.
        val address2 = if (binding.companyAddress2.visibility == View.VISIBLE)
            binding.companyAddress2.let {
                it.editText?.text.toString().trim { c -> c <= ' ' }
            }
        else ""
        val city = binding.companyCity.editText?.text.toString().trim { it <= ' ' }
        val provice = binding.companyProvice.editText?.text.toString().trim { it <= ' ' }
        // An empty postal code becomes null rather than "", so the bean can tell "not given" from
        // a value.
        val postalCode = binding.companyPostalCode.editText?.text.toString().trim { it <= ' ' }.takeIf { it.isNotEmpty() }
        return CompanyAddressBean(address1, address2, city, provice, postalCode)
    }

    /**
     * 展示省选择器
     */
    fun showProvincePicker() {
        // With no provinces loaded this does nothing; onClick fetches them through the presenter
        // first.
        if (provinceList.isNotEmpty()) {
            val cityNames = ArrayList<String>()
            provinceList.forEach {
                cityNames.add(it.areaDesc)
            }
            if (provinceDialog == null) {
                provinceDialog = WheelBottomDialogFragment(0, cityNames)
            } else {
                // Reusing the dialog keeps only one wheel; its items are refreshed in case
                // provinceList changed since the last call.
                provinceDialog?.updateItems(cityNames)
            }
            provinceDialog?.cancelOutside = false
            provinceDialog?.callback = CompanyAddressPickerListener(cityNames, this)
            // Skipping show when already added avoids adding the same fragment twice on a fast
            // double tap.
            if (!(provinceDialog != null && provinceDialog!!.isAdded)) {
                provinceDialog?.show(parentFragmentManager, "")
            }
        }
    }

    val cityMap = LinkedHashMap<Any?, Any?>()

    /**
     * 展示市选择器
     */
    fun showCityPicker() {
        // The province text decides the branch: an empty province blocks city entry with a toast
        // naming the province label.
        inputText = binding.companyProvice.editText?.text.toString().trim()
        if (inputText.isEmpty()) {
            val stateTip: String = binding.companyProvice.editText?.hint.toString()
            if (provinceLabel.isEmpty()) {
                provinceLabel = getString(R.string.kOSCVGSiteState)
            }
            val tipStr: String = StringFormatter.formatString(
                this,
                R.string.hpp_please_select_some_first_msg, provinceLabel
            )
            CommonUtils2.showToast(context!!, tipStr)

            // Making the city field unfocusable and hiding the keyboard stops free typing until a
            // province is chosen.
            binding.companyCity.editText?.setFocusable(false)
            SystemUtils.hideKeyboardInActivity(requireActivity())
        } else {
            if (cityName.isNotEmpty()) {
                if (cityList.isNotEmpty()) {
                    val cityNames: ArrayList<String> = ArrayList()
                    for (node in cityList) {
                        cityNames.add(node.cityDesc)
                    }
                    run {
                        if (cityDialog == null) {
                            cityDialog =
                                WheelBottomDialogFragment(0, cityNames)
                        } else {
                            cityDialog!!.updateItems(cityNames)
                        }
                        cityDialog?.cancelOutside = false
                        // The picked city fills the city field and the wheel closes; an index
                        // outside the list clears the field (the province wheel's
                        // CompanyAddressPickerListener and the company-info pop's city wheel take
                        // the same steps).
                        cityDialog?.callback = object : VerifyCodeActions {
                            override fun onStep(step: Int) {
                                val city = if (step >= 0 && step < cityNames.size) cityNames[step] else ""
                                binding.companyCity.editText?.setText(city)
                                cityDialog?.dismissAllowingStateLoss()
                            }

                            override fun cancel() {
                                cityDialog?.dismissAllowingStateLoss()
                            }
                        }
                        // Shown only when not already added and the fragment still has an
                        // activity; unlike the province wheel, this uses the activity's fragment
                        // manager.
                        if (cityDialog != null && cityDialog!!.isAdded) {
                        } else {
                            val activity = activity
                            if (activity != null) {
                                val manager = activity.supportFragmentManager
                                if (manager != null) {
                                    cityDialog?.show(manager)
                                }
                            }
                        }
                    }
                } else {
                    // With a cityName but no city list, the field is left for typing and gets a
                    // clear icon in mode 1.
                    binding.companyCity.editText?.requestFocus()
                    binding.companyCity.setEndIconOnClickListener(
                        ClearEditTextClickListener(
                            binding.companyCity,
                            1
                        )
                    )
                    binding.companyCity.setupCleanIcon()
                }
            } else {
                binding.companyCity.editText?.requestFocus()
                // With no cityName, the field becomes plain text input and its clear icon uses
                // mode 0.
                binding.companyCity.editText?.inputType = InputType.TYPE_CLASS_TEXT
                binding.companyCity.setEndIconOnClickListener(
                    ClearEditTextClickListener(
                        binding.companyCity,
                        0
                    )
                )
                binding.companyCity.setupCleanIcon()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.login_v3_company_address_fragment

    override fun initView(contentView: View?) {
        // The view is taken from requireView, so initView must run after the view is created.
        binding = LoginV3CompanyAddressFragmentBinding.bind(requireView())
        presenter = CompanyAddressPresenter()
        presenter.attachView(this)

        // The `as` cast of a non-null type throws if no fragment with this tag exists, so
        // LoginV3ImproveCompanyInfoFragment must already be in the activity's fragment manager.
        improveInfoFragment =
            requireActivity().supportFragmentManager.findFragmentByTag(
                LoginV3ImproveCompanyInfoFragment::class.simpleName
            ) as LoginV3ImproveCompanyInfoFragment
        isModifyMode = improveInfoFragment.loadingFlag

        provinceList.addAll(improveInfoFragment.selectionList)
        if (isModifyMode) {
            if (provinceList.isNotEmpty()) {
                contentView?.post(LoginV3AddressClickListener(this, 0))
            }
        } else {
            contentView?.post(LoginV3AddressClickListener(this, 0))
        }
        contentView?.post(LoginV3AddressClickListener(this, 1))

        // The companion cache outlives this fragment, so a form fetched once is reused and not
        // loaded again.
        if (cachedFormFields.isEmpty()) {
            presenter.loadCompanyForm(selectedIndex)
        } else {
            bindFormFields(cachedFormFields)
        }

        binding.backTv.setOnClickListener(this)
        binding.confirm.setOnClickListener(this)

        // Runs after the hints are bound in the cached case; with a presenter load, bindFormFields
        // may run later and change postal code visibility after this.
        fillSavedAddress(binding)
    }

    /**
     * 绑定表单字段到界面
     */
    fun bindFormFields(fields: List<CompanyFormInfoBean>) {
        // Only the first form entry is read; fields must be non-empty, since first() throws on an
        // empty list.
        val list = fields.first().fields ?: emptyList()
        val cityField = list.firstOrNull { it.key == CompanyFormKey.COMPANY_CITY.key }
        val provinceField = list.firstOrNull { it.key == CompanyFormKey.COMPANY_PROVINCE.key }
        val address1Field = list.firstOrNull { it.key == CompanyFormKey.COMPANY_ADDRESS_1.key }
        val address2Field = list.firstOrNull { it.key == CompanyFormKey.COMPANY_ADDRESS_2.key }
        val postalCodeField = list.firstOrNull { it.key == CompanyFormKey.COMPANY_ZIPCODE.key }

        val cityLabel: String = cityField?.label ?: ""
        val provinceLabel: String = provinceField?.label ?: ""
        val address1Label: String = address1Field?.label ?: ""
        val address2Label: String = address2Field?.label ?: ""
        val postalLabel: String = postalCodeField?.label ?: ""

        val cityMinor = cityField?.minorLanguageLabel ?: ""
        val provinceMinor = provinceField?.minorLanguageLabel ?: ""
        val address1Minor = address1Field?.minorLanguageLabel ?: ""
        val address2Minor = address2Field?.minorLanguageLabel ?: ""
        val postalMinor = postalCodeField?.minorLanguageLabel ?: ""

        // English uses label and other languages use minorLanguageLabel. When the chosen one is
        // empty, the layout's default hint stays. Example: a non-English locale with an empty
        // province minor label leaves provinceLabel unchanged, so the city toast falls back to the
        // string resource.
        if (SystemUtils.isEnglish() && address1Label.isNotEmpty()) {
            binding.companyAddress1.hint = address1Label
        } else if (!SystemUtils.isEnglish() && address1Minor.isNotEmpty()) {
            binding.companyAddress1.hint = address1Minor
        }

        if (SystemUtils.isEnglish() && address2Label.isNotEmpty()) {
            binding.companyAddress2.hint = address2Label
        } else if (!SystemUtils.isEnglish() && address2Minor.isNotEmpty()) {
            binding.companyAddress2.hint = address2Minor
        }

        if (SystemUtils.isEnglish() && cityLabel.isNotEmpty()) {
            binding.companyCity.hint = cityLabel
        } else if (!SystemUtils.isEnglish() && cityMinor.isNotEmpty()) {
            binding.companyCity.hint = cityMinor
        }

        if (SystemUtils.isEnglish() && provinceLabel.isNotEmpty()) {
            binding.companyProvice.hint = provinceLabel
            this.provinceLabel = provinceLabel
        } else if (!SystemUtils.isEnglish() && provinceMinor.isNotEmpty()) {
            binding.companyProvice.hint = provinceMinor
            this.provinceLabel = provinceMinor
        }

        if (SystemUtils.isEnglish() && postalLabel.isNotEmpty()) {
            binding.companyPostalCode.hint = postalLabel
        } else if (!SystemUtils.isEnglish() && postalMinor.isNotEmpty()) {
            binding.companyPostalCode.hint = postalMinor
        }

        // A missing field counts as not shown, so the second address line and postal code are
        // hidden unless the form asks for them.
        binding.companyAddress2.visibility = if (address2Field?.show ?: false) View.VISIBLE else View.GONE
        if (binding.companyAddress2.visibility == View.VISIBLE) {
            // fillSavedAddress also sets the province IME action; whichever runs last decides it.
            binding.companyProvice.editText?.imeOptions = EditorInfo.IME_ACTION_NEXT
        }
        binding.companyAddress2.required = address2Field?.required ?: false

        binding.companyPostalCode.visibility = if (postalCodeField?.show ?: false) View.VISIBLE else View.GONE
        binding.companyPostalCode.required = postalCodeField?.required ?: false
    }

    fun fillSavedAddress(binding: LoginV3CompanyAddressFragmentBinding) {
        // Reads the static savedAddress, so text from an earlier instance is restored when the
        // page is opened again.
        val address = savedAddress
        if (address != null) {
            binding.companyAddress1.editText?.setText(address.address1)
            binding.companyAddress2.editText?.setText(address.address2)
            binding.companyCity.editText?.setText(address.city)
            binding.companyProvice.editText?.setText(address.provice)
            // The postal code is restored only into a visible field, and a null code leaves the
            // field as it is.
            if (binding.companyPostalCode.visibility == View.VISIBLE && address.postcalCode != null) {
                binding.companyPostalCode.editText?.setText(address.postcalCode)
            }
        }
        // The last visible field gets Done and the editor listener (mode 1 for postal code, mode 0
        // for province); the province field gets Next when postal code follows.
        if (binding.companyPostalCode.visibility == View.VISIBLE) {
            binding.companyProvice.editText?.imeOptions = EditorInfo.IME_ACTION_NEXT
            binding.companyPostalCode.editText?.imeOptions = EditorInfo.IME_ACTION_DONE
            binding.companyPostalCode.editText?.setOnEditorActionListener(LoginV3EditorActionListener(this, 1))
        } else {
            binding.companyProvice.editText?.imeOptions = EditorInfo.IME_ACTION_DONE
            binding.companyProvice.editText?.setOnEditorActionListener(LoginV3EditorActionListener(this, 0))
        }
    }

    override fun onClick(view: View?) {
        when (view) {
            binding.backTv -> {
                SystemUtils.hideKeyboardInActivity(requireActivity())

                // Back skips validation and saves no address, but it still hands the province list
                // and mode flag back.
                improveInfoFragment.selectionList.clear()
                improveInfoFragment.selectionList.addAll(provinceList)
                improveInfoFragment.loadingFlag = isModifyMode

                CommonUtils2.removeFragment(this, requireActivity())
            }
            binding.confirm -> {
                SystemUtils.hideKeyboardInActivity(requireActivity())
                // Invalid input keeps the page open; the keyboard is already hidden so field
                // errors can be seen.
                if (isFormValid()) {
                    val collected = collectAddress()
                    improveInfoFragment.showCompanyAddress(collected)

                    improveInfoFragment.selectionList.clear()
                    improveInfoFragment.selectionList.addAll(provinceList)
                    improveInfoFragment.loadingFlag = isModifyMode
                    CommonUtils2.removeFragment(this, requireActivity())
                    // The callback runs after this fragment is removed, so it must not rely on
                    // this fragment's views.
                    onSavedCallback?.invoke()
                }
            }
            binding.companyProvice.editText -> {
                SystemUtils.hideKeyboardInActivity(requireActivity())
                // The first tap with no provinces only starts a fetch through the presenter; the
                // picker is shown on a later tap.
                if (provinceList.isEmpty()) {
                    presenter.loadProvinces(selectedIndex)
                } else {
                    showProvincePicker()
                }
            }
            binding.companyCity.editText -> {
                showCityPicker()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set on the activity's window, so pan mode stays for the whole activity after this
        // fragment is removed; nothing here restores it.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
    }

    /**
     * 校验所有表单字段
     */
    fun isFormValid(): Boolean {
        val address1 = binding.companyAddress1
        val address2 = binding.companyAddress2
        val city = binding.companyCity
        val province = binding.companyProvice
        val postalCode = binding.companyPostalCode

        // validate() returning true is treated as a failure. Checks stop at the first failing
        // field, so later fields are not checked on that pass.
        if (address1.validate()) return false
        // A visible second address line is always validated, whether or not it is required.
        if (address2.visibility == View.VISIBLE && address2.validate()) return false
        if (city.validate()) return false
        if (province.validate()) return false
        // Postal code is checked only when it is both visible and required; otherwise the form
        // passes once the first four checks pass.
        if (postalCode.visibility == View.VISIBLE && postalCode.required) {
            return !postalCode.validate()
        }
        return true
    }

    /**
     * 键盘完成键处理
     */
    fun onEditorAction(actionId: Int) {
        // Only the Done action submits, and it takes the same steps as the confirm button, except
        // that the keyboard is hidden only after validation passes.
        if (actionId == EditorInfo.IME_ACTION_DONE && isFormValid()) {
            SystemUtils.hideKeyboardInActivity(requireActivity())
            val collected = collectAddress()
            improveInfoFragment.showCompanyAddress(collected)
            improveInfoFragment.selectionList.clear()
            improveInfoFragment.selectionList.addAll(provinceList)
            improveInfoFragment.loadingFlag = isModifyMode
            CommonUtils2.removeFragment(this, requireActivity())
            onSavedCallback?.invoke()
        }
    }

    /**
     * Static state shared by every instance of this fragment and kept after it is removed.
     */
    companion object {
        /**
         * Read by fillSavedAddress to pre-fill the fields; this file never writes it.
         */
        var savedAddress: CompanyAddressBean? = null
        val cachedFormFields = ArrayList<CompanyFormInfoBean>()
        /**
         * Passed to the presenter for both the form and province loads; -1 until set elsewhere.
         */
        var selectedIndex: Int = -1
        var onSavedCallback: AddressSavedAction? = null
    }
}
