/*
 * Shows a bottom sheet for picking the user's country or area: a list filled by a background
 * country query, with a located country shown at the top. initView binds the views, makes the
 * dialog the login manager's listener and starts the query. It then either shows the country
 * already located or asks the login manager to locate one, and that result comes back through
 * onCountrySelected(country). Both paths set currentArea and selectedArea, subject to
 * allowedCountryCodes. onCountrySelected() commits the choice: on manual selection it can save and
 * apply server settings, then it notifies selectListener or restarts the login guide, and
 * onDestroy removes the listener again.
 */
package hik.business.os.convergence.feature.account.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback6.AccountPrefs
import app.login2.AreaSelectClickListener
import app.login2.CountryLookup
import app.login2.PageSelectedListener
import app.login.callback.CountrySelectionListener
import app.login.callback.LoginView
import ezpm.country.CountryListPresenter
import ezpm.country.CountryQueryTask
import ezpm.country.CountryResultHandler
import app.device.TaskDispatcher
import app.access.dispatch.ActionClickListener
import app.log.Logger2
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import io.reactivex.Observable
import ezpm.rxutil.applySchedulers
import io.reactivex.schedulers.Schedulers
import app.hosting.siteid.MultiTextWatcher
import io.reactivex.android.schedulers.AndroidSchedulers
import ezpm.upgrade4.SupportUpgradeManager
import ezpm.util2.CommonUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.widget.bottomdialog.OSCVGMvpBottomSheetDialog
import hik.business.os.convergence.databinding.DialogAreaSelectBinding
import hik.business.os.convergence.feature.account.login.adapter.AreaListAdapter
import hik.business.os.convergence.feature.account.login.model.AreaItem
import hik.business.os.convergence.feature.account.login.model.Country
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.loginauth.model.LoginMode
import hik.pm.business.hppfoundation.rx.awaitFirst

/**
 * Description: 选择区域弹窗
 */
