/*
 * Loads the province list, city list and company form for the company-address step of registration
 * and fills a LoginV3CompanyAddressFragment with the results. Each load method returns at once
 * when no view is attached. Otherwise it shows loading, subscribes an Rx request through
 * applySchedulers, and adds the subscription to compositeDisposable. Results and errors reach the
 * companion handlers, which check attachment again, hide loading, and then either update the
 * fragment or show an error mapped by ErrorMapper. The attached view is cast to BaseFragment and
 * LoginV3CompanyAddressFragment, so any other view type throws ClassCastException.
 */
package app.ui.listener

import app.callback3.CallbackAdapter
import ezpm.login2.LoginStateListener as ILoginV3CompanyAddressView
import app.login2.CountryLookup
import ezpm.session2.LoginCallbackDispatcher
import ezpm.register.LoginV3ClickListener
import ezpm.register.LoginV3AddressClickListener
import ezpm.rxutil.applySchedulers
import app.ui.BasePresenter2
import ezpm.util6.SystemUtils
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.mvp.BaseFragment
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.register.LoginV3CompanyAddressFragment
import hik.business.os.convergence.model.bean.form.CompanyFormBean
import hik.business.os.convergence.model.bean.form.CompanyFormInfoBean
import hik.business.os.convergence.model.bean.CityListInfo
import hik.business.os.convergence.model.bean.ProvinceInfo
import hik.business.os.convergence.model.bean.param.FetchCompanyFormParam
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper

class CompanyAddressPresenter : BasePresenter2<ILoginV3CompanyAddressView>() {

    fun loadProvinces(countryIndex: Int) {
        if (!isViewAttached()) return
        (mView as BaseFragment).showLoading()
        // When no country matches the index, the request still goes out, with an empty country
        // code.
        val country = CountryLookup.findCountry(countryIndex, false)
        val countryCode = if (country != null) country.code else ""
        // Each subscriber is an adapter that holds this presenter and a number; only the numbers
        // tell apart the province success and error paths.
        compositeDisposable.add(
            LoginServer.getInstance().fetchProvinceList(countryCode)
                .applySchedulers()
                .subscribe(
                    CallbackAdapter(ListCallbackAdapter(this, 0), 27),
                    CallbackAdapter(ListCallbackAdapter(this, 1), 28)
                )
        )
    }

    fun loadCities(countryIndex: Int, areaCode: String) {
        if (!isViewAttached()) return
        (mView as BaseFragment).showLoading()
        val country = CountryLookup.findCountry(countryIndex, false)
        val countryCode = if (country != null) country.code else ""
        // The error path here is a CallbackDispatcher of kind 0, which casts its target to
        // ListCallbackAdapter and passes the throwable to it, while the other loads use
        // CallbackAdapter for errors.
        compositeDisposable.add(
            LoginServer.getInstance().fetchCityList(countryCode, areaCode)
                .applySchedulers()
                .subscribe(
                    CallbackAdapter(ListCallbackAdapter(this, 2), 29),
                    CallbackDispatcher(ListCallbackAdapter(this, 3), 0)
                )
        )
    }

    fun loadCompanyForm(regionType: Int) {
        if (!isViewAttached()) return
        (mView as BaseFragment).showLoading()
        // The region type is sent as its decimal text, so regionType 3 gives formRegionId "3".
        val formRegionId = regionType.toString()
        val language = SystemUtils.getServerLanguage()
        val param = FetchCompanyFormParam(formRegionId, 0, language, "0")
        // The login server instance is fetched, but the form list is requested from the cloud API directly
        LoginServer.getInstance()
        // The API response goes through LoginCallbackDispatcher(9) before it reaches
        // FormCallbackAdapter mode 0 on success, or mode 1 on error.
        compositeDisposable.add(
            CloudRetrofitClient.getInstance().api.fetchCompanyFormList(param).map(LoginCallbackDispatcher(9))
                .applySchedulers()
                .subscribe(
                    FormCallbackAdapter(this, 0),
                    FormCallbackAdapter(this, 1)
                )
        )
    }

