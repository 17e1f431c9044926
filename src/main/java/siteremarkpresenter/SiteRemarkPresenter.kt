package siteremarkpresenter

import app.login2.CountryLookup
import app.ui.BasePresenter2
import ezpm.devicesite.SiteDeviceRepository
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.account.login.model.Country
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.feature.site.list.model.SystemType
import hik.business.os.convergence.model.bean.hcb.ModifySystem
import hik.business.os.convergence.model.bean.param.UpdateSiteIsSyncParam
import hik.business.os.convergence.model.bean.param.UpdateSiteParam
import hik.pm.business.hppfoundation.error.ErrorMapper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import siteremarkview.SiteRemarkView

/**
 * Written from its one caller, RemarkSiteActivity (the site-information change screen), with the
 * cloud API's calls for that change: updateSite and the time-sync switch for a site, modifySystem
 * for an HCB system; the site is then read back for the detail page.
 */
class SiteRemarkPresenter : BasePresenter2<SiteRemarkView>() {

    /** The phone-code countries, read off the main thread. */
    fun loadCountryList() {
        if (!isViewAttached) return
        Observable.fromCallable { CountryLookup.getCountryList(false) as List<Country> }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(mView.bindAutoDispose())
            .subscribe({ list ->
                if (!isViewAttached) return@subscribe
                mView.onCountryListLoaded(list)
            }, { throwable ->
                if (!isViewAttached) return@subscribe
                mView.onError(ErrorMapper.toErrorInfo(throwable))
            })
    }

    /**
     * Sends the screen's fields; on success the site is read back (as the detail page loads it)
     * and handed to the view, else the error is.
     */
    fun modifySite(
        systemType: Int,
        siteId: String?,
        location: String,
        name: String,
        ownerEmail: String?,
        ownerName: String?,
        ownerPhone: String?,
        timeSync: Boolean,
        street: String,
        city: String,
        state: String,
        scene: Int,
        remark: String,
        longitude: Double,
        latitude: Double
    ) {
        if (!isViewAttached) return
        val api = CloudRetrofitClient.getInstance().api
        val change: Observable<*> = if (systemType == SystemType.HCB_SYSTEM.value) {
            // An HCB system carries the remark as its description and the position as text.
            api.modifySystem(
                siteId,
                ModifySystem(
                    name, city, street, remark, location, state, scene, "",
                    latitude.toString(), longitude.toString(),
                    ownerName ?: "", ownerEmail ?: "", ownerPhone ?: ""
                )
            )
        } else {
            val param = UpdateSiteParam()
            param.latitude = latitude
            param.longitude = longitude
            param.location = location
            param.name = name
            param.siteStreet = street
            param.siteCity = city
            param.siteState = state
            param.siteNote = remark
            param.ownerName = ownerName
            param.ownerPhone = ownerPhone
            param.ownerEmail = ownerEmail
            param.siteScene = scene
            val syncParam = UpdateSiteIsSyncParam()
            syncParam.isTimeSync = timeSync
            api.updateSite(siteId, param).flatMap { api.uploadSiteTimeSyncStatus(siteId, syncParam) }
        }
        @Suppress("UNCHECKED_CAST")
        change.flatMap { SiteDeviceRepository.getInstance().requestSiteDetailInfo(siteId, systemType) as Observable<SiteModel> }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(mView.bindAutoDispose())
            .subscribe({ model ->
                if (!isViewAttached) return@subscribe
                mView.onModifySuccess(model)
            }, { throwable ->
                if (!isViewAttached) return@subscribe
                mView.onError(ErrorMapper.toErrorInfo(throwable))
            })
    }
}
