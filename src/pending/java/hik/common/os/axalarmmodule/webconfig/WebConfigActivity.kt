/*
 * Hosts a device configuration web page for the alarm host whose serial comes from
 * AXEcoDataManager, opened at a path passed in through enter. onCreate registers the JavaScript
 * bridge under the name "app". Then initData reads the path and builds the device description and
 * the OTAP request, which loadOTAPUrl needs, so initData must run first or the lateinit fields are
 * unset. builderConfig shapes the HTTP stack by the service's appType. Back presses walk the web
 * history before the activity finishes.
 */
package hik.common.os.axalarmmodule.webconfig

import ezpm.service.ServiceLocator as ServiceProvider
import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebView
import com.google.gson.GsonBuilder
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.utils.HCTypeAdapters
import hik.common.os.deviceconfigwebview.AxHybridProJsInterface
import hik.common.os.deviceconfigwebview.DeviceConfigView
import hik.common.os.deviceconfigwebview.IDeviceConfigCallback
import hik.common.os.deviceconfigwebview.model.DeviceInfo
import hik.common.os.deviceconfigwebview.model.DeviceType
import hik.common.os.otapclient.config.IOTAPBuilderConfig
import hik.common.os.otapclient.param.DataConvertType
import hik.common.os.otapclient.param.OTAPMode
import hik.common.os.otapclient.param.OTAPRequestParam
import com.alibaba.android.arouter.launcher.ARouter
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

class WebConfigActivity : BaseActivity(), IDeviceConfigCallback, AxHybridProJsInterface.JsInterfaceCallback {

    //AX报警主机的设备序列号
    private val deviceId = AXEcoDataManager.deviceId
    /**
     * Resolved once, when the activity is constructed, and used by initData and builderConfig;
     * other places look the service up again through ServiceProvider or ARouter.
     */
    private val apiService = ServiceProvider.get(AlarmModuleService::class.java) as AlarmModuleService

    private lateinit var url: String

    private lateinit var deviceInfo: DeviceInfo

    private lateinit var otapRequestParam: OTAPRequestParam

    /**
     * Route paths within the host's web configuration pages; a value passed to enter reaches
     * loadOTAPUrl as its path argument.
     */
    companion object {
        //AX报警主机-系统选项
        const val SYSTEM_OPTION = "/config/hostSelection/commonCfg"

        //AX报警主机-日志
        const val LOG = "/operations/maintain/maintainLog"

        //AX报警主机-重置
        const val RESET = "/operations/maintain/reset"

        //AX报警主机-PACE试验
        const val WALK_TEST = "/operations/maintain/paceMeasurement"

        //AX报警主机-网络
        const val WIFI = "/config/network/basic/wifi"
        const val MOBILE_NETWORK = "/config/network/basic/dataFlow"
        const val TCP_IP = "/config/network/basic/tcpIp"

        //ARC Server
        const val ARC = "/config/alarmCommunication/callCenter/arc"

        /**
         * @param url 设备Web配置页的URL
         */
        fun enter(context: Context, url: String) {
            val intent = Intent(context, WebConfigActivity::class.java)
            // This extra key must match the one initData reads back, or the page loads with an
            // empty path.
            intent.putExtra("INTENT_URL", url)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_config_axalarm)
        // The bridge is added before the URL loads so that the page's scripts can call this
        // activity as soon as they run.
        findViewById<DeviceConfigView>(R.id.device_config).addJavascriptInterface(AxHybridProJsInterface(this), "app")
        initData()

        findViewById<DeviceConfigView>(R.id.device_config).loadOTAPUrl(
            deviceInfo = deviceInfo,
            param = otapRequestParam,
            path = url,
            isDebug = !(ServiceProvider.get(AlarmModuleService::class.java) as AlarmModuleService).isRelease(),
            jsView = this as IDeviceConfigCallback,
            config = builderConfig
        )
    }