class AreaSelectDialog @JvmOverloads constructor(
    private var selectedAreaId: Int? = -1,
    private val manualSelect: Boolean = false,
    private val allowedCountryCodes: HashSet<String>? = null,
    private val useDefaultArea: Boolean = false,
    private val syncServer: Boolean = true
) : OSCVGMvpBottomSheetDialog(), LoginView, CountrySelectionListener {
    /**
     * Must be set before the view is built: initView shows the close button only when it is
     * non-null, and onCountrySelected() either calls it with the chosen id or, when it is null,
     * restarts the login guide activity.
     */
    var selectListener: PageSelectedListener? = null
    /**
     * Read only in onCreateView, so it has to be set before the view is created to make the dialog
     * non-cancelable.
     */
    var dismissible = true

    companion object {
        const val VIEW_CHINA_ID = 133
        /**
         * Companion fields are shared by every instance, so the last located name and "(code)"
         * text outlive this dialog.
         */
        private var currentAreaName = ""
        private var currentPhoneCode = ""
    }

    internal var adapter: AreaListAdapter? = null
    /**
     * Area from the located or notified country; unless useDefaultArea is true,
     * onCountrySelected() copies it into selectedArea when its id is not -1.
     */
    private var currentArea: AreaItem? = null
    var selectedArea: AreaItem? = null
    internal var areaList: List<AreaItem?>? = null
    /**
     * Holds the value getAreaId2 returned when the view was built, before onCountrySelected() can
     * save a new id; a negative value later triggers requestProphesyData.
     */
    private var storedAreaId: Int = -1
    private var presenter: CountryListPresenter? = null

    override fun onCountrySelected(country: Country?) {
        // The notified id is kept even when the method returns early below; a null country sets it
        // to null.
        selectedAreaId = country?.areaId
        if (country != null) {
            val list = areaList
            if (list != null) {
                // With areaList loaded, a country whose areaId matches no item id hides the top
                // row and stops here; with areaList null the check is skipped.
                val containsSelected = list.map { it?.id }.contains(selectedAreaId)
                if (!containsSelected) {
                    binding?.selectedLayout?.visibility = View.GONE
                    return
                }
            }
        }

        if (country != null) {
            binding?.let { page ->
                page.country.visibility = View.VISIBLE
                page.phone.visibility = View.VISIBLE
                page.location.visibility = View.VISIBLE
            }

            // A country whose code is outside a non-null allowedCountryCodes is not selected; its
            // row is hidden, though country, phone and location were already made visible.
            if (allowedCountryCodes != null && !allowedCountryCodes.contains(country.code)) {
                binding?.selectedLayout?.visibility = View.GONE
            } else {
                val areaItem = AreaItem(country.index, country.country, country.value, country.code)
                selectedArea = areaItem
                currentArea = areaItem
                binding?.let { page ->
                    page.selectedLayout.visibility = View.VISIBLE
                    page.country.text = areaItem.name
                    currentAreaName = areaItem.name
                    areaItem.code
                    // The phone code is shown in parentheses, e.g. a telephoneCode of "44" gives
                    // "(44)", and is also kept in the companion field.
                    currentPhoneCode = "(" + areaItem.telephoneCode + ")"
                    page.phone.text = "(" + areaItem.telephoneCode + ")"
                }
            }

            val list = areaList
            if (list != null) {
                for (areaItem in list) {
                    if (selectedAreaId == areaItem?.id) {
                        return
                    }
                }
            }
        } else {
            // A null country means locating gave no result: only the country text stays, showing
            // the unable-to-get-area message.
            binding?.let { page ->
                page.country.visibility = View.VISIBLE
                page.phone.visibility = View.GONE
                page.location.visibility = View.GONE
                page.country.text = getString(R.string.kOSCVGUnableGetArea)
            }
        }
    }

    internal var binding: DialogAreaSelectBinding? = null
    override fun getLayoutId(): Int {
        return R.layout.dialog_area_select
    }

    override fun initView() {
        binding = DialogAreaSelectBinding.bind(dialogView)
        // Registered before locateCountry may be called below, so the located result reaches
        // onCountrySelected(country) on this dialog.
        CommonUtils2.getLoginManager().listener = this
        // Moves the root from one pixel below its place to its place, in absolute pixels, over
        // 3000 ms.
        val translateAnimation = TranslateAnimation(
            Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
            Animation.ABSOLUTE, 1f, Animation.ABSOLUTE, 0f
        ).apply {
            duration = 3000
        }
        binding?.root?.animation = translateAnimation
        translateAnimation.start()
        presenter = CountryListPresenter()
        presenter?.attachView(this)
        if (selectListener != null) {
            binding?.closeTv?.visibility = View.VISIBLE
        }
        binding?.apply {
            storedAreaId = AccountPrefs.getInstance().getAreaId2()
            val listAdapter = AreaListAdapter(requireContext())
            adapter = listAdapter
            // Telephone codes are switched on and the list redrawn only when the adapter had them
            // off.
            if (!listAdapter.showTelephoneCode) {
                listAdapter.showTelephoneCode = true
                listAdapter.notifyDataSetChanged()
            }
            areaList.layoutManager = LinearLayoutManager(requireContext())
            areaList.adapter = adapter
            areaSelectSidebar.setTextView(indexText)
            areaSelectSidebar.setListView(areaList)
            titleTv.text = getString(R.string.kOSCVGCurrentCountry)
            val countryPresenter = presenter
            if (countryPresenter != null) {
                // showAll is the inverse of manualSelect and is passed to CountryQueryTask along
                // with useDefaultArea and allowedCountryCodes.
                val showAll = !manualSelect
                if (countryPresenter.isViewAttached()) {
                    val disposable = countryPresenter.disposable
                    // Only start a new query when no previous one is still running
                    if (disposable == null || disposable.isDisposed) {
                        // The query runs on the IO scheduler and delivers on the main thread; the
                        // first handler receives the result and the second any error. The
                        // disposable is stored on the presenter, which is what the check above
                        // tests.
                        countryPresenter.disposable =
                            Observable.fromCallable(CountryQueryTask(showAll, useDefaultArea, allowedCountryCodes))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    CountryResultHandler(countryPresenter, 0),
                                    CountryResultHandler(countryPresenter, 1)
                                )
                    }
                }
            }
            // Default state until a located country is known: only the country text shows.
            country.visibility = View.VISIBLE
            phone.visibility = View.GONE
            location.visibility = View.GONE
            val locatedCountry = CommonUtils2.getLoginManager().country
            // No located country yet: start locating and show a waiting text. The rest of this
            // block is skipped, and the result arrives later through onCountrySelected(country).
            locatedCountry ?: run {
                CommonUtils2.getLoginManager().locateCountryRequest()
                country.text = getString(R.string.kOSCVGGettingYourArea)
                return@apply
            }
            // currentAreaName is updated even when the country is filtered out below.
            currentAreaName = locatedCountry.country
            val countryCode = locatedCountry.code
            // An empty code skips the allowedCountryCodes filter, so such a country is still shown
            // and selected.
            if (allowedCountryCodes != null && countryCode.isNotEmpty() && !allowedCountryCodes.contains(countryCode)) {
                selectedLayout.visibility = View.GONE
            } else {
                val areaItem = AreaItem(locatedCountry.index, locatedCountry.country, locatedCountry.value, locatedCountry.code)
                this@AreaSelectDialog.selectedArea = areaItem
                this@AreaSelectDialog.currentArea = areaItem
                currentPhoneCode = "(" + areaItem.telephoneCode + ")"
                phone.visibility = View.VISIBLE
                location.visibility = View.VISIBLE
                country.text = currentAreaName
                phone.text = currentPhoneCode
            }
        }
        binding?.apply {
            locationRefresh.setOnClickListener(ActionClickListener(14, this, this@AreaSelectDialog))
            selectedLayout.setOnClickListener(AreaSelectClickListener(this@AreaSelectDialog, 0))
            adapter?.let { listAdapter ->
                val listener = TaskDispatcher(this@AreaSelectDialog, 28)
                // The adapter's listener is replaced only when it is not equal to the new
                // dispatcher.
                if (listAdapter.selectionListener != listener) {
                    listAdapter.selectionListener = listener
                }
            }
            searchEt.addTextChangedListener(MultiTextWatcher(this@AreaSelectDialog, 12))
            closeTv.setOnClickListener(AreaSelectClickListener(this@AreaSelectDialog, 1))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // isCancelable is set before the super call builds the view.
        if (!dismissible) {
            isCancelable = false
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    fun onCountrySelected() {
        if (!useDefaultArea) {
            // Unless useDefaultArea is true, a current area with id VIEW_CHINA_ID closes the
            // dialog without saving anything or notifying selectListener.
            if (currentArea?.id == VIEW_CHINA_ID) {
                dismiss()
                return
            }
            val current = currentArea
            // A current area with a real id overrides selectedArea; an id of -1 keeps the existing
            // selection.
            if (current != null && current.id != -1) {
                selectedArea = current
            }
        }
        // With no selectedArea nothing happens and the dialog stays open.
        selectedArea?.let { areaItem ->
            if (manualSelect) {
                FlurryReporter.logEventKey(FlurryAnalysisEnum.MANUAL_COUNTRY_SWITCH_ONCLICK_FUNCTION)
                // syncServer decides whether the choice is persisted: the id is saved and, if
                // CountryLookup finds a country for it, its belongServer and value are applied to
                // the cloud client.
                if (syncServer) {
                    val areaId = areaItem.id
                    Logger2.debug("jdoe", "222 areaid$areaId")
                    AccountPrefs.setAreaId(areaId)
                    val country = CountryLookup.findCountry(areaId, true)
                    country?.let {
                        CloudRetrofitClient.getInstance().setServerArea(it.belongServer)
                        CloudRetrofitClient.getInstance().setHCPhoneCode(it.value)
                        CloudRetrofitClient.getInstance().setLanguageServer(it.belongServer)
                    }
                }
                // The gray-list fetch is launched in a new MainScope and not awaited, so it can
                // keep running after dismiss; a failure is only logged.
                MainScope().launch {
                    try {
                        LoginServer.getInstance().fetchAccountGrayList().applySchedulers().awaitFirst()
                    } catch (e: Exception) {
                        Logger2.debug("RegisterLoginGuideActivity", "获取azure灰度失败")
                    }
                }
                AccountPrefs.getInstance().setLoginMode(LoginMode.Reset)
                // Negative when no stored area id was read at opening.
                if (storedAreaId < 0) {
                    SupportUpgradeManager.requestProphesyData()
                }
                // Without a listener the login flow starts over: login state is reset,
                // RegisterLoginGuideActivity opens with login_pop_up set, and the current activity
                // finishes.
                if (selectListener == null) {
                    CommonUtils2.getLoginManager().resetLoginState()
                    val intent = Intent(context, RegisterLoginGuideActivity::class.java)
                    intent.putExtra("login_pop_up", true)
                    startActivity(intent)
                    requireActivity().finish()
                }
            }
            // Reached for automatic and manual selection alike, after the manual-only steps above.
            selectListener?.onSelected(areaItem.id)
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared so the login manager no longer calls onCountrySelected(country) on a destroyed
        // dialog.
        CommonUtils2.getLoginManager().listener = null
    }
}
