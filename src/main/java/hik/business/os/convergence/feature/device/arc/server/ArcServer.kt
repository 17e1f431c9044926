/*
 * Checks the cloud ARC list against the copy stored for the current installer in the local
 * database, and publishes through arcInfoLiveData whether new entries have appeared. It also wraps
 * the cloud calls that list ARCs, read a site's ARC link, and change a device's link or tips.
 * checkArc and readArcInfo both run checkArcReal in this singleton's IO scope. That method fetches
 * the list, diffs it against the stored rows into diffResult, and, when there are additions, walks
 * the sites until it finds one with no ARC. The LiveData is only written after switching to the
 * main dispatcher.
 */
package hik.business.os.convergence.feature.device.arc.server

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import ezpm.lambdas.DiffData
import ezpm.feedback.callback.StringSetPref
import io.reactivex.Completable
import io.reactivex.Observable
import ezpm.rxutil.applySchedulers
import ezpm.devicesite.SiteDeviceRepository

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.arc.model.ArcInfoEntity
import hik.business.os.convergence.feature.device.arc.model.ArcInfoViewModel
import hik.business.os.convergence.model.bean.ArcListBean
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.SiteArcRelevanceDevicesBean
import hik.business.os.convergence.model.bean.param.ArcCloseDataParam
import hik.business.os.convergence.model.bean.param.RequestArcListParam
import hik.business.os.convergence.model.bean.param.RequestDeviceArcRelevanceParam
import hik.business.os.convergence.model.bean.param.RequestSiteArcRelevanceDevicesParam
import hik.business.os.convergence.model.bean.param.SetArcRelevanceAcNumberParam
import hik.business.os.convergence.model.db.CvgDatabase
import hik.pm.business.hppfoundation.rx.awaitSingle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.Lazy
import kotlin.coroutines.CoroutineContext

/**
 * A process-wide singleton that is its own coroutine scope, so launches outlive any single screen.
 */
class ArcServer private constructor() : CoroutineScope {

    companion object {

        private val instance: ArcServer = ArcServer()

        @JvmStatic
        fun getInstance(): ArcServer = instance
    }

    private val contextLazy: Lazy<CoroutineContext> = lazy {
        // SupervisorJob keeps one failed check from cancelling the scope, so later launches still
        // run.
        SupervisorJob() + Dispatchers.IO
    }

    override val coroutineContext: CoroutineContext
        get() = contextLazy.value

    /**
     * Holds only the launch started by checkArc; readArcInfo's launch is not kept here.
     */
    internal var job: Job? = null

    /**
     * Starts with a default view model, so observers get a value before any check finishes.
     */
    val arcInfoLiveData: MutableLiveData<ArcInfoViewModel> = MutableLiveData(ArcInfoViewModel())

    // Installer ids for which the ARC list has already been stored once
    private var firstUse: Set<String> by StringSetPref("arc_prompt_first_use_list", emptySet<String>())

    /**
     * Starts empty and is replaced on every non-first run, inside the synchronized block.
     */
    internal var diffResult: DiffData<ArcInfoEntity> = DiffData()

    fun checkArc() {
        val entity = LoginServer.getInstance().installerEntity
        // Throws if no installer entity is loaded; free versions skip the check entirely.
        if (entity!!.isFreeVersion) {
            return
        }
        job = launch(Dispatchers.IO) {
            checkArcReal()
        }
    }

    private suspend fun checkArcReal() {
        // singleOrError fails unless exactly one response is emitted; a null arcLists counts as an
        // empty list.
        val list = requestArcList().singleOrError().awaitSingle().arcLists ?: listOf()
        val id = LoginServer.getInstance().installerEntity!!.installerId
        // First use for this installer: only store the current list, no prompt
        if (!firstUse.contains(id)) {
            val dao = CvgDatabase.instance.getArcServiceDao()
            list.forEach {
                dao.insertOrReplace(it.map(id))
            }
            val mutableSet = firstUse.toMutableSet()
            mutableSet.add(id)
            // A fresh set is assigned so the change goes through the property's setter rather than
            // mutating the returned set.
            firstUse = mutableSet
            return
        }
        // Serializes the read, diff and diffResult write between runs started concurrently by
        // checkArc and readArcInfo.
        val hasNew = synchronized(this) {
            val dao = CvgDatabase.instance.getArcServiceDao()
            val mid = LoginServer.getInstance().installerEntity!!.installerId
            val map = list.map {
                it.map(mid)
            }
            // A failed read counts as nothing stored, so every server entry is reported as added.
            val findArcInfo = try {
                dao.findArcInfo(mid)
            } catch (e: Exception) {
                listOf()
            }
            // Membership uses ArcInfoEntity equality. For example, server [A, B] against stored
            // [B, C] gives added [A] and removed [C].
            val diffData = map.diff(findArcInfo)
            diffResult = diffData
            diffData.added.isNotEmpty()
        }
        // LiveData.value may only be set on the main thread, so the context is switched first.
        withContext(Dispatchers.Main) {
            arcInfoLiveData.value = ArcInfoViewModel(hasNew)
        }
        if (!hasNew) {
            return
        }
        val result = SiteDeviceRepository.getInstance().requestSiteListInfo().singleOrError().awaitSingle().rows ?: listOf()
        // With no sites, the true state is published again before returning.
        if (result.isEmpty()) {
            withContext(Dispatchers.Main) {
                arcInfoLiveData.value = ArcInfoViewModel(true)
            }
            return
        }
        // Stop at the first site that has no ARC linked yet
        result.forEach {
            // Sites are queried one at a time; a failed request throws out of the coroutine and
            // ends the walk.
            val data = getSiteArcRelevance(it.id).singleOrError().awaitSingle()
            if (data.arcid.isEmpty()) {
                withContext(Dispatchers.Main) {
                    // The same-package checkArcRealUpdate publishes this state (the site's id and
                    // the last diff's added ids), which the ArcInfoViewModel constructor takes.
                    checkArcRealUpdate(hasNew, it)
                }
                return
            }
        }
    }

