/*
 * Starts a batch of independent region and account fetches in parallel on a background coroutine
 * and logs how long the batch took. Each fetch runs in its own async block wrapped by
 * ignoreException, so one failure is logged and does not stop the others. Results leave through
 * observers, Retrofit callbacks or EventBus posts rather than return values. Calls that only
 * subscribe or enqueue return once the request is started, so the measured time covers just that
 * for them, but covers the full wait for the call chained to awaitFirst.
 */
package hik.business.os.convergence.app.retrofit.login

import app.common.AppPresenter as ServerFileReleaseObserver
import app.log.Logger2
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.SupervisorJob
import ezpm.serverfiles.FileConfigObserver
import ezpm.serverfiles.ServerFileHelper
import ezpm.serverfiles.ServerFilesRequest
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import ezpm.upgrade4.SupportUpgradeManager
import ezpm.util6.SystemUtils
import app.text2.Helpers
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.model.bean.eventbus.AllCountryUpgradeStrategyEvent
import hik.business.os.convergence.model.bean.eventbus.ProphesyEvent
import hik.business.os.convergence.model.bean.param.ProphesyBean
import hik.pm.business.hppfoundation.rx.awaitFirst
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.system.measureTimeMillis
import retrofit2.Call

object RegionDataRequest {

    private const val TAG = "RegionDataRequest"

    /**
     * Catches Exception, not Throwable, and logs it under TAG. Being inline lets the lambda call
     * suspending functions such as awaitFirst from inside the coroutine.
     */
    private inline fun ignoreException(run: () -> Unit) {
        try {
            run()
        } catch (e: Exception) {
            Logger2.e(TAG, e)
        }
    }

    /**
     * Returns at once; all work happens in the launched coroutine.
     */
    fun requestRegionData() {
        // The scope is created fresh and held nowhere, so nothing cancels it. SupervisorJob keeps
        // a failing child from cancelling its siblings.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            val time = measureTimeMillis {
                val loadImg = async {
                    ignoreException {
                        val cache = ServerFileHelper.cache
                        // Subscribing on Schedulers.io hands the result to FileConfigObserver;
                        // this block finishes as soon as the subscription is made.
                        CloudRetrofitClient.getInstance().serverConfigApi.getConfig()
                                .subscribeOn(Schedulers.io())
                                .subscribe(FileConfigObserver())
                    }
                }
                val loadAppCheckFile = async {
                    ignoreException {
                        val cache = ServerFileHelper.cache
                        val phoneVersion: String? = SystemUtils.getAppVersionName()
                        // If the version name is null, the !! throws and ignoreException logs it,
                        // so the app-check request is skipped.
                        CloudRetrofitClient.getInstance().serverConfigApi.getAppCheck(phoneVersion!!)
                                .enqueue(ServerFilesRequest(phoneVersion, 0))
                    }
                }
                val loadReleaseNote = async {
                    ignoreException {
                        val cache = ServerFileHelper.cache
                        val releaseNotes = CloudRetrofitClient.getInstance().serverConfigApi.getReleaseNotes() as Call<Any?>
                        // enqueue is asynchronous, so the release-note response reaches the
                        // observer later on Retrofit's callback.
                        releaseNotes.enqueue(ServerFileReleaseObserver(5))
                    }
                }
                // 中心获取所有国家列表
                val loadOpenCountryList = async {
                    // This is the only block that suspends until a result arrives, so it is the
                    // one that can lengthen the logged time noticeably.
                    ignoreException {
                        SupportUpgradeManager.requestOpenRegisterCountryList()
                                .doOnError { throwable -> throwable.printStackTrace() }
                                .awaitFirst()
                    }
                }
                val loadProphesyInfo = async {
                    ignoreException {
                        // The list is posted as a ProphesyEvent on the default EventBus; errors
                        // are printed and otherwise dropped.
                        SupportUpgradeManager.fetchProphesyInfo2(listOf(80))
                                .subscribeOn(Schedulers.io())
                                .subscribe({ list -> EventBus.getDefault().post(ProphesyEvent(list as MutableList<ProphesyBean>?)) }, { throwable -> throwable.printStackTrace() })
                    }
                }
                val redoRequestCompanySupport = async {
                    ignoreException {
                        SupportUpgradeManager.requestCompanySupport(true)
                    }
                }
                // 检测当前国家组汇总升级策略
                val loadCountryUpgradeStrategy = async {
                    ignoreException {
                        // ignoreElements discards any emitted values, so only completion matters:
                        // on success an empty AllCountryUpgradeStrategyEvent is posted.
                        LoginServer.getInstance().fetchCountryUpgradeStrategy()
                                .subscribeOn(Schedulers.io())
                                .ignoreElements()
                                .subscribe({ EventBus.getDefault().post(AllCountryUpgradeStrategyEvent()) }, { throwable -> throwable.printStackTrace() })
                    }
                }
                // 远程开通地区 epartner 地区列表
                val loadEpartnerOpenList = async {
                    ignoreException {
                        // Values are delivered on the main thread and ignored; only errors are
                        // printed.
                        LoginServer.getInstance().requestEpartnerOpenList()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ }, { throwable -> throwable.printStackTrace() })
                    }
                }
                val accountGray = async {
                    ignoreException {
                        // Both value and error callbacks are empty, so failures of this request
                        // are silent here.
                        LoginServer.getInstance().fetchAccountGrayList()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ }, { })
                    }
                }
                val checkUpdateWithDomain = async {
                    ignoreException { }
                }
                // Wait for every request in turn
                ignoreException {
                    // All blocks are already running, so awaiting in sequence waits about as long
                    // as the slowest one. Each block catches its own exceptions, so these awaits
                    // normally do not throw.
                    loadImg.await()
                    loadAppCheckFile.await()
                    loadReleaseNote.await()
                    loadOpenCountryList.await()
                    loadProphesyInfo.await()
                    redoRequestCompanySupport.await()
                    loadCountryUpgradeStrategy.await()
                    loadEpartnerOpenList.await()
                    accountGray.await()
                    checkUpdateWithDomain.await()
                }
            }

            // Logs the elapsed milliseconds from measureTimeMillis under TAG.
            Helpers.logLong(time, "切换大区请求接口耗时 ", TAG)
        }
    }
}
