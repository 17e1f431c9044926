/*
 * Declares the device OTAP endpoints, resolved against the base URL chosen in
 * OTAPRetrofitClient.otapService. Only a few paths are used: api/v3/device/otap/action for
 * actions, api/v3/device/otap/prop for reading and writing properties, and a prop/direct variant,
 * plus the product profile path. The target on the device is picked by a domainIdentifier header
 * combined with either actionIdentifier or propIdentifier, fixed through @Headers or passed in as
 * @Header arguments. Most methods return an Observable of OtapResponse around the typed data;
 * getOTAPProfile returns a Call that the caller must execute itself.
 */
package hik.business.os.convergence.app.retrofit.otap

import io.reactivex.Observable

import hik.business.os.convergence.feature.device.detail.model.ProductProfileResp
import hik.business.os.convergence.feature.device.detail.model.RadarRelateChannelModel
import hik.business.os.convergence.feature.device.detail.model.RouterMeshStaListModel
import hik.business.os.convergence.feature.device.detail.model.RouterMeshSwitchModel
import hik.business.os.convergence.model.bean.otap.GetFunctionsData
import hik.business.os.convergence.model.bean.otap.OtapResponse
import hik.business.os.convergence.model.bean.otap.request.GetFunctionsParam
import hik.business.os.convergence.model.bean.otap.request.SystemDateTime
import hik.business.os.convergence.model.bean.otap.request.TimeZone

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT

interface OTAPService {
    /**
     * An action call with no body; the domain and action headers alone choose what the device
     * does.
     */
    @Headers(
        "domainIdentifier:SystemMaintenance",
        "actionIdentifier:SystemReboot"
    )
    @PUT("api/v3/device/otap/action")
    fun rebootDevice(): Observable<OtapResponse<Unit>>

    /**
     * 雷达关联的视频通道信息
     */
    @Headers(
        "domainIdentifier:RadarParam",
        "propIdentifier:RadarRelatedVideoResource"
    )
    /**
     * Reads a property with GET, so no body is sent.
     */
    @GET("api/v3/device/otap/prop")
    fun radarRelateChannelInfo(): Observable<OtapResponse<RadarRelateChannelModel>>

    /**
     * 设置系统时间
     */
    @Headers(
        "domainIdentifier:TimeMgr",
        "propIdentifier:SystemDateTime"
    )
    /**
     * The SystemDateTime object is serialized by the service's Jackson mapper, which omits null
     * fields.
     */
    @PUT("api/v3/device/otap/prop")
    fun setSystemTime(
        @Body
        param: SystemDateTime
    ): Observable<OtapResponse<Unit>>

    /**
     * Despite the method name, this writes the TimeZone property of TimeMgr with the given
     * TimeZone body.
     */
    @Headers(
        "domainIdentifier:TimeMgr",
        "propIdentifier:TimeZone"
    )
    @PUT("api/v3/device/otap/prop")
    fun setSystemTimeNtpServers(
        @Body
        param: TimeZone
    ): Observable<OtapResponse<Unit>>

    /**
     * 求 MESH拓扑结构
     */
    @Headers(
        "domainIdentifier:WirelessRouterMgr",
        "actionIdentifier:GetMeshStaList"
    )
    /**
     * Reading the mesh station list is modelled as an action, so it goes out as a PUT on the
     * action path.
     */
    @PUT("api/v3/device/otap/action")
    fun getMeshStaList(): Observable<OtapResponse<RouterMeshStaListModel>>


    /**
     * MESH开关
     */
    @Headers(
        "domainIdentifier:WirelessRouterMgr",
        "propIdentifier:MeshTopologySwitch"
    )
    /**
     * Uses the prop/direct path rather than prop, with fixed domain and property headers.
     */
    @GET("api/v3/device/otap/prop/direct")
    fun getMeshTopologySwitch(): Observable<OtapResponse<RouterMeshSwitchModel>>

    /*
    * Profile请求示例
    * */
    @POST("api/v3/device/otap/product/profile?needGzip=true&needSchema=true&checkMD5=false")
    fun getOTAPProfile(): retrofit2.Call<OtapResponse<ProductProfileResp>>

    /**
     * 拿去某个关联关系的属性
     */
    @GET("api/v3/device/otap/prop/direct")
    fun getOTAPProperty(
        @Header("domainIdentifier") domainIdentifier: String,
        @Header("propIdentifier") propIdentifier: String
    ): Observable<OtapResponse<Any>>

    /**
     * 非透传的请求
     */
    @PUT("api/v3/device/otap/action")
    fun postOTAPAction(
        @Header("domainIdentifier") domainIdentifier: String,
        @Header("actionIdentifier") actionIdentifier: String,
        @Body param: Any
    ): Observable<OtapResponse<Any>>

    /**
     * 求云边协同能力集 GetFunctions
     */
    @Headers(
        "domainIdentifier:DynamicCapability",
        "actionIdentifier:GetFunctions"
    )
    /**
     * The GetFunctionsParam body goes to the same action path as every other action; only the
     * headers differ.
     */
    @PUT("api/v3/device/otap/action")
    fun getFunctions(
        @Body
        param: GetFunctionsParam
    ): Observable<OtapResponse<GetFunctionsData>>

    /**
     * 获取 云边协同领域；该接口返回的功能域需要进一步调用 GetFunctions转为云边协同功能项
     */
    @Headers(
        "domainIdentifier:DynamicCapability",
        "actionIdentifier:GetDomains"
    )
    /**
     * The data is a map from string keys to lists of strings, parsed directly without a dedicated
     * model class.
     */
    @PUT("api/v3/device/otap/action")
    fun getDomains(): Observable<OtapResponse<Map<String, List<String>>>>
}