    private fun initData() {
        val intent = intent
        // A missing extra becomes an empty path instead of failing here.
        url = intent.getStringExtra("INTENT_URL") ?: ""

        // If the service returns no record, model and version stay null, but the serial is still
        // set from deviceId.
        val deviceInfo = (ServiceProvider.get(AlarmModuleService::class.java) as AlarmModuleService).getAlarmDeviceInfo(deviceId)
        this.deviceInfo = DeviceInfo().apply {
            deviceModel = deviceInfo?.model
            deviceSerial = deviceId
            deviceType = DeviceType.AX_ECO
            deviceVersion = deviceInfo?.version
        }

        val appType = (ARouter.getInstance().navigation(AlarmModuleService::class.java) as AlarmModuleService).appType
        // appType 1 builds an HC-mode request against the service's domain. Any other value uses
        // SaaS mode with hostUrl and an extra empty-string argument.
        otapRequestParam = if( appType == 1 ) {
            val host = (ServiceProvider.get(AlarmModuleService::class.java) as AlarmModuleService).domain
            OTAPRequestParam(
                host,
                deviceId, OTAPMode.HC_MODE, DataConvertType.EXPOSED_TYPE
            )
        } else {
            OTAPRequestParam(
                apiService.hostUrl, deviceId, "", OTAPMode.SAAS_MODE, DataConvertType.EXPOSED_TYPE
            )
        }
    }

    private val builderConfig = object : IOTAPBuilderConfig {
        override fun getInterceptors(): List<Interceptor> {
            // The interceptor list is empty unless appType is 2, in which case it holds the
            // service's logic interceptors.
            if( apiService.appType == 2 ) {
                return apiService.logicInterceptors
            }
            return arrayListOf()
        }

        override fun getRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
            //转换器用Gson，重写String转换器
            builder.addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .registerTypeAdapter(
                            String::class.java,
                            HCTypeAdapters.STRING
                        )
                        .create()
                )
            )
            // Retrofit asks converter factories in the order they were added. So the Gson factory
            // above, whose HCTypeAdapters String adapter replaces Gson's default String handling,
            // is consulted before Jackson.
            builder.addConverterFactory(JacksonConverterFactory.create())
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())

            return builder
        }

        override fun getClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
            // The branches exclude each other: appType 2 gets only the service's cookie jar, and
            // any other type gets only the service's HTTP interceptor.
            val b = if( apiService.appType == 2 ) {
                builder.cookieJar(apiService.cookieJar)
            } else {
                builder.addInterceptor(apiService.createHttpInterceptor())
            }
            return b
        }
    }

    override fun onPageFinished(view: WebView?, url: String?, logOperate: Boolean) {
    }

    override fun onJsBackPressed() {
        finish()
    }

    override fun webUpdateNativeDataWithJsonString(param: String) {

    }

    override fun onBackHome() {
        // Leaves the web page by sending the user to the main tab through the service found via
        // ARouter.
        val service = ARouter.getInstance().navigation(AlarmModuleService::class.java)
        (service as AlarmModuleService).gotoMainTab(this, false)
    }

    /**
     * Maps the web view's loading requests onto the base activity's waiting dialog; hideLoading
     * dismisses it.
     */
    override fun showLoading() {
        showWaitingDialog()
    }

    override fun webPushNativeWithJsonString(param: String) {

    }

    override fun getInfoByInvokeNative(param: String) {

    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {

    }

    override fun cameraNameWithSerialNum(param: String) {

    }

    override fun showPwdInputDialog(isEn: Boolean, curUserName: String, action: (username: String, pwd: String) -> Unit) {

    }

    override fun onLoadingStart() {

    }

    override fun onLoadingEnd() {

    }

    override fun onVerifySuccess(userName: String, password: String) {

    }

    override fun onBackPressed() {
        // When the web view has no history left, this goes through onJsBackPressed, so both back
        // paths end the same way.
        if (!findViewById<DeviceConfigView>(R.id.device_config).canGoBack()) {
            onJsBackPressed()
        } else {
            findViewById<DeviceConfigView>(R.id.device_config).onBackPress()
        }
    }

    override fun onExit() {
        finish()
    }

    override fun hideLoading() {
        dismissWaitingDialog()
    }
}