    companion object {
        @JvmStatic
        fun onProvinceListLoaded(arg: CompanyAddressPresenter, provinces: List<*>?) {
            // The response can arrive after the view detaches; in that case the handler returns
            // before hideLoading and touches nothing.
            if (!arg.isViewAttached()) return
            (arg.mView as BaseFragment).hideLoading()
            val view = arg.mView as ILoginV3CompanyAddressView
            // A null list throws NullPointerException after loading is hidden and before any field
            // changes.
            val provinceList = provinces!!
            val fragment = view as LoginV3CompanyAddressFragment
            fragment.provinceLoaded = true
            // The cast does not check elements, so the fragment stores this same list object as
            // provinceList.
            fragment.provinceList = provinceList as MutableList<ProvinceInfo>
            if (provinceList.isEmpty()) {
                fragment.binding.companyProvice.editText?.setOnClickListener(null)
                // The field leaves select mode and takes typed text.
                fragment.binding.companyProvice.setupCleanIcon()
            } else {
                // The province selector's setup stands as LoginV3AddressClickListener mode 0.
                LoginV3AddressClickListener(fragment, 0).run()
            }
        }

        @JvmStatic
        fun handleProvinceError(arg: CompanyAddressPresenter, throwable: Throwable) {
            if (!arg.isViewAttached()) return
            (arg.mView as BaseFragment).hideLoading()
            val view = arg.mView as ILoginV3CompanyAddressView
            // The error is turned into an ErrorInfo and shown by the fragment; the city and form
            // error handlers follow the same steps.
            val errorInfo: ErrorInfo = ErrorMapper.toErrorInfo(throwable)
            (view as BaseFragment).showError(errorInfo)
        }

        @JvmStatic
        fun onCityListLoaded(arg: CompanyAddressPresenter, cities: List<*>?) {
            if (!arg.isViewAttached()) return
            (arg.mView as BaseFragment).hideLoading()
            val view = arg.mView as ILoginV3CompanyAddressView
            val cityList = cities!!

            val fragment = view as LoginV3CompanyAddressFragment
            // The keyboard is hidden before the city list is stored, whether the list is empty or
            // not.
            SystemUtils.hideKeyboardInActivity(fragment.requireActivity())

            fragment.cityList = cityList as MutableList<CityListInfo>
            // The fetched list is also stored in cityMap under the province text the fragment holds (inputText).
            fragment.cityMap.put(fragment.inputText, cityList)

            // An empty city list leaves companyCity in its current mode with its current end icon;
            // a non-empty list switches it to select mode, and its end icon then runs
            // LoginV3ClickListener mode 3.
            if (cityList.isNotEmpty()) {
                fragment.binding.companyCity.setupSelectMode()
                fragment.binding.companyCity.setEndIconOnClickListener(LoginV3ClickListener(fragment, 3))
            }
        }

        @JvmStatic
        fun handleCityError(arg: CompanyAddressPresenter, throwable: Throwable) {
            if (!arg.isViewAttached()) return
            (arg.mView as BaseFragment).hideLoading()
            val view = arg.mView as ILoginV3CompanyAddressView
            val errorInfo: ErrorInfo = ErrorMapper.toErrorInfo(throwable)
            (view as BaseFragment).showError(errorInfo)
        }

        @JvmStatic
        fun onCompanyFormLoaded(arg: CompanyAddressPresenter, formBean: CompanyFormBean) {
            if (!arg.isViewAttached()) return
            (arg.mView as BaseFragment).hideLoading()
            val view = arg.mView as ILoginV3CompanyAddressView
            // formInformation can be null; the check below treats null the same as an empty list.
            val formInformation: List<CompanyFormInfoBean>? = formBean.formInformation
            val fragment = view as LoginV3CompanyAddressFragment
            // A null or empty form list leaves the previous cachedFormFields and the existing
            // form views unchanged.
            if (formInformation != null && !formInformation.isEmpty()) {
                // The form fields are held by the fragment class (cachedFormFields), not this fragment
                // instance. They are cleared before refilling so entries from an earlier load are not kept.
                // Bound as the fragment's initView binds them from the cache.
                val formInfoList = LoginV3CompanyAddressFragment.cachedFormFields
                formInfoList.clear()
                formInfoList.addAll(formInformation)
                fragment.bindFormFields(formInformation)
                // The saved address is filled only after a new non-empty list has been bound,
                // never on an empty response.
                fragment.fillSavedAddress(fragment.binding)
            }
        }

        @JvmStatic
        fun onCompanyFormError(arg: CompanyAddressPresenter, throwable: Throwable) {
            // A form load failure hides loading and shows the mapped error; cachedFormFields and
            // the bound fields stay as they were.
            if (!arg.isViewAttached()) return
            (arg.mView as BaseFragment).hideLoading()
            val view = arg.mView as ILoginV3CompanyAddressView
            val errorInfo: ErrorInfo = ErrorMapper.toErrorInfo(throwable)
            (view as BaseFragment).showError(errorInfo)
        }
    }
}