    private fun ArcListBean.ArcBean.map(installId: String): ArcInfoEntity {
        // The row id joins arcid and the installer id, so the same ARC under two installers gives
        // two rows; a null company name is stored as "".
        return ArcInfoEntity(
            id = "${arcid}$installId",
            companyName = companyName ?: "",
            country = country,
            arcId = arcid,
            installerId = installId
        )
    }

    // Receiver is the list from the server, the argument the stored list
    private fun List<ArcInfoEntity>.diff(list: List<ArcInfoEntity>): DiffData<ArcInfoEntity> {
        val removed = mutableListOf<ArcInfoEntity>()
        list.forEach {
            if (!this.contains(it)) {
                removed.add(it)
            }
        }
        val added = mutableListOf<ArcInfoEntity>()
        this.forEach {
            if (!list.contains(it)) {
                added.add(it)
            }
        }
        return DiffData(removed, added)
    }

    fun readArcInfo() {
        launch(Dispatchers.IO) {
            checkArcReal()
        }
    }

    /**
     * The response body is dropped; the Completable only completes or fails.
     */
    fun closeArcTips(deviceSerial: String): Completable {
        return CloudRetrofitClient.getInstance()
            .api
            .arcColseTips(ArcCloseDataParam(deviceSerial))
            .map { Unit }
            .applySchedulers()
            .ignoreElements()
    }

    fun requestArcList(searchVal: String? = null): Observable<ArcListBean> {
        val paramBean = RequestArcListParam().apply {
            page = 0
            pageSize = -1
            country = ""
            this.searchVal = searchVal
        }
        // No schedulers are applied here, so the request runs wherever it is subscribed;
        // checkArcReal awaits it in its IO coroutine.
        return CloudRetrofitClient.getInstance().api.getArcList(paramBean).map { t -> t.data }
    }

    fun getSiteArcRelevance(siteId: String): Observable<SiteArcRelevanceDevicesBean> {
        val paramBean = RequestSiteArcRelevanceDevicesParam(siteId)
        return CloudRetrofitClient.getInstance().api.querySiteArcRelevanceDevices(paramBean).map { t -> t.data }
    }

    fun removeDeviceArcRelevance(deviceSerial: String): Observable<Any> {
        val paramBean = RequestDeviceArcRelevanceParam().apply {
            this.deviceSerial = deviceSerial
        }
        // A non-"0" errorCode becomes an ArcException whose code is the message parsed as an int,
        // else the errorCode parsed, else -10000. For example, message "abc" with errorCode "12"
        // gives 12, while an empty message gives -10000 whatever the errorCode is. A null data is
        // emitted as Unit, since RxJava streams cannot carry null.
        return CloudRetrofitClient.getInstance().api.removeDeviceArcRelevance(paramBean).map { trsBaseBean: BaseObjectBean<*> ->
            if (!TextUtils.equals(trsBaseBean.errorCode, "0")) {
                throw ArcException(if (!TextUtils.isEmpty(trsBaseBean.message)) {
                    trsBaseBean.message.toIntOrNull() ?: trsBaseBean.errorCode?.toIntOrNull() ?: -10000
                } else {
                    -10000
                })
            }
            trsBaseBean
        }.map { objectBean: BaseObjectBean<*> ->
            objectBean.data ?: Unit
        }
    }

    /**
     * Follows the same pattern as closeArcTips: the response is discarded and only completion or
     * error reaches the caller.
     */
    fun setAcNumber(deviceSerial: String, acNumber: String): Completable {
        return CloudRetrofitClient.getInstance().api.setSiteArcRelevanceAcNumber(SetArcRelevanceAcNumberParam(deviceSerial, acNumber)).map { Unit }.applySchedulers().ignoreElements()
    }
}
