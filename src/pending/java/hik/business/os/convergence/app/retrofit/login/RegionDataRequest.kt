package hik.business.os.convergence.app.retrofit.login

import ezpm.callback.ServerFileReleaseObserver
import app.log.Logger2
import ezpm.o31.d
import app.coroutine.k0
import ezpm.serverfiles.FileConfigObserver
import ezpm.serverfiles.ServerFileHelper
import ezpm.serverfiles.ServerFilesRequest
import app.rx.schedule.f
import ezpm.tx0.b
import ezpm.upgrade4.SupportUpgradeManager
import ezpm.util6.SystemUtils
import app.text2.Helpers
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.model.bean.eventbus.AllCountryUpgradeStrategyEvent
import hik.business.os.convergence.model.bean.eventbus.ProphesyEvent
import hik.pm.business.hppfoundation.rx.awaitFirst
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.system.measureTimeMillis

object RegionDataRequest {

    private const val TAG = "RegionDataRequest"

    /**
     * Runs the block and logs any Exception under TAG instead of rethrowing, so one failing
     * request never stops the others. Throwables that are not Exceptions still propagate.
     */
    private inline fun ignoreException(run: () -> Unit) {
        try {
            run()
        } catch (e: Exception) {
            Logger2.e(TAG, e)
        }
    }

    fun requestRegionData() {
        // Each call builds a fresh scope that nothing keeps or cancels, so repeated calls start
        // independent batches that overlap.
        CoroutineScope(k0.c() + Dispatchers.IO).launch {
            // Most blocks only subscribe or enqueue and return at once. The time mainly reflects
            // the blocks that suspend, such as awaitFirst on the country list.
            val time = measureTimeMillis {
                val loadImg = async {
                    ignoreException {
                        val cache = ServerFileHelper.cache
                        CloudRetrofitClient.getInstance().serverConfigApi.config
                                .subscribeOn(f.c)
                                .subscribe(FileConfigObserver())
                    }
                }
                val loadAppCheckFile = async {
                    ignoreException {
                        val cache = ServerFileHelper.cache
                        val phoneVersion: String? = SystemUtils.getAppVersionName()
                        // A null version name throws here. ignoreException logs it and skips only
                        // this request.
                        CloudRetrofitClient.getInstance().serverConfigApi.getAppCheck(phoneVersion!!)
                                .enqueue(ServerFilesRequest(phoneVersion, 0))
                    }
                }
                val loadReleaseNote = async {
                    ignoreException {
                        val cache = ServerFileHelper.cache
                        CloudRetrofitClient.getInstance().serverConfigApi.releaseNotes
                                .enqueue(ServerFileReleaseObserver(5))
                    }
                }
                // 中心获取所有国家列表
                val loadOpenCountryList = async {
                    ignoreException {
                        SupportUpgradeManager.requestOpenRegisterCountryList2()
                                .doOnError { throwable -> throwable.printStackTrace() }
                                .awaitFirst()
                    }
                }
                val loadProphesyInfo = async {
                    ignoreException {
                        SupportUpgradeManager.fetchProphesyInfo2(listOf(80))
                                .subscribeOn(f.c)
                                .subscribe({ list -> d.b().f(ProphesyEvent(list)) }, { throwable -> throwable.printStackTrace() })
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
                        LoginServer.getInstance().fetchCountryUpgradeStrategy()
                                .subscribeOn(f.c)
                                .ignoreElements()
                                .subscribe({ d.b().f(AllCountryUpgradeStrategyEvent()) }, io.reactivex.internal.functions.a.d)
                    }
                }
                // 远程开通地区 epartner 地区列表
                val loadEpartnerOpenList = async {
                    ignoreException {
                        LoginServer.getInstance().fetchEpartnerOpenList()
                                .subscribeOn(f.c)
                                .observeOn(b.a())
                                .subscribe({ }, { throwable -> throwable.printStackTrace() })
                    }
                }
                val accountGray = async {
                    ignoreException {
                        LoginServer.getInstance().fetchAccountGrayList()
                                .subscribeOn(f.c)
                                .observeOn(b.a())
                                .subscribe({ }, { })
                    }
                }
                val checkUpdateWithDomain = async {
                    ignoreException { }
                }
                // Wait for every request in turn
                ignoreException {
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

            Helpers.logLong(time, "切换大区请求接口耗时 ", TAG)
        }
    }
}
